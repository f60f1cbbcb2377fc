// Stand-in for com.linecorp.linesdk.LoginDelegate of the LINE SDK (not served). The stand-in
// login never starts the LINE activity, so no activity result is ever LINE's.
package com.linecorp.linesdk;

import android.content.Intent;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static LoginDelegate create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
