/*
 * Builds a fixed catalog of rhythm exercises once, when the class loads, and serves it through the
 * single INSTANCE. The catalog has five categories. Each category holds a list of Measure objects.
 * Each Measure wraps three MimicTaikoPattern entries that share tempo, meter and accents and
 * differ only in their hit/rest text. stroke turns that text into booleans through parseSteps
 * before building a pattern, and measure bundles its arguments into a list. Callers read the
 * catalog with getGroups, look up one category by id with findGroup, or size it with getTotalCount
 * and getTotalTicks, which add up the categories' level counts.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * All catalog data lives in static fields, so every caller sees the same categories. No instance
 * fields exist, so the one object changes nothing between calls.
 */
public final class CategoryRegistry {

    /**
     * This field must stay declared above groups, because static fields initialize in source
     * order. The groups initializer calls INSTANCE.measure and INSTANCE.stroke, so moving INSTANCE
     * below it would leave it null at that point and class loading would fail with a
     * NullPointerException.
     */
    public static final CategoryRegistry INSTANCE = new CategoryRegistry();

    /**
     * The constructor is private, so INSTANCE is the only object. Each helper's result depends
     * only on its arguments and the static catalog.
     */
    private CategoryRegistry() {
    }

    /**
     * This is a compile-time constant, so code that reads it gets the value inlined and does not
     * start this class's static initialization.
     */
    public static final int stepsPerBar = 8;

