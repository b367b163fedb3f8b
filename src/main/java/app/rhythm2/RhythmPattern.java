/*
 * Holds the six built-in rhythm patterns in a static list built once at class load, with Companion
 * methods to look one up by id, map an id to a title string resource, and total the star ceiling
 * over all patterns. Each pattern's slot lists index into its bar of slotsPerBar slots. Patterns
 * compare by value over all eleven fields.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * リズム練習のパターン定義。1小節をスロットに分け、クリック音を鳴らすスロットと
 * タップすべきスロットを持つ。問題番号に応じてテンポが上がる。
 */
public final class RhythmPattern {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SLOTS_PER_BAR = 8;
    /**
     * List order matters: findById falls back to the first entry, "duple", and getTotalMaxStars
     * walks the list in this order.
     */
    private static final List<RhythmPattern> PATTERNS;

    private final String id;
    private final String titleKey;
    private final int beatsPerBar;
    private final int slotsPerBar;
    private final List<Integer> clickSlots;
    private final List<Integer> tapSlots;
    private final String guideKey;
    private final int minBpm;
    private final int maxBpm;
    private final int problemCount;
    /** アクセントを付けるスロット。null なら小節頭のみ。 */
    private final List<Integer> accentSlots;

    static {
        // In every pattern but syncopation the click slots are exactly the beat starts, multiples
        // of slotsPerBar / beatsPerBar, such as 0,3,6,9 for shuffle's 12 slots over 4 beats;
        // syncopation clicks only slot 0. No tap slot coincides with a click slot. Every entry
        // passes mask 1024, so all six have null accentSlots.
        PATTERNS = CollectionsKt.listOf(new RhythmPattern[]{
                new RhythmPattern("duple", "RHYTHM_PAT_DUPLE", 2, 4,
                        CollectionsKt.listOf(new Integer[]{0, 2}),
                        CollectionsKt.listOf(new Integer[]{1, 3}),
                        "RHYTHM_GUIDE_DUPLE", 60, 120, 20, null, 1024, null),
                new RhythmPattern("triple", "RHYTHM_PAT_TRIPLE", 3, 6,
                        CollectionsKt.listOf(new Integer[]{0, 2, 4}),
                        CollectionsKt.listOf(new Integer[]{3, 5}),
                        "RHYTHM_GUIDE_TRIPLE", 72, 138, 24, null, 1024, null),
                new RhythmPattern("compound68", "RHYTHM_PAT_COMPOUND68", 2, 6,
                        CollectionsKt.listOf(new Integer[]{0, 3}),
                        CollectionsKt.listOf(new Integer[]{2, 5}),
                        "RHYTHM_GUIDE_COMPOUND68", 60, 96, 24, null, 1024, null),
                new RhythmPattern("shuffle", "RHYTHM_PAT_SHUFFLE", 4, 12,
                        CollectionsKt.listOf(new Integer[]{0, 3, 6, 9}),
                        CollectionsKt.listOf(new Integer[]{2, 5, 8, 11}),
                        "RHYTHM_GUIDE_SHUFFLE", 80, 150, 30, null, 1024, null),
                new RhythmPattern("syncopation", "RHYTHM_PAT_SYNCOPATION", 4, 8,
                        CollectionsKt.listOf(0),
                        CollectionsKt.listOf(new Integer[]{1, 3, 5, 7}),
                        "RHYTHM_GUIDE_SYNCOPATION", 80, 160, 30, null, 1024, null),
                new RhythmPattern("sixteenth", "RHYTHM_PAT_SIXTEENTH", 4, 16,
                        CollectionsKt.listOf(new Integer[]{0, 4, 8, 12}),
                        CollectionsKt.listOf(new Integer[]{1, 3, 5, 7, 9, 11, 13, 15}),
                        "RHYTHM_GUIDE_SIXTEENTH", 60, 104, 28, null, 1024, null)});
    }

    public RhythmPattern(String id, String titleKey, int beatsPerBar, int slotsPerBar,
            List<Integer> clickSlots, List<Integer> tapSlots, String guideKey, int minBpm,
            int maxBpm, int problemCount, List<Integer> accentSlots) {
        this.id = id;
        this.titleKey = titleKey;
        this.beatsPerBar = beatsPerBar;
        this.slotsPerBar = slotsPerBar;
        this.clickSlots = clickSlots;
        this.tapSlots = tapSlots;
        this.guideKey = guideKey;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
        this.problemCount = problemCount;
        this.accentSlots = accentSlots;
    }

    public RhythmPattern(String id, String titleKey, int beatsPerBar, int slotsPerBar,
            List<Integer> clickSlots, List<Integer> tapSlots, String guideKey, int minBpm,
            int maxBpm, int problemCount, List<Integer> accentSlots, int mask,
            DefaultConstructorMarker marker) {
        // Bit 0x400 (1024) of mask replaces accentSlots with null whatever was passed, so a
        // pattern built this way accents only slot 0.
        this(id, titleKey, beatsPerBar, slotsPerBar, clickSlots, tapSlots, guideKey, minBpm,
                maxBpm, problemCount, (mask & 0x400) != 0 ? null : accentSlots);
    }

    public static final List<RhythmPattern> getAllPatterns() {
        return PATTERNS;
    }

    /**
     * With accentSlots null, as in all built-in patterns, only slot 0 is accented; otherwise a
     * slot is accented exactly when it is listed, and slot 0 is not accented unless listed.
     */
    public final boolean isAccent(int slot) {
        List<Integer> accentSlots = this.accentSlots;
        if (accentSlots != null) {
            return accentSlots.contains(slot);
        }
        return slot == 0;
    }

