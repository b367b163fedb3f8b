/*
 * Builds a fixed catalogue of drone exercises once, when the class loads. For each of twelve tonic
 * pitch classes it makes one ArpeggioCategory, whose modes are every phrase rendered in each
 * direction that phrase allows. Each mode carries a cents offset for every step and a note name
 * for every step, where each name is a letter-degree syllable plus an optional sharp or flat.
 * spellSteps and spellScale pick these names to use as few accidentals as possible. Lookups by
 * tonic or id, flattening, the default labels and the localised title all read the shared
 * droneCategories list.
 */
package app.arpeggio;

import android.content.Context;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.rhythm2.GameSettings;
import app.rhythm2.NoteNames;
import app.rhythm2.Transposition;
import app.rhythm2.TranspositionText;

public final class DroneTonics {
    public static final DroneTonics INSTANCE = new DroneTonics();
    /**
     * Holds one category per entry of tonics, in that order. It is assigned only at the end of the
     * static block, after every other static list exists.
     */
    private static final List droneCategories;
    /**
     * Lists each pitch class 0 to 11 exactly once. This order becomes the order of droneCategories
     * and of allDroneTones.
     */
    private static final List tonics = CollectionsKt.listOf(0, 7, 2, 9, 4, 5, 10, 3, 8, 1, 11, 6);
    /**
     * Steps are semitone offsets above the tonic and all lie within 0..12, because degreeIndices
     * has 13 entries. Six phrases use the defaulting constructor and get no descending form. The
     * other six give both forms, so each tonic gets 6 + 12 = 18 modes.
     */
    private static final List phrases = CollectionsKt.listOf(new DronePhrase("octave_fifth", CollectionsKt.listOf(7, 12, 7), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("fourth_fifth", CollectionsKt.listOf(5, 7, 12), CollectionsKt.listOf(12, 7, 5)), new DronePhrase("major_triad", CollectionsKt.listOf(4, 7, 12), CollectionsKt.listOf(12, 7, 4)), new DronePhrase("shift_fifth", CollectionsKt.listOf(7, 0, 7), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("shift_third", CollectionsKt.listOf(4, 0, 4), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("shift_octave", CollectionsKt.listOf(12, 0, 12), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("shift_third_sixth", CollectionsKt.listOf(4, 9, 4), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("shift_fourth_octave", CollectionsKt.listOf(5, 12, 5), (List) null, 4, (DefaultConstructorMarker) null), new DronePhrase("minor_triad", CollectionsKt.listOf(3, 7, 12), CollectionsKt.listOf(12, 7, 3)), new DronePhrase("pentatonic", CollectionsKt.listOf(2, 4, 7, 9, 12), CollectionsKt.listOf(12, 9, 7, 4, 2)), new DronePhrase("bagpipe", CollectionsKt.listOf(2, 4, 5, 7, 9, 10, 12), CollectionsKt.listOf(12, 10, 9, 7, 5, 4, 2)), new DronePhrase("folk", CollectionsKt.listOf(4, 7, 9, 7, 4, 2), CollectionsKt.listOf(2, 4, 7, 9, 7, 4)));
    public static final int count = 8;
    /**
     * Semitones missing from this map (1 and 6) fall back to 100 cents per semitone in
     * buildDronePattern.
     */
    private static final Map centsBySemitone = MapsKt.mapOf(TuplesKt.to(0, Double.valueOf(0.0d)), TuplesKt.to(2, Double.valueOf(203.91d)), TuplesKt.to(3, Double.valueOf(315.641d)), TuplesKt.to(4, Double.valueOf(386.314d)), TuplesKt.to(5, Double.valueOf(498.045d)), TuplesKt.to(7, Double.valueOf(701.955d)), TuplesKt.to(8, Double.valueOf(813.686d)), TuplesKt.to(9, Double.valueOf(884.359d)), TuplesKt.to(10, Double.valueOf(1017.596d)), TuplesKt.to(11, Double.valueOf(1088.269d)), TuplesKt.to(12, Double.valueOf(1200.0d)));
    /**
     * Letter-degree names indexed 0..6. degreeSemitones gives the natural pitch class for each
     * index.
     */
    private static final List noteNames = CollectionsKt.listOf("ド", "レ", "ミ", "ファ", "ソ", "ラ", "シ");
    private static final List degreeSemitones = CollectionsKt.listOf(0, 2, 4, 5, 7, 9, 11);
    /**
     * Maps a step semitone 0..12 to its letter degree relative to the start degree. 12 wraps to
     * degree 0, so an octave is spelled like the tonic. A step above 12 would throw an index
     * error.
     */
    private static final List degreeIndices = CollectionsKt.listOf(0, 1, 1, 2, 2, 3, 3, 4, 5, 5, 6, 6, 0);

    /**
     * Phrase definition: a null stepsDown means the phrase is built only ascending.
     */
    public static final class DronePhrase {
        private final String id;
        private final List steps;
        private final List stepsDown;

        public DronePhrase(String id, List list, List list2) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(list, "steps");
            this.id = id;
            this.steps = list;
            this.stepsDown = list2;
        }

        public final String getId() {
            return this.id;
        }

        public final List getSteps() {
            return this.steps;
        }

        public final List getStepsDown() {
            return this.stepsDown;
        }

        /**
         * Direction flags fed to buildDronePattern: false (ascending) always, and true
         * (descending) only when stepsDown exists.
         */
        public final List directionChoices() {
            return this.stepsDown == null ? CollectionsKt.listOf(Boolean.FALSE) : CollectionsKt.listOf(Boolean.FALSE, Boolean.TRUE);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DronePhrase)) {
                return false;
            }
            DronePhrase dronePhrase = (DronePhrase) obj;
            return Intrinsics.areEqual(this.id, dronePhrase.id) && Intrinsics.areEqual(this.steps, dronePhrase.steps) && Intrinsics.areEqual(this.stepsDown, dronePhrase.stepsDown);
        }

        public int hashCode() {
            int i;
            int hashCode = ((this.id.hashCode() * 31) + this.steps.hashCode()) * 31;
            List list = this.stepsDown;
            if (list == null) {
                i = 0;
            } else {
                i = list.hashCode();
            }
            return hashCode + i;
        }

        public String toString() {
            return "Phrase(id=" + this.id + ", steps=" + this.steps + ", stepsDown=" + this.stepsDown + ")";
        }

        /**
         * Defaulting constructor: when bit 4 of the mask is set, stepsDown becomes null, as for
         * octave_fifth.
         */
        public DronePhrase(String str, List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(str, list, (i & 4) != 0 ? null : list2);
        }
    }

    /**
     * Turns one phrase for tonic i into a ScaleMode, with z requesting the descending form. If
     * stepsDown is null it still uses steps, but the mode is marked DESCENDING and its id ends in
     * _down.
     */
    public final ScaleMode buildDronePattern(DronePhrase dronePhrase, int i, boolean z) {
        List list;
        Intrinsics.checkNotNullParameter(dronePhrase, "phrase");
        if (z && dronePhrase.getStepsDown() != null) {
            list = dronePhrase.getStepsDown();
        } else {
            list = dronePhrase.getSteps();
        }
        List spellSteps = spellSteps(i, list);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Each step becomes a cents offset. For example, step 7 reads 701.955 from the table,
        // while an unlisted step such as 6 would give 600.0.
        for (Number num : (List<Number>) list) {
            int intValue = num.intValue();
            Double d = (Double) centsBySemitone.get(Integer.valueOf(intValue));
            arrayList.add(Double.valueOf(d != null ? d.doubleValue() : ((double) intValue) * 100.0d));
        }
        // The id is drone_<phrase>_<tonic> plus an optional _down, e.g. drone_major_triad_0_down.
        // The label joins the spelled names with no separator and no length limit.
        return new ScaleMode("drone_" + dronePhrase.getId() + '_' + i + (z ? "_down" : ""), CollectionsKt.joinToString(spellSteps, "", "", "", -1, "...", null), z ? ScaleMode.Direction.DESCENDING : ScaleMode.Direction.ASCENDING, arrayList, spellSteps, i);
    }

    // Picks the start degree whose spelling needs the fewest accidentals
    public final List spellSteps(int i, List list) {
        Intrinsics.checkNotNullParameter(list, "steps");
        // Major-scale steps above the tonic. They only break ties, preferring a start degree that
        // also spells this scale cheaply.
        List p = CollectionsKt.listOf(2, 4, 5, 7, 9, 11);
        List list2 = null;
        Triple best = null;
        // Tries each letter degree 0..6 as the spelling of the tonic. spellScale rejects a degree
        // more than a semitone from the tonic, or any step that would need a double accidental.
        for (int i2 = 0; i2 < 7; i2++) {
            Pair spellScale = spellScale(i, list, i2);
            if (spellScale != null) {
                Pair spellScale2 = spellScale(i, p, i2);
                // 99 marks a start degree that cannot spell the reference scale, which ranks it
                // last on the second key.
                int j = 99;
                if (spellScale2 != null) {
                    j = ((Number) spellScale2.getSecond()).intValue();
                }
                Triple candidate = new Triple(spellScale.getSecond(), Integer.valueOf(j), Integer.valueOf(i2));
                // Candidates are ordered by fewer accidentals in the steps, then fewer in the
                // reference scale, then the lower degree. A full tie keeps the earlier candidate.
                // Example with tonicName's steps: tonic 1 spelled from degree 0 costs 7 sharps,
                // but from degree 1 it costs 5 flats, so degree 1 wins.
                if (best == null || ComparisonsKt.compareValuesBy(candidate, best, given -> stepsAccidentals((Triple) given), given -> scaleAccidentals((Triple) given), given -> startDegree((Triple) given)) < 0) {
                    list2 = (List) spellScale.getFirst();
                    best = candidate;
                }
            }
        }
        if (list2 != null) {
            return list2;
        }
        // No start degree worked, so every step shows "?". The result still has one entry per
        // step.
        List<Integer> list3 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
        for (Integer intValue : list3) {
            arrayList.add("?");
        }
        return arrayList;
    }

    /**
     * Spells every step with the tonic placed on letter degree i2. Returns the names and the total
     * accidental count, or null if the tonic or any step lies more than one semitone from its
     * letter's natural pitch.
     */
    public final Pair spellScale(int i, List list, int i2) {
        Intrinsics.checkNotNullParameter(list, "steps");
        if (Math.abs(semitoneDistance(i, ((Number) degreeSemitones.get(i2)).intValue())) > 1) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list.size());
        int i3 = 0;
        for (Number intValue : (List<Number>) list) {
            int intValue2 = intValue.intValue();
            // The step's letter is its default degree shifted by the start degree, wrapping at 7.
            // The pitch it sounds is step plus tonic, mod 12.
            int intValue3 = (((Number) degreeIndices.get(intValue2)).intValue() + i2) % 7;
            int semitoneDistance = semitoneDistance((intValue2 + i) % 12, ((Number) degreeSemitones.get(intValue3)).intValue());
            if (Math.abs(semitoneDistance) > 1) {
                return null;
            }
            // A distance of +1 adds a sharp, -1 a flat and 0 nothing. For example, tonic 1 from
            // degree 1 at step 0 gives pitch 1 against natural 2, so a flat.
            String str = semitoneDistance != -1 ? semitoneDistance != 1 ? "" : "♯" : "♭";
            arrayList.add(((String) noteNames.get(intValue3)) + str);
            // Each accidental counts 1, so the total equals the number of altered notes.
            i3 += Math.abs(semitoneDistance);
        }
        return TuplesKt.to(arrayList, Integer.valueOf(i3));
    }

    // Signed distance between two pitch classes, in the range -6..5
    private final int semitoneDistance(int i, int i2) {
        // In Java the first modulo can be negative, so 12 is added and the result reduced again.
        // For example, (0, 11) gives 1 and (11, 0) gives -1.
        return ((((i - i2) + 6) % 12) + 12) % 12 - 6;
    }

    /**
     * Lowers frequency d by d2 cents: 440 with 1200 gives 220, and negative cents raise the pitch
     * instead. A non-positive d returns 0.
     */
    public final double divideByCents(double d, double d2) {
        if (d <= 0.0d) {
            return 0.0d;
        }
        return d / Math.pow(2.0d, d2 / 1200.0d);
    }

    /**
     * Linear search for the id drone_tonic_<i>. Any i outside 0..11 returns null.
     */
    public final ArpeggioCategory findDroneTonic(int i) {
        Object obj;
        Iterator it = droneCategories.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((ArpeggioCategory) obj).getId(), "drone_tonic_" + i)) {
                break;
            }
        }
        return (ArpeggioCategory) obj;
    }

    /**
     * The same linear search for any category id, returning the first match or null.
     */
    public final ArpeggioCategory findById(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        Iterator it = droneCategories.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((ArpeggioCategory) next).getId(), str)) {
                    return (ArpeggioCategory) next;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the list built in the static block itself, not a new one.
     */
    public final List getDroneCategories() {
        return droneCategories;
    }

    /**
     * Key extractors for the candidate Triple compared in spellSteps: steps accidentals,
     * reference-scale accidentals, then start degree.
     */
    private static final Comparable stepsAccidentals(Triple it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Comparable) it.getFirst();
    }

    private static final Comparable scaleAccidentals(Triple it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Comparable) it.getSecond();
    }

    private static final Comparable startDegree(Triple it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Comparable) it.getThird();
    }

    /**
     * Returns the ids of tonic 0's first five modes in phrase order: drone_octave_fifth_0,
     * drone_fourth_fifth_0, drone_fourth_fifth_0_down, drone_major_triad_0,
     * drone_major_triad_0_down. Returns an empty list if that category is absent.
     */
    public final List defaultDroneLabels() {
        List<ScaleMode> modes;
        ArpeggioCategory findDroneTonic = findDroneTonic(0);
        if (findDroneTonic == null || (modes = findDroneTonic.getModes()) == null) {
            return CollectionsKt.emptyList();
        }
        List<ScaleMode> firstModes = CollectionsKt.take(modes, 5);
        if (firstModes == null) {
            return CollectionsKt.emptyList();
        }
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstModes, 10));
        for (ScaleMode mode : firstModes) {
            arrayList.add(mode.getId());
        }
        return arrayList;
    }

    /**
     * Flattens every category's modes in tonic order, giving 12 × 18 = 216 modes.
     */
    public final List allDroneTones() {
        List arrayList = new ArrayList();
        for (ArpeggioCategory category : (List<ArpeggioCategory>) droneCategories) {
            CollectionsKt.addAll(arrayList, category.getModes());
        }
        return arrayList;
    }

    /**
     * Names tonic i by the first note of its cheapest major-scale spelling. For 1 this is degree 1
     * with a flat.
     */
    public final String tonicName(int i) {
        return (String) CollectionsKt.first(spellSteps(i, CollectionsKt.listOf(0, 2, 4, 5, 7, 9, 11)));
    }

    /**
     * Strips the drone_tonic: prefix that the static block put on each label. It renders the rest
     * in the user's note system and transposition, inserts it into the title string and appends
     * the transposition label.
     */
    public final String buildDroneTitle(Context context, ArpeggioCategory arpeggioCategory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arpeggioCategory, "category");
        String label = StringsKt.removePrefix(arpeggioCategory.getLabel(), "drone_tonic:");
        GameSettings settings = GameSettings.INSTANCE;
        Transposition transposition = settings.getTransposition(context);
        String translateLabel = NoteNames.INSTANCE.translateLabel(label, settings.getNoteSystem(context), transposition);
        return context.getString(R.string.drone_tonic_title, new Object[]{translateLabel}) + TranspositionText.getTranspositionLabel(transposition, context);
    }

    static {
        // Must run after the static lists above, since Java initialises statics in textual order;
        // placed earlier it would see null lists. For each tonic it names the tonic, builds every
        // phrase in each allowed direction, and stores the category.
        List<Integer> list = tonics;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Integer intValue : list) {
            int intValue2 = intValue.intValue();
            String str = "drone_tonic:" + INSTANCE.tonicName(intValue2);
            List<DronePhrase> list2 = phrases;
            ArrayList arrayList2 = new ArrayList();
            for (DronePhrase dronePhrase : list2) {
                DroneTonics droneTonics = INSTANCE;
                List<Boolean> directionChoices = dronePhrase.directionChoices();
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(directionChoices, 10));
                for (Boolean booleanValue : directionChoices) {
                    arrayList3.add(droneTonics.buildDronePattern(dronePhrase, intValue2, booleanValue.booleanValue()));
                }
                CollectionsKt.addAll(arrayList2, arrayList3);
            }
            arrayList.add(new ArpeggioCategory("drone_tonic_" + intValue2, str, arrayList2));
        }
        droneCategories = arrayList;
    }
}
