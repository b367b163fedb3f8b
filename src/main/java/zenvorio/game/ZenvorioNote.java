/*
 * Immutable note made of a key name and a tone. The pitch number and frequency are looked up in
 * NoteTable from the key name, and the kana label comes from the shared NoteNaming. dealCards also
 * uses NoteNaming to name the partner note of an octave pair. Equality and hashing cover both
 * fields.
 */
package zenvorio.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.rhythm2.NoteTable;

import kotlin.text.StringsKt;

import app.audio.ToneType;

public final class ZenvorioNote {
    private final String keyName;
    private final ToneType tone;

    public static final class NoteNaming {
        private NoteNaming() {
        }

        public /* synthetic */ NoteNaming(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only the first letter is read, without regard to case, and both B and H give シ. An
         * unknown or empty name is returned unchanged. The rest of the name, lower-cased, is
         * checked against "is" through StringsKt.endsWith to decide whether to add ♯.
         */
        public final String toKana(String str) {
            String str2;
            Intrinsics.checkNotNullParameter(str, "keyName");
            // take(1) on an empty name yields "", which falls to the default branch.
            String upperCase = StringsKt.take(str, 1).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            switch (upperCase) {
                case "A":
                    str2 = "ラ";
                    break;
                case "B":
                    str2 = "シ";
                    break;
                case "C":
                    str2 = "ド";
                    break;
                case "D":
                    str2 = "レ";
                    break;
                case "E":
                    str2 = "ミ";
                    break;
                case "F":
                    str2 = "ファ";
                    break;
                case "G":
                    str2 = "ソ";
                    break;
                case "H":
                    str2 = "シ";
                    break;
                default:
                    return str;
            }
            String lowerCase = StringsKt.drop(str, 1).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // "Cis" gives "ド♯", "Fis" gives "ファ♯", and "c" gives "ド"; the check ignores case, so
            // "CIS" also gets ♯.
            return str2 + (StringsKt.endsWith(lowerCase, "is", false) ? "♯" : "");
        }

        // A single upper-case letter becomes its lower-case form; anything else gets "1" appended.
        public final String toSampleName(String str) {
            Intrinsics.checkNotNullParameter(str, "keyName");
            // "C" gives "c", while "c" gives "c1", "Cis" gives "Cis1" and an empty name gives "1".
            if (str.length() == 1 && Character.isUpperCase(StringsKt.first(str))) {
                String lowerCase = str.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                return lowerCase;
            }
            return str + "1";
        }
    }

    public ZenvorioNote(String str, ToneType toneType) {
        Intrinsics.checkNotNullParameter(str, "keyName");
        Intrinsics.checkNotNullParameter(toneType, "tone");
        this.keyName = str;
        this.tone = toneType;
    }

    /**
     * Passes the pitch number and d to NoteTable; nothing is cached, so each call repeats the
     * lookup.
     */
    public final double pitchFor(double d) {
        return NoteTable.INSTANCE.frequencyOf(getPitchNumber(), d);
    }

    /**
     * Computed on every call from keyName through the shared naming instance.
     */
    public final String getKanaName() {
        return naming.toKana(this.keyName);
    }

    public final String getKeyName() {
        return this.keyName;
    }

    /**
     * Looked up from keyName on each call, so two notes with equal key names always get the same
     * number.
     */
    public final int getPitchNumber() {
        return NoteTable.INSTANCE.keyNumber(this.keyName);
    }

    public final ToneType getTone() {
        return this.tone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenvorioNote)) {
            return false;
        }
        ZenvorioNote zenvorioNote = (ZenvorioNote) obj;
        if (!Intrinsics.areEqual(this.keyName, zenvorioNote.keyName)) {
            return false;
        }
        // Enum values are compared by identity, so notes with the same key but different tones are
        // unequal.
        if (this.tone != zenvorioNote.tone) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.keyName.hashCode() * 31) + this.tone.hashCode();
    }

    public String toString() {
        return "ZenvorioNote(keyName=" + this.keyName + ", tone=" + this.tone + ")";
    }

    /**
     * Mask bit 2 gives the DEFAULT tone; CategoryCatalog.buildNotes builds every catalog note this
     * way.
     */
    public /* synthetic */ ZenvorioNote(String str, ToneType toneType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? ToneType.DEFAULT : toneType);
    }

    /**
     * Stateless shared instance used by getKanaName and by dealCards for octave partners.
     */
    public static final NoteNaming naming = new NoteNaming((DefaultConstructorMarker) null);
}
