/*
 * Holds the look and text of one stage-unlock message: an accent colour, five string resources, an
 * optional image resource, an optional composable visual, and an optional format argument for the
 * sub line. The object is immutable. It is built through the public constructors, which either
 * pass every value or let a bit mask replace the last three with 0 or null. Equality, hashing and
 * text form cover all nine fields.
 */
package app.ui.home;

import app.compose.ColorBridge;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.Color;

final class StageUnlockConfig {
   /**
    * A packed Color value stored as a long. toString turns it back into readable form through
    * ColorBridge.
    */
   private final long accent;
   private final int kickerRes;
   private final int line1Res;
   private final int line2Res;
   private final int subRes;
   private final int buttonRes;
   private final int imageRes;
   /**
    * Optional composable content. Two configs are equal only if they hold the same lambda by
    * areEqual, so equal-looking lambdas built separately may still make the configs unequal.
    */
   private final Function2 visual;
   /**
    * Nullable on purpose: null means there is no argument to format into the sub text.
    */
   private final Integer subFormatArg;

   private StageUnlockConfig(long accent, int kickerRes, int line1Res, int line2Res, int subRes, int buttonRes, int imageRes, Function2 visual, Integer subFormatArg) {
      this.accent = accent;
      this.kickerRes = kickerRes;
      this.line1Res = line1Res;
      this.line2Res = line2Res;
      this.subRes = subRes;
      this.buttonRes = buttonRes;
      this.imageRes = imageRes;
      this.visual = visual;
      this.subFormatArg = subFormatArg;
   }

   /**
    * Public entry that only forwards to the private constructor. The marker parameter just keeps
    * its signature apart from the private one.
    */
   public StageUnlockConfig(long accent, int kickerRes, int line1Res, int line2Res, int subRes, int buttonRes, int imageRes, Function2 visual, Integer subFormatArg, DefaultConstructorMarker marker) {
      this(accent, kickerRes, line1Res, line2Res, subRes, buttonRes, imageRes, visual, subFormatArg);
   }

   // Bits 6, 7 and 8 of defaultsMask select the defaults for imageRes, visual and subFormatArg.
   public StageUnlockConfig(long accent, int kickerRes, int line1Res, int line2Res, int subRes, int buttonRes, int imageRes, Function2 visual, Integer subFormatArg, int defaultsMask, DefaultConstructorMarker marker) {
      // For example, a mask of 448 (64 + 128 + 256) gives imageRes 0, visual null and subFormatArg
      // null, while a mask of 64 only clears imageRes. The null marker routes the call to the
      // forwarding constructor above.
      this(accent, kickerRes, line1Res, line2Res, subRes, buttonRes, (defaultsMask & 64) != 0 ? 0 : imageRes,
              (defaultsMask & 128) != 0 ? null : visual, (defaultsMask & 256) != 0 ? null : subFormatArg, null);
   }

   public final long getAccent() {
      return this.accent;
   }

   public final int getKickerRes() {
      return this.kickerRes;
   }

   public final int getLine1Res() {
      return this.line1Res;
   }

   public final int getLine2Res() {
      return this.line2Res;
   }

   public final int getSubRes() {
      return this.subRes;
   }

   public final int getButtonRes() {
      return this.buttonRes;
   }

   public final int getImageRes() {
      return this.imageRes;
   }

   public final Function2 getVisual() {
      return this.visual;
   }

   public final Integer getSubFormatArg() {
      return this.subFormatArg;
   }

   /**
    * Compares all nine fields in declaration order and stops at the first mismatch. The nullable
    * visual and subFormatArg go through areEqual.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StageUnlockConfig)) {
         return false;
      } else {
         StageUnlockConfig that = (StageUnlockConfig)other;
         if (this.accent != that.accent) {
            return false;
         } else if (this.kickerRes != that.kickerRes) {
            return false;
         } else if (this.line1Res != that.line1Res) {
            return false;
         } else if (this.line2Res != that.line2Res) {
            return false;
         } else if (this.subRes != that.subRes) {
            return false;
         } else if (this.buttonRes != that.buttonRes) {
            return false;
         } else if (this.imageRes != that.imageRes) {
            return false;
         } else if (!Intrinsics.areEqual(this.visual, that.visual)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.subFormatArg, that.subFormatArg);
         }
      }
   }

   /**
    * Uses 0 for a null visual or subFormatArg, so configs built with the default mask hash
    * consistently with equals.
    */
   public int hashCode() {
      int result = Long.hashCode(this.accent);
      result = ((((((result * 31 + this.kickerRes) * 31 + this.line1Res) * 31 + this.line2Res) * 31 + this.subRes) * 31 + this.buttonRes) * 31 + this.imageRes) * 31;
      Function2 visualValue = this.visual;
      result = (result + (visualValue == null ? 0 : visualValue.hashCode())) * 31;
      Integer formatArg = this.subFormatArg;
      return result + (formatArg == null ? 0 : formatArg.hashCode());
   }

   public String toString() {
      // Shows the accent through ColorBridge.colorToString instead of the raw long; the other
      // fields are appended as they are stored.
      String accentText = ColorBridge.colorToString(this.accent);
      int kickerValue = this.kickerRes;
      int line1Value = this.line1Res;
      int line2Value = this.line2Res;
      int subValue = this.subRes;
      int buttonValue = this.buttonRes;
      int imageValue = this.imageRes;
      Function2 visualValue = this.visual;
      Integer formatArg = this.subFormatArg;
      StringBuilder builder = new StringBuilder("StageUnlockConfig(accent=");
      builder.append(accentText);
      builder.append(", kickerRes=");
      builder.append(kickerValue);
      builder.append(", line1Res=");
      builder.append(line1Value);
      builder.append(", line2Res=");
      builder.append(line2Value);
      builder.append(", subRes=");
      builder.append(subValue);
      builder.append(", buttonRes=");
      builder.append(buttonValue);
      builder.append(", imageRes=");
      builder.append(imageValue);
      builder.append(", visual=");
      builder.append(visualValue);
      builder.append(", subFormatArg=");
      builder.append(formatArg);
      builder.append(")");
      return builder.toString();
   }
}
