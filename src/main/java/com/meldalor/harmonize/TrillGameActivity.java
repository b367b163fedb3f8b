/*
 * Opens a trill exercise screen for a finger pair and an exercise index read from the launching
 * intent, drawing edge to edge and logging a screen view. onCreate resolves both inputs before
 * composition starts, so the Compose content captures them as final values. The theme wraps the
 * game screen, and the screen's close callback finishes the activity. Companion.createIntent
 * writes the same two extra keys that onCreate reads, so the two sides must change together.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseCatalog;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TrillFingerPair;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import app.game.trill.TrillGameScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class TrillGameActivity extends AppCompatActivity {
   /**
    * Single shared instance that gives callers static-style access to createIntent.
    */
   public static final TrillGameActivity.Companion Companion = new TrillGameActivity.Companion((DefaultConstructorMarker)null);
   public static final int STABLE_FLAGS = 8;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Turns off fitting to system windows so the content can draw behind the system bars.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      // When the extra is absent, findPair receives null, and what it returns then is up to
      // ExerciseCatalog.
      final TrillFingerPair pair = ExerciseCatalog.INSTANCE.findPair(this.getIntent().getStringExtra("trill_pair_id"));
      int rawIndex = this.getIntent().getIntExtra("trill_exercise_index", 0);
      // Clamps the index to the catalog. With 5 exercises, a passed 9 becomes 4 and -2 becomes 0.
      // An empty catalog gives an upper bound of -1, and coerceIn throws IllegalArgumentException
      // when the maximum is below the minimum.
      final int exerciseIndex = RangesKt.coerceIn(rawIndex, 0, ExerciseCatalog.INSTANCE.getExercises().size() - 1);
      AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_TRILL, TrillGameActivity.class.getSimpleName());
      ComponentActivityKt.setContent(this, null, (Function2)ComposableLambdaKt.composableLambdaInstance(-24072845, true, new Function2<Composer, Integer, Unit>() {
         public final Unit invoke(Composer composer, Integer changed) {
            // When shouldExecute returns false, the group is skipped and the previous output is
            // kept.
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-24072845, changed, -1, "com.meldalor.harmonize.TrillGameActivity.onCreate.<anonymous> (TrillGameActivity.kt:34)");
               }

               ThemeKt.HarmonizeTheme((Function2)ComposableLambdaKt.rememberComposableLambda(1955903454, true, new Function2<Composer, Integer, Unit>() {
                  public final Unit invoke(Composer composer, Integer changed) {
                     if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        composer.skipToGroupEnd();
                     } else {
                        if (ComposerKt.isTraceInProgress()) {
                           ComposerKt.traceEventStart(1955903454, changed, -1, "com.meldalor.harmonize.TrillGameActivity.onCreate.<anonymous>.<anonymous> (TrillGameActivity.kt:35)");
                        }

                        SafeAreaKt.StatusBarAppearance(false, composer, 6);
                        // The close callback is rebuilt only when the activity instance changes or
                        // nothing has been stored yet, so recompositions pass the same object and
                        // the screen sees an unchanged parameter.
                        boolean invalid = composer.changedInstance(TrillGameActivity.this);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 TrillGameActivity.this.finish();
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        // Receives the resolved pair, the clamped index and the remembered
                        // callback that finishes this activity.
                        TrillGameScreenKt.TrillGameScreen(pair, exerciseIndex, (Function0)remembered, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                           ComposerKt.traceEventEnd();
                        }
                     }

                     return Unit.INSTANCE;
                  }
               }, composer, 54), composer, 6);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }));
   }

   public static final class Companion {
      /**
       * Neither value is checked here. A null pairId reaches findPair as null, and an out-of-range
       * index is clamped later in onCreate.
       */
      public final Intent createIntent(Context context, String pairId, int exerciseIndex) {
         Intent intent = (new Intent(context, TrillGameActivity.class)).putExtra("trill_pair_id", pairId).putExtra("trill_exercise_index", exerciseIndex);
         return intent;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
