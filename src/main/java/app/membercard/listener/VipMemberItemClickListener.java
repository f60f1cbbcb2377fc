/*
 * On every click, posts a BrivanorSettingShowDialogEvent carrying its item and the clicked view on
 * the default EventBus, with no precondition.
 */
package app.membercard.listener;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.VipMemberFormBase;

public class VipMemberItemClickListener implements View.OnClickListener {

    public final VipMemberItemCommon item;

    public VipMemberItemClickListener(VipMemberFormBase presenter, VipMemberItemCommon item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(this.item, v));
    }
}
