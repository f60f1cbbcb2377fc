/*
 * A RelativeLayout that inflates a shared layout containing a swipe-refresh list and an empty
 * view, and hands out its parts. It stays abstract because subclasses must supply onRefresh, which
 * runs when the user pulls down.
 */
package jaltadex;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexEmptyView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import theme.ColorRes;
import theme.ThemeManager;

public abstract class PullToRefreshRecyclerLayout extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    public NySwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public JaltaDexEmptyView emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    public PullToRefreshRecyclerLayout(Context context) {
        super(context);

        // Inflated with no parent, so the layout root's own layout_ attributes are dropped, and
        // addView at the end supplies default parameters.
        View content = RelativeLayout.inflate(getContext(), LayoutResources.view_pull_to_refresh_recycler_view, null);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        refreshLayout = content.findViewById(IdRes2.srl_pull_to_refresh);
        recyclerView = content.findViewById(IdRes2.rv_pull_to_refresh);
        emptyView = content.findViewById(IdRes2.mlpev_pull_to_refresh_empty_view);
        emptyImage = content.findViewById(IdRes2.member_loyalty_point_empty_image);
        emptyText = content.findViewById(IdRes2.member_loyalty_point_empty_text);

        // The resource color is only a fallback passed to the theme's primary-color lookup for the
        // refresh spinner.
        int color = getContext().getResources().getColor(ColorRes.bg_common_pullrefresh);
        refreshLayout.setColorSchemeColors(ThemeManager.getInstance().getPrimaryColor(color));
        // Registering itself means a pull gesture calls the subclass's onRefresh.
        refreshLayout.setOnRefreshListener(this);
        addView(content);
    }

    /**
     * The list and the three empty-state views always switch together, in opposite directions:
     * true hides the list and shows all three.
     */
    public void showEmpty(boolean show) {
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyImage.setVisibility(show ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public JaltaDexEmptyView getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
