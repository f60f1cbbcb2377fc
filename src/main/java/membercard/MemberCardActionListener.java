package membercard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import navigation.ActionCommand;
import brivanor.MemberCardData;
import app.navigation2.Navigator;

/**
 * Click handler that also carries the bound MemberCardData. An action of 0 opens location pickup
 * seeded with the favorite location's id. Any other value opens the member level page with the
 * card's tier data.
 */
public final class MemberCardActionListener implements View.OnClickListener {
    public final int action;
    public final MemberCardViewHolder viewHolder;
    public final MemberCardData data;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder finalViewHolderV;
        MemberCardData cardData;
        View view1;

        switch (action) {
            case 0:
                finalViewHolderV = this.viewHolder;
                cardData = this.data;
                Objects.requireNonNull(finalViewHolderV);
                // Requires a favorite location with a non-null id. The view holder attaches action
                // 0 only when that location exists and has a non-empty name.
                ActionCommand command = Navigator.createPickupLocationSelect(String.valueOf(cardData.memberProfile.getFavoriteLocation().getId()));
                view1 = finalViewHolderV.itemView;
                Context context = view1.getContext();
                command.launch(context);
                return;
            default:
                finalViewHolderV = this.viewHolder;
                cardData = this.data;
                view1 = finalViewHolderV.itemView;
                context = view1.getContext();
                // Passes the tier, tier setting and level info exactly as they were bound.
                Navigator.openMemberLevel(context, cardData.crmMemberTier, cardData.tierSetting, cardData.memberLevelInfo);
        }
    }

    public MemberCardActionListener(MemberCardViewHolder viewHolder, MemberCardData data, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.data = data;
    }
}
