package com.facebook.login;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesOrderArgs;

/** The arguments of the trades order page, defaults filled in, as a bundle. */
public final class d_2 {
    private d_2() {
    }

    public static Bundle a(MyTradesOrderArgs args, int defaultsMask) {
        return (args != null ? args : new MyTradesOrderArgs()).toBundle();
    }
}
