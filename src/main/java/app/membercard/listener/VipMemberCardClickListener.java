/*
 * On click, posts a BrivanorSettingShowDialogEvent for the item and the clicked view on the
 * default EventBus, but only when the item has a non-null display value. Otherwise it shows an
 * alert built from the pick-city-first string resource, using the presenter's context.
 */
package app.membercard.listener;

import android.content.Context;
import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.VipMemberFormBase;

import app.bootstrap.StringRes2;
import app.dialog.AlertDialogCallbacks;

public class VipMemberCardClickListener implements View.OnClickListener {

    public final VipMemberFormBase presenter;
    public final VipMemberItemCommon item;

    public VipMemberCardClickListener(VipMemberFormBase presenter, VipMemberItemCommon item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.item.getDisplay() != null) {
            de.greenrobot.event.EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(this.item, v));
        } else {
            Context context = this.presenter.context;
            AlertDialogCallbacks.show(context, StringRes2.membercard_card_pick_city_first, context, 0);
        }
    }
}
