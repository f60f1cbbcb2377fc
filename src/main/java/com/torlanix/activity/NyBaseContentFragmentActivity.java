package com.torlanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import handler.ActivityFinishHandler;

import navigation.FragmentSwitcher;

import product.ProductSkuContract;

/**
 * This class is used as a solid frame of dedicated transaction flow such
 * as application login. It allows us to encapsulate logical fragments among
 * the transaction flow.
 */
public abstract class NyBaseContentFragmentActivity extends NyBaseDrawerActivity {
    public Toolbar toolbar;

    /**
     * Return the content fragment. In most of case we always have a default
     * content fragment after the activity start. The default fragment is
     * controlled by this method. NOTE: If activity instance state recovered,
     * it will keep using the fragment which recycled by android, not the
     * default fragment.
     * 
     * @return The content fragment.
     */
    public abstract Fragment getContentFragment();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(IdRes2.content_frame);

        // A ProductSkuContract fragment may consume the back press; otherwise default back
        // handling runs.
        if (fragment instanceof ProductSkuContract && ((ProductSkuContract) fragment).handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * required for showing the indeterminate ActionBar ProgressBar
         */
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        // The window feature request above must come before setContentView, or the framework
        // throws.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.content_holder);

        toolbar = (Toolbar) findViewById(IdRes2.toolbar);
        setSupportActionBar(toolbar);

        // Only on a fresh start; after recreation, the fragment manager restores the previous
        // content fragment instead.
        if (savedInstanceState == null) {
            Fragment fragment = this.getContentFragment();

            // A null content fragment leaves the content frame empty.
            if (null != fragment) {
                FragmentSwitcher switcher = new FragmentSwitcher();
                switcher.fragment = fragment;
                switcher.containerId = IdRes2.content_frame;
                switcher.prepare();
                switcher.commit(this);
            }
        }
    }
    
    @Override
    public void finish() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(IdRes2.content_frame);
        // Lets the current content fragment react before the activity finishes.
        if (fragment instanceof ActivityFinishHandler) {
            ((ActivityFinishHandler) fragment).onActivityFinish();
        }
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
}