    public final List<Integer> getAccentSlots() {
        return accentSlots;
    }

    public final int getBeatsPerBar() {
        return beatsPerBar;
    }

    public final List<Integer> getClickSlots() {
        return clickSlots;
    }

    public final String getId() {
        return id;
    }

    /** 1問あたり最大3つ星。 */
    public final int getMaxStars() {
        // For example sixteenth has 28 problems, so 84 stars.
        return problemCount * 3;
    }

    public final int getProblemCount() {
        return problemCount;
    }

    public final int getSlotsPerBar() {
        return slotsPerBar;
    }

    public final int getSlotsPerBeat() {
        // Integer division drops the remainder, e.g. 12 slots over 4 beats gives 3, and 8 over 3
        // would give 2; max keeps the result at least 1 when beatsPerBar exceeds slotsPerBar.
        // beatsPerBar must not be 0, or the division throws ArithmeticException.
        return Math.max(1, slotsPerBar / beatsPerBar);
    }

    public final List<Integer> getTapSlots() {
        return tapSlots;
    }

    /** 問題番号に応じて minBPM から maxBPM まで線形にテンポを上げる。 */
    public final int bpmForProblem(int index) {
        int problemCount = this.problemCount;
        // With one problem or fewer there is no range to spread over, and this return also keeps
        // problemCount - 1 from being 0 in the division below.
        if (problemCount <= 1) {
            return this.minBpm;
        }
        // Out-of-range indices clamp, so a negative index gets minBpm and any index past the last
        // gets maxBpm.
        int clamped = RangesKt.coerceIn(index, 0, problemCount - 1);
        int minBpm = this.minBpm;
        // The cast makes the product a double before dividing, avoiding integer truncation; for
        // duple (60 to 120, 20 problems) index 10 gives 60 + 60*10/19 = 91.58, rounded to 92, and
        // index 19 gives 120.
        return MathKt.roundToInt(minBpm + (double) (this.maxBpm - minBpm) * clamped / (this.problemCount - 1));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RhythmPattern)) {
            return false;
        }
        RhythmPattern other = (RhythmPattern) o;
        // Two patterns with the same id but different data are unequal, since every field takes
        // part; list fields compare element by element through List.equals.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(titleKey, other.titleKey)) {
            return false;
        }
        if (beatsPerBar != other.beatsPerBar) {
            return false;
        }
        if (slotsPerBar != other.slotsPerBar) {
            return false;
        }
        if (!Intrinsics.areEqual(clickSlots, other.clickSlots)) {
            return false;
        }
        if (!Intrinsics.areEqual(tapSlots, other.tapSlots)) {
            return false;
        }
        if (!Intrinsics.areEqual(guideKey, other.guideKey)) {
            return false;
        }
        if (minBpm != other.minBpm) {
            return false;
        }
        if (maxBpm != other.maxBpm) {
            return false;
        }
        if (problemCount != other.problemCount) {
            return false;
        }
        return Intrinsics.areEqual(accentSlots, other.accentSlots);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals; only accentSlots may be null here, while the other
        // object fields are dereferenced directly.
        int result = (((((((((id.hashCode() * 31 + titleKey.hashCode()) * 31 + beatsPerBar) * 31 + slotsPerBar) * 31
                + clickSlots.hashCode()) * 31 + tapSlots.hashCode()) * 31 + guideKey.hashCode()) * 31 + minBpm) * 31
                + maxBpm) * 31 + problemCount) * 31;
        List<Integer> accentSlots = this.accentSlots;
        return result + (accentSlots == null ? 0 : accentSlots.hashCode());
    }

    @Override
    public String toString() {
        return "RhythmPattern(id=" + id + ", titleKey=" + titleKey + ", beatsPerBar=" + beatsPerBar
                + ", slotsPerBar=" + slotsPerBar + ", clickSlots=" + clickSlots + ", tapSlots=" + tapSlots
                + ", guideKey=" + guideKey + ", minBPM=" + minBpm + ", maxBPM=" + maxBpm
                + ", problemCount=" + problemCount + ", accentSlots=" + accentSlots + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** id に一致するパターン。無ければ先頭のパターン。 */
        public final RhythmPattern findById(String id) {
            // Linear scan with a null-tolerant comparison, so a null id simply matches nothing.
            for (RhythmPattern pattern : getPatterns()) {
                if (Intrinsics.areEqual(pattern.getId(), id)) {
                    return pattern;
                }
            }
            return CollectionsKt.first(getPatterns());
        }

        public final List<RhythmPattern> getPatterns() {
            return RhythmPattern.getAllPatterns();
        }

        public final int getTotalMaxStars() {
            // For the built-in list: (20+24+24+30+30+28) problems × 3 = 156 × 3 = 468 stars.
            int total = 0;
            for (RhythmPattern pattern : getPatterns()) {
                total += pattern.getMaxStars();
            }
            return total;
        }

        public final int titleResId(String id) {
            // Switching on a null String throws NullPointerException. "sixteenth" and any unknown
            // id both reach the default, while findById returns the first pattern for an unknown
            // id.
            switch (id) {
                case "triple":
                    return R.string.rhythm_pat_triple;
                case "compound68":
                    return R.string.rhythm_pat_compound68;
                case "syncopation":
                    return R.string.rhythm_pat_syncopation;
                case "duple":
                    return R.string.rhythm_pat_duple;
                case "shuffle":
                    return R.string.rhythm_pat_shuffle;
                default:
                    return R.string.rhythm_pat_sixteenth;
            }
        }
    }
}
