/*
 * Grades a timing offset in milliseconds into one of five bands. TimingJudge, reached through the
 * static lookup field, uses the offset's magnitude to pick the band and its sign only to split
 * EARLY from LATE. isGood and isHit then group the bands, with every band except MISS counting as
 * a hit.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum HitTiming {
    PERFECT,
    GOOD,
    EARLY,
    LATE,
    MISS;

    public static final TimingJudge lookup = new TimingJudge(null);
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final boolean isGood() {
        return this == PERFECT || this == GOOD;
    }

    public final boolean isHit() {
        return this != MISS;
    }

    public static final class TimingJudge {
        public /* synthetic */ TimingJudge(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bounds are inclusive: 35 gives PERFECT, 80 GOOD, -120 EARLY, +160 LATE and 160.5 MISS.
         */
        public final HitTiming judge(double offsetMs) {
            double d = Math.abs(offsetMs);
            if (d <= 35.0d) {
                return HitTiming.PERFECT;
            }
            if (d <= 80.0d) {
                return HitTiming.GOOD;
            }
            if (d <= 160.0d) {
                return offsetMs < 0.0d ? HitTiming.EARLY : HitTiming.LATE;
            }
            return HitTiming.MISS;
        }

        private TimingJudge() {
        }
    }
}
