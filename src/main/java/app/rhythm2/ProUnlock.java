/*
 * Reads and writes the pro purchase and unlock flags, plus a celebration flag, in the "proUnlock"
 * preferences. isAnyUnlocked treats either flag as enough and is what CategoryUnlock consults.
 * checkCelebration seeds the celebration flag on its first call and afterwards reports an unlock
 * not yet celebrated, until markCelebrated is called.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ProUnlock {
   public static final ProUnlock INSTANCE = new ProUnlock();

   private ProUnlock() {}

   private final SharedPreferences prefs(Context context) {
      return context.getApplicationContext().getSharedPreferences("proUnlock", 0);
   }

   public final boolean isPurchased(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("purchased", false);
   }

   public final void setPurchased(Context context, boolean value) {
      Intrinsics.checkNotNullParameter(context, "context");
      prefs(context).edit().putBoolean("purchased", value).apply();
   }

   public final boolean isUnlocked(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("unlocked", false);
   }

   public final boolean eitherUnlocked(boolean purchased, boolean unlocked) {
      return purchased || unlocked;
   }

   public final boolean isAnyUnlocked(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return eitherUnlocked(isPurchased(context), isUnlocked(context));
   }

   public final boolean isCelebrated(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getBoolean("celebrated", false);
   }

   public final boolean isNewlyMet(boolean met, boolean celebrated) {
      return met && !celebrated;
   }

   public final boolean shouldCelebrate(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Reads without writing, and stays false until checkCelebration has created the flag.
      return isAnyUnlocked(context) && prefs(context).contains("celebrated") && !isCelebrated(context);
   }

   public final boolean checkCelebration(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      boolean unlocked = isAnyUnlocked(context);
      // The first call stores the current unlock state as the celebrated value and returns false,
      // so an unlock present at that moment is never celebrated.
      if (!prefs(context).contains("celebrated")) {
         prefs(context).edit().putBoolean("celebrated", unlocked).apply();
         return false;
      } else {
         return isNewlyMet(unlocked, isCelebrated(context));
      }
   }

   public final void markCelebrated(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      prefs(context).edit().putBoolean("celebrated", true).apply();
   }
}
