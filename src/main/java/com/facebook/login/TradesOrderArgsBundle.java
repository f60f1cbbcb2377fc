package com.facebook.login;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesOrderArgs;

/** The arguments of the trades order page, defaults filled in, as a bundle. */
public final class TradesOrderArgsBundle {
    private TradesOrderArgsBundle() {
    }

    public static Bundle of(MyTradesOrderArgs args, int defaultsMask) {
        return (args != null ? args : new MyTradesOrderArgs()).toBundle();
    }
}