    /**
     * The categories are built in order: basic, triple, triplet, sixteenth, syncopation. In each
     * row the count of hit/rest characters equals beatsPerMeasure × subdivision × measures. For
     * example, 'x-x-x-x-' is 4 × 2 × 1 = 8 steps, 'x-x x-- x-x x--' is 4 × 3 × 1 = 12 once the
     * spaces are dropped, and the sixteenth and syncopation rows are 4 × 4 × 1 = 16. The spaces
     * only group the text for reading. The triple rows with beatsPerMeasure 6 and subdivision 1
     * pass accent indices 0 and 3, the first and fourth of their six steps. Every other row passes
     * null.
     */
    private static final List<MimicTaikoCategory> groups = CollectionsKt.listOf(
            new MimicTaikoCategory(
                    "basic",
                    R.string.mimic_taiko_cat_basic,
                    CollectionsKt.listOf(
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 2, 1, "x-x-x-x-", null),
                                    INSTANCE.stroke(96, 4, 2, 1, "x-x-x--x", null),
                                    INSTANCE.stroke(96, 4, 2, 1, "x-x--x-x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(98, 4, 2, 1, "x--x--x-", null),
                                    INSTANCE.stroke(98, 4, 2, 1, "x--x-x-x", null),
                                    INSTANCE.stroke(98, 4, 2, 1, "x--x--xx", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(100, 4, 2, 1, "x-xx-x--", null),
                                    INSTANCE.stroke(100, 4, 2, 1, "x--xx-x-", null),
                                    INSTANCE.stroke(100, 4, 2, 1, "x-x--xx-", null)
                            ),



                            INSTANCE.measure(
                                    INSTANCE.stroke(102, 4, 2, 1, "x--x-xx-", null),
                                    INSTANCE.stroke(102, 4, 2, 1, "xx-x--x-", null),
                                    INSTANCE.stroke(102, 4, 2, 1, "x--x-x--", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(104, 4, 2, 1, "xx--x-x-", null),
                                    INSTANCE.stroke(104, 4, 2, 1, "x-x--x--", null),
                                    INSTANCE.stroke(104, 4, 2, 1, "x--xx--x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "x-xx--x-", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "xx-x-x--", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "xx--x--x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "x-x---x-", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x-x----x", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x-x-xx--", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "x---x-x-", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x---x--x", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x----x-x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "x-x-x---", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x-x---xx", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x--x---x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "xx--x---", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x---xx--", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x-xx---x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "xx----x-", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "x---x-xx", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "xx---xx-", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(106, 4, 2, 1, "x---xx-x", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "xx-x---x", null),
                                    INSTANCE.stroke(106, 4, 2, 1, "xx---x-x", null)
                            )
                    )
            ),
            new MimicTaikoCategory(
                    "triple",
                    R.string.mimic_taiko_cat_triple,
                    CollectionsKt.listOf(
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 3, 2, 1, "x-x-x-", null),
                                    INSTANCE.stroke(96, 3, 2, 1, "x---x-", null),
                                    INSTANCE.stroke(96, 3, 2, 1, "x-x--x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(100, 3, 2, 1, "x--x-x", null),
                                    INSTANCE.stroke(100, 3, 2, 1, "xx---x", null),
                                    INSTANCE.stroke(100, 3, 2, 1, "x--xx-", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(104, 3, 2, 1, "xx-x--", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "x-xx--", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "x---xx", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(108, 6, 1, 1, "x--x--", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(108, 6, 1, 1, "x--x-x", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(108, 6, 1, 1, "x-x-x-", CollectionsKt.listOf(0, 3))
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(112, 6, 1, 1, "x-xx--", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(112, 6, 1, 1, "xx-x--", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(112, 6, 1, 1, "x-x--x", CollectionsKt.listOf(0, 3))
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(116, 6, 1, 1, "x--xx-", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "xx--x-", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "x--x-x", CollectionsKt.listOf(0, 3))
                            ),





                            INSTANCE.measure(
                                    INSTANCE.stroke(104, 3, 2, 1, "x-x---", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "x--x--", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "x----x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(104, 3, 2, 1, "xx----", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "xx--x-", null),
                                    INSTANCE.stroke(104, 3, 2, 1, "xxx---", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(116, 6, 1, 1, "x---x-", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "x-x---", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "x----x", CollectionsKt.listOf(0, 3))
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(116, 6, 1, 1, "xx---x", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "x---xx", CollectionsKt.listOf(0, 3)),
                                    INSTANCE.stroke(116, 6, 1, 1, "xxx---", CollectionsKt.listOf(0, 3))
                            )


                    )
            ),
            new MimicTaikoCategory(
                    "triplet",
                    R.string.mimic_taiko_cat_triplet,
                    CollectionsKt.listOf(
                            INSTANCE.measure(
                                    INSTANCE.stroke(84, 4, 3, 1, "x-x x-- x-x x--", null),
                                    INSTANCE.stroke(84, 4, 3, 1, "x-- x-x x-- x-x", null),
                                    INSTANCE.stroke(84, 4, 3, 1, "x-x x-x x-- x--", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(86, 4, 3, 1, "x-x x-- xx- x--", null),
                                    INSTANCE.stroke(86, 4, 3, 1, "x-- xx- x-x x--", null),
                                    INSTANCE.stroke(86, 4, 3, 1, "x-x x-- x-x xx-", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 3, 1, "x-x x-x x-- xx-", null),
                                    INSTANCE.stroke(88, 4, 3, 1, "xx- x-x x-x x--", null),
                                    INSTANCE.stroke(88, 4, 3, 1, "x-x xx- x-- x-x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(90, 4, 3, 1, "x-x x-- xx- x-x", null),
                                    INSTANCE.stroke(90, 4, 3, 1, "xx- x-x x-- x-x", null),
                                    INSTANCE.stroke(90, 4, 3, 1, "x-x xx- x-x x--", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(92, 4, 3, 1, "xxx --x x-x x--", null),
                                    INSTANCE.stroke(92, 4, 3, 1, "x-- xxx --x xx-", null),
                                    INSTANCE.stroke(92, 4, 3, 1, "x-x x-- xxx --x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "xxx --- x-x xx-", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "xx- xxx --- xx-", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- xx- xxx --x", null)
                            ),


                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x x-- x-- x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- x-x x-x x--", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x x-- x-x x-x", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "xx- x-- x-x x--", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- xx- x-- x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x x-x xx- x--", null)
                            ),







                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x --x x-- x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- x-x --x x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x --x x-x x--", null)
                            ),

                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "xx- --x x-x x--", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-x xx- --x x--", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- --x xx- x-x", null)
                            ),



                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "xxx --x x-- x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- xxx --x x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "xx- x-- xxx --x", null)
                            ),


                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 3, 1, "xxx --x xx- x--", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "xx- xxx --- x-x", null),
                                    INSTANCE.stroke(96, 4, 3, 1, "x-- --x xx- xxx", null)
                            )
                    )
            ),
            new MimicTaikoCategory(
                    "sixteenth",
                    R.string.mimic_taiko_cat_sixteenth,
                    CollectionsKt.listOf(
                            INSTANCE.measure(
                                    INSTANCE.stroke(78, 4, 4, 1, "x--- x-x- x--- x-x-", null),
                                    INSTANCE.stroke(78, 4, 4, 1, "x-x- x--- x-x- x---", null),
                                    INSTANCE.stroke(78, 4, 4, 1, "x--- x-x- x-x- x---", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(80, 4, 4, 1, "x-x- x--x x-x- x--x", null),
                                    INSTANCE.stroke(80, 4, 4, 1, "x--x -x-x x--x -x-x", null),
                                    INSTANCE.stroke(80, 4, 4, 1, "x-x- x-x- x--x x---", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(82, 4, 4, 1, "xx-x x--- x-xx x---", null),
                                    INSTANCE.stroke(82, 4, 4, 1, "x-xx x--- xx-x x---", null),
                                    INSTANCE.stroke(82, 4, 4, 1, "xx-x x-x- x--x x---", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(84, 4, 4, 1, "x--x x-x- -x-x x-x-", null),
                                    INSTANCE.stroke(84, 4, 4, 1, "x-x- -xx- x-x- -xx-", null),
                                    INSTANCE.stroke(84, 4, 4, 1, "x--x -x-x x--x x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(86, 4, 4, 1, "xx-x -x-x x-x- -x-x", null),
                                    INSTANCE.stroke(86, 4, 4, 1, "x-xx x-x- x-x- x-x-", null),
                                    INSTANCE.stroke(86, 4, 4, 1, "xx-x x--x x-x- x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- xx-x -x-x xx--", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx -x-x xx-x -x--", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx -x-x x-x- -x-x", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x--- x-x- x--x x---", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- x--x x--- x-x-", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x x--- x-x- x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "xx-- x-x- x--x x---", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x x-x- xx-- x---", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- xx-- x--x -x--", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx x--- x-x- x--x", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x x-xx x--- x-x-", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "xx-x x--- x--x x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- -xx- x--x x-x-", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x -xx- x-x- x--x", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "xx-- -x-x x--x x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx x-x- -x-x x---", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "xx-x -x-- x-xx x---", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx -x-- x-x- xx--", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x-xx -x-x x--x -x--", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "xx-x x-x- -xx- x-x-", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- -x-x xx-x x--x", null)
                            )
                    )
            ),
            new MimicTaikoCategory(
                    "syncopation",
                    R.string.mimic_taiko_cat_syncopation,
                    CollectionsKt.listOf(
                            INSTANCE.measure(
                                    INSTANCE.stroke(84, 4, 4, 1, "x--x --x- x--x --x-", null),
                                    INSTANCE.stroke(84, 4, 4, 1, "x--x --x- -x-x x---", null),
                                    INSTANCE.stroke(84, 4, 4, 1, "x--x --x- x--x x---", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(86, 4, 4, 1, "x--x -x-- x--x -x--", null),
                                    INSTANCE.stroke(86, 4, 4, 1, "x--x --x- x--x -x--", null),
                                    INSTANCE.stroke(86, 4, 4, 1, "x-x- --x- -x-x --x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x -x-x x--x -x-x", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x-x- -x-x -x-x x-x-", null),
                                    INSTANCE.stroke(88, 4, 4, 1, "x--x x--x -x-x -x--", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(90, 4, 4, 1, "x--x -x-x x--x -xx-", null),
                                    INSTANCE.stroke(90, 4, 4, 1, "x-x- x--x -x-x -x-x", null),
                                    INSTANCE.stroke(90, 4, 4, 1, "x--x -x-x -xx- x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(92, 4, 4, 1, "x-x- -x-x -x-x -x-x", null),
                                    INSTANCE.stroke(92, 4, 4, 1, "x--x x--x -x-x -xx-", null),
                                    INSTANCE.stroke(92, 4, 4, 1, "x--x -x-x -x-x -xx-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- -x-x x-x- -xx-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -x-x x-x- -xx-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- x-x- -x-x -x-x", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --x- x-x- --x-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- --x- x--x --x-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --x- -x-- x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -x-- --x- x--x", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- -x-- x--x --x-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --x- -x-- -x-x", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --xx -x-- x--x", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- --xx x--x -x--", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -xx- --x- x-x-", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -x-x --x- -x--", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- -x-x --x- x--x", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --x- -x-x -x-x", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -xx- -x-x --x-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- --xx -x-x -x--", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -x-x -x-- --xx", null)
                            ),
                            INSTANCE.measure(
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x -x-x --xx -x-x", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x-x- -x-x -xx- --x-", null),
                                    INSTANCE.stroke(96, 4, 4, 1, "x--x --xx -x-x -xx-", null)
                            )
                    )
            )

            );

    /**
     * Returns the same list instance on every call, built once at class load, so all callers share
     * one catalog rather than getting copies.
     */
    public final List<MimicTaikoCategory> getGroups() {
        return groups;
    }

    // 'x'/'X' marks a hit and '-'/'.' a rest; any other character (e.g. a space) is skipped.
    private final List<Boolean> parseSteps(String s) {
        // Collects one Boolean per recognized character, in text order. For example, 'x-x x--'
        // yields true, false, true, true, false, false, and an empty string yields an empty list.
        // The raw ArrayList holds only Boolean values, which matches the declared return type.
        ArrayList result = new ArrayList();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // null means "skip this character". A separator therefore adds no entry and does not
            // shift the index of any later step.
            Boolean parsed = null;
            // Rests are tested first. A character that is neither a rest nor a hit reaches the
            // inner test and leaves parsed as null.
            if (c != '-' && c != '.') {
                // Only lowercase or uppercase x counts as a hit. Any other character, such as 'o'
                // or a digit, is dropped silently, so the step list gets shorter rather than an
                // error being raised.
                if (c == 'X' || c == 'x') {
                    parsed = true;
                }
            } else {
                // Both '-' and '.' become false, so the two rest symbols can be mixed freely
                // within one pattern.
                parsed = false;
            }
            // This null check is the only place where skipped characters are filtered out.
            // Removing it would put null entries into the step list.
            if (parsed != null) {
                result.add(parsed);
            }
        }
        // Each call returns a new ArrayList, so no two patterns built here share a step list.
        return result;
    }

    /**
     * Turns the varargs array into a list in the order the patterns are passed. Every call in the
     * catalog passes three patterns.
     */
    private final Measure measure(MimicTaikoPattern... patternArr) {
        return new Measure(ArraysKt.toList(patternArr));
    }

    /**
     * Passes the arguments to MimicTaikoPattern in the same order, except for the text, which
     * parseSteps first turns into booleans. accents is passed through as given, so the null used
     * by most rows reaches the pattern unchanged. For example, stroke(96, 4, 2, 1, "x-x-x-x-",
     * null) builds a pattern whose step list alternates true and false eight times.
     */
    private final MimicTaikoPattern stroke(int bpm, int beatsPerMeasure, int subdivision, int measures, String s, List accents) {
        return new MimicTaikoPattern(bpm, beatsPerMeasure, subdivision, measures, parseSteps(s), accents);
    }

    /**
     * Recomputes the sum on each call by asking every category for getLevelCount; nothing is
     * cached. The result therefore depends on what each category reports, not on how many Measure
     * entries are listed above.
     */
    public final int getTotalCount() {
        int count = 0;
        // Categories are visited in declaration order. The order does not change the sum.
        for (MimicTaikoCategory group : groups) {
            count += group.getLevelCount();
        }
        return count;
    }

    /**
     * Always three times getTotalCount, so it changes whenever that does. A total count of 10
     * gives 30.
     */
    public final int getTotalTicks() {
        return getTotalCount() * 3;
    }

    /**
     * Linear search with an exact, case-sensitive string match. It returns the first category
     * whose id equals the argument, or null when none matches. For example, 'basic' finds the
     * first category while 'Basic' finds nothing. A null id is rejected with an exception before
     * the search starts.
     */
    public final MimicTaikoCategory findGroup(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The search walks groups in declaration order, so if ids were ever duplicated the earlier
        // category would win. The five ids defined here are all distinct.
        Iterable candidates = groups;
        for (Object element : candidates) {
            MimicTaikoCategory category = (MimicTaikoCategory) element;
            // Intrinsics.areEqual compares with equals and accepts a null on the left. A category
            // whose getId() returned null would simply not match rather than throw.
            if (Intrinsics.areEqual(category.getId(), id)) {
                return (MimicTaikoCategory) element;
            }
        }
        // Callers must handle null, which is returned for any id not among the five defined above.
        return null;
    }
}
