/*
 * Closed family of chord-degree values: each implementation answers getDegreeLabel and hasQuality
 * by handing itself to ChordQualityUtil, which picks the result by runtime type. Most degrees are
 * stateless singletons reached through INSTANCE with private constructors, so identity equality is
 * enough for them. Third and Sixth are instead built per use with a nullable Boolean and compare
 * by that value. Several types share a label (Root and Unison give "1"; Eighth, Octave and
 * PlainOctave give "8"), so the label alone does not identify the type, and NoQuality is the
 * single value for which hasQuality is false.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;

public interface ChordQuality {
    
    /**
     * Short text such as "3" or "10", or the empty string for NoQuality.
     */
    String getDegreeLabel();

    /**
     * False only for the NoQuality singleton, true for every other value.
     */
    boolean hasQuality();

    /**
     * Labelled "1", the same as Unison.
     */
    public static final class Root implements ChordQuality {
        public static final Root INSTANCE = new Root();

        private Root() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "2"; like every singleton here it has no fields, so its behaviour comes wholly from
     * ChordQualityUtil.
     */
    public static final class Second implements ChordQuality {
        public static final Second INSTANCE = new Second();

        private Second() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "3" whatever bright holds; instances are created with new, so compare them with
     * equals, not ==.
     */
    public static final class Third implements ChordQuality {
        /**
         * Nullable three-way flag (true, false or unset); only equals, hashCode, toString and
         * getBright read it here.
         */
        private final Boolean bright;

        public Third(Boolean bool) {
            this.bright = bool;
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }

        public final Boolean getBright() {
            return this.bright;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChordQuality.Third)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal, so Third(null) equals Third(null).
            if (!Intrinsics.areEqual(this.bright, ((ChordQuality.Third) obj).bright)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            Boolean bool = this.bright;
            // Null maps to 0, which keeps the hash consistent with equals for the unset case; true
            // and false hash differently.
            if (bool == null) {
                return 0;
            }
            return bool.hashCode();
        }

        @Override
        public String toString() {
            // Renders, for example, Third(bright=null) or Third(bright=true).
            return "Third(bright=" + this.bright + ")";
        }
    }

    /**
     * Labelled "4"; it is distinct from SharpFourth, which carries the sharp sign.
     */
    public static final class Fourth implements ChordQuality {
        public static final Fourth INSTANCE = new Fourth();

        private Fourth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "5"; Twelfth is a separate type with its own label "12".
     */
    public static final class Fifth implements ChordQuality {
        public static final Fifth INSTANCE = new Fifth();

        private Fifth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Same shape as Third: a per-instance nullable bright with value equality, labelled "6"
     * regardless of bright.
     */
    public static final class Sixth implements ChordQuality {
        private final Boolean bright;

        public Sixth(Boolean bool) {
            this.bright = bool;
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }

        public final Boolean getBright() {
            return this.bright;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChordQuality.Sixth)) {
                return false;
            }
            // A Sixth never equals a Third, even with the same bright, because the instanceof
            // check above rejects other types.
            if (!Intrinsics.areEqual(this.bright, ((ChordQuality.Sixth) obj).bright)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            Boolean bool = this.bright;
            if (bool == null) {
                return 0;
            }
            return bool.hashCode();
        }

        @Override
        public String toString() {
            return "Sixth(bright=" + this.bright + ")";
        }
    }

    /**
     * Labelled "7".
     */
    public static final class Seventh implements ChordQuality {
        public static final Seventh INSTANCE = new Seventh();

        private Seventh() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "8", a text it shares with Octave and PlainOctave.
     */
    public static final class Eighth implements ChordQuality {
        public static final Eighth INSTANCE = new Eighth();

        private Eighth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "8"; hasQuality is true for it, as for every type except NoQuality.
     */
    public static final class Octave implements ChordQuality {
        public static final Octave INSTANCE = new Octave();

        private Octave() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled with the sharp sign followed by 4, the only label containing a non-digit character.
     */
    public static final class SharpFourth implements ChordQuality {
        public static final SharpFourth INSTANCE = new SharpFourth();

        private SharpFourth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "1", so it prints like Root even though it is a different type.
     */
    public static final class Unison implements ChordQuality {
        public static final Unison INSTANCE = new Unison();

        private Unison() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "10", one of the two two-digit labels along with Twelfth.
     */
    public static final class Tenth implements ChordQuality {
        public static final Tenth INSTANCE = new Tenth();

        private Tenth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "12".
     */
    public static final class Twelfth implements ChordQuality {
        public static final Twelfth INSTANCE = new Twelfth();

        private Twelfth() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Labelled "8", the third type with that label.
     */
    public static final class PlainOctave implements ChordQuality {
        public static final PlainOctave INSTANCE = new PlainOctave();

        private PlainOctave() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }

    /**
     * Sentinel for no degree: it has an empty label and is the one value whose hasQuality returns
     * false, checked by equality against INSTANCE.
     */
    public static final class NoQuality implements ChordQuality {
        public static final NoQuality INSTANCE = new NoQuality();

        private NoQuality() {
        }

        @Override
        public String getDegreeLabel() {
            return ChordQualityUtil.getDegreeLabel(this);
        }

        @Override
        public boolean hasQuality() {
            return ChordQualityUtil.hasQuality(this);
        }
    }
}
