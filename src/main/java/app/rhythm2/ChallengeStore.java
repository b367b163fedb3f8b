/*
 * Persists weekly challenge data in the "challenge" preferences: the best grand total ever
 * reached, and an attempt counter tied to one week seed. Attempts are read and reset by comparing
 * the stored week seed with the caller's, and SessionPlanner turns the used count into remaining
 * attempts. getCardsForWeek builds the week's session and gives SessionPlanner a per-call cache of
 * sorted exercise levels, loaded from CSV for each category.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ULong;

public final class ChallengeStore {
   public static final ChallengeStore INSTANCE = new ChallengeStore();

   private ChallengeStore() {}

   private final SharedPreferences prefs(Context context) {
      return context.getApplicationContext().getSharedPreferences("challenge", Context.MODE_PRIVATE);
   }

   public final int getBestGrandTotal(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return prefs(context).getInt("bestGrandTotal", 0);
   }

   public final int getAttemptCount(Context context, long weekSeed) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences preferences = prefs(context);
      // A counter saved under another week seed counts as zero, so a new week starts with no
      // attempts without any write. -1 is the fallback when no seed was ever stored.
      return (preferences.getLong("attemptWeekSeed", -1L)) == weekSeed ? preferences.getInt("attemptCount", 0) : 0;
   }

   public final int getRemainingAttempts(Context context, long weekSeed) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The remaining count comes from SessionPlanner.warmupCount applied to the attempts already
      // used this week.
      return SessionPlanner.instance.warmupCount(this.getAttemptCount(context, weekSeed));
   }

   public final boolean hasRemainingAttempts(Context context, long weekSeed) {
      Intrinsics.checkNotNullParameter(context, "context");
      return this.getRemainingAttempts(context, weekSeed) > 0;
   }

   public final boolean updateBestGrandTotal(Context context, int grandTotal) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences prefs = this.prefs(context);
      int best = prefs.getInt("bestGrandTotal", 0);
      // Only a strictly higher total is stored. An equal total returns false and leaves the record
      // alone.
      if (grandTotal > best) {
         prefs.edit().putInt("bestGrandTotal", grandTotal).apply();
         return true;
      } else {
         return false;
      }
   }

   public final void recordAttempt(Context context, long weekSeed) {
      Intrinsics.checkNotNullParameter(context, "context");
      SharedPreferences preferences = this.prefs(context);
      int next = 0;
      // The counter restarts whenever a new week begins
      if ((preferences.getLong("attemptWeekSeed", -1L)) == weekSeed) {
         next = preferences.getInt("attemptCount", 0) + 1;
      } else {
         // With a different or missing week seed the count becomes 1, since this call is the first
         // attempt of that week.
         next++;
      }

      // Seed and count are written in one edit so they are saved together.
      preferences.edit().putLong("attemptWeekSeed", weekSeed).putInt("attemptCount", next).apply();
   }

   public final QuestionSession getCardsForWeek(Context context, long weekSeed) {
      Intrinsics.checkNotNullParameter(context, "context");
      SessionPlanner planner = SessionPlanner.instance;
      long weekKey = planner.weekKey(weekSeed);
      // The cache lives only for this call, so each category's CSV is loaded at most once per
      // session built and is loaded again on the next call.
      HashMap levelCache = new HashMap();
      return SessionPlanner.buildSessionDefault(planner, weekKey, 0,
            categoryIndex -> buildCards(levelCache, context, (Integer) categoryIndex), 2, (Object)null);
   }

   /**
    * Returns the levels of the category's DOUBLE_STOP exercises in ascending order, keeping
    * duplicates. For example, levels 3, 1, 2 become [1, 2, 3].
    */
   private static final List buildCards(HashMap levelCache, Context context, int categoryIndex) {
      Integer key = categoryIndex;
      Object cached = levelCache.get(key);
      if (cached == null) {
         ExerciseCsvLoader loader = new ExerciseCsvLoader(context, categoryIndex, ExerciseSection2.DOUBLE_STOP);
         loader.load();
         ArrayList exercises = loader.getExercises();
         Collection levels = new ArrayList(CollectionsKt.collectionSizeOrDefault(exercises, 10));

         for (Object item : exercises) {
            levels.add(((QuestionItem) item).getLevel());
         }

         cached = CollectionsKt.sorted(levels);
         levelCache.put(key, cached);
      }

      return (List)cached;
   }
}
