package s4;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Hands a dialog fragment the texts it shows. */
public final class DialogHelper2 {
    private DialogHelper2() {
    }

    /** Puts two texts under their keys (e.g. "title" and "message") into {@code fragment}'s arguments. */
    public static void putArguments(String key1, String value1, String key2, String value2, Fragment fragment) {
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString(key1, value1);
        args.putString(key2, value2);
        fragment.setArguments(args);
    }
}
