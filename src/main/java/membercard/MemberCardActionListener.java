/*
 * Sends a tap on a member card view to one of two screens, using the card data it was built with.
 * Action 0 opens pickup location selection for the favorite location's id. Any other action opens
 * the member level page with the tier, tier setting and level info.
 */
package membercard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import navigation.ActionCommand;
import brivanor.MemberCardData;
import app.navigation2.Navigator;

public final class MemberCardActionListener implements View.OnClickListener {
    public final int action;
    public final MemberCardViewHolder viewHolder;
    public final MemberCardData data;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder;
        MemberCardData cardData;
        View itemView;

        switch (action) {
            case 0:
                holder = this.viewHolder;
                cardData = this.data;
                Objects.requireNonNull(holder);
                // The favorite location is not null-checked here, because the view holder attaches
                // action 0 only after it has found a favorite with a non-blank name; an id of 12
                // is passed as "12".
                ActionCommand command = Navigator.createPickupLocationSelect(String.valueOf(cardData.memberProfile.getFavoriteLocation().getId()));
                itemView = holder.itemView;
                Context context = itemView.getContext();
                command.launch(context);
                return;
            default:
                holder = this.viewHolder;
                cardData = this.data;
                itemView = holder.itemView;
                context = itemView.getContext();
                Navigator.openMemberLevel(context, cardData.crmMemberTier, cardData.tierSetting, cardData.memberLevelInfo);
        }
    }

    public MemberCardActionListener(MemberCardViewHolder viewHolder, MemberCardData data, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.data = data;
    }
}
