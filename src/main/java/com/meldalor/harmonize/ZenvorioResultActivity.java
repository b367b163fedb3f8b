/*
 * Shows the outcome of one finished problem and turns the player's choice into an activity result.
 * onCreate reads the outcome from intent extras and derives a cleared flag, a grade, whether play
 * may continue and the level numbers through GameRules. It hands these to ResultScreen together
 * with button callbacks, and each callback that leaves plays a sound, sets a result code and
 * finishes. After the content is set, onCreate schedules a sound chosen by the outcome at 400 ms
 * and an interstitial check at 700 ms. clearedState holds the ad-removed flag as Compose state.
 * Both onCreate and onResume refresh it from BillingManager, so a change made while away
 * recomposes the screen.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import app.audio.SoundEffects;

import app.ui.result.ResultScreenKt;

import app.games.LimitConstants;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.BillingManager;
import app.rhythm2.CategoryUnlock;
import app.rhythm2.GameSettings;
import app.rhythm2.MoonUnlock;
import app.rhythm2.ProUnlock;
import app.rhythm2.RhythmUnlockStore;
import app.rhythm2.ScreenRoute;
import app.rhythm2.TimingJudgement;
import app.rhythm2.UnlockChecker2;

import zenvorio.game.GameRules;
import zenvorio.game.ZenvorioCategory;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.ThemeKt;

import app.links.MainDelay;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows the outcome of one zenvorio problem and reports the choice as the result code: 2 to go on,
 * 1 from the fail button, 3 from cancel or back.
 */
public final class ZenvorioResultActivity extends AppCompatActivity {
   public static final ZenvorioResultActivity.Companion Companion = new ZenvorioResultActivity.Companion((DefaultConstructorMarker)null);
   public static final int STABLE_FLAGS = 8;
   /**
    * Being Compose state, a write here recomposes ResultScreen's adRemoved argument. Structural
    * equality means writing the same value again causes no recomposition.
    */
   private final MutableState<Boolean> clearedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

   /**
    * Back, cancel, fail and OK all leave through here, so the caller receives 3, 3, 1 or 2, always
    * after the forced sound.
    */
   private final void finishWithResult(int resultCode) {
      SoundEffects.INSTANCE.playGoodForced(this);
      this.setResult(resultCode);
      this.finish();
   }

   private final boolean getClearedState() {
      return (Boolean)this.clearedState.getValue();
   }

