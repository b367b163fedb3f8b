/*
 * Singleton that builds the fixed list of nine sight-reading categories once, in its private
 * constructor, and answers size questions about it. Each category gets its levels from NoteParser,
 * which is fed twenty note strings and the treble clef. The category also carries its keyboard
 * width, its Pro flag and its octave shift. getTotalLevels walks the categories and adds up the
 * sizes of their level lists, and getTotalSlots multiplies that total by three. The field holding
 * the list is final, so every call reads the same categories.
 */
package app.exercises;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Catalogo completo della modalita` Lettura a Vista. */
public final class RenmeVexCatalog {

    /**
     * This is the only instance, because the constructor is private; every caller shares the
     * category list created when the class initialises.
     */
    public static final RenmeVexCatalog INSTANCE = new RenmeVexCatalog();

    /**
     * Categories in construction order: low, staff, high, flow, sharp, double, chord, lowRange,
     * highRange. The totals below cast every element to RenmeVexCategory, so nothing else may
     * be put in this list.
     */
    private final List categories;

    /**
     * Returns the stored list itself rather than a new one, so every call yields the same object.
     */
    public final List getCategories() {
        return this.categories;
    }

    /**
     * Gives three slots for every level in the whole catalog. For example, if the nine categories
     * held 20 levels each, getTotalLevels would give 180 and this would return 540. An empty
     * catalog gives 0.
     */
    public final int getTotalSlots() {
        return this.getTotalLevels() * 3;
    }

    /**
     * Sums the sizes of the level lists across all categories. An empty category list yields 0,
     * and a category with no levels adds 0.
     */
    public final int getTotalLevels() {
        Iterable items = this.categories;
        int sum = 0;
        // Iterates in construction order. Order does not change the sum, but it matches the order
        // that getCategories exposes.
        for (Object element : items) {
            RenmeVexCategory category = (RenmeVexCategory) element;
            // Counts the entries of the list that NoteParser returned for this category, which is
            // what getLevels hands back.
            sum += category.getLevels().size();
        }
        // Recomputed on every call, including each call from getTotalSlots; nothing is cached.
        return sum;
    }

    public static final int DEFAULT_SIZE = 8;

    /**
     * Private, so the catalog exists only as INSTANCE. The first seven categories use the
     * eight-argument RenmeVexCategory constructor with mask 16, whose 0x10 bit forces octaveShift
     * to 0. They take their levels from parseEach$default with a trailing 0 and mask 4. lowRange
     * and highRange use the six-argument constructor with octaveShift -1 and 1, and pass the same
     * value to parseEach. When such a value reaches Pitch.getMidiNumber as its last argument, each
     * unit moves the result by twelve: note index 4 in TREBLE gives 64 at shift 0 and 52 at shift
     * -1.
     */
    private RenmeVexCatalog() {
        // Settings as passed: low has keyboardOctaves 1 and every other category has 2. low,
        // staff, high and flow pass requiresPro false, so isAvailable is true for them whatever
        // proUnlocked is. sharp, double, chord, lowRange and highRange pass true, so they need
        // proUnlocked. All nine use Clef.TREBLE. Each gets twenty strings of space-separated
        // tokens, each built from a letter, an optional '#' and an octave digit. In flow, a token
        // joins three or four names with commas; in double it joins two names with '+', and in
        // chord three.
        this.categories = CollectionsKt.listOf(
            new RenmeVexCategory(
                "low",
                Clef.TREBLE,
                1,
                false,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "b4 f4 g4 e4 g4 b4",
                    "g4 b4 e4 b4 e4 a4",
                    "f4 e4 b4 f4 g4 a4",
                    "d4 f4 g4 b4 a4 g4",
                    "f4 a4 d4 c5 b4 d4",
                    "a4 f4 e4 d4 f4 c5",
                    "g4 e4 c5 d4 b4 f4",
                    "d4 g4 f4 b4 e4 a4",
                    "g4 c5 d4 a4 c4 f4",
                    "b4 g4 a4 d4 e4 f4",
                    "f4 d4 c5 e4 b4 a4",
                    "c4 d4 f4 a4 b4 g4",
                    "g4 e4 f4 a4 c5 d4",
                    "f4 c5 a4 d4 g4 b4",
                    "c4 b4 d4 f4 e4 a4",
                    "g4 f4 c4 a4 e4 c5",
                    "f4 d4 c4 b4 c5 g4",
                    "a4 c5 g4 c4 b4 e4",
                    "a4 g4 d4 c4 b4 c5",
                    "g4 a4 d4 c5 b4 e4",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "staff",
                Clef.TREBLE,
                2,
                false,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "b4 c5 g4 d5 g4 b4",
                    "d5 a4 g4 a4 g4 c5",
                    "d5 b4 g4 c5 a4 c5",
                    "a4 e5 g4 d5 a4 c5",
                    "f4 g4 d5 a4 b4 d5",
                    "b4 e5 a4 g4 b4 d5",
                    "c5 e5 e4 d5 f5 f4",
                    "f5 a4 d5 b4 c5 f4",
                    "f5 e5 b4 c5 a4 g4",
                    "f5 g4 c5 d5 e5 e4",
                    "a4 e4 c5 b4 f4 g4",
                    "f4 e4 a4 d5 e5 c5",
                    "f4 e4 a4 g4 c5 e5",
                    "d5 a4 f4 b4 f5 e4",
                    "e5 c5 d5 b4 e4 f5",
                    "c5 e4 e5 g4 f4 b4",
                    "f4 g4 e4 b4 f5 c5",
                    "e5 g4 c5 a4 f4 f5",
                    "f4 c5 e5 e4 b4 a4",
                    "d5 e4 f4 c5 a4 e5",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "high",
                Clef.TREBLE,
                2,
                false,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "f5 e5 a5 d5 g5 f5",
                    "f5 a5 f5 e5 g5 d5",
                    "e5 d5 g5 f5 g5 a5",
                    "c5 a5 b5 a5 e5 d5",
                    "a5 f5 c5 d5 g5 a5",
                    "a5 e5 a5 d5 b5 g5",
                    "d5 c4 a5 e5 f5 c6",
                    "c5 a5 d5 d4 c4 f5",
                    "e5 c6 c4 c5 g5 f5",
                    "c5 f5 b5 d4 c6 e5",
                    "e5 d4 g5 d5 c5 c6",
                    "g5 c4 a5 f5 d5 d4",
                    "f5 d4 a5 e5 d5 c5",
                    "f5 d4 d5 c6 e5 b5",
                    "d5 c4 a5 c5 e5 c6",
                    "e5 c4 d4 c6 g5 f5",
                    "d5 a5 e5 g5 c6 b5",
                    "e5 c6 b5 d4 a5 d5",
                    "f5 c5 a5 e5 c4 c6",
                    "c5 c6 f5 b5 c4 d5",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "flow",
                Clef.TREBLE,
                2,
                false,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "e4,g4,a4 b4,g4,e4 c5,a4,b4 b4,d5,f5",
                    "b4,a4,g4 d5,b4,a4 f4,g4,b4 d5,c5,a4",
                    "e5,d5,b4 d5,b4,a4 b4,e5,f5 c5,a4,b4",
                    "b4,f5,g5 f5,c6,b5 b4,d5,a5 g4,e4,f4",
                    "e4,g4,a4,c5 b4,c5,d5,f5 a4,b4,g4,f4 d5,e5,c5,a4",
                    "b4,g4,d4,f4 a4,c5,f5,a5 f4,b4,g4,c5 c4,e4,a4,b4",
                    "b4,g4,e4,a4 c4,g4,a4,d5 d5,b4,e4,g4 g4,f4,c5,b4",
                    "a5,f5,c5,b4 d5,e5,b5,f5 c6,f5,d5,g5 c6,b5,e5,b4",
                    "g4,c5,d5,b4 b4,d5,c5,a4 f5,d5,e5,c5 d4,f4,b4,f5",
                    "d5,c5,e5,b5 g5,c5,e5,a4 f5,g5,e5,a4 a4,b4,f5,d5",
                    "g5,e5,b4,a4 g5,c6,b5,f5 c6,b5,g5,a5 c5,g5,d5,f5",
                    "c5,d5,f5,c6 g4,d5,b4,c5 e4,a4,f4,c5 c5,f4,g4,e4",
                    "g5,b5,f5 d5,g5,c5 g5,a5,d5 b5,f5,a5",
                    "d4,f4,a4,b4 f5,b5,e5,g5 a4,d5,c5,g5 d4,g4,f4,a4",
                    "b4,e5,a5,g5 a4,d4,g4,f4 a5,e5,g5,c6 d5,a5,g5,b5",
                    "e5,c5,d5,a5 b5,e5,a4,f4 d5,c5,g5,b5 e4,f4,g4,c4",
                    "c5,d5,b4,e5 g5,a5,d5,g4 e4,d4,c4,g4 g4,d5,a4,c5",
                    "a4,d4,e4,f4 d4,c4,g4,d5 d4,g4,e4,f4 g4,c4,e4,b4",
                    "g5,a5,e5,f5 b4,e5,b5,c6 g5,c6,a5,d5 b5,e5,d5,g5",
                    "f5,b5,e5,a4 d4,e4,f4,a4 d4,f4,b4,e5 c4,d4,g4,e4",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "sharp",
                Clef.TREBLE,
                2,
                true,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "g#4 c#5 d#5 a#4 d#5 b4",
                    "c#5 a#4 b4 d#5 g#4 c#5",
                    "g#4 a#4 c#5 d#5 g#4 b4",
                    "a#4 b4 c#5 f#5 f#4 d#5",
                    "a#4 g#4 f#4 c#5 b4 f#4",
                    "d#5 a#4 b4 g#4 f#4 a#4",
                    "g#4 e4 f#4 a#5 d#5 c#4",
                    "c#5 d#4 b4 c#4 f#5 e4",
                    "f#4 a#5 d#4 c#5 g#4 a#4",
                    "b4 g#4 c#4 a#5 e4 c#5",
                    "g#4 e4 f#5 f#4 a#5 c#5",
                    "f#4 d#5 f#5 d#4 a#4 c#4",
                    "d#4 d#5 a#5 e4 c#5 c#4",
                    "f#4 d#5 a#4 g#5 e4 b4",
                    "c#4 a#4 f#4 f#5 g#5 a#5",
                    "d#5 g#4 f#4 b4 g#5 c#4",
                    "f#5 b4 g#5 a#5 d#5 e4",
                    "a#4 g#4 c#4 a#5 b4 d#5",
                    "g#5 e4 c#5 a#5 a#4 f#5",
                    "a#4 f#4 d#4 g#5 g#4 b4",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "double",
                Clef.TREBLE,
                2,
                true,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "a4+a5 d4+f4 e4+e5 g4+b4 c4+c5 e4+g4",
                    "b4+d5 f4+c5 g4+b4 a4+e5 f4+a4 b4+f5",
                    "d4+d5 c5+g5 c4+c5 g4+d5 f4+f5 c4+g4",
                    "b4+d5 f4+c5 a4+d5 e4+g4 b4+e5 e4+b4",
                    "c4+e4 g4+e5 d4+f4 f4+d5 d5+f5 c4+a4",
                    "a4+d5 g4+f5 f4+b4 c5+g5 e4+d5 c5+f5",
                    "g4+b4 d4+a4 e4+c5 d4+f4 c4+a4 e4+g4",
                    "b4+f5 e5+a5 f5+c6 e5+g5 c5+f5 d5+a5",
                    "a4+f5 d4+c5 c4+a4 b4+a5 e4+c5 g4+f5",
                    "f#4+c#5 b4+d5 a4+a5 c#5+e5 b4+f#5 d4+d5",
                    "b4+e5 g4+b4 f4+d5 c4+b4 b4+g5 e5+b5",
                    "a4+d5 e5+b5 d4+f4 c5+a5 d4+a4 e4+g4",
                    "b4+f#5 d4+b4 d5+a5 c#4+e4 f#4+c#5 a4+f#5",
                    "f4+b4 a4+c5 c4+f4 e4+b4 d4+c5 g4+b4",
                    "c5+a5 b4+e5 c5+c6 e5+g5 d5+b5 g5+c6",
                    "f4+d5 c4+g4 a4+g5 e5+b5 b4+e5 e4+c5",
                    "d5+g5 e4+b4 g4+c5 d4+d5 a4+c5 g5+c6",
                    "c5+f5 e5+g5 e4+a4 c5+e5 f5+b5 c4+e4",
                    "e4+e5 b4+g5 f4+e5 c4+c5 g4+f5 d4+b4",
                    "e4+b4 f5+a5 d5+g5 a4+a5 a5+c6 c4+b4",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "chord",
                Clef.TREBLE,
                2,
                true,
                0,
                NoteParser.parseEach$default(NoteParser.instance, Clef.TREBLE, new String[]{
                    "e4+g4+b4 g4+b4+e5 f4+a4+c5 e4+g4+c5 a4+c5+e5",
                    "a4+c5+e5 f4+b4+d5 f4+a4+c5 g4+c5+e5 b4+d5+f5",
                    "b4+e5+g5 a4+c5+f5 e4+a4+c5 d4+f4+b4 a4+d5+f5",
                    "a4+c5+e5 e4+a4+c5 c4+e4+a4 e4+g4+b4 c4+f4+a4",
                    "f4+a4+c5 c4+e4+c5 a4+c5+e5 f4+a4+f5 c4+e4+g4",
                    "d4+f4+b4 e4+b4+e5 c4+e4+a4 c5+g5+c6 e4+g4+c5",
                    "e5+a5+c6 g4+e5+g5 e4+a4+c5 c5+a5+c6 a4+d5+f5",
                    "c4+g4+c5 g4+b4+d5 d4+f4+b4 f4+a4+c5 d4+a4+d5",
                    "c#5+e5+a5 b4+d5+f#5 e4+g4+c#5 a4+c#5+e5 f#4+a4+d5",
                    "c5+e5+c6 e5+a5+c6 d5+f5+b5 b4+d5+b5 c5+e5+a5",
                    "b4+d5+g5 d5+f5+a5 g4+c5+e5 g4+b4+d5 e4+a4+c5",
                    "e4+g4+b4 d4+b4+d5 c4+f4+a4 d4+f4+d5 c4+a4+c5",
                    "d4+a4+d5 e4+g#4+b4 f#4+c#5+f#5 c#5+e5+a5 d4+f#4+a4",
                    "b4+d5+b5 d5+f5+a5 d5+g5+b5 b4+d5+f5 e5+g5+c6",
                    "d5+g5+b5 c4+g4+c5 d4+b4+d5 c5+g5+c6 c4+e4+a4",
                    "d4+f4+a4 f4+b4+d5 f4+d5+f5 d4+f4+b4 f5+a5+c6",
                    "b4+d5+g5 g4+c5+e5 f#5+a5+c6 c5+f#5+a5 e4+g4+b4",
                    "c5+g5+c6 a4+c5+a5 c5+a5+c6 d4+a4+d5 b4+g5+b5",
                    "e4+a4+c5 f4+a4+d5 c5+f5+a5 c4+e4+a4 d4+g4+b4",
                    "d4+f4+a4 c5+e5+c6 c5+f5+a5 d4+a4+d5 e5+g5+c6",
                }, 0, 4, null), 16, null
            ),
            new RenmeVexCategory(
                "lowRange",
                Clef.TREBLE,
                2,
                true,
                -1,
                NoteParser.instance.parseEach(Clef.TREBLE, new String[]{
                    "a3 b3 g3 a3 g3 c4",
                    "d4 b3 g3 c4 b3 g3",
                    "a3 c4 b3 a3 d4 g3",
                    "a3 g3 a3 d4 b3 c4",
                    "b3 a3 f3 b3 d4 c4",
                    "e4 g3 f3 b3 c4 d4",
                    "e3 b3 f3 e4 g3 a3",
                    "c4 d4 g3 e4 e3 a3",
                    "g3 b3 d4 e4 a3 f3",
                    "e4 f3 g3 d4 a3 e3",
                    "g3 d4 e4 f3 c4 a3",
                    "f3 b3 c4 a3 g3 e4",
                    "b3 a3 f3 e3 g3 e4",
                    "a3 e4 g3 d4 b3 f3",
                    "d4 g3 b3 f3 e4 c4",
                    "b3 a3 e3 g3 c4 f3",
                    "e3 g3 c4 a3 f3 d4",
                    "g3 e3 f3 c4 a3 d4",
                    "b3 f3 c4 d4 e3 a3",
                    "d4 e4 f3 b3 a3 g3",
                }, -1)
            ),
            new RenmeVexCategory(
                "highRange",
                Clef.TREBLE,
                2,
                true,
                1,
                NoteParser.instance.parseEach(Clef.TREBLE, new String[]{
                    "d6 b5 e6 c6 f6 d6",
                    "d6 f6 c6 d6 b5 c6",
                    "d6 c6 b5 e6 d6 f6",
                    "a5 d6 c6 g6 a5 f6",
                    "e6 d6 f6 c6 g6 a5",
                    "c6 e6 g6 c6 d6 f6",
                    "e6 g6 g5 f6 d6 a5",
                    "g6 b5 a5 f6 e6 g5",
                    "g6 g5 e6 f6 c6 a5",
                    "g6 f6 e6 a5 c6 d6",
                    "c6 f6 e6 d6 a5 g5",
                    "g5 a5 g6 d6 b5 c6",
                    "g6 c6 e6 d6 b5 f6",
                    "d6 f6 g5 e6 b5 a5",
                    "g5 d6 a5 e6 g6 c6",
                    "g5 e6 a5 g6 d6 f6",
                    "b5 d6 e6 f6 g5 g6",
                    "d6 a5 e6 g5 f6 g6",
                    "g5 c6 a5 f6 g6 e6",
                    "d6 c6 g6 f6 a5 b5",
                }, 1)
            )
        );
    }
}
