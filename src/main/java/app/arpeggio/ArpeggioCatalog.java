/*
 * Builds a fixed catalog of chord arpeggio practice patterns once, when the class loads, and
 * serves lookups over it. A static initializer turns each chord type's interval list into cent
 * offsets. buildPatterns then expands each chord into ScaleMode entries: every inversion rising
 * and falling, a two-octave run each way, and one up-and-down figure. rotation, twoOctaves and
 * upAndDown each return a pair of parallel lists (cents, labels), which addPattern joins into a
 * display label. The categories and their flattened pattern list live in static fields that every
 * caller shares through INSTANCE.
 */
package app.arpeggio;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class ArpeggioCatalog {

    /**
     * Must stay declared before the static block. Static initializers run in text order and the
     * block calls INSTANCE.buildPatterns, so a later declaration would leave INSTANCE null there.
     */
    public static final ArpeggioCatalog INSTANCE = new ArpeggioCatalog();
    /**
     * Each chord type has three parallel lists. Cents and labels are indexed together by rotation,
     * twoOctaves and upAndDown, so within a chord they must match in length and order. Of the
     * semitone list, only element 0 is read.
     */
    private static final List majorTriadCents;
    private static final List majorTriadLabels;
    private static final List majorTriadSemitones;
    private static final List minorTriadCents;
    private static final List minorTriadLabels;
    private static final List minorTriadSemitones;
    private static final List dominant7Cents;
    private static final List dominant7Labels;
    private static final List dominant7Semitones;
    private static final List major7Cents;
    private static final List major7Labels;
    private static final List major7Semitones;
    private static final List minor7Cents;
    private static final List minor7Labels;
    private static final List minor7Semitones;
    private static final List diminishedCents;
    private static final List diminishedLabels;
    private static final List diminishedSemitones;
    private static final List augmentedCents;
    private static final List augmentedLabels;
    private static final List augmentedSemitones;
    private static final List sus4Cents;
    private static final List sus4Labels;
    private static final List sus4Semitones;
    private static final List major6Cents;
    private static final List major6Labels;
    private static final List major6Semitones;
    private static final List minor6Cents;
    private static final List minor6Labels;
    private static final List minor6Semitones;
    private static final List halfDim7Cents;
    private static final List halfDim7Labels;
    private static final List halfDim7Semitones;
    private static final List arpeggioTypes;
    private static final List allPatterns;
    public static final int $stable;

    static {
        ToneCents toneCents = ToneCents.INSTANCE;
        // Every tone list starts at P1 and every semitone list at 0, so element 0 is always the
        // root when buildPatterns reads it.
        majorTriadCents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.M3, ToneCents.Tone.P5));
        majorTriadLabels = CollectionsKt.listOf("ド", "ミ", "ソ");
        majorTriadSemitones = CollectionsKt.listOf(0, 4, 7);
        minorTriadCents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.m3, ToneCents.Tone.P5));
        minorTriadLabels = CollectionsKt.listOf("ド", "ミ♭", "ソ");
        minorTriadSemitones = CollectionsKt.listOf(0, 3, 7);
        dominant7Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.M3, ToneCents.Tone.P5, ToneCents.Tone.m7));
        dominant7Labels = CollectionsKt.listOf("ド", "ミ", "ソ", "シ♭");
        dominant7Semitones = CollectionsKt.listOf(0, 4, 7, 10);
        major7Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.M3, ToneCents.Tone.P5, ToneCents.Tone.M7));
        major7Labels = CollectionsKt.listOf("ド", "ミ", "ソ", "シ");
        major7Semitones = CollectionsKt.listOf(0, 4, 7, 11);
        minor7Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.m3, ToneCents.Tone.P5, ToneCents.Tone.m7));
        minor7Labels = CollectionsKt.listOf("ド", "ミ♭", "ソ", "シ♭");
        minor7Semitones = CollectionsKt.listOf(0, 3, 7, 10);
        diminishedCents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.m3, ToneCents.Tone.d5));
        diminishedLabels = CollectionsKt.listOf("ド", "ミ♭", "ソ♭");
        diminishedSemitones = CollectionsKt.listOf(0, 3, 6);
        augmentedCents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.M3, ToneCents.Tone.A5));
        augmentedLabels = CollectionsKt.listOf("ド", "ミ", "ソ♯");
        augmentedSemitones = CollectionsKt.listOf(0, 4, 8);
        sus4Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.P4, ToneCents.Tone.P5));
        sus4Labels = CollectionsKt.listOf("ド", "ファ", "ソ");
        sus4Semitones = CollectionsKt.listOf(0, 5, 7);
        major6Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.M3, ToneCents.Tone.P5, ToneCents.Tone.M6));
        major6Labels = CollectionsKt.listOf("ド", "ミ", "ソ", "ラ");
        major6Semitones = CollectionsKt.listOf(0, 4, 7, 9);
        minor6Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.m3, ToneCents.Tone.P5, ToneCents.Tone.M6));
        minor6Labels = CollectionsKt.listOf("ド", "ミ♭", "ソ", "ラ");
        minor6Semitones = CollectionsKt.listOf(0, 3, 7, 9);
        halfDim7Cents = toneCents.toCents(CollectionsKt.listOf(ToneCents.Tone.P1, ToneCents.Tone.m3, ToneCents.Tone.d5, ToneCents.Tone.m7));
        halfDim7Labels = CollectionsKt.listOf("ド", "ミ♭", "ソ♭", "シ♭");
        halfDim7Semitones = CollectionsKt.listOf(0, 3, 6, 10);
        // Triads and sixth chords also end on the root an octave up; seventh chords do not
        ArpeggioCategory arpeggioCategory = new ArpeggioCategory("major_triad", "arpeggio.majorTriad", INSTANCE.buildPatterns("arp_maj", majorTriadCents, majorTriadLabels, majorTriadSemitones, true));
        ArpeggioCategory arpeggioCategory2 = new ArpeggioCategory("minor_triad", "arpeggio.minorTriad", INSTANCE.buildPatterns("arp_min", minorTriadCents, minorTriadLabels, minorTriadSemitones, true));
        ArpeggioCategory arpeggioCategory3 = new ArpeggioCategory("dominant7", "arpeggio.dominant7", INSTANCE.buildPatterns("arp_dom7", dominant7Cents, dominant7Labels, dominant7Semitones, false));
        ArpeggioCategory arpeggioCategory4 = new ArpeggioCategory("major7", "arpeggio.major7", INSTANCE.buildPatterns("arp_maj7", major7Cents, major7Labels, major7Semitones, false));
        ArpeggioCategory arpeggioCategory5 = new ArpeggioCategory("minor7", "arpeggio.minor7", INSTANCE.buildPatterns("arp_min7", minor7Cents, minor7Labels, minor7Semitones, false));
        ArpeggioCategory arpeggioCategory6 = new ArpeggioCategory("major6", "arpeggio.major6", INSTANCE.buildPatterns("arp_maj6", major6Cents, major6Labels, major6Semitones, true));
        ArpeggioCategory arpeggioCategory7 = new ArpeggioCategory("minor6", "arpeggio.minor6", INSTANCE.buildPatterns("arp_min6", minor6Cents, minor6Labels, minor6Semitones, true));
        ArpeggioCategory arpeggioCategory8 = new ArpeggioCategory("sus4", "arpeggio.sus4", INSTANCE.buildPatterns("arp_sus4", sus4Cents, sus4Labels, sus4Semitones, true));
        ArpeggioCategory arpeggioCategory9 = new ArpeggioCategory("augmented", "arpeggio.augmented", INSTANCE.buildPatterns("arp_aug", augmentedCents, augmentedLabels, augmentedSemitones, true));
        ArpeggioCategory arpeggioCategory10 = new ArpeggioCategory("diminished", "arpeggio.diminished", INSTANCE.buildPatterns("arp_dim", diminishedCents, diminishedLabels, diminishedSemitones, true));
        // Eleven categories. This order fixes both the category order and the order of
        // allPatterns. The half-diminished seventh is built inline and, like the other seventh
        // chords, gets no octave repeat.
        List categories = CollectionsKt.listOf(arpeggioCategory, arpeggioCategory2, arpeggioCategory3, arpeggioCategory4, arpeggioCategory5, arpeggioCategory6, arpeggioCategory7, arpeggioCategory8, arpeggioCategory9, arpeggioCategory10, new ArpeggioCategory("half_dim7", "arpeggio.halfDiminished7", INSTANCE.buildPatterns("arp_hdim7", halfDim7Cents, halfDim7Labels, halfDim7Semitones, false)));
        arpeggioTypes = categories;
        // Flattens each category's modes into one list, keeping category order.
        ArrayList arrayList = new ArrayList();
        for (Object category : categories) {
            CollectionsKt.addAll(arrayList, ((ArpeggioCategory) category).getModes());
        }
        allPatterns = arrayList;
        $stable = 8;
    }

    private ArpeggioCatalog() {
    }

    /**
     * Returns 2n + 3 patterns for a chord of n tones: n rising rotations, n falling ones, a
     * two-octave run up and down, and one up-and-down. That is 9 for a triad and 11 for a seventh
     * chord. Ids are the prefix plus _up_i, _down_i, _2oct_up, _2oct_down or _updown, so ids are
     * unique only if each category's prefix is.
     */
    private final List buildPatterns(String prefix, List patternCentsRaw, List patternRootNotes, List degreeOffsets, boolean repeatOctave) {
        ArrayList arrayList = new ArrayList();
        int size = patternCentsRaw.size();
        // Comes from the first semitone entry, which is 0 for every chord here. The same offset is
        // stored on every pattern of the chord.
        int rootOffset = ((Number) degreeOffsets.get(0)).intValue();
        for (int i2 = 0; i2 < size; i2++) {
            Pair pair = rotation(i2, patternCentsRaw, patternRootNotes, repeatOctave);
            List list = (List) pair.getFirst();
            List list2 = (List) pair.getSecond();
            addPattern(arrayList, rootOffset, prefix + "_up_" + i2, ScaleMode.Direction.ASCENDING, list, list2);
        }
        for (int i3 = 0; i3 < size; i3++) {
            Pair pair2 = rotation(i3, patternCentsRaw, patternRootNotes, repeatOctave);
            List list3 = (List) pair2.getFirst();
            List list4 = (List) pair2.getSecond();
            // Reversing rotation i gives its falling form. For a triad with octave, rotation 0 is
            // ド ミ ソ ド(+1200), so _down_0 plays ド(+1200) ソ ミ ド.
            addPattern(arrayList, rootOffset, prefix + "_down_" + i3, ScaleMode.Direction.DESCENDING, CollectionsKt.reversed(list3), CollectionsKt.reversed(list4));
        }
        Pair twoOctavePair = twoOctaves(patternCentsRaw, patternRootNotes, repeatOctave);
        List list5 = (List) twoOctavePair.component1();
        List list6 = (List) twoOctavePair.component2();
        addPattern(arrayList, rootOffset, prefix + "_2oct_up", ScaleMode.Direction.ASCENDING, list5, list6);
        addPattern(arrayList, rootOffset, prefix + "_2oct_down", ScaleMode.Direction.DESCENDING, CollectionsKt.reversed(list5), CollectionsKt.reversed(list6));
        Pair upDownPair = upAndDown(patternCentsRaw, patternRootNotes, repeatOctave);
        List list7 = (List) upDownPair.component1();
        List list8 = (List) upDownPair.component2();
        // The up-and-down figure is registered as ASCENDING even though its second half falls.
        addPattern(arrayList, rootOffset, prefix + "_updown", ScaleMode.Direction.ASCENDING, list7, list8);
        return arrayList;
    }

    private static final void addPattern(List list, int rootOffset, String str, ScaleMode.Direction direction, List centsPerNote, List labelsPerNote) {
        // Concatenates all note labels with no separator and no length limit, giving for example
        // ドミソド. The "..." text only applies when a limit is set.
        String label = CollectionsKt.joinToString(labelsPerNote, "", "", "", -1, "...", null);
        list.add(new ScaleMode(str, label, direction, centsPerNote, labelsPerNote, rootOffset));
    }

    /**
     * Starts the chord at tone i2 and walks size notes, or size + 1 when withOctave adds the
     * starting tone again an octave up. Example: size 3, i2 = 1, withOctave: i5 runs 1..4, which
     * gives indexes 1, 2, 0, 1 with offsets 0, 0, 1200, 1200 and labels ミ ソ ド ミ.
     */
    private final Pair rotation(int i2, List list, List list2, boolean withOctave) {
        int size = list.size();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i3 = withOctave ? size + 1 : size;
        for (int i4 = 0; i4 < i3; i4++) {
            // The index wraps modulo size, while the integer quotient below counts completed
            // wraps.
            int i5 = i2 + i4;
            int i6 = i5 % size;
            // each wrap past the last tone raises the note by an octave (1200 cents)
            double octaveOffset = (i5 / size) * 1200;
            arrayList.add(Double.valueOf(((Number) list.get(i6)).doubleValue() + octaveOffset));
            arrayList2.add(list2.get(i6));
        }
        return TuplesKt.to(arrayList, arrayList2);
    }

    private final Pair twoOctaves(List list, List list2, boolean withOctave) {
        int size = list.size();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Makes two full passes over the tones, plus the root 2400 cents up when withOctave is
        // set. A triad gives indexes 0,1,2,0,1,2,0 with offsets 0,0,0,1200,1200,1200,2400.
        int i2 = withOctave ? (size * 2) + 1 : size * 2;
        for (int i3 = 0; i3 < i2; i3++) {
            int i4 = i3 % size;
            // i3 / size is integer division done before the multiply, so the offset moves in whole
            // octaves only.
            double octaveOffset = (i3 / size) * 1200;
            arrayList.add(Double.valueOf(((Number) list.get(i4)).doubleValue() + octaveOffset));
            arrayList2.add(list2.get(i4));
        }
        return TuplesKt.to(arrayList, arrayList2);
    }

    /**
     * Rises exactly like rotation 0, then falls back to the root within the first octave.
     */
    private final Pair upAndDown(List list, List list2, boolean withOctave) {
        int size = list.size();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i2 = withOctave ? size + 1 : size;
        for (int i3 = 0; i3 < i2; i3++) {
            int i4 = i3 % size;
            double octaveOffset = (i3 / size) * 1200;
            arrayList.add(Double.valueOf(((Number) list.get(i4)).doubleValue() + octaveOffset));
            arrayList2.add(list2.get(i4));
        }
        // descend back to the root without repeating the top note
        int i5 = (size - 1) - (withOctave ? 0 : 1);
        // Covers a single-tone list without octave, where i5 is -1 and no descent is added.
        if (i5 >= 0) {
            while (true) {
                // Falling values are copied straight from the input list with no octave offset, so
                // they land in the first octave.
                arrayList.add(list.get(i5));
                arrayList2.add(list2.get(i5));
                if (i5 == 0) {
                    break;
                }
                i5--;
            }
        }
        return TuplesKt.to(arrayList, arrayList2);
    }

    /**
     * Searches the categories linearly in catalog order and returns the first whose id matches, or
     * null when none does.
     */
    public final ArpeggioCategory findCategory(String categoryId) {
        for (Object obj : arpeggioTypes) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(((ArpeggioCategory) obj).getId(), categoryId)) {
                return (ArpeggioCategory) obj;
            }
        }
        return null;
    }

    /**
     * Returns the same shared list on every call, with no copy made here, so callers should treat
     * it as read-only.
     */
    public final List getAllPatterns() {
        return allPatterns;
    }

    public final List getCategories() {
        return arpeggioTypes;
    }

    /**
     * Maps a category id to its group-name string resource. Any id not listed, including
     * half_dim7, falls to the half-diminished seventh name. A null id throws NullPointerException,
     * as Java's switch on String does.
     */
    public final int getGroupNameRes(String categoryId) {
        switch (categoryId) {
            case "minor_triad":
                return R.string.arpeggio_group_minor_triad;
            case "major_triad":
                return R.string.arpeggio_group_major_triad;
            case "augmented":
                return R.string.arpeggio_group_augmented;
            case "major6":
                return R.string.arpeggio_group_major6;
            case "major7":
                return R.string.arpeggio_group_major7;
            case "minor6":
                return R.string.arpeggio_group_minor6;
            case "minor7":
                return R.string.arpeggio_group_minor7;
            case "diminished":
                return R.string.arpeggio_group_diminished;
            case "sus4":
                return R.string.arpeggio_group_sus4;
            case "dominant7":
                return R.string.arpeggio_group_dominant7;
            default:
                return R.string.arpeggio_group_half_dim7;
        }
    }
}
