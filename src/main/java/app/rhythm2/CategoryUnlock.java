/*
 * Decides whether a category or level is open by combining a level number with whether ProUnlock
 * reports any stored purchase or unlock. isCategoryUnlocked first checks whether the given id
 * matches the first entry of the ZenvorioCategory catalog, then applies meetsUnlockRule.
 */
package app.rhythm2;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import zenvorio.game.ZenvorioCategory;

public final class CategoryUnlock {
   public static final CategoryUnlock INSTANCE = new CategoryUnlock();

   private CategoryUnlock() {}

   private final String getFirstCategoryId() {
      // CollectionsKt.first throws if the catalog's category list is empty.
      ZenvorioCategory first = (ZenvorioCategory)CollectionsKt.first(ZenvorioCategory.CATALOG.getCategories());
      return first.getCategoryId();
   }

   /**
    * Level 0 is always open, and every other level needs a purchase or unlock. For example, level
    * 3 with nothing bought returns false.
    */
   public final boolean isUnlockedFor(int level, boolean anyPurchased) {
      return level == 0 || anyPurchased;
   }

   /**
    * True only for the first category at level 4 or above while nothing is purchased. Any purchase
    * makes this false.
    */
   public final boolean meetsUnlockRule(boolean isFirstCategory, int level, boolean anyPurchased) {
      return isFirstCategory && level >= 4 && !anyPurchased;
   }

   public final boolean isCategoryUnlocked(Context context, String categoryId, int level) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(categoryId, "categoryId");
      return meetsUnlockRule(Intrinsics.areEqual(categoryId, this.getFirstCategoryId()), level, ProUnlock.INSTANCE.isAnyUnlocked(context));
   }

   public final boolean isUnlockedForLevel(Context context, int level) {
      Intrinsics.checkNotNullParameter(context, "context");
      return isUnlockedFor(level, ProUnlock.INSTANCE.isAnyUnlocked(context));
   }
}
