/*
 * Builds a fixed catalog of scale modes grouped into ArpeggioCategory objects, entirely inside the
 * static initializer, and exposes it through read-only lookups. Scales given as parallel tables of
 * cents, labels and pitch classes go through modesFromScale or melodicMinorModes, which use rotate
 * to make one mode per starting degree in both directions. Interval-built and hand-built ScaleMode
 * bases go through modesOf, which strips their closing octave and derives pitch classes before the
 * same rotation. Whole tone gets only an up and a down form from upAndDown, chromatic runs come
 * from chromaticModes, and allScales is every group's modes concatenated in group order.
 */
package app.arpeggio;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import kotlin.ranges.RangesKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public final class ScaleCatalog {
    public static final ScaleCatalog INSTANCE = new ScaleCatalog();
    /**
     * Cents above the tonic for each degree, without the closing octave, which rotate adds itself.
     * Index i lines up with majorSolfege[i] and majorSemitones[i]; every table trio below has this
     * layout and must keep equal lengths, because modesFromScale reads semitones and rotate reads
     * labels by the cents index.
     */
    private static final List majorCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(204.0d), Double.valueOf(408.0d), Double.valueOf(498.0d), Double.valueOf(702.0d), Double.valueOf(906.0d), Double.valueOf(1110.0d));
    private static final List majorSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df", "\u30d5\u30a1", "\u30bd", "\u30e9", "\u30b7");
    /**
     * Pitch class from C of each degree; entry i becomes tonicPitchClassFromC of the mode that
     * starts on degree i.
     */
    private static final List majorSemitones = CollectionsKt.listOf(0, 2, 4, 5, 7, 9, 11);
    private static final List minorHarmCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(204.0d), Double.valueOf(294.0d), Double.valueOf(498.0d), Double.valueOf(702.0d), Double.valueOf(792.0d), Double.valueOf(1110.0d));
    private static final List minorHarmSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df\u266d", "\u30d5\u30a1", "\u30bd", "\u30e9\u266d", "\u30b7");
    private static final List minorHarmSemitones = CollectionsKt.listOf(0, 2, 3, 5, 7, 8, 11);
    /**
     * Melodic minor keeps separate ascending and descending tables: mode i takes its ascending
     * form from the Up lists and its descending form from the Down lists.
     */
    private static final List melodicMinorUpCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(204.0d), Double.valueOf(294.0d), Double.valueOf(498.0d), Double.valueOf(702.0d), Double.valueOf(906.0d), Double.valueOf(1110.0d));
    private static final List melodicMinorUpSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df\u266d", "\u30d5\u30a1", "\u30bd", "\u30e9", "\u30b7");
    private static final List melodicMinorUpSemitones = CollectionsKt.listOf(0, 2, 3, 5, 7, 9, 11);
    private static final List melodicMinorDownCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(204.0d), Double.valueOf(294.0d), Double.valueOf(498.0d), Double.valueOf(702.0d), Double.valueOf(792.0d), Double.valueOf(996.0d));
    private static final List melodicMinorDownSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df\u266d", "\u30d5\u30a1", "\u30bd", "\u30e9\u266d", "\u30b7\u266d");
    private static final List melodicMinorDownSemitones = CollectionsKt.listOf(0, 2, 3, 5, 7, 8, 10);
    private static final List pentatonicCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(204.0d), Double.valueOf(408.0d), Double.valueOf(702.0d), Double.valueOf(906.0d));
    private static final List pentatonicSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df", "\u30bd", "\u30e9");
    private static final List pentatonicSemitones = CollectionsKt.listOf(0, 2, 4, 7, 9);
    private static final ScaleMode ryukyuMode;
    private static final ScaleMode miyakobushiMode;
    private static final ScaleMode hungarianMode;
    private static final ScaleMode bluesMode;
    private static final ScaleMode wholeToneMode;
    /**
     * Twelve entries, one per pitch class starting at C; pitchCents indexes it with values 0 to
     * 11.
     */
    private static final List chromaticCents;
    /**
     * Labels by pitch class 0 to 11: ascending chromatic runs take their names from sharpNames and
     * descending runs from flatNames.
     */
    private static final List sharpNames;
    private static final List flatNames;
    private static final List allGroups;
    private static final List allScales;
    public static final int PRESET_COUNT = 8;

    static {
        ScaleMode.Companion companionA = ScaleMode.COMPANION;
        ScaleMode.Direction dirUp = ScaleMode.Direction.ASCENDING;
        // The interval lists end with P8, so the base mode is closed by its octave and the label
        // list repeats its first entry to keep the sizes equal; modesOf drops that last entry
        // before rotating.
        List ryukyuIntervals = CollectionsKt.listOf(IntervalFrequencies.Interval.P1, IntervalFrequencies.Interval.M3, IntervalFrequencies.Interval.P4, IntervalFrequencies.Interval.P5, IntervalFrequencies.Interval.M7, IntervalFrequencies.Interval.P8);
        List ryukyuSolfege = CollectionsKt.listOf("\u30c9", "\u30df", "\u30d5\u30a1", "\u30bd", "\u30b7", "\u30c9");
        ryukyuMode = companionA.create("ryukyu", "scale.ryukyu", dirUp, ryukyuIntervals, ryukyuSolfege, 0);
        ScaleMode.Companion companionB = ScaleMode.COMPANION;
        ScaleMode.Direction dirUp2 = ScaleMode.Direction.ASCENDING;
        List miyakobushiIntervals = CollectionsKt.listOf(IntervalFrequencies.Interval.P1, IntervalFrequencies.Interval.m2, IntervalFrequencies.Interval.P4, IntervalFrequencies.Interval.P5, IntervalFrequencies.Interval.m6, IntervalFrequencies.Interval.P8);
        List miyakoSolfege = CollectionsKt.listOf("\u30c9", "\u30ec\u266d", "\u30d5\u30a1", "\u30bd", "\u30e9\u266d", "\u30c9");
        miyakobushiMode = companionB.create("miyakobushi", "scale.miyakobushi", dirUp2, miyakobushiIntervals, miyakoSolfege, 0);
        ScaleMode.Companion companionC = ScaleMode.COMPANION;
        ScaleMode.Direction dirUp3 = ScaleMode.Direction.ASCENDING;
        List hungarianIntervals = CollectionsKt.listOf(IntervalFrequencies.Interval.P1, IntervalFrequencies.Interval.M2, IntervalFrequencies.Interval.m3, IntervalFrequencies.Interval.A4, IntervalFrequencies.Interval.P5, IntervalFrequencies.Interval.m6, IntervalFrequencies.Interval.M7, IntervalFrequencies.Interval.P8);
        List hungarianSolfege = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df\u266d", "\u30d5\u30a1\u266f", "\u30bd", "\u30e9\u266d", "\u30b7", "\u30c9");
        hungarianMode = companionC.create("hungarian", "scale.hungarianMinor", dirUp3, hungarianIntervals, hungarianSolfege, 0);
        ScaleMode.Direction dirUp4 = ScaleMode.Direction.ASCENDING;
        // Blues and whole tone are given directly in cents, also closed with 1200 and a repeated
        // first label, which modesOf and upAndDown both rely on.
        List bluesCentsRaw = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(294.0d), Double.valueOf(498.0d), Double.valueOf(612.0d), Double.valueOf(702.0d), Double.valueOf(996.0d), Double.valueOf(1200.0d));
        List bluesSolfegeRaw = CollectionsKt.listOf("\u30c9", "\u30df\u266d", "\u30d5\u30a1", "\u30d5\u30a1\u266f", "\u30bd", "\u30b7\u266d", "\u30c9");
        bluesMode = new ScaleMode("blues", "scale.blues", dirUp4, bluesCentsRaw, bluesSolfegeRaw, 0);
        ScaleMode.Direction dirUp5 = ScaleMode.Direction.ASCENDING;
        List wholeCentsRaw = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(200.0d), Double.valueOf(400.0d), Double.valueOf(600.0d), Double.valueOf(800.0d), Double.valueOf(1000.0d), Double.valueOf(1200.0d));
        List wholeSolfegeRaw = CollectionsKt.listOf("\u30c9", "\u30ec", "\u30df", "\u30d5\u30a1\u266f", "\u30bd\u266f", "\u30e9\u266f", "\u30c9");
        wholeToneMode = new ScaleMode("whole_tone", "scale.wholeTone", dirUp5, wholeCentsRaw, wholeSolfegeRaw, 0);
        // chromaticCents, sharpNames and flatNames must be assigned before chromaticModes runs
        // further down this block, because pitchCents and chromaticScales read them; moving these
        // assignments below that call would leave them null there.
        chromaticCents = CollectionsKt.listOf(Double.valueOf(0.0d), Double.valueOf(114.0d), Double.valueOf(204.0d), Double.valueOf(318.0d), Double.valueOf(408.0d), Double.valueOf(498.0d), Double.valueOf(612.0d), Double.valueOf(702.0d), Double.valueOf(816.0d), Double.valueOf(906.0d), Double.valueOf(1020.0d), Double.valueOf(1110.0d));
        sharpNames = CollectionsKt.listOf("\u30c9", "\u30c9\u266f", "\u30ec", "\u30ec\u266f", "\u30df", "\u30d5\u30a1", "\u30d5\u30a1\u266f", "\u30bd", "\u30bd\u266f", "\u30e9", "\u30e9\u266f", "\u30b7");
        flatNames = CollectionsKt.listOf("\u30c9", "\u30ec\u266d", "\u30ec", "\u30df\u266d", "\u30df", "\u30d5\u30a1", "\u30bd\u266d", "\u30bd", "\u30e9\u266d", "\u30e9", "\u30b7\u266d", "\u30b7");
        // Static initializers run in text order, so INSTANCE is already set when its private
        // builders are called here.
        List majorScales = INSTANCE.modesFromScale("major", majorCents, majorSolfege, majorSemitones);
        ArpeggioCategory majorCat = new ArpeggioCategory("major", "scale.group.major", majorScales);
        List hmScales = INSTANCE.modesFromScale("minor_harm", minorHarmCents, minorHarmSolfege, minorHarmSemitones);
        ArpeggioCategory hmCat = new ArpeggioCategory("harmonic_minor", "scale.harmonicMinor", hmScales);
        List melScales = INSTANCE.melodicMinorModes("minor_mel", melodicMinorUpCents, melodicMinorUpSolfege, melodicMinorUpSemitones, melodicMinorDownCents, melodicMinorDownSolfege, melodicMinorDownSemitones);
        ArpeggioCategory melCat = new ArpeggioCategory("melodic_minor", "scale.melodicMinor", melScales);
        List pentaScales = INSTANCE.modesFromScale("major_penta", pentatonicCents, pentatonicSolfege, pentatonicSemitones);
        ArpeggioCategory pentaCat = new ArpeggioCategory("major_penta", "scale.pentatonic", pentaScales);
        List ryukyuScales = INSTANCE.modesOf(ryukyuMode, "ryukyu");
        ArpeggioCategory ryukyuCat = new ArpeggioCategory("ryukyu", "scale.ryukyu", ryukyuScales);
        List miyakoScales = INSTANCE.modesOf(miyakobushiMode, "miyakobushi");
        ArpeggioCategory miyakoCat = new ArpeggioCategory("miyakobushi", "scale.miyakobushi", miyakoScales);
        List hunScales = INSTANCE.modesOf(hungarianMode, "hungarian");
        ArpeggioCategory hunCat = new ArpeggioCategory("hungarian", "scale.hungarianMinor", hunScales);
        List bluesScales = INSTANCE.modesOf(bluesMode, "blues");
        ArpeggioCategory bluesCat = new ArpeggioCategory("blues", "scale.blues", bluesScales);
        // Whole tone only gets its base up and down forms, with no rotation into other starting
        // degrees.
        List wholeScales = INSTANCE.upAndDown(wholeToneMode);
        ArpeggioCategory wholeCat = new ArpeggioCategory("whole_tone", "scale.wholeTone", wholeScales);
        List chromaticScales = INSTANCE.chromaticModes();
        // The order of this list fixes the order of getAllGroups and of allScales.
        allGroups = CollectionsKt.listOf(majorCat, hmCat, melCat, pentaCat, ryukyuCat, miyakoCat, hunCat, bluesCat, wholeCat, new ArpeggioCategory("chromatic", "scale.chromatic", chromaticScales));

        Iterable groups = allGroups;
        Collection flattened = new ArrayList();
        Iterator groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            Object element = groupIterator.next();
            ArpeggioCategory group = (ArpeggioCategory) element;
            // Appends each group's modes in turn, so allScales lists every ascending and
            // descending form of a group before the next group starts.
            CollectionsKt.addAll((Collection) flattened, group.getModes());
        }
        allScales = (List) flattened;
    }

    private ScaleCatalog() {
    }

    public final List getAllScales() {
        return allScales;
    }

    public final List getAllGroups() {
        return allGroups;
    }

    /**
     * Linear scan that returns the first group whose id equals the argument, or null when none
     * matches.
     */
    public final ArpeggioCategory findGroup(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator it = allGroups.iterator();
        while (true) {
            if (it.hasNext()) {
                Object candidate = it.next();
                if (Intrinsics.areEqual(((ArpeggioCategory) candidate).getId(), id)) {
                    return (ArpeggioCategory) candidate;
                }
            } else {
                return null;
            }
        }
    }

    public final int groupNameRes(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // Any id that matches no case, including "chromatic", falls through to the chromatic group
        // name after the switch.
        switch (categoryId) {
            case "major_penta":
                return R.string.scale_group_pentatonic;
            case "ryukyu":
                return R.string.scale_group_ryukyu;
            case "whole_tone":
                return R.string.scale_group_whole_tone;
            case "miyakobushi":
                return R.string.scale_group_miyakobushi;
            case "melodic_minor":
                return R.string.scale_group_melodic_minor;
            case "blues":
                return R.string.scale_group_blues;
            case "major":
                return R.string.scale_group_major;
            case "hungarian":
                return R.string.scale_group_hungarian;
            case "harmonic_minor":
                return R.string.scale_group_harmonic_minor;
            default:
                break;
        }
        return R.string.scale_group_chromatic;
    }

    /**
     * Produces 2n modes for n degrees: first the n ascending rotations, with ids name_up_0 through
     * name_up_(n-1), then the n descending ones as name_down_i. Each nameKey is that form's labels
     * joined with no separator, and tonicPitchClassFromC comes from semitones[i]. Example with the
     * major tables and i=4: the rotation starts on the 702-cent degree and the mode gets pitch
     * class 7.
     */
    private final List modesFromScale(String name, List cents, List solfege, List semitones) {
        List list = new ArrayList();
        int size = cents.size();
        for (int i = 0; i < size; i++) {
            Pair rotated = rotate(i, cents, solfege);
            List rotatedCents = (List) rotated.getFirst();
            List rotatedSolfege = (List) rotated.getSecond();
            // The joinToString arguments are an empty separator, prefix and postfix and a limit of
            // -1, so the labels are concatenated whole with no truncation.
            list.add(new ScaleMode(name + "_up_" + i, CollectionsKt.joinToString(rotatedSolfege, "", "", "", -1, "...", null), ScaleMode.Direction.ASCENDING, rotatedCents, rotatedSolfege, ((Number) semitones.get(i)).intValue()));
        }
        for (int i2 = 0; i2 < size; i2++) {
            Pair rotated2 = rotate(i2, cents, solfege);
            List rotatedCents2 = (List) rotated2.getFirst();
            List rotatedSolfege2 = (List) rotated2.getSecond();
            // The descending form reverses both the rotated cents and the labels, so it runs from
            // the closing 1200 back down to 0 while keeping equal list sizes.
            list.add(new ScaleMode(name + "_down_" + i2, CollectionsKt.joinToString(CollectionsKt.reversed(rotatedSolfege2), "", "", "", -1, "...", null), ScaleMode.Direction.DESCENDING, CollectionsKt.reversed(rotatedCents2), CollectionsKt.reversed(rotatedSolfege2), ((Number) semitones.get(i2)).intValue()));
        }
        return list;
    }

    /**
     * Same layout as modesFromScale, but the count comes from upCents, so the down lists must be
     * at least as long; ascending mode i rotates the up tables and descending mode i rotates the
     * down tables from the same start degree, each with its own pitch class list.
     */
    private final List melodicMinorModes(String name, List upCents, List upSolfege, List upSemitones, List downCents, List downSolfege, List downSemitones) {
        List list = new ArrayList();
        int size = upCents.size();
        for (int i = 0; i < size; i++) {
            Pair rotated = rotate(i, upCents, upSolfege);
            List rotatedCents = (List) rotated.getFirst();
            List rotatedSolfege = (List) rotated.getSecond();
            list.add(new ScaleMode(name + "_up_" + i, CollectionsKt.joinToString(rotatedSolfege, "", "", "", -1, "...", null), ScaleMode.Direction.ASCENDING, rotatedCents, rotatedSolfege, ((Number) upSemitones.get(i)).intValue()));
        }
        for (int i2 = 0; i2 < size; i2++) {
            Pair rotated2 = rotate(i2, downCents, downSolfege);
            List rotatedCents2 = (List) rotated2.getFirst();
            List rotatedSolfege2 = (List) rotated2.getSecond();
            list.add(new ScaleMode(name + "_down_" + i2, CollectionsKt.joinToString(CollectionsKt.reversed(rotatedSolfege2), "", "", "", -1, "...", null), ScaleMode.Direction.DESCENDING, CollectionsKt.reversed(rotatedCents2), CollectionsKt.reversed(rotatedSolfege2), ((Number) downSemitones.get(i2)).intValue()));
        }
        return list;
    }

    // Rotates the scale to start on the given degree and closes it with the octave above,
    // returning cents relative to the new tonic together with the matching solfege.
    private final Pair rotate(int start, List cents, List solfege) {
        int n = cents.size();
        List outCents = new ArrayList();
        List outSol = new ArrayList();
        // Walks n+1 steps so the result ends on the octave above the new tonic. Example with the
        // major table and start=4: the steps give 702-702=0, 906-702=204, 1110-702=408, then the
        // index wraps to 0 with a 1200 shift for 1200-702=498, and the last step lands on index 4
        // plus 1200, exactly 1200. An empty cents list throws ArithmeticException from the modulo
        // by zero.
        for (int i = 0; i <= n; i++) {
            int index = (start + i) % n;
            int octaveShift = ((start + i) / n) * 1200;
            double pitch = (((Number) cents.get(index)).doubleValue() + octaveShift) - ((Number) cents.get(start)).doubleValue();
            outCents.add(Double.valueOf(pitch));
            outSol.add(solfege.get(index));
        }
        return TuplesKt.to(outCents, outSol);
    }

    private final List modesOf(ScaleMode base, String name) {
        // The base list ends with its octave entry, so n counts only the real degrees and take
        // keeps just those; rotate adds the octave back.
        int n = base.getDegreeCents().size() - 1;
        List cents = CollectionsKt.take(base.getDegreeCents(), n);
        List solfege = CollectionsKt.take(base.getSolfege(), n);
        Iterable degrees = RangesKt.until(0, n);
        Collection semitoneList = new ArrayList(CollectionsKt.collectionSizeOrDefault(degrees, 10));
        Iterator it = degrees.iterator();
        while (it.hasNext()) {
            int degree = ((IntIterator) it).nextInt();
            // Each degree's pitch class is the tonic's plus its cents rounded to whole semitones.
            // Example for blues with tonic 0: 294 rounds to 3, 498 to 5, 612 to 6, 702 to 7 and
            // 996 to 10, giving [0, 3, 5, 6, 7, 10].
            int cRel = (base.getTonicPitchClassFromC() + MathKt.roundToInt(((Number) cents.get(degree)).doubleValue() / 100)) % 12;
            // Java's % keeps the sign of the dividend, so this second step moves a negative sum,
            // such as one from a negative tonic, into 0 to 11.
            int cRel2 = ((cRel % 12) + 12) % 12;
            semitoneList.add(Integer.valueOf(cRel2));
        }
        List semitones = (List) semitoneList;
        return modesFromScale(name, cents, solfege, semitones);
    }

    private final List upAndDown(ScaleMode base) {
        // Returns exactly two modes, with ids base id plus _up and _down, reusing the base cents
        // and labels as they are, closing octave included, and reversing both for the down form;
        // the tonic pitch class is copied from the base.
        return CollectionsKt.listOf(new ScaleMode(base.getId() + "_up", CollectionsKt.joinToString(base.getSolfege(), "", "", "", -1, "...", null), ScaleMode.Direction.ASCENDING, base.getDegreeCents(), base.getSolfege(), base.getTonicPitchClassFromC()), new ScaleMode(base.getId() + "_down", CollectionsKt.joinToString(CollectionsKt.reversed(base.getSolfege()), "", "", "", -1, "...", null), ScaleMode.Direction.DESCENDING, CollectionsKt.reversed(base.getDegreeCents()), CollectionsKt.reversed(base.getSolfege()), base.getTonicPitchClassFromC()));
    }

    /**
     * Collects runs of consecutive semitones, each as an up and a down mode: 2-note runs from
     * pitch classes 4 and 11, 3-note runs from five tonics, 5-note runs from three tonics and one
     * 13-note run from 0 that closes on the octave, 22 modes in all.
     */
    private final List chromaticModes() {
        List list = new ArrayList();
        CollectionsKt.addAll(list, chromaticScales("chrom_ef", 4, 2));
        CollectionsKt.addAll(list, chromaticScales("chrom_bc", 11, 2));
        List<Pair> list2 = CollectionsKt.listOf(TuplesKt.to("c", 0), TuplesKt.to("d", 2), TuplesKt.to("f", 5), TuplesKt.to("g", 7), TuplesKt.to("a", 9));
        int size = list2.size();
        for (int index = 0; index < size; index++) {
            Pair p = (Pair) list2.get(index);
            String name = (String) p.getFirst();
            int tonic = ((Number) p.getSecond()).intValue();
            CollectionsKt.addAll(list, chromaticScales("chrom3_" + name, tonic, 3));
        }
        List<Pair> list3 = CollectionsKt.listOf(TuplesKt.to("c", 0), TuplesKt.to("f", 5), TuplesKt.to("g", 7));
        int size2 = list3.size();
        for (int index2 = 0; index2 < size2; index2++) {
            Pair p2 = (Pair) list3.get(index2);
            String name2 = (String) p2.getFirst();
            int tonic2 = ((Number) p2.getSecond()).intValue();
            CollectionsKt.addAll(list, chromaticScales("chrom5_" + name2, tonic2, 5));
        }
        CollectionsKt.addAll(list, chromaticScales("chrom_full", 0, 13));
        return list;
    }

    // Ascending form uses sharp names, descending form uses flat names.
    private final List chromaticScales(String prefix, int tonic, int span) {
        // span counts notes, not steps above the tonic: steps 0 to span-1 are taken, so span 13
        // from tonic 0 ends on the octave at 1200 cents.
        Iterable steps = RangesKt.until(0, span);
        Collection centsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
        Iterator it = steps.iterator();
        while (it.hasNext()) {
            int step = ((IntIterator) it).nextInt();
            // Example with tonic 11 and span 2: step 0 gives 1110-1110=0, and step 1 wraps to
            // pitch class 0 with one octave, giving 0+1200-1110=90.
            centsList.add(Double.valueOf(pitchCents(tonic, step)));
        }
        List ascCents = (List) centsList;
        Iterable steps2 = RangesKt.until(0, span);
        Collection sharpList = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps2, 10));
        Iterator it2 = steps2.iterator();
        while (it2.hasNext()) {
            int step2 = ((IntIterator) it2).nextInt();
            // Labels wrap mod 12, so a run that crosses from pitch class 11 to 0 takes the label
            // at index 0 again.
            sharpList.add((String) sharpNames.get((tonic + step2) % 12));
        }
        List ascNames = (List) sharpList;
        Iterable steps3 = RangesKt.until(0, span);
        Collection flatList = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps3, 10));
        Iterator it3 = steps3.iterator();
        while (it3.hasNext()) {
            int step3 = ((IntIterator) it3).nextInt();
            flatList.add((String) flatNames.get((tonic + step3) % 12));
        }
        Iterable ascFlatNames = (List) flatList;
        List descFlatNames = CollectionsKt.reversed(ascFlatNames);
        List descCents = CollectionsKt.reversed(ascCents);
        // Both forms keep the same tonic pitch class; the down form is the up cents reversed with
        // the flat labels reversed, so its first degree is the top note of the run.
        return CollectionsKt.listOf(new ScaleMode(prefix + "_up", CollectionsKt.joinToString(ascNames, "", "", "", -1, "...", null), ScaleMode.Direction.ASCENDING, ascCents, ascNames, tonic), new ScaleMode(prefix + "_down", CollectionsKt.joinToString(descFlatNames, "", "", "", -1, "...", null), ScaleMode.Direction.DESCENDING, descCents, descFlatNames, tonic));
    }

    private static final double pitchCents(int tonicPc, int degreeStep) {
        // Cents of the note degreeStep semitones above tonicPc, measured from the tonic: the table
        // value of the wrapped pitch class plus 1200 per octave crossed, minus the tonic's own
        // table value. Expects tonicPc from 0 to 11 and a degreeStep of 0 or more.
        int pc = (tonicPc + degreeStep) % 12;
        int octaveShift = (tonicPc + degreeStep) / 12;
        return (((Number) chromaticCents.get(pc)).doubleValue() + (octaveShift * 1200)) - ((Number) chromaticCents.get(tonicPc)).doubleValue();
    }
}
