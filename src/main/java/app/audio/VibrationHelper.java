/*
 * Triggers short haptic feedback, either a single tick or a two-pulse pattern. Both entry points
 * look up the device vibrator through the API that suits the running Android release. If none
 * exists they do nothing; otherwise they pick the vibrate call that release supports.
 */
package app.audio;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationHelper {
    public static final VibrationHelper INSTANCE = new VibrationHelper();

    private VibrationHelper() {
    }

    /**
     * From API 31 the default vibrator comes from VibratorManager, and earlier releases use the
     * vibrator service directly. Either way, null is returned when the service is absent or the
     * device reports no vibrator hardware.
     */
    private final Vibrator findVibrator(Context context) {
        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= 31) {
            Object service = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            VibratorManager manager;
            if (service instanceof VibratorManager) {
                manager = (VibratorManager)service;
            } else {
                manager = null;
            }
            vibrator = manager != null ? manager.getDefaultVibrator() : null;
        } else {
            Object service = context.getSystemService(Context.VIBRATOR_SERVICE);
            if (service instanceof Vibrator) {
                vibrator = (Vibrator)service;
            } else {
                vibrator = null;
            }
        }

        if (vibrator != null && vibrator.hasVibrator()) {
            return vibrator;
        }

        return null;
    }

    public final void vibrateTick(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Vibrator vibrator = findVibrator(context);
        if (vibrator != null) {
            // Predefined effects need API 29. API 26 to 28 gets a 20 ms one-shot at default
            // amplitude, and older releases get a plain 20 ms buzz.
            if (Build.VERSION.SDK_INT >= 29) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            } else if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(20L);
            }
        }
    }

    public final void vibratePattern(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Vibrator vibrator = findVibrator(context);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                // Timings alternate off and on, starting with off: no delay, 35 ms on, 70 ms off,
                // 35 ms on. Repeat index -1 plays the pattern once.
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 35L, 70L, 35L}, -1));
            } else {
                // Older overload that takes the same timing array and repeat index.
                vibrator.vibrate(new long[]{0L, 35L, 70L, 35L}, -1);
            }
        }
    }
}
