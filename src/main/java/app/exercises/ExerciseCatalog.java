/*
 * Builds, once at class load, a fixed list of seven bass-clef exercise categories and exposes it
 * through a shared instance, which BassReadingProgress reads for its levels. The static block
 * creates each RenmeVexCategory from a name, Clef.BASS, a few numeric and boolean settings, and
 * the notes NoteParser returns for twenty text lines. It then gathers the categories in a set
 * order. Both static fields are final and assigned only in that block. Any use of instance or
 * getLevels from another class first forces the whole static initialiser to finish, so outside
 * callers never see levels unset.
 */
package app.exercises;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ExerciseCatalog {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant. Other classes read it at run time, and reading it triggers this class's
     * initialisation.
     */
    public static final int levelCount;
    /**
     * Holds the categories in the order passed to listOf, so index 0 is low and index 6 is chord.
     */
    private static final List<RenmeVexCategory> levels;

    /**
     * Static initialisers run in text order, so this object is built before the static block
     * assigns levels. The constructor reads no field, so it never sees levels while it is still
     * null.
     */
    public static final ExerciseCatalog instance = new ExerciseCatalog();

    /**
     * Private, so the shared instance above is the only object of this class; all of its data is
     * static.
     */
    private ExerciseCatalog() {
    }

    static {
        List<RenmeVexCategory> listOf;
        // All seven constructions share Clef.BASS, which is also passed to the parser, 0 as the
        // fifth argument, and the trailing 16 and null. They differ only in the name string, the
        // third and fourth arguments and the note lines. This first one is the only category that
        // passes 1 as its third argument; the rest pass 2. Its twenty lines each hold six
        // space-separated names without '#', spanning c2 up to c3.
        RenmeVexCategory low = new RenmeVexCategory(
                "low",
                Clef.BASS,
                1,
                false,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "e2 g2 a2 b2 e2 b2",
                                "b2 f2 e2 a2 g2 f2",
                                "f2 a2 f2 b2 g2 e2",
                                "e2 f2 a2 g2 c3 b2",
                                "c3 g2 b2 f2 a2 d2",
                                "e2 b2 a2 d2 f2 c3",
                                "a2 b2 g2 c2 d2 f2",
                                "c2 g2 f2 b2 a2 c3",
                                "b2 f2 c3 c2 d2 e2",
                                "d2 c2 a2 c3 e2 f2",
                                "e2 c3 f2 c2 d2 g2",
                                "g2 d2 f2 c3 e2 b2",
                                "f2 b2 c2 g2 c3 e2",
                                "b2 c3 e2 c2 d2 g2",
                                "c3 g2 c2 b2 e2 d2",
                                "f2 e2 c3 b2 d2 g2",
                                "g2 e2 f2 c2 b2 d2",
                                "g2 a2 f2 c2 d2 c3",
                                "c2 f2 c3 b2 g2 e2",
                                "a2 f2 c2 e2 g2 c3",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // Uses the same settings as every category after low, with false as the boolean. Its six
        // names per line sit between g2 and a3 and carry no '#'.
        RenmeVexCategory staff = new RenmeVexCategory(
                "staff",
                Clef.BASS,
                2,
                false,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "e3 b2 c3 e3 c3 d3",
                                "e3 d3 f3 c3 d3 f3",
                                "f3 e3 c3 d3 b2 d3",
                                "d3 f3 b2 g3 c3 f3",
                                "d3 c3 e3 f3 b2 g3",
                                "c3 b2 f3 g3 f3 a2",
                                "g3 f3 a3 g2 b2 c3",
                                "d3 a3 b2 a2 g2 e3",
                                "f3 d3 g2 a2 a3 g3",
                                "f3 d3 c3 a3 g2 g3",
                                "a3 d3 b2 a2 g2 g3",
                                "c3 a2 g3 g2 d3 f3",
                                "f3 g3 c3 g2 b2 d3",
                                "a2 f3 a3 g2 g3 d3",
                                "a3 c3 g3 d3 b2 f3",
                                "a3 e3 f3 c3 d3 g2",
                                "c3 a3 b2 g3 f3 g2",
                                "c3 e3 d3 f3 g2 a3",
                                "e3 c3 a3 f3 g3 d3",
                                "c3 e3 a2 a3 b2 d3",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // Same arguments as staff. Its lines use names without '#' taken from both ends of the
        // range, reaching from c2 up to c4 overall; for example, the first line mixes f2 with a3.
        RenmeVexCategory high = new RenmeVexCategory(
                "high",
                Clef.BASS,
                2,
                false,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "f3 e3 f2 a3 f3 g3",
                                "e3 f3 e3 g3 f2 g3",
                                "g3 f3 e3 a3 f2 e3",
                                "f3 f2 e2 g3 b3 f2",
                                "f3 a3 f2 e3 e2 f3",
                                "g3 a3 b3 f3 e3 f2",
                                "a3 g3 b3 e3 d2 c2",
                                "e2 c2 g3 f2 a3 e3",
                                "f2 c4 d2 c2 e3 a3",
                                "e2 g3 d2 c2 c4 f3",
                                "e2 c4 d2 f2 e3 b3",
                                "c2 e2 a3 c4 f3 d2",
                                "f2 e3 c4 b3 g3 a3",
                                "e3 e2 f3 f2 c4 a3",
                                "b3 f2 e3 a3 g3 c4",
                                "a3 e2 d2 e3 c4 g3",
                                "g3 f3 d2 c2 c4 a3",
                                "d2 b3 c2 e3 f3 e2",
                                "a3 g3 f2 f3 e2 c4",
                                "c4 a3 e3 d2 c2 f2",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // Tokens here are laid out differently from the first three categories. Each line has four
        // space-separated groups, and the note names inside a group are joined by commas. The
        // first four strings and the thirteenth use groups of three names; the others use groups
        // of four. None carries '#', and the boolean stays false.
        RenmeVexCategory flow = new RenmeVexCategory(
                "flow",
                Clef.BASS,
                2,
                false,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "a3,g3,e3 f3,d3,c3 g3,f3,a3 b2,a2,g2",
                                "c3,a2,g2 a3,g3,f3 c3,a2,b2 b2,d3,c3",
                                "b2,f2,e2 a2,b2,e3 a2,g2,b2 f3,g3,d3",
                                "c2,f2,c3 a3,f3,d3 d3,a3,c4 c2,d2,a2",
                                "g3,e3,d3,c3 c3,d3,e3,g3 e3,g3,f3,d3 d3,c3,b2,a2",
                                "d3,a2,e2,g2 e3,b2,a2,f2 b2,e3,g3,a3 d3,e3,g3,b3",
                                "g2,d2,e2,c2 g2,a2,d2,c2 g2,d2,e2,b2 d2,g2,c3,d3",
                                "g3,a3,e3,b3 a3,b3,c4,f3 c3,e3,a3,d3 c3,f3,g3,a3",
                                "c4,g3,a3,d3 b3,f3,d3,e3 b2,e3,c3,d3 b3,e3,d3,g3",
                                "g3,c3,g2,b2 f2,g2,c3,e3 a2,d3,f3,b3 d3,g2,b2,e2",
                                "f3,c3,b2,e2 a2,e2,g2,f2 b2,f3,e3,d3 f2,e2,b2,d3",
                                "e2,g2,a2,f2 b2,e3,b3,a3 b2,e2,g2,c2 g2,a2,e3,g3",
                                "c4,a3,e3 f2,b2,e3 c2,e2,a2 a2,e3,b3",
                                "b3,a3,f3,d3 g3,c3,f2,b2 f2,g2,d3,b2 d3,c3,f2,b2",
                                "e2,b2,d3,a3 e2,b2,g2,c2 d3,a2,b2,f2 e2,f2,c3,g2",
                                "a2,f2,b2,c3 e3,g3,c4,f3 g3,c3,f2,a2 g3,f3,b3,c4",
                                "e2,d2,c2,g2 g2,a2,b2,e3 e3,c3,g2,c2 b3,c4,g3,f3",
                                "c3,a2,d2,g2 g2,b2,e2,a2 c3,f2,d2,g2 d2,e2,g2,a2",
                                "b2,d3,a3,c4 e3,g3,b3,a3 c3,g3,c4,f3 a3,c4,g3,d3",
                                "e2,b2,e3,a3 f3,b3,g3,d3 c3,e3,b3,g3 f2,c3,g2,d2",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // The first category that passes true as its boolean argument; the remaining two do the
        // same. Its names carry '#' on c, d, f, g and a, mixed with plain b2 and e2. They range
        // from c#2 up to a#3, with six per line.
        RenmeVexCategory sharp = new RenmeVexCategory(
                "sharp",
                Clef.BASS,
                2,
                true,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "g#2 d#3 a#2 c#3 a#2 d#3",
                                "b2 c#3 a#2 d#3 c#3 g#2",
                                "d#3 c#3 a#2 g#2 b2 d#3",
                                "a#2 f#3 a#2 c#3 b2 f#2",
                                "c#3 d#3 b2 g#2 d#3 a#2",
                                "a#2 f#2 f#3 c#3 d#3 g#2",
                                "c#3 b2 f#2 e2 g#3 d#2",
                                "c#2 g#2 c#3 g#3 a#2 e2",
                                "d#2 c#2 f#3 a#2 g#2 c#3",
                                "b2 d#2 a#3 f#2 g#2 g#3",
                                "d#2 b2 g#2 a#2 f#2 f#3",
                                "f#3 b2 f#2 d#2 d#3 c#3",
                                "g#3 a#3 d#3 f#3 d#2 c#2",
                                "f#3 e2 c#3 b2 d#3 c#2",
                                "c#2 d#3 f#3 d#2 b2 g#3",
                                "c#2 c#3 a#2 g#3 e2 d#2",
                                "b2 g#3 f#2 f#3 a#3 e2",
                                "f#2 b2 e2 f#3 g#3 c#2",
                                "a#3 f#3 f#2 b2 e2 g#3",
                                "c#2 g#2 f#3 a#3 b2 g#3",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // The Java variable cannot be named double, which is a keyword, but the category's own
        // name string is "double". Each of the six tokens per line joins two names with '+', as in
        // b2+d3. Most lines carry no '#'; the few that do use c#, f# or g#, such as a2+c#3 and
        // e2+g#2.
        RenmeVexCategory doubleNotes = new RenmeVexCategory(
                "double",
                Clef.BASS,
                2,
                true,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "b2+d3 a2+a3 e2+g2 g2+g3 a2+c3 b2+b3",
                                "f3+a3 c3+g3 b2+d3 d3+a3 g2+b2 a2+e3",
                                "b2+f3 e2+e3 g2+d3 f2+f3 e2+b2 g2+g3",
                                "c3+f3 g2+b2 e3+a3 g2+d3 f3+a3 c3+g3",
                                "e2+g2 d3+b3 a2+c3 b2+g3 f2+a2 e3+c4",
                                "e2+b2 g2+c3 a2+e3 g3+c4 f2+e3 e2+a2",
                                "e2+g2 f2+c3 d2+b2 f2+a2 g2+d3 a2+c3",
                                "c3+e3 d3+b3 c3+f3 e3+c4 c3+g3 a3+c4",
                                "d3+b3 a2+g3 e3+c4 f2+e3 c3+a3 e2+d3",
                                "a2+e3 b2+d3 e2+e3 a2+c#3 g2+d3 f#2+a2",
                                "c2+c3 d3+b3 a2+d3 b2+b3 g2+e3 e3+g3",
                                "e3+a3 b2+d3 g2+c3 a2+f3 d2+a2 a2+c3",
                                "e2+g#2 d3+a3 g#2+b2 a2+f#3 f#2+a2 a2+e3",
                                "d2+c3 e2+g2 f2+b2 d2+d3 c2+e2 g2+d3",
                                "c3+f3 b2+a3 c3+g3 d3+c4 c3+a3 b2+b3",
                                "e3+g3 e2+a2 a2+c3 g2+f3 b2+g3 d3+a3",
                                "a2+e3 e2+a2 f#2+f#3 a2+c3 g2+g3 e2+g2",
                                "e3+a3 d2+f2 g3+c4 f2+a2 d2+g2 a3+c4",
                                "e2+c3 c2+b2 e3+c4 f2+f3 g2+e3 c3+c4",
                                "f2+b2 a3+c4 d2+b2 d3+c4 a2+e3 b2+a3",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // Each line holds five tokens, and each token joins three names with '+', as in g2+b2+d3.
        // Only a few lines use '#', and only as c#, f# or g#. There are twenty lines, the same
        // count as in the other six categories.
        RenmeVexCategory chord = new RenmeVexCategory(
                "chord",
                Clef.BASS,
                2,
                true,
                0,
                NoteParser.parseEach$default(
                        NoteParser.instance,
                        Clef.BASS,
                        new String[]{
                                "g2+b2+d3 b2+d3+g3 d3+f3+a3 g2+b2+e3 a2+c3+e3",
                                "b2+d3+f3 c3+f3+a3 g2+b2+d3 a2+d3+f3 c3+e3+g3",
                                "f2+a2+d3 d3+g3+b3 c3+e3+a3 g2+c3+e3 b2+d3+g3",
                                "g2+b2+e3 b2+d3+f3 d3+g3+b3 c3+e3+g3 c3+f3+a3",
                                "a2+c3+e3 f2+a2+f3 g2+b2+d3 a2+c3+a3 d3+f3+a3",
                                "e2+g2+c3 f2+c3+f3 e3+g3+c4 a2+e3+a3 d3+f3+b3",
                                "g2+e3+g3 e3+a3+c4 c2+a2+c3 a2+d3+f3 a2+f3+a3",
                                "e2+g2+c3 c2+e2+g2 c2+g2+c3 c2+e2+a2 g2+b2+d3",
                                "g2+b2+d3 d3+f#3+b3 b2+d3+f#3 f#2+a2+d3 e3+g3+b3",
                                "e3+a3+c4 c3+e3+a3 b2+d3+b3 d3+f3+b3 c3+e3+c4",
                                "b2+d3+g3 f2+a2+c3 d2+a2+d3 d2+f2+a2 f2+a2+d3",
                                "c2+e2+a2 f2+b2+d3 e2+g2+b2 d2+f2+b2 c2+e2+g2",
                                "a2+c#3+e3 a2+e3+a3 b2+d3+g#3 e3+g#3+b3 g#2+d3+g#3",
                                "b2+d3+g3 e3+g3+b3 d3+f3+b3 e3+a3+c4 c3+g3+c4",
                                "b2+d3+b3 a2+c3+f3 e2+g2+b2 d2+b2+d3 c3+f3+a3",
                                "d2+b2+d3 e2+g2+e3 a2+c3+f3 e3+a3+c4 c3+g3+c4",
                                "d2+f#2+b2 c3+f#3+a3 d3+f#3+b3 g2+c3+e3 b2+d3+f#3",
                                "c2+a2+c3 f2+c3+f3 d2+f2+d3 c2+g2+c3 a2+f3+a3",
                                "g2+c3+e3 f2+a2+d3 d2+g2+b2 c2+e2+a2 f2+b2+d3",
                                "d2+g2+b2 c2+g2+c3 f2+d3+f3 e3+g3+b3 c2+e2+a2",
                        },
                        0,
                        4,
                        null
                ),
                16,
                null
        );
        // Sets the public order of the levels. Reordering these arguments changes which category
        // sits at each index returned by getLevels, and so what any caller reading by position
        // receives.
        listOf = CollectionsKt.listOf(
                low,
                staff,
                high,
                flow,
                sharp,
                doubleNotes,
                chord
        );
        levels = listOf;
        levelCount = 8;
    }

    /**
     * Returns the list built in the static block. Repeated calls return the same object, ordered
     * low, staff, high, flow, sharp, double, chord.
     */
    public final List<RenmeVexCategory> getLevels() {
        return levels;
    }
}
