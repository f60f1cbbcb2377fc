package install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Whether another app is on the device. */
public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    /** True when {@code packageName} is installed in version {@code minVersionCode} or later. */
    @SuppressWarnings("deprecation")
    public static boolean isInstalled(Context context, String packageName, int minVersionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode >= minVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
