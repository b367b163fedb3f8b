/*
 * Immutable value that pairs a tone type with a frequency and a label key, and gives them
 * value-based equality, hashing and a readable string form.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;
import app.audio.ToneType;

public final class GoldfishVoice {
    private final float frequency;
    private final String labelKey;
    private final ToneType tone;

    public GoldfishVoice(ToneType tone, float frequency, String labelKey) {
        // A null tone or label key fails here at once, so equals and hashCode can dereference both
        // fields without checks.
        Intrinsics.checkNotNullParameter(tone, "tone");
        Intrinsics.checkNotNullParameter(labelKey, "labelKey");
        this.tone = tone;
        this.frequency = frequency;
        this.labelKey = labelKey;
    }

    public final float getFrequency() {
        return this.frequency;
    }

    public final ToneType getTone() {
        return this.tone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoldfishVoice)) {
            return false;
        }
        GoldfishVoice goldfishVoice = (GoldfishVoice) other;
        // Frequencies are compared with Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f, which agrees with the floatToIntBits used in hashCode.
        if (this.tone == goldfishVoice.tone && Float.compare(this.frequency, goldfishVoice.frequency) == 0 && Intrinsics.areEqual(this.labelKey, goldfishVoice.labelKey)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31, using the same fields equals compares, so
        // equal voices always hash equal.
        return (((this.tone.hashCode() * 31) + Float.floatToIntBits(this.frequency)) * 31) + this.labelKey.hashCode();
    }

    @Override
    public String toString() {
        return "GoldfishVoice(tone=" + this.tone + ", frequency=" + this.frequency + ", labelKey=" + this.labelKey + ")";
    }
}
