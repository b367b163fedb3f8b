/*
 * Immutable value for a harmonics-mode base tone: an id, a pitch class and a free flag.
 * frequencyFromBase turns the pitch class into a frequency relative to a given A. equals, hashCode
 * and toString all cover the same three fields.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base tone for the harmonics mode: an id, its pitch class and whether it is free.
 */
public final class HarmonicsBase {

    private final String baseId;
    private final int pitchClass;
    private final boolean isFree;

    public HarmonicsBase(String id, int pitchClass, boolean isFree) {
        this.baseId = id;
        this.pitchClass = pitchClass;
        this.isFree = isFree;
    }

    /**
     * Frequency of this pitch class in the octave two below the reference A.
     */
    public final double frequencyFromBase(double a4) {
        // The pitch class is measured in semitones from 9, where the factor is 1.
        double pitches = (double) (pitchClass - 9);
        double ratio = pitches / 12.0;
        double factor = Math.pow(2.0, ratio);
        // Dividing by 4 drops two octaves. With a4 = 440, pitch class 9 gives 110 Hz and pitch
        // class 0 gives 110 * 2^(-9/12) ≈ 65.41 Hz.
        return a4 / 4.0 * factor;
    }

    public final String getId() {
        return baseId;
    }
    public final int getPitchClass() {
        return pitchClass;
    }
    public final boolean isFree() {
        return isFree;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HarmonicsBase)) {
            return false;
        }
        HarmonicsBase other = (HarmonicsBase) o;
        if (!Intrinsics.areEqual(baseId, other.baseId)) {
            return false;
        }
        if (pitchClass != other.pitchClass) {
            return false;
        }
        return isFree == other.isFree;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal bases always hash alike.
        return (baseId.hashCode() * 31 + pitchClass) * 31 + Boolean.hashCode(isFree);
    }

    @Override
    public String toString() {
        return "HarmonicsBase(id=" + baseId + ", pitchClass=" + pitchClass + ", isFree=" + isFree + ")";
    }

}
