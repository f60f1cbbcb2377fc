/*
 * Shows third-party license notices. onCreateView reads the bundled asset "licenses.txt" into one
 * string, puts it into a single text view, and sets the action bar title from a string resource.
 */
package com.torlanix.settings.licenses;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

public class LicensesFragment extends ActionBarFragment {

    public TextView licensesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutResources.settings_licenses_fragment, container, false);
        licensesView = (TextView) view.findViewById(IdRes2.fragment_settings_licenses_textview);

        Context context = this.getContext();
        // Stays empty when there is no context or the asset cannot be read, so the view then shows
        // blank text.
        String licenses = "";
        if (context != null) {
            AssetManager manager = context.getAssets();
            InputStream inputStream = null;
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try {
                inputStream = manager.open("licenses.txt");
                int length;
                byte[] buffer = new byte[1024];

                // Copies the asset in 1024-byte chunks until read returns -1 at end of stream.
                // toString below decodes the bytes with the platform default charset.
                while ((length = inputStream.read(buffer)) > 0) {
                    result.write(buffer, 0, length);
                }

                licenses = result.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing happens in finally so the asset stream is released even when reading
                // throws. Failures to close are only printed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    result.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        licensesView.setText(licenses);

        String actionBarTitle = context.getResources().getString(StringRes2.setting_3rd_party_sorfware_notice);
        // The title is only applied while the fragment is attached to its activity.
        if (this.isAdded()) {
            setActionBarTitle(actionBarTitle);
        }

        return view;
    }

}
