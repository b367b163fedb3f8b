/*
 * Reads an app's version code as a long on both older and newer platform levels.
 */
package app.version;

import android.content.pm.PackageInfo;
import android.os.Build;

public abstract class VersionCompat {

    /**
     * Keeps the call to getLongVersionCode, which exists from API 28, in its own class that is
     * reached only after the SDK check.
     */
    private static abstract class LongVersionCodeApi28 {
        static long getVersionCode(PackageInfo packageInfo) {
            return packageInfo.getLongVersionCode();
        }
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        // On SDK 28 and later the full long is returned; below that, the int versionCode field is
        // widened to long.
        return Build.VERSION.SDK_INT >= 28 ? LongVersionCodeApi28.getVersionCode(packageInfo) : packageInfo.versionCode;
    }
}
