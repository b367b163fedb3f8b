package app.rhythm2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One mimic-taiko level: the patterns played one after another, one per beat of the round.
 */
public final class Measure {
    private final List<MimicTaikoPattern> beats;

    public Measure(List<MimicTaikoPattern> beats) {
        Intrinsics.checkNotNullParameter(beats, "beats");
        this.beats = beats;
    }

    public final List<MimicTaikoPattern> getBeats() {
        return this.beats;
    }

    public final int getBeatCount() {
        return this.beats.size();
    }
}
