/*
 * Holds a fixed set of twelve note bases, each with an id and a pitch class from 0 to 11. At class
 * load it derives from them the list of every note and rhythm-course pairing. getMaxStars counts
 * that list, transpose moves a base's pitch class by an offset from HarmonicTuning, and findNote
 * looks a base up by id. noteNames lists the same ids ordered by pitch class, so the index of a
 * name equals its note's pitch class.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoteCatalog {
    public static final NoteCatalog INSTANCE = new NoteCatalog();

    public static final int referenceIndex = 8;

    /**
     * This order differs from pitch order, and only the entry for "a" has its flag set to true.
     */
    private static final List<HarmonicsBase> chromaticNotes = CollectionsKt.listOf(new HarmonicsBase[]{
            new HarmonicsBase("a", 9, true),
            new HarmonicsBase("d", 2, false),
            new HarmonicsBase("g", 7, false),
            new HarmonicsBase("e", 4, false),
            new HarmonicsBase("c", 0, false),
            new HarmonicsBase("f", 5, false),
            new HarmonicsBase("b", 10, false),
            new HarmonicsBase("es", 3, false),
            new HarmonicsBase("gis", 8, false),
            new HarmonicsBase("cis", 1, false),
            new HarmonicsBase("fis", 6, false),
            new HarmonicsBase("h", 11, false)
    });

    /**
     * Built in the static block below, with one entry per note and course, grouped by note.
     */
    private static final List<HarmonicsCategory> harmonicCategories;
    private static final List<String> noteNames;

    private NoteCatalog() {
    }

    public final List<HarmonicsBase> getNotes() {
        return chromaticNotes;
    }

    public final HarmonicsBase findNote(String id) {
        // Linear, case-sensitive search by id; an unknown id returns null.
        for (HarmonicsBase harmonicsBase : chromaticNotes) {
            if (harmonicsBase.getId().equals(id)) {
                return harmonicsBase;
            }
        }

        return null;
    }

    // Three stars for each category.
    public final int getMaxStars() {
        // With twelve notes and, for instance, two courses there are 24 categories, which gives 72
        // stars.
        return harmonicCategories.size() * 3;
    }

    public final List<String> getNoteNames() {
        return noteNames;
    }

    public final int transpose(HarmonicsBase base, int semitones) {
        // Adding 12 before the second % 12 keeps the result in 0..11 when the sum is negative. For
        // pitch class 0 and an offset of -1, -1 % 12 = -1, then (-1 + 12) % 12 = 11.
        return ((((base.getPitchClass() + HarmonicTuning.INSTANCE.semitonesFromRoot(semitones)) % 12) + 12) % 12);
    }

    static {
        // chromaticNotes must stay declared above this block, because static initializers run in
        // textual order and this block reads it.
        Iterable<HarmonicsBase> notes = chromaticNotes;
        Collection<HarmonicsCategory> categories = new ArrayList<>();

        for (HarmonicsBase base : notes) {
            Iterable<RhythmLevel> courses = RhythmLevel.getEntries();
            Collection<HarmonicsCategory> baseCategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(courses, 10));
            Iterator<RhythmLevel> courseIterator = courses.iterator();

            while (courseIterator.hasNext()) {
                RhythmLevel course = courseIterator.next();
                HarmonicsCategory category = new HarmonicsCategory(base, course);
                baseCategories.add(category);
            }

            List<HarmonicsCategory> list = (List<HarmonicsCategory>) baseCategories;
            CollectionsKt.addAll(categories, list);
        }

        harmonicCategories = (List<HarmonicsCategory>) categories;
        // The index equals the pitch class: c is 0, a is 9 and h is 11.
        noteNames = CollectionsKt.listOf(new String[]{"c", "cis", "d", "es", "e", "f", "fis", "g", "gis", "a", "b", "h"});
    }
}
