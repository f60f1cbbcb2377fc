/*
 * Recycler adapter for the product first screen. It wires the pager row's listeners when that
 * holder is created and supports a partial rebind that switches the pager page. Listeners are
 * copied from the public fields into each pager holder at creation, so they must be assigned
 * before that holder is made. A bind whose first payload is an Integer moves the pager to that
 * index and reports the selection before the normal bind runs.
 */
package product.firstscreen.handler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.GenericRecyclerAdapter;

import java.util.List;

import product.pager.ProductPagerContract;
import product.detail.ProductPagerViewHolder;
import multitype.MultiTypeViewHolder;

public class ProductFirstScreenAdapter extends GenericRecyclerAdapter {
    public ProductPagerViewHolder.ProductPagerCallback pageSelectListener;
    public ProductPagerViewHolder.OnItemActionListener tabListener;
    public ProductPagerContract.PagerListener pagerListener;

    @Override
    public MultiTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The data source creates holders for every view type; only pager holders get the extra
        // wiring below.
        MultiTypeViewHolder<?> viewHolder = dataSource.createHolder(parent, viewType);

        // 設置 ViewPager 元件監聽
        if (viewHolder instanceof ProductPagerViewHolder) {
            ProductPagerViewHolder vh = (ProductPagerViewHolder) viewHolder;
            vh.pagerListener = pagerListener;
            vh.itemActionListener = tabListener;
            vh.externalClickListener = null;
            vh.callback = pageSelectListener;
        }

        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MultiTypeViewHolder viewHolder = (MultiTypeViewHolder) holder;
        // With no payload a full bind runs.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
        else {
            // Only the first payload is examined; for example, a payload list [2] on the pager row
            // selects page 2.
            Object payLoad = payloads.get(0);
            // onPageSelected is called directly after setCurrentItem, so the holder's page-change
            // handling runs for that index.
            if (payLoad instanceof Integer && viewHolder instanceof ProductPagerViewHolder) {
                int index = (Integer) payLoad;
                ((ProductPagerViewHolder) viewHolder).binding.viewholderProductPagerPager.setCurrentItem(index);
                ((ProductPagerViewHolder) viewHolder).pageChangeListener.onPageSelected(index);
            }
            // The base bind still runs with the payloads, whatever their type.
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }
}