   private final void setClearedState(boolean value) {
      this.clearedState.setValue(value);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This is true only on a fresh start and false after a recreation that restores saved state.
      // The 700 ms ad check receives it.
      final boolean firstCreate = savedInstanceState == null;
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      // Back press leaves the result screen the same way as the cancel button.
      OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new Function1<OnBackPressedCallback, Unit>() {
         // Registered with this activity as its lifecycle owner and enabled from the start, so it
         // replaces the default back behaviour while the activity is active.
         public final Unit invoke(OnBackPressedCallback callback) {
            ZenvorioResultActivity.this.finishWithResult(3);
            return Unit.INSTANCE;
         }
      });
      String categoryId = this.getIntent().getStringExtra("zenvorio_category_id");
      // A missing id becomes an empty string before fromId. Which category that gives depends on
      // the catalog.
      final ZenvorioCategory category = ZenvorioCategory.CATALOG.fromId(categoryId == null ? "" : categoryId);
      final int index = this.getIntent().getIntExtra("zenvorio_problem_index", 0);
      // Missing extras fall back to 0 or 0.0, and these values are then graded as a real outcome.
      final int stars = this.getIntent().getIntExtra("zenvorio_stars", 0);
      final double time = this.getIntent().getDoubleExtra("zenvorio_time_seconds", 0.0);
      final int mistakes = this.getIntent().getIntExtra("zenvorio_mistakes", 0);
      GameRules rules = GameRules.INSTANCE;
      final boolean cleared = rules.isAtLeastOne(stars);
      final TimingJudgement emotion = rules.gradeStars(stars);
      // Continuing depends on the stars, the position, the category size and whether the next slot
      // is unlocked. After problem index 4, the unlock check asks about 5.
      final boolean canContinue = rules.canContinue(stars, index, category.getProblemCount(), CategoryUnlock.INSTANCE.isCategoryUnlocked(this, category.getCategoryId(), index + 1));
      // The pair is unpacked into the level shown and the total. Both appear in modeText, and
      // currentLevel also goes to ResultScreen.
      Pair levels = rules.nextLevel(category, index);
      final int currentLevel = ((Number)levels.component1()).intValue();
      final int totalLevels = ((Number)levels.component2()).intValue();
      AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.RESULT_ZENVORIO, ZenvorioResultActivity.class.getSimpleName());
      // Total progress below the limit is passed as a flag, so the effective fukidashi value can
      // differ from the saved mode.
      boolean lowProgress = UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit();
      GameSettings settings = GameSettings.INSTANCE;
      // The effective value comes from both the low-progress flag and the saved mode. It is read
      // once here, so a settings change does not update this screen until it is created again.
      final int fukidashiValue = settings.effectiveValue(lowProgress, settings.getFukidashiMode(this));
      // Sets the initial value before the first composition so the banner state is right from the
      // start.
      this.setClearedState(BillingManager.INSTANCE.isAdRemoved(this));
      // One colour serves both as the screen accent and, converted to ARGB, as the extra passed to
      // the settings activity.
      final long accentColor = ThemeColors.INSTANCE.getCoral();
      ComponentActivityKt.setContent(this, null, (Function2)ComposableLambdaKt.composableLambdaInstance(-1168026917, true, new Function2<Composer, Integer, Unit>() {
         public final Unit invoke(Composer composer, Integer changed) {
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1168026917, changed, -1, "com.meldalor.harmonize.ZenvorioResultActivity.onCreate.<anonymous> (ZenvorioResultActivity.kt:88)");
               }

               ThemeKt.HarmonizeTheme((Function2)ComposableLambdaKt.rememberComposableLambda(-1510501498, true, new Function2<Composer, Integer, Unit>() {
                  public final Unit invoke(Composer composer, Integer changed) {
                     if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        composer.skipToGroupEnd();
                     } else {
                        if (ComposerKt.isTraceInProgress()) {
                           ComposerKt.traceEventStart(-1510501498, changed, -1, "com.meldalor.harmonize.ZenvorioResultActivity.onCreate.<anonymous>.<anonymous> (ZenvorioResultActivity.kt:89)");
                        }

                        SafeAreaKt.StatusBarAppearance(false, composer, 6);
                        // The time is narrowed from double to float only for the formatted text.
                        String timeText = ZenvorioResultActivity.this.getString(R.string.zenvorio_result_time, Float.valueOf((float)time));
                        String modeText = ZenvorioResultActivity.this.getString(R.string.zenvorio_result_mode, ZenvorioResultActivity.this.getString(ZenvorioCategory.CATALOG.getLabelRes(category.getCategoryId())), Integer.valueOf(currentLevel), Integer.valueOf(totalLevels));
                        int problemCount = category.getProblemCount();
                        String bannerUnitId = ZenvorioResultActivity.this.getString(R.string.admob_banner_result);
                        boolean adRemoved = ZenvorioResultActivity.this.getClearedState();
                        // Opening settings does not finish this activity, so the result screen is
                        // still there on return. onResume then re-reads the ad flag.
                        boolean invalid = composer.changedInstance(ZenvorioResultActivity.this);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 SoundEffects.INSTANCE.playGoodForced(ZenvorioResultActivity.this);
                                 ZenvorioResultActivity.this.startActivity(new Intent(ZenvorioResultActivity.this, GameSettingsActivity.class).putExtra("accent_argb", app.compose.ColorBridge.toArgb(accentColor)));
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onSettingsClick = (Function0)remembered;
                        remembered = composer.rememberedValue();
                        // This no-op has no keys, so it is created once and reused for the life of
                        // the composition.
                        if (remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onFukidashiMinClick = (Function0)remembered;
                        remembered = composer.rememberedValue();
                        // This second no-op is likewise remembered once with no keys.
                        if (remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onFukidashiMaxClick = (Function0)remembered;
                        invalid = composer.changedInstance(ZenvorioResultActivity.this);
                        remembered = composer.rememberedValue();
                        // Cancel leaves with result 3, the same as back.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 ZenvorioResultActivity.this.finishWithResult(3);
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onCancelClick = (Function0)remembered;
                        invalid = composer.changedInstance(ZenvorioResultActivity.this);
                        remembered = composer.rememberedValue();
                        // The fail button leaves with result 1.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 ZenvorioResultActivity.this.finishWithResult(1);
                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onFailClick = (Function0)remembered;
                        // Keyed on canContinue as well as the activity, because the lambda
                        // captures that value.
                        invalid = composer.changed(canContinue) | composer.changedInstance(ZenvorioResultActivity.this);
                        remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                           remembered = new Function0<Unit>() {
                              public final Unit invoke() {
                                 // Only move on when the next problem may be played.
                                 if (canContinue) {
                                    // When canContinue is false, an OK press does nothing and the
                                    // activity stays open.
                                    ZenvorioResultActivity.this.finishWithResult(2);
                                 }

                                 return Unit.INSTANCE;
                              }
                           };
                           composer.updateRememberedValue(remembered);
                        }

                        Function0 onOkClick = (Function0)remembered;
                        // The title and message strings are chosen by cleared, the mistake count
                        // is formatted into the miss text, and canContinue is passed so the screen
                        // can reflect whether OK proceeds.
                        ResultScreenKt.ResultScreen(emotion, timeText, modeText, false, currentLevel, problemCount, fukidashiValue, bannerUnitId, adRemoved, onSettingsClick, onFukidashiMinClick, onFukidashiMaxClick, onCancelClick, onFailClick, onOkClick, accentColor, cleared ? ZenvorioResultActivity.this.getString(R.string.zenvorio_clear) : ZenvorioResultActivity.this.getString(R.string.zenvorio_result_fail), R.drawable.zenvorio_face, ZenvorioResultActivity.this.getString(R.string.zenvorio_result_miss, Integer.valueOf(mistakes)), false, cleared ? ZenvorioResultActivity.this.getString(R.string.zenvorio_result_msg_clear) : ZenvorioResultActivity.this.getString(R.string.zenvorio_result_msg_fail), canContinue, null, null, null, null, 0, 0.0F, null, null, null, null, false, composer, 3072, 818085942, 0, 0, 2143289344, 3);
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
      // The sounds are scheduled after setContent. A clear queues the clap, and a loss queues the
      // sad trombone.
      if (cleared) {
         MainDelay.postDelayed(400L, new Function0<Unit>() {
            public final Unit invoke() {
               SoundEffects.INSTANCE.playClap(ZenvorioResultActivity.this);
               return Unit.INSTANCE;
            }
         });
         // Three stars are checked only inside the cleared branch. A 3-star result queues the
         // new-record sound with the same 400 ms delay as the clap, so both are pending together.
         if (stars == 3) {
            MainDelay.postDelayed(400L, new Function0<Unit>() {
               public final Unit invoke() {
                  SoundEffects.INSTANCE.playNewRecord(ZenvorioResultActivity.this);
                  return Unit.INSTANCE;
               }
            });
         }
      } else {
         MainDelay.postDelayed(400L, new Function0<Unit>() {
            public final Unit invoke() {
               SoundEffects.INSTANCE.playSadTrombone(ZenvorioResultActivity.this);
               return Unit.INSTANCE;
            }
         });
      }

      // Scheduled after the 400 ms sounds. The celebration flag is true if any of the four unlock
      // checks wants to celebrate, and because || short-circuits, later checks are not called once
      // one returns true.
      MainDelay.postDelayed(700L, new Function0<Unit>() {
         public final Unit invoke() {
            InterstitialAdManager.Companion.getInstance().maybeShow(ZenvorioResultActivity.this, UnlockChecker2.INSTANCE.shouldCelebrate(ZenvorioResultActivity.this) || MoonUnlock.INSTANCE.shouldCelebrate(ZenvorioResultActivity.this) || RhythmUnlockStore.INSTANCE.shouldCelebrate(ZenvorioResultActivity.this) || ProUnlock.INSTANCE.shouldCelebrate(ZenvorioResultActivity.this), firstCreate);
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Re-reads the ad-removed flag each time the activity resumes, for example after returning
      // from another activity, and the state write recomposes the banner if it changed.
      this.setClearedState(BillingManager.INSTANCE.isAdRemoved(this));
   }

   public static final class Companion {
      /**
       * Writes all five keys that onCreate reads. The time is stored as a double and read back
       * with getDoubleExtra, so the types on both sides must match.
       */
      public static Intent createIntent(Context context, String categoryId, int problemIndex, int stars, double timeSeconds, int mistakes) {
         Intent intent = (new Intent(context, ZenvorioResultActivity.class)).putExtra("zenvorio_category_id", categoryId).putExtra("zenvorio_problem_index", problemIndex).putExtra("zenvorio_stars", stars).putExtra("zenvorio_time_seconds", timeSeconds).putExtra("zenvorio_mistakes", mistakes);
         return intent;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
