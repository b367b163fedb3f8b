/*
 * Works out whether the moon section is open and stores the outcome in the "moonUnlock"
 * preferences, along with a purchase flag and a one-shot celebration flag. getState combines the
 * stored flags with UnlockChecker2's progress total and threshold into a MoonUnlockState with a
 * requirement of 250. Once a state reports unlocked, the "unlocked" flag is written, and later
 * calls treat the section as purchased even if progress drops. The celebration methods seed their
 * flag silently on the first check, then report a newly met unlock once.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class MoonUnlock {
   public static final MoonUnlock INSTANCE = new MoonUnlock();

   private MoonUnlock() {}

   public final MoonUnlockState getState(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      UnlockChecker2 checker = UnlockChecker2.INSTANCE;
      int stars = checker.getTotalProgress(context);
      // A previously stored unlock is folded into purchased, which makes the state unlocked
      // regardless of stars.
      boolean purchased = isPurchased(context) || isUnlocked(context);
      MoonUnlockState state = new MoonUnlockState(purchased, checker.isThresholdReached(context), stars, 250);
      // Written only while not yet stored, so repeated reads do not edit preferences.
      if (state.isUnlocked() && !isUnlocked(context)) {
         storeUnlocked(context, true);
      }

      return state;
   }

   private final SharedPreferences prefs(Context context) {
      return context.getApplicationContext().getSharedPreferences("moonUnlock", 0);
   }

   private final void storeUnlocked(Context context, boolean value) {
      prefs(context).edit().putBoolean("unlocked", value).apply();
   }

   public final int countStars(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ScoreLog log = new ScoreLog(context, ExerciseSection2.MOON);
      Interval[] categories = Interval.values();
      int total = 0;

      for (Interval category : categories) {
         // Sums the best score of every Interval in the MOON section.
         total += log.getBestScore(category);
      }

      return total;
   }

   public final boolean isUnlocked(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("unlocked", false);
   }

   public final boolean isLevelUnlocked(Context context, int level) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Goes through getState, so checking a level can also persist the unlock flag.
      return getState(context).isUnlockedFor(level);
   }

   public final boolean isPurchased(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("purchased", false);
   }

   public final void setPurchased(Context context, boolean value) {
      Intrinsics.checkNotNullParameter(context, "context");
      prefs(context).edit().putBoolean("purchased", value).apply();
   }

   public final boolean isStarsRequirementMet(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return getState(context).isUnlocked();
   }

   public final boolean isCelebrated(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("celebrated", false);
   }

   public final boolean shouldCelebrate(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Stays false until checkCelebration has stored a first value for "celebrated".
      return isStarsRequirementMet(context) && prefs(context).contains("celebrated") && !isCelebrated(context);
   }

   public final boolean isNewlyMet(boolean met, boolean celebrated) {
      return met && !celebrated;
   }

   public final boolean checkCelebration(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      boolean unlocked = isStarsRequirementMet(context);
      // The first check records the current status as the celebrated value and returns false, so
      // an unlock already met at that point is never celebrated. Only a later change from not met
      // to met returns true.
      if (!prefs(context).contains("celebrated")) {
         prefs(context).edit().putBoolean("celebrated", unlocked).apply();
         return false;
      } else {
         return isNewlyMet(unlocked, isCelebrated(context));
      }
   }

   public final void markCelebrated(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // After this, checkCelebration and shouldCelebrate both return false.
      prefs(context).edit().putBoolean("celebrated", true).apply();
   }
}
