/*
 * Holds a numbered problem together with its list of voices as a plain value. equals, hashCode and
 * toString all use both fields, so two problems with the same number but different voices are
 * unequal.
 */
package app.rhythm2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GoldfishProblem {
    private final int number;
    private final List<GoldfishVoice> voices;

    public GoldfishProblem(int number, List<GoldfishVoice> voices) {
        Intrinsics.checkNotNullParameter(voices, "voices");
        this.number = number;
        this.voices = voices;
    }

    public final int getNumber() {
        return this.number;
    }

    public final List<GoldfishVoice> getVoices() {
        return this.voices;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoldfishProblem)) {
            return false;
        }
        GoldfishProblem goldfishProblem = (GoldfishProblem) obj;
        if (this.number != goldfishProblem.number || !Intrinsics.areEqual(this.voices, goldfishProblem.voices)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, number 3 adds 93 to the hash of the voices list.
        return (this.number * 31) + this.voices.hashCode();
    }

    @Override
    public String toString() {
        return "GoldfishProblem(number=" + this.number + ", voices=" + this.voices + ")";
    }
}
