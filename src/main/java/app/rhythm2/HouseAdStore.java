/*
 * Records in the "house_ad" preferences whether another app was opened last and which one.
 * markOtherApp sets the flag and the id together in one edit, while clearOtherApp resets only the
 * flag, so getLastAppId can still return the previous id after a clear.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * 直前に他アプリを開いたかどうかと、そのアプリの ID を保存する。
 *
 *   - lastWasOtherApp: 直前に他アプリを開いたかどうか。
 *   - lastAppId: 最後に開いた他アプリの ID。
 */
public final class HouseAdStore {

    public static final HouseAdStore INSTANCE = new HouseAdStore();

    private HouseAdStore() {}

    private SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("house_ad", Context.MODE_PRIVATE);
    }

    public String getLastAppId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null until markOtherApp has stored an id at least once.
        return getPrefs(context).getString("lastAppId", null);
    }

    public boolean wasLastOtherApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("lastWasOtherApp", false);
    }
    public void markOtherApp(Context context, String appId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appId, "appId");
        // Writing both values through one editor commits them together, so a later read sees the
        // flag and its id updated at once.
        getPrefs(context).edit().putBoolean("lastWasOtherApp", true).putString("lastAppId", appId).apply();
    }

    // lastWasOtherApp だけを false に戻す (lastAppId は残す)。
    public void clearOtherApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("lastWasOtherApp", false).apply();
    }
}
