/*
 * Reads and writes the metronome tempo and beats per bar in a private shared-preferences file
 * named metronome. Values are clamped through TempoUtils when written and again when read. Reads
 * default to 100 BPM and 4 beats when nothing is stored.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class MetronomePrefs {
    public static final MetronomePrefs INSTANCE = new MetronomePrefs();

    private MetronomePrefs() {
    }

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("metronome", Context.MODE_PRIVATE);
    }

    public final int getBpm(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clamping on read as well as on write means callers get an in-range value even if the
        // stored one is out of range.
        return TempoUtils.INSTANCE.clampBpm(prefs(context).getInt("MetronomeBPM", 100));
    }

    public final void setBpm(Context context, int bpm) {
        Intrinsics.checkNotNullParameter(context, "context");
        int clampBpm = TempoUtils.INSTANCE.clampBpm(bpm);
        SharedPreferences.Editor edit = prefs(context).edit();
        edit.putInt("MetronomeBPM", clampBpm);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getBpm that follows sees the new value.
        edit.apply();
    }

    public final int getBeatsPerBar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return TempoUtils.INSTANCE.clampBeats(prefs(context).getInt("MetronomeBeatsPerBar", 4));
    }

    public final void setBeatsPerBar(Context context, int beatsPerBar) {
        Intrinsics.checkNotNullParameter(context, "context");
        int clampLevel = TempoUtils.INSTANCE.clampBeats(beatsPerBar);
        SharedPreferences.Editor edit = prefs(context).edit();
        // Uses the same key that getBeatsPerBar reads, so the clamped value comes back on the next
        // read.
        edit.putInt("MetronomeBeatsPerBar", clampLevel);
        edit.apply();
    }
}
