/*
 * One card-matching category: its candidate notes, how two cards form a pair, bounds on the number
 * of pairs, and a problem count, together with a static list of eight built-in categories.
 * dealCards clamps a level to a pair count, draws that many random candidates, and makes two cards
 * per note. It then shuffles the cards and numbers them by position. The nested CategoryCatalog
 * builds note lists, finds categories by id and maps ids to label resources. CATALOG has to be
 * initialized before categories, because the list is built through it.
 */
package zenvorio.game;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.audio.ToneType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.random.Random;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ZenvorioCategory {
    private final String categoryId;
    /**
     * Holds ZenvorioNote values; its size also caps the pair count in clampPairCount.
     */
    private final List candidates;
    private final boolean showLabel;
    private final Pairing pairing;
    /**
     * The pair count at level 0 or below; each level adds one pair up to the cap.
     */
    private final int minPairs;
    /**
     * Upper bound on pairs, lowered further to the candidate count when there are fewer
     * candidates.
     */
    private final int maxPairs;
    private final int problemCount;

    public enum Pairing {
        IDENTICAL,
        OCTAVE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public ZenvorioCategory(String str, List list, boolean z, Pairing pairing, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(list, "candidates");
        Intrinsics.checkNotNullParameter(pairing, "pairing");
        this.categoryId = str;
        this.candidates = list;
        this.showLabel = z;
        this.pairing = pairing;
        this.minPairs = i;
        this.maxPairs = i2;
        this.problemCount = i3;
    }

    public static final List getCategories() {
        return categories;
    }

    /**
     * Mask bit 2 replaces the random source with Random.Default; ZenvorioGame passes null with
     * mask 2.
     */
    public static /* synthetic */ List dealCards$default(ZenvorioCategory zenvorioCategory, int i, Random random, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            random = Random.Default;
        }
        return zenvorioCategory.dealCards(i, random);
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    /**
     * Three per problem, so "basic" with 20 problems gives 60; this is not the number of cards
     * dealCards produces.
     */
    public final int getCardCount() {
        return this.problemCount * 3;
    }

    public final int getProblemCount() {
        return this.problemCount;
    }

    public final boolean getShowLabel() {
        return this.showLabel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenvorioCategory)) {
            return false;
        }
        ZenvorioCategory zenvorioCategory = (ZenvorioCategory) obj;
        if (!Intrinsics.areEqual(this.categoryId, zenvorioCategory.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidates, zenvorioCategory.candidates)) {
            return false;
        }
        if (this.showLabel != zenvorioCategory.showLabel) {
            return false;
        }
        if (this.pairing != zenvorioCategory.pairing) {
            return false;
        }
        if (this.minPairs != zenvorioCategory.minPairs) {
            return false;
        }
        if (this.maxPairs != zenvorioCategory.maxPairs) {
            return false;
        }
        return this.problemCount == zenvorioCategory.problemCount;
    }

    /**
     * The pair count is clamped once more to the candidate count, so take never asks for more
     * notes than exist. For "basic" at level 1, 3 pairs give 6 cards with ids 0 to 5.
     */
    public final List dealCards(int i, Random random) {
        Intrinsics.checkNotNullParameter(random, "random");
        int min = Math.min(clampPairCount(i), this.candidates.size());
        // Shuffling and then taking the first entries draws a random subset with no candidate used
        // twice.
        Iterable take = CollectionsKt.take((Iterable) CollectionsKt.shuffled((Iterable) this.candidates, random), min);
        Collection arrayList = new ArrayList();
        int i2 = 0;
        int i3 = 0;
        // i3 counts the drawn notes from 0 and becomes the pair id of both cards built from that
        // note.
        for (Object next : take) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZenvorioNote zenvorioNote = (ZenvorioNote) next;
            Pairing pairing = this.pairing;
           switch(pairing) {
                case IDENTICAL:
                    // Mask 1 gives each card the placeholder id 0; the real ids are set in the
                    // second loop.
                    arrayList.add(new ZenvorioCard(0, i3, zenvorioNote, 1, (DefaultConstructorMarker) null));
                    arrayList.add(new ZenvorioCard(0, i3, zenvorioNote, 1, (DefaultConstructorMarker) null));
                    break;
                case OCTAVE:
                    // The partner note uses the sample name of the key and the same tone, so "C"
                    // pairs with "c"; the two cards match through their shared pairId even though
                    // their notes differ.
                    ZenvorioNote zenvorioNote2 = new ZenvorioNote(ZenvorioNote.naming.toSampleName(zenvorioNote.getKeyName()), zenvorioNote.getTone());
                    arrayList.add(new ZenvorioCard(0, i3, zenvorioNote, 1, (DefaultConstructorMarker) null));
                    arrayList.add(new ZenvorioCard(0, i3, zenvorioNote2, 1, (DefaultConstructorMarker) null));
                    break;
               default:
                   throw new NoWhenBranchMatchedException();
            }
            i3 = i4;
        }
        // A second shuffle spreads the cards of each pair apart, because they were added next to
        // each other.
        Iterable<ZenvorioCard> shuffled = CollectionsKt.shuffled((Iterable) arrayList, random);
        Iterable<ZenvorioCard> iterable = shuffled;
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) iterable, 10));
        for (ZenvorioCard next2 : iterable) {
            int i5 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Mask 6 keeps pairId and note and sets the id to the position, so ids run from 0 to
            // size - 1 in dealt order.
            arrayList2.add(ZenvorioCard.copy$default(next2, i2, 0, (ZenvorioNote) null, 6, (Object) null));
            i2 = i5;
        }
        return (List) arrayList2;
    }

    /**
     * For "basic" (min 2, max 5, 5 notes): level 0 gives 2, level 2 gives 4, level 9 gives 5. A
     * negative level counts as 0, so level -3 gives 2.
     */
    public final int clampPairCount(int i) {
        return Math.min(this.minPairs + Math.max(0, i), Math.min(this.maxPairs, this.candidates.size()));
    }

    public int hashCode() {
        return (((((((((((this.categoryId.hashCode() * 31) + this.candidates.hashCode()) * 31) + Boolean.hashCode(this.showLabel)) * 31) + this.pairing.hashCode()) * 31) + this.minPairs) * 31) + this.maxPairs) * 31) + this.problemCount;
    }

    public String toString() {
        return "ZenvorioCategory(id=" + this.categoryId + ", candidates=" + this.candidates + ", showLabel=" + this.showLabel + ", pairing=" + this.pairing + ", minPairs=" + this.minPairs + ", maxPairs=" + this.maxPairs + ", problemCount=" + this.problemCount + ")";
    }

    public ZenvorioCategory(String str, List list, boolean z, Pairing pairing, int i, int i2, int i3, int i4, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 forces showLabel to true and bit 8 sets IDENTICAL pairing. The built-ins pass mask
        // 12, or 4 for "octave", so each of them ends up with showLabel true despite the false
        // argument.
        this(str, list, (i4 & 4) != 0 ? true : z, (i4 & 8) != 0 ? Pairing.IDENTICAL : pairing, i, i2, i3);
    }

    // Must be initialized before the category list, which builds its notes through it.
    public static final CategoryCatalog CATALOG = new CategoryCatalog((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    /**
     * Arguments are id, notes, showLabel, pairing, minPairs, maxPairs, problemCount and mask. Only
     * "octave" passes a pairing, OCTAVE, with mask 4; the others get IDENTICAL through mask 12.
     */
    private static final List categories = CollectionsKt.listOf(new ZenvorioCategory[]{new ZenvorioCategory("basic", CategoryCatalog.notesOf(CATALOG, "C", "D", "E", "F", "G"), false, (Pairing) null, 2, 5, 20, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("rangeD", CategoryCatalog.notesOf(CATALOG, "D", "E", "F", "G", "A"), false, (Pairing) null, 2, 5, 20, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("rangeG", CategoryCatalog.notesOf(CATALOG, "G", "A", "H", "c", "d"), false, (Pairing) null, 2, 5, 20, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("rangeA", CategoryCatalog.notesOf(CATALOG, "A", "H", "c", "d", "e"), false, (Pairing) null, 2, 5, 20, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("scale7", CategoryCatalog.notesOf(CATALOG, "C", "D", "E", "F", "G", "A", "H", "c"), false, (Pairing) null, 3, 8, 26, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("chord", CategoryCatalog.notesOf(CATALOG, "C", "E", "G", "H", "c", "e"), false, (Pairing) null, 2, 6, 24, 12, (DefaultConstructorMarker) null), new ZenvorioCategory("octave", CategoryCatalog.notesOf(CATALOG, "C", "D", "E", "F", "G", "A", "H"), false, Pairing.OCTAVE, 2, 7, 26, 4, (DefaultConstructorMarker) null), new ZenvorioCategory("chromatic", CategoryCatalog.notesOf(CATALOG, "C", "Cis", "D", "Dis", "E", "F", "Fis", "G", "Gis", "A", "Ais", "H"), false, (Pairing) null, 3, 8, 28, 12, (DefaultConstructorMarker) null)});

    public static final class CategoryCatalog {
        public /* synthetic */ CategoryCatalog(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static entry used while the category list is being built; every note it makes has the
         * DEFAULT tone.
         */
        public static final List notesOf(CategoryCatalog categoryCatalog, String... strArr) {
            return categoryCatalog.buildNotes(strArr);
        }

        private final List buildNotes(String... strArr) {
            ArrayList arrayList = new ArrayList(strArr.length);
            for (String str : strArr) {
                // Mask 2 leaves the tone to the ZenvorioNote default, DEFAULT.
                arrayList.add(new ZenvorioNote(str, (ToneType) null, 2, (DefaultConstructorMarker) null));
            }
            return arrayList;
        }

        /**
         * The divisor defaults to 3 when mask bit 2 is set.
         */
        public static /* synthetic */ int ceilDivide$default(CategoryCatalog categoryCatalog, int i, int i2, int i3, Object obj) {
            if ((i3 & 2) != 0) {
                i2 = 3;
            }
            return categoryCatalog.ceilDivide(i, i2);
        }

        // Falls back to the first category when no id matches.
        public final ZenvorioCategory fromId(String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            Iterator it = ((Iterable) getCategories()).iterator();
            Object obj;
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((ZenvorioCategory) obj).getCategoryId(), str)) {
                    break;
                }
            }
            ZenvorioCategory zenvorioCategory = (ZenvorioCategory) obj;
            if (zenvorioCategory == null) {
                // The list is a fixed non-empty literal, so first() returns "basic" here.
                return (ZenvorioCategory) CollectionsKt.first(getCategories());
            }
            return zenvorioCategory;
        }

        public final List getCategories() {
            return ZenvorioCategory.getCategories();
        }

        /**
         * Sums problemCount * 3 over the eight built-ins: problem counts totalling 184 give 552.
         */
        public final int getTotalCardCount() {
            int i = 0;
            for (ZenvorioCategory zenvorioCategory : (List<ZenvorioCategory>) getCategories()) {
                i += zenvorioCategory.getCardCount();
            }
            return i;
        }

        /**
         * Rounds up for positive i: 7 over 3 gives (7 + 2) / 3 = 3, and 6 over 3 gives 2. Zero or
         * negative i gives 0 before any division.
         */
        public final int ceilDivide(int i, int i2) {
            if (i <= 0) {
                return 0;
            }
            return ((i + i2) - 1) / i2;
        }

        /**
         * "chromatic" and any unknown id both fall through to the chromatic label.
         */
        public final int getLabelRes(String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            switch (str) {
                case "octave":
                    return R.string.zenvorio_cat_octave;
                case "rangeA":
                    return R.string.zenvorio_cat_range_a;
                case "rangeD":
                    return R.string.zenvorio_cat_range_d;
                case "rangeG":
                    return R.string.zenvorio_cat_range_g;
                case "scale7":
                    return R.string.zenvorio_cat_scale7;
                case "basic":
                    return R.string.zenvorio_cat_basic;
                case "chord":
                    return R.string.zenvorio_cat_chord;
                default:
                    break;
            }
            return R.string.zenvorio_cat_chromatic;
        }

        private CategoryCatalog() {
        }
    }
}
