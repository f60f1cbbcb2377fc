/*
 * Checks that the manifest's application class and launcher activity can be loaded, starts the
 * backend server for the app, then runs AppLauncher through JUnitCore. The run's result becomes
 * the exit code: 2 means a start class could not be loaded, 1 that the run failed and 0 that it
 * passed.
 */
package com.torlanix.launch;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** "Start the program": Robolectric is a JUnit runner, so main() runs {@link AppLauncher} through JUnitCore. */
public final class LaunchApp {
    public static void main(String[] args) throws Exception {
        List<String> notBuilt = new ArrayList<>();
        for (String name : startClasses()) {
            try {
                // Passing false loads the class without running its static initialisers, so only
                // its presence is checked.
                Class.forName(name, false, LaunchApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                notBuilt.add(name);
            }
        }
        if (!notBuilt.isEmpty()) {
            System.err.println("The app can't start yet: not built, still waiting in src/pending (see README.md): "
                + String.join(", ", notBuilt));
            System.exit(2);
        }
        // the shop's backend stand-in: the app's host settings point at it before the app boots
        shopserver.ShopServer.startForApp();
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) { System.err.println(f.getTrace()); }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The manifest's application class and its MAIN/LAUNCHER activity. */
    static List<String> startClasses() throws Exception {
        Properties config = new Properties();
        try (InputStream in = LaunchApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), "UTF-8");
        List<String> names = new ArrayList<>();
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (app.find()) names.add(app.group(1));
        // Dotall lets the match span lines. The tempered group stops at the activity's closing
        // tag, so only an activity whose own body names the LAUNCHER category matches. The first
        // such activity in manifest order wins.
        Matcher activity = Pattern.compile("(?s)<activity[^>]*android:name=\"([^\"]+)\"[^>]*>(?:(?!</activity>).)*category.LAUNCHER").matcher(manifest);
        if (activity.find()) names.add(activity.group(1));
        return names;
    }
}
