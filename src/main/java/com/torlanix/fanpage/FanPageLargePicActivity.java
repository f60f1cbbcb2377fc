/*
 * Shows a fan-page post's photos full screen in a ViewPager. onCreate reads a token and a post id
 * from the intent, shows a progress bar and requests the photos through the Facebook API service.
 * The observer parses the returned JSON into image URLs. If the first attachment has no
 * sub-attachments, one URL comes from the single-photo model; otherwise every sub-attachment's
 * image source is added in order. The URLs build the pager adapter, the page label starts at the
 * first page, and each page change updates the label. onClick just goes back.
 */
package com.torlanix.fanpage;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.base.facebook.model.FBAttachment;
import com.torlanix.base.facebook.model.FBPhotoData;
import com.torlanix.base.facebook.model.FBPhotos;
import com.torlanix.base.facebook.model.FBSubPhoto;

import gallery.ImagePagerAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import rx.RxHelper;

import facebook.FacebookSessionManager;

import subscriber.FbPhotosSubscriber;

import remote.ShopHomeTemplateHolder;

import a6.LineConfig;

public class FanPageLargePicActivity extends RetrofitActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public TextView pageText;
    public ImagePagerAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Access token taken from the intent and sent with the id in the photo request.
     */
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.product_salepage_large_picture_viewpager);

        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        String id = intent.getStringExtra("id");

        this.pageText = this.findViewById(IdRes2.PageText);
        progressBar = this.findViewById(IdRes2.notify_list_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        viewPager = this.findViewById(IdRes2.product_salepage_large_picture_pager);
        // The listener reads adapter, which onNext assigns before the pager receives it, so
        // adapter is set whenever a page can be selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int arg0) {
                pageText.setText(formatPageCount(FanPageLargePicActivity.this, arg0, adapter.getCount()));
                // Notifies the adapter after every page change, as well as updating the label.
                adapter.notifyDataSetChanged();
            }

        });

        FacebookSessionManager.getInstance();
        // The request runs with RxHelper's schedulers, and its subscription is registered through
        // addDisposable.
        addDisposable((Disposable) RxHelper.applySchedulers(
                ((FacebookApiService) ShopHomeTemplateHolder.instance.service).getFBPhotos(id, token))
                .subscribeWith(getDisposableObserver()));

    }

    private FbPhotosSubscriber getDisposableObserver() {

        return new FbPhotosSubscriber() {
            @Override
            public void onNext(Object o) {
                // Each emitted item is the raw JSON string. In the single-photo case it is parsed
                // twice: first as FBPhotos to inspect the attachment, then as FBSubPhoto to read
                // its media.
                String json = (String) o;
                ArrayList<String> urls = new ArrayList<>();

                FBPhotos photos = LineConfig.gson.fromJson(json, FBPhotos.class);
                // Only the first attachment is used, and the data list must hold at least one.
                FBAttachment attachment = photos.getData().get(0);

                if (attachment.getSubAttachment() == null) { // 單張圖片
                    FBSubPhoto subPhoto = LineConfig.gson.fromJson(json, FBSubPhoto.class);
                    urls.add(subPhoto.getData().get(0).getMedia().getImage().getSrc());
                } else { // 多張圖片
                    // For example, three sub-attachments give three URLs, added in list order.
                    int count = photos.getData().get(0).getSubAttachment().getData().size();

                    for (int i = 0; i < count; i++) {
                        urls.add(photos.getData().get(0).getSubAttachment().getData()
                                .get(i).getMedia().getImage().getSrc());
                    }
                }

                adapter = new ImagePagerAdapter(FanPageLargePicActivity.this, urls, FanPageLargePicActivity.this);
                // The label starts from position 0, which shows as "1/N".
                pageText.setText(formatPageCount(FanPageLargePicActivity.this, 0, adapter.getCount()));

                viewPager.setAdapter(adapter);

                // The progress bar is hidden only here, at the end of a completed parse.
                progressBar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Turns a zero-based position into one-based text. pos + 1 is added before the string join, so
     * pos 2 with max 5 gives "3/5".
     */
    public static String formatPageCount(FanPageLargePicActivity activity, int pos, int max) {
        return pos + 1 + "/" + max;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the pager was never assigned.
        if(viewPager != null) {
            viewPager.removeAllViews();
        }
        super.onDestroy();
    }
}
