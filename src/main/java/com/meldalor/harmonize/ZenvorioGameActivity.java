/*
 * Reads a category id and a problem index from the launching intent and shows the game screen for
 * them inside the app theme. A missing id falls back to the first catalog category, but the index
 * is used exactly as passed. The screen view is logged before the intent is read. The close lambda
 * is remembered per activity instance so it stays the same object across recompositions, and
 * calling it finishes the activity. The nested Companion holds only its constructors.
 */
package com.meldalor.harmonize;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.game.ZenvorioGameScreenKt;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ScreenRoute;

import zenvorio.game.ZenvorioCategory;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Hosts the zenvorio game for one category and problem index taken from the intent. Closing the
 * game screen finishes this activity.
 */
public final class ZenvorioGameActivity extends AppCompatActivity {
   public static final ZenvorioGameActivity.Companion Companion = new ZenvorioGameActivity.Companion((DefaultConstructorMarker)null);
   public static final int STABLE_FLAGS = 8;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Turns off fitting to system windows so the game can draw behind the system bars.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_ZENVORIO, ZenvorioGameActivity.class.getSimpleName());
      String id = this.getIntent().getStringExtra("zenvorio_category_id");
      // The fallback takes the first category, and CollectionsKt.first throws
      // NoSuchElementException if the catalog has no categories. An extra set to an empty string
      // is not null, so it skips this fallback and goes straight to fromId.
      if (id == null) {
         // Without a category in the intent, start with the first one.
         id = ((ZenvorioCategory)CollectionsKt.first(ZenvorioCategory.CATALOG.getCategories())).getCategoryId();
      }

      // Defaults to 0 when the extra is absent. Nothing here checks the index against the
      // category's problem count.
      final int index = this.getIntent().getIntExtra("zenvorio_problem_index", 0);
      // These extra keys match the ones ZenvorioResultActivity writes and reads, so renaming one
      // side breaks the other.
      final ZenvorioCategory category = ZenvorioCategory.CATALOG.fromId(id);
      ComponentActivityKt.setContent(this, null, (Function2)ComposableLambdaKt.composableLambdaInstance(1718555761, true, new Function2<Composer, Integer, Unit>() {
         public final Unit invoke(Composer composer, Integer changed) {
            // When shouldExecute returns false, this group keeps its previous output instead of
            // running again.
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1718555761, changed, -1, "com.meldalor.harmonize.ZenvorioGameActivity.onCreate.<anonymous> (ZenvorioGameActivity.kt:33)");
               }

               ThemeKt.HarmonizeTheme((Function2)ComposableLambdaKt.rememberComposableLambda(1677615772, true, new Function2<Composer, Integer, Unit>() {
                  public final Unit invoke(Composer composer, Integer changed) {
                     if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        composer.skipToGroupEnd();
                     } else {
                        if (ComposerKt.isTraceInProgress()) {
                           ComposerKt.traceEventStart(1677615772, changed, -1, "com.meldalor.harmonize.ZenvorioGameActivity.onCreate.<anonymous>.<anonymous> (ZenvorioGameActivity.kt:34)");
                        }

                        SafeAreaKt.StatusBarAppearance(false, composer, 6);
                        // The finish callback is created again only for a new activity instance or
                        // on first composition, so the game screen receives a stable lambda.
                        boolean invalid = composer.changedInstance(ZenvorioGameActivity.this);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 ZenvorioGameActivity.this.finish();
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        // The resolved category and the unchecked index both go straight to the
                        // game screen.
                        ZenvorioGameScreenKt.ZenvorioGameScreen(category, index, (Function0)remembered, composer, 0, 0);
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
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
