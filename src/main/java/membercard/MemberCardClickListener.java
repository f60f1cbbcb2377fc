/*
 * Handles member card taps that need only the view holder, for its context: action 0 goes to the
 * loyalty point route, and any other action opens pickup location selection with no location id.
 */
package membercard;

import android.content.Context;
import android.view.View;

import java.util.Objects;

import navigation.ActionCommand;
import router.AppRouter;
import app.navigation2.Navigator;
import routing.RouteFacade;

public final class MemberCardClickListener implements View.OnClickListener {

    public final int action;
    public final MemberCardViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MemberCardViewHolder holder = this.viewHolder;
                Objects.requireNonNull(holder);
                // rootView and itemView are the same view, because the holder's constructor
                // assigns one to the other, so both branches launch from the same context.
                Context context = holder.rootView.getContext();
                RouteFacade.of(AppRouter.loyaltyPoint).navigate(context, null);
                return;
            default:
                View itemView;

                holder = this.viewHolder;
                Objects.requireNonNull(holder);
                ActionCommand command = Navigator.createPickupLocationSelect(null);
                itemView = holder.itemView;
                context = itemView.getContext();
                command.launch(context);
        }
    }

    public MemberCardClickListener(MemberCardViewHolder viewHolder, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
    }
}
