/*
 * Keeps a ViewPager on a page index whose remainder by the picture count is the picture shown. It
 * starts near the middle of the adapter's pages, so scrolling has room both ways. A self-reposting
 * runnable on the main-thread handler advances one page every INTERVAL_MS. Attaching to the window
 * starts it, detaching and touching stop it, and lifting the finger restarts it. Each page
 * selection refreshes the indicator and is passed to the optional listener, which receives raw
 * page positions, not picture numbers.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import banner.BannerAdapterCallback;

/**
 * A banner pager that loops over its pictures and moves to the next one every few seconds while
 * it is on screen and not touched. Its indicator shows the current picture.
 */
public class InfiniteAutoScrollViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    private static final long INTERVAL_MS = 4000L;

    public InfiniteAutoScrollPagerIndicator indicator;
    private OnPageChangeListener pageChangeListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself even when it does not scroll, so the chain runs until a removeCallbacks call;
     * with one picture or none it only waits.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && realCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public InfiniteAutoScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteAutoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once in the constructor. The outer listener set through setPageChangeListener
        // is read at each event, so it can be swapped or cleared at any time.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Starts in the middle of the pages, on the first picture, so the banners loop both ways.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        int count = realCount();
        if (adapter != null && count > 0) {
            // With 1000 pages and 3 pictures, middle is 500, and 500 - 500 % 3 = 498, a multiple
            // of 3, so the first picture is shown.
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % count, false);
        }
        updateIndicator();
    }

    public void setIndicator(InfiniteAutoScrollPagerIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Makes the pager this many pixels tall; 0 or less keeps its height.
     */
    public void setPageHeight(int height) {
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params are null until the view has a parent, and then the height is not applied.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    private int realCount() {
        PagerAdapter adapter = getAdapter();
        // A BannerAdapterCallback adapter reports its picture count apart from its page count; any
        // other adapter's pages are counted.
        if (adapter instanceof BannerAdapterCallback) {
            return ((BannerAdapterCallback) adapter).getImageCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void updateIndicator() {
        if (indicator != null) {
            int count = realCount();
            indicator.count = count;
            // Page 500 with 3 pictures marks dot 2. postInvalidate may be called from any thread.
            indicator.currentPosition = count == 0 ? 0 : getCurrentItem() % count;
            indicator.postInvalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from starting a second chain.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /**
     * Touching the pager pauses the automatic scrolling until the finger is lifted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removes before reposting, so only one callback is pending after each lift.
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }
}
