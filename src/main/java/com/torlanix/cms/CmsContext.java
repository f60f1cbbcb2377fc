/*
 * Picks the home fragment from a dependency flag and saves CMS values into ThemeManager's shared
 * maps and its preferences. A string value goes to the color map only when its key names a
 * ThemeColorKey and the value is a six-digit hex color. Any other string goes to the string map.
 */
package com.torlanix.cms;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import cmsview.CmsFragmentProvider;

import com.facebook.login.StringPreferenceWriter;

import config.DependencyProvider;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import theme.ThemeColorKey;
import theme.ThemeManager;

public class CmsContext implements CmsFragmentProvider {

    @Override
    public Fragment provideFragment(Fragment defaultFragment) {
        DependencyProvider dependencyProvider = DependencyProvider.getInstance();
        if (dependencyProvider.isShopHomeEnabled()) {
            return new ShopHomePageFragmentV4();
        }

        return defaultFragment;
    }

    public void saveCmsValues(Map<String, Object> cmsValues) {
        ThemeManager themeManager = ThemeManager.getInstance();

        if (cmsValues == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : cmsValues.entrySet()) {
            String value = null;

            // Non-string values are skipped: they are neither put in a map nor written to
            // preferences.
            if ((entry.getValue() instanceof String)) {
                String key;

                key = entry.getKey();
                value = entry.getValue().toString();

                // For a key that names a theme color, "#1A2b3C" goes to colorValues, while "#FFF"
                // or "red" goes to stringValues.
                if (checkValueIsHashTag(key, value)) {
                    ThemeManager.colorValues.put(key, value);
                } else {
                    ThemeManager.stringValues.put(key, value);
                }

                // Every string value is persisted whichever map it went to, but only when the
                // preferences exist.
                SharedPreferences preferences = themeManager.preferences;
                if (preferences != null) {
                    StringPreferenceWriter.write(preferences, key, value);
                }
            }
        }
    }

    private boolean checkValueIsHashTag(String key, String value) {
        boolean matchKey = false;

        for (ThemeColorKey c : ThemeColorKey.values()) {
            if (key.equals(c.name())) {
                matchKey = true;
                break;
            }
        }

        if (matchKey) {
            // matches() needs the whole string to fit, so it must be exactly '#' plus six hex
            // digits; a value with alpha, such as "#FF112233", fails.
            String rex = "#([A-F]|[a-f]|[0-9]){6}";

            Pattern p = Pattern.compile(rex);
            Matcher m = p.matcher(value);

            return m.matches();
        }

        return false;
    }

}
