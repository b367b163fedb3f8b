/*
 * Stores best star counts in one named SharedPreferences file, under keys built from prefix,
 * category id and level. Sums them per category and overall, over the category list that book
 * returns. addStars reads the stored value, merges it through Companion.mergeStars and writes only
 * on change. isUnlocked opens a level once the previous one has at least one star. A key never
 * written reads as 0 stars.
 */
package app.exercises;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

// Stores the best star count per level, so a worse retry never lowers
// an earlier result.
public final class StarProgress {
    public static final Companion Companion = new Companion(null);
    private final String prefsName;
    private final String keyPrefix;
    /**
     * book is invoked on every getCategoryStars and getTotalStars call, so the current category
     * list is read each time rather than captured once.
     */
    private final Function0<List<RenmeVexCategory>> book;
    public StarProgress(String prefsName, String keyPrefix, Function0<List<RenmeVexCategory>> book) {
        Intrinsics.checkNotNullParameter(prefsName, "prefsName");
        Intrinsics.checkNotNullParameter(keyPrefix, "keyPrefix");
        Intrinsics.checkNotNullParameter(book, "book");
        this.prefsName = prefsName;
        this.keyPrefix = keyPrefix;
        this.book = book;
    }

    private final SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final String keyFor(String categoryId, int level) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // Example: prefix "renmeVex.bestStars.", id "treble" and level 2 give
        // "renmeVex.bestStars.treble.2". Changing this format leaves already saved stars
        // unread.
        return keyPrefix + categoryId + '.' + level;
    }

    public final int getStars(Context context, String categoryId, int level) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // A level never played has no key and reads as 0.
        return prefs(context).getInt(keyFor(categoryId, level), 0);
    }

    public final int getCategoryStars(Context context, String categoryId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        RenmeVexCategory category = null;
        for (RenmeVexCategory aCategory : book.invoke()) {
            if (Intrinsics.areEqual(aCategory.getId(), categoryId)) {
                category = aCategory;
                break;
            }
        }
        RenmeVexCategory category2 = category;
        // An id not in the list gives 0 rather than an error.
        if (category2 == null) {
            return 0;
        }
        RenmeVexCategory category3 = category2;
        int stars = 0;
        // Sums levels 0 to getLevelCount()-1; keys for levels outside that range are never read.
        for (int level : RangesKt.until(0, category3.getLevelCount())) {
            stars += getStars(context, categoryId, level);
        }
        return stars;
    }

    public final int getTotalStars(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int stars = 0;
        for (RenmeVexCategory category : book.invoke()) {
            // Each category's sum invokes book again inside getCategoryStars to find the category
            // by id.
            stars += getCategoryStars(context, category.getId());
        }
        return stars;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int mergeStars(int current, int stars) {
            // Example: current 2 and new 5 clamp to 3, giving 3. Current 2 and new 1 keep 2, and a
            // negative count clamps to 0 and never lowers the stored value.
            return Math.max(current, RangesKt.coerceIn(stars, 0, 3));
        }

        private Companion() {}
    }

    public final boolean isUnlocked(Context context, String categoryId, int level) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // Level 0 is always open. Level n needs at least one stored star on level n-1.
        return level == 0 || getStars(context, categoryId, level - 1) >= 1;
    }

    public final void addStars(Context context, String categoryId, int level, int stars) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        int current = getStars(context, categoryId, level);
        int updated = Companion.mergeStars(current, stars);
        // Unchanged values skip the write. apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        if (updated != current) {
            prefs(context).edit().putInt(keyFor(categoryId, level), updated).apply();
        }
    }
}
