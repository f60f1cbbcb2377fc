/*
 * Supplies a new JaltaDexFragment as this activity's content each time the base activity asks for
 * one.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class JaltaDexActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment getContentFragment() {
        return new JaltaDexFragment();
    }
}
