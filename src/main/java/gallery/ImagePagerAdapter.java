/*
 * Creates one ImageView per URL when the pager asks for a page. instantiateItem builds the view,
 * adds it to the container and starts the image load, and destroyItem removes it again. The view
 * itself is the page's key object, which isViewFromObject matches. The page count follows
 * imageUrls, so the list must not change without notifyDataSetChanged.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import image.ImageLoader;

/**
 * Full-screen pages of pictures; a tap on a page goes to the click listener.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;
    private final View.OnClickListener clickListener;

    public ImagePagerAdapter(Context context, List<String> imageUrls, View.OnClickListener clickListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same listener, possibly null, is shared by every page.
        imageView.setOnClickListener(clickListener);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // position indexes imageUrls directly; the pager only asks for positions 0 to getCount() -
        // 1.
        ImageLoader.with(context).load(imageUrls.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison, since instantiateItem returns the view as its key.
        return view == object;
    }
}
