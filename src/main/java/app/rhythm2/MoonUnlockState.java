/*
 * Immutable snapshot of what gates the moon section: a purchase flag, whether chords are unlocked,
 * the cumulative star count and the star requirement. It answers whether the section is open and
 * how many stars remain. It also answers whether a given id is open while the section is locked,
 * using a fixed list of free ids.
 */
package app.rhythm2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class MoonUnlockState {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private static final List levelStars;
   private final boolean purchased;
   private final boolean chordsUnlocked;
   private final int cumulativeStars;
   private final int requirement;

   public MoonUnlockState(boolean purchased, boolean chordsUnlocked, int cumulativeStars, int requirement) {
      this.purchased = purchased;
      this.chordsUnlocked = chordsUnlocked;
      this.cumulativeStars = cumulativeStars;
      this.requirement = requirement;
   }

   public final boolean isUnlocked() {
      // && binds tighter than ||, so a purchase alone unlocks. Otherwise chords must be unlocked
      // and the stars must reach the requirement.
      return this.purchased || this.chordsUnlocked && this.cumulativeStars >= this.requirement;
   }

   public final int getRemainingStars(int chordsTotal, int chordStarsRequired) {
      if (this.isUnlocked()) {
         return 0;
      } else {
         int byTotal = this.requirement - this.cumulativeStars;
         int byChords = this.chordsUnlocked ? 0 : chordStarsRequired - chordsTotal;
         // Takes the larger shortfall and never returns less than 1 while locked. For example,
         // requirement 250 with 240 stars, and chords locked at 30 of 50 chord stars, gives
         // max(10, 20) = 20.
         return RangesKt.coerceAtLeast(Math.max(byTotal, byChords), 1);
      }
   }

   public final boolean isUnlockedFor(int categoryId) {
      // Ids 10, 6 and 0 from levelStars stay open even while the section is locked.
      return this.isUnlocked() || levelStars.contains(categoryId);
   }

   public String toString() {
      return "MoonUnlockState(purchased=" + this.purchased + ", chordsUnlocked=" + this.chordsUnlocked + ", cumulativeStars=" + this.cumulativeStars + ", requirement=" + this.requirement + ")";
   }

   public int hashCode() {
      return ((Boolean.hashCode(this.purchased) * 31 + Boolean.hashCode(this.chordsUnlocked)) * 31 + Integer.hashCode(this.cumulativeStars)) * 31 + Integer.hashCode(this.requirement);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MoonUnlockState)) {
         return false;
      } else {
         MoonUnlockState state = (MoonUnlockState)other;
         if (this.purchased != state.purchased) {
            return false;
         } else if (this.chordsUnlocked != state.chordsUnlocked) {
            return false;
         } else if (this.cumulativeStars != state.cumulativeStars) {
            return false;
         } else {
            return this.requirement == state.requirement;
         }
      }
   }

   static {
      levelStars = CollectionsKt.listOf(new Integer[]{10, 6, 0});
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
