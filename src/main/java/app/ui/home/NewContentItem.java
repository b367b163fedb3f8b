/*
 * Describes one "new content" entry on the home screen: an id, an icon string, title and subtitle
 * string resources, the HomeItem it leads to, and a time limit in milliseconds. Instances are
 * immutable, and equality, hashing and text form cover all six fields.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;

public final class NewContentItem {
   private final String id;
   private final String icon;
   private final int titleRes;
   private final int subtitleRes;
   private final HomeItem target;
   /**
    * Compared and hashed like every other field. Nothing in this class reads the clock, so callers
    * decide how to use it.
    */
   private final long showUntilMillis;

   public NewContentItem(String id, String icon, int titleRes, int subtitleRes, HomeItem target, long showUntilMillis) {
      this.id = id;
      this.icon = icon;
      this.titleRes = titleRes;
      this.subtitleRes = subtitleRes;
      this.target = target;
      this.showUntilMillis = showUntilMillis;
   }

   public final String getId() {
      return this.id;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final int getTitleRes() {
      return this.titleRes;
   }

   public final int getSubtitleRes() {
      return this.subtitleRes;
   }

   public final HomeItem getTarget() {
      return this.target;
   }

   public final long getShowUntilMillis() {
      return this.showUntilMillis;
   }

   /**
    * Two items are equal only when all six fields match. id, icon and target are compared with
    * areEqual, which also treats two nulls as equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NewContentItem)) {
         return false;
      } else {
         NewContentItem that = (NewContentItem)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
         } else if (this.titleRes != that.titleRes) {
            return false;
         } else if (this.subtitleRes != that.subtitleRes) {
            return false;
         } else if (!Intrinsics.areEqual(this.target, that.target)) {
            return false;
         } else {
            return this.showUntilMillis == that.showUntilMillis;
         }
      }
   }

   /**
    * Calls hashCode directly on id, icon and target, so it assumes none of them is null. It folds
    * the six fields with the usual multiply-by-31 scheme, so equal items always hash alike.
    */
   public int hashCode() {
      int result = this.id.hashCode();
      result = ((result * 31 + this.icon.hashCode()) * 31 + this.titleRes) * 31 + this.subtitleRes;
      result = result * 31 + this.target.hashCode();
      return result * 31 + Long.hashCode(this.showUntilMillis);
   }

   /**
    * Lists the fields in declaration order, for example NewContentItem(id=a, icon=b, titleRes=1,
    * subtitleRes=2, target=..., showUntilMillis=0).
    */
   public String toString() {
      String idValue = this.id;
      String iconValue = this.icon;
      int titleValue = this.titleRes;
      int subtitleValue = this.subtitleRes;
      HomeItem targetValue = this.target;
      long showUntilValue = this.showUntilMillis;
      StringBuilder builder = new StringBuilder("NewContentItem(id=");
      builder.append(idValue);
      builder.append(", icon=");
      builder.append(iconValue);
      builder.append(", titleRes=");
      builder.append(titleValue);
      builder.append(", subtitleRes=");
      builder.append(subtitleValue);
      builder.append(", target=");
      builder.append(targetValue);
      builder.append(", showUntilMillis=");
      builder.append(showUntilValue);
      builder.append(")");
      return builder.toString();
   }
}
