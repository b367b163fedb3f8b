/*
 * Decides whether the NEW badge on the bagpipe tone option shows. It shows until a fixed deadline
 * built in Asia/Tokyo time and only until the option has been marked seen. The seen flag is a
 * boolean in the private "sound_settings_new_badge" preferences, under the key that seenKey
 * builds. shouldShowBadge, onToneSelected and markBagpipeSeen all set that flag, and isBagpipeSeen
 * reads it.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import app.audio.ToneType;
import java.util.TimeZone;
import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for the NEW badge on Bagpipe.
 * Shown until 2026-12-15 23:59:59 JST (2026-12-15T14:59:59.000Z).
 */
public final class BagpipeBadge {

    public static final BagpipeBadge INSTANCE = new BagpipeBadge();

    private static final long deadlineMillis;
    private static final ToneType BAGPIPE_TONE;

    private BagpipeBadge() {
    }

    public final boolean isOfferActive(ToneType tone, long nowMillis) {
        Intrinsics.checkNotNullParameter(tone, "tone");
        // The deadline is inclusive: a nowMillis exactly equal to deadlineMillis still counts as
        // active.
        return tone == BAGPIPE_TONE && nowMillis <= deadlineMillis;
    }

    /*
     * True while the badge has not been seen and the deadline has not passed.
     */
    public final boolean isPromoWindowOpen(long nowMillis, boolean seen) {
        return !seen && nowMillis <= deadlineMillis;
    }

    public final boolean isBagpipeSeen(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        SharedPreferences prefs = ctx.getApplicationContext()
                .getSharedPreferences("sound_settings_new_badge", Context.MODE_PRIVATE);
        return prefs.getBoolean(seenKey("tone.bagpipe"), false);
    }

    public final boolean shouldShowBadge(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        // If Bagpipe is already in use, the user has inevitably seen the
        // option. Persist that fact instead of inferring it in the UI.
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        ToneType ebiTone = pitchTrainer.getEbiTone();
        ToneType bagpipe = BAGPIPE_TONE;
        // Either of the two PitchTrainer tones being the bagpipe counts as in use. That branch
        // persists the flag, so later calls return false even after the selection changes.
        if (ebiTone != bagpipe && pitchTrainer.getKakiTone() != bagpipe) {
            long now = System.currentTimeMillis();
            boolean seen = isBagpipeSeen(ctx);
            // Uses the wall clock, so the badge disappears by itself once the deadline passes,
            // even if the option was never seen.
            return isPromoWindowOpen(now, seen);
        } else {
            markBagpipeSeen(ctx);
            return false;
        }
    }

    public final void markBagpipeSeen(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        SharedPreferences prefs = ctx.getApplicationContext()
                .getSharedPreferences("sound_settings_new_badge", Context.MODE_PRIVATE);
        prefs.edit()
                .putBoolean(seenKey("tone.bagpipe"), true)
                .apply();
    }

    public final void onToneSelected(Context ctx, ToneType tone) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(tone, "selected");
        // Only the bagpipe selection sets the flag; picking any other tone leaves the badge state
        // alone.
        if (tone == BAGPIPE_TONE) {
            markBagpipeSeen(ctx);
        }

    }

    private String seenKey(String id) {
        // Read and write share this key, "seen.tone.bagpipe", so both must go through seenKey with
        // the same id.
        return "seen." + id;
    }

    static {
        Calendar jst = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        // clear() resets every field, milliseconds included, so the deadline lands exactly on the
        // whole second set below and does not inherit the current time's milliseconds.
        jst.clear();
        jst.set(2026, 11, 15, 23, 59, 59);
        deadlineMillis = jst.getTimeInMillis();
        BAGPIPE_TONE = ToneType.BAGPIPE_CHANTER;
    }
}
