/*
 * GET_PHONE stores the page's callback name and opens the phone picker. onActivityResult then
 * reads the picked row's number and calls that name in the page. The stored name is the only state
 * linking the two steps, so a second request before the result replaces the first.
 */
package com.torlanix.web;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A web page that may ask for a phone number from the user's contacts: the page calls
 * window.Android.GET_PHONE(callbackName), the contact picker opens, and the picked number is
 * handed back by calling callbackName(number) in the page.
 */
public class WebViewWithGetContactsJSInterfaceFragment extends WebViewWithControlsFragment {
    /**
     * Kept apart from the base's REQUEST_LOCATION, so the picker's result is told from other
     * results.
     */
    static final int REQUEST_PICK_PHONE = 0x1E1;

    /**
     * Not cleared after use, so a later result without a new request goes to the same function.
     */
    private String phoneCallback;

    /** The object the page reaches as window.Android. */
    public class ContactsJsInterface {
        /**
         * Only annotated methods can be called from the page's JavaScript.
         */
        @JavascriptInterface
        public void GET_PHONE(String callbackName) {
            phoneCallback = callbackName;
            // Picking from the phone table returns a phone row's URI, which readNumber queries for
            // its number.
            Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(pick, REQUEST_PICK_PHONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, which creates webView.
        webView.addJavascriptInterface(new ContactsJsInterface(), "Android");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a URI are all dropped.
        if (requestCode != REQUEST_PICK_PHONE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String number = readNumber(data.getData());
        // Null once the view is destroyed; the number is then dropped.
        WebView view = getWebView();
        if (number != null && view != null && phoneCallback != null) {
            // JSONObject.quote makes a JavaScript string literal. For example, callback "onPhone"
            // and number 02-1234 run onPhone("02-1234").
            view.evaluateJavascript(phoneCallback + "(" + JSONObject.quote(number) + ")", null);
        }
    }

    private String readNumber(Uri contact) {
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor; a null cursor falls through to null.
        try (Cursor cursor = requireContext().getContentResolver().query(contact, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Index 0 is NUMBER, the only projected column.
                return cursor.getString(0);
            }
        }
        return null;
    }
}
