/*
 * Provides the fixed composable pieces of the home screen as shared lambdas. Eleven of them draw
 * one card character image through HomeScreenKt.access$cardCharacter. The others draw the trill,
 * harmonics, renmeVex or taiko card art, a 64 sp beginner emoji, or a sized Goldfish, and one lays
 * out a whole home screen from sample data. Each lambda is built once, in a static field, with
 * composableLambdaInstance, and the instance getters return those stored objects rather than new
 * ones. Every content method runs the same steps: skip check, optional trace start, draw, optional
 * trace end, then return Unit.INSTANCE so it matches the Function2 shape the lambdas wrap.
 */
package app.ui.home;

import app.compose.LayoutBridge;
import app.compose.TextBridge;

import androidx.compose.foundation.layout.SizeKt;

import com.meldalor.harmonize.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.TextKt;

import app.game.trill.GoldfishKt;
import app.rhythm2.SetupStep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class HomeScreenComposables {
   /**
    * Single instance through which callers reach the getters; the lambdas themselves live in
    * static fields shared by all callers.
    */
   public static final HomeScreenComposables INSTANCE = new HomeScreenComposables();
   /**
    * Each field wraps one content method in a ComposableLambda under a fixed int key, with
    * tracking turned off. The same key is passed to traceEventStart inside that method, so each
    * key must stay unique and match its method.
    */
   private static Function2 beginnerBadgeLambda = ComposableLambdaKt.composableLambdaInstance(779776416, false, (Function2)((composer, changed) -> beginnerBadgeContent((Composer)composer, (Integer)changed)));
   private static Function2 ebifuryaIconLambda = ComposableLambdaKt.composableLambdaInstance(1423442903, false, (Function2)((composer, changed) -> ebifuryaIconContent((Composer)composer, (Integer)changed)));
   private static Function2 kakifuryaIconLambda = ComposableLambdaKt.composableLambdaInstance(1482663640, false, (Function2)((composer, changed) -> kakifuryaIconContent((Composer)composer, (Integer)changed)));
   /**
    * Despite the field name, this lambda draws the trill card art.
    */
   private static Function2 spacerLambda = ComposableLambdaKt.composableLambdaInstance(1660325851, false, (Function2)((composer, changed) -> trillCardArtContent((Composer)composer, (Integer)changed)));
   private static Function2 listenIconLambda = ComposableLambdaKt.composableLambdaInstance(1719546588, false, (Function2)((composer, changed) -> listenIconContent((Composer)composer, (Integer)changed)));
   /**
    * Draws the harmonics card art, not a button.
    */
   private static Function2 stageButtonLambda = ComposableLambdaKt.composableLambdaInstance(1778767325, false, (Function2)((composer, changed) -> harmonicsCardArtContent((Composer)composer, (Integer)changed)));
   private static Function2 scottishIconLambda = ComposableLambdaKt.composableLambdaInstance(1837988062, false, (Function2)((composer, changed) -> scottishIconContent((Composer)composer, (Integer)changed)));
   /**
    * Draws the renmeVex card art.
    */
   private static Function2 trailingSpacerLambda = ComposableLambdaKt.composableLambdaInstance(1897208799, false, (Function2)((composer, changed) -> renmeVexCardArtContent((Composer)composer, (Integer)changed)));
   private static Function2 murugaiCardLambda = ComposableLambdaKt.composableLambdaInstance(-894182743, false, (Function2)((composer, changed) -> murugaiCardContent((Composer)composer, (Integer)changed)));
   /**
    * Draws the taiko card art.
    */
   private static Function2 smallSpacerLambda = ComposableLambdaKt.composableLambdaInstance(-775741269, false, (Function2)((composer, changed) -> taikoCardArtContent((Composer)composer, (Integer)changed)));
   private static Function2 zenvorioCardLambda = ComposableLambdaKt.composableLambdaInstance(-716520532, false, (Function2)((composer, changed) -> zenvorioCardContent((Composer)composer, (Integer)changed)));
   private static Function2 unicchiCardLambda = ComposableLambdaKt.composableLambdaInstance(-657299795, false, (Function2)((composer, changed) -> unicchiCardContent((Composer)composer, (Integer)changed)));
   private static Function2 unicchiHarpistCardLambda = ComposableLambdaKt.composableLambdaInstance(-598079058, false, (Function2)((composer, changed) -> unicchiHarpistCardContent((Composer)composer, (Integer)changed)));
   /**
    * Draws the sized Goldfish, not boxed text.
    */
   private static Function2 boxedTextLambda = ComposableLambdaKt.composableLambdaInstance(-538858321, false, (Function2)((composer, changed) -> countFishContent((Composer)composer, (Integer)changed)));
   private static Function2 bizenkurageCardLambda = ComposableLambdaKt.composableLambdaInstance(-479637584, false, (Function2)((composer, changed) -> bizenkurageCardContent((Composer)composer, (Integer)changed)));
   private static Function2 metronomeCardLambda = ComposableLambdaKt.composableLambdaInstance(-420416847, false, (Function2)((composer, changed) -> metronomeCardContent((Composer)composer, (Integer)changed)));
   private static Function2 tunerCardLambda = ComposableLambdaKt.composableLambdaInstance(-361196110, false, (Function2)((composer, changed) -> tunerCardContent((Composer)composer, (Integer)changed)));
   /**
    * Renders the whole home screen from the sample state built in homeScreenPreviewContent.
    */
   private static Function2 stageListLambda = ComposableLambdaKt.composableLambdaInstance(159983743, false, (Function2)((composer, changed) -> homeScreenPreviewContent((Composer)composer, (Integer)changed)));

   /**
    * Draws the ebifurya0 card character. The skip check below is repeated in every content method.
    */
   private static final Unit ebifuryaIconContent(Composer $composer, int $changed) {
      // When the low two bits of $changed equal 2, nothing forces a redraw, and shouldExecute lets
      // the composer decide whether to skip. If it returns false, skipToGroupEnd keeps what the
      // group drew last time instead of calling the drawing code again.
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         // Trace events are only emitted while a trace is being recorded, so normal runs pay just
         // this check.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1423442903, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1423442903.<anonymous> (HomeScreen.kt:509)");
         }

         // The final argument 6 sets bits 1 and 2 of the defaults mask, so cardCharacter falls
         // back to its own defaults for the two float arguments. Only the drawable is chosen here.
         HomeScreenKt.access$cardCharacter(R.drawable.ebifurya0, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Returning Unit.INSTANCE lets the method serve as the body of the Function2 lambda it is
      // wrapped in.
      return Unit.INSTANCE;
   }

   private static final Unit kakifuryaIconContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1482663640, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1482663640.<anonymous> (HomeScreen.kt:537)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.kakifurya0, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Builds a fixed HomeUiState and passes it to HomeScreenKt.homeScreen together with four no-op
    * callbacks, so the screen can be shown without a real view model. The same skip and trace
    * steps as the other content methods surround the work.
    */
   private static final Unit homeScreenPreviewContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(159983743, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$159983743.<anonymous> (HomeScreen.kt:1285)");
         }

         // Sample summary values; they are shown as given and not computed from anything.
         HomeSummaryUi previewSummary = new HomeSummaryUi("👤 1", 120, 250, 450, SetupStep.MOON);
         // Seven cards, one for each sample kind. The int after the seven values is a defaults
         // mask for the last four. 120 sets bits 3 to 6, so those keep their defaults. 96 sets
         // only bits 5 and 6, so CHORDS supplies its own true and 100. 88 clears bit 5, so MOON
         // keeps 0.55. 56 clears bit 6, so ZENVORIO and SCALE pass true for the last flag.
         List previewCards = CollectionsKt.listOf(new HomeCardUi[]{
                 new HomeCardUi(CardKind.TUTORIAL, 0, 0, false, 0, 0.0F, false, 120, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.DOUBLE_STOP, 0, 855, false, 0, 0.0F, false, 120, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.CHORDS, 0, 0, true, 100, 0.0F, false, 96, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.MOON, 40, 714, false, 0, 0.55F, false, 88, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.RHYTHM, 8, 468, false, 0, 0.0F, false, 120, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.ZENVORIO, 12, 552, false, 0, 0.0F, true, 56, (DefaultConstructorMarker)null),
                 new HomeCardUi(CardKind.SCALE, 3, 366, false, 0, 0.0F, true, 56, (DefaultConstructorMarker)null)
         });
         HomeUiState state = new HomeUiState(previewSummary, previewCards);
         // Remembered values are stored by position in the composition. The four read-then-store
         // blocks must keep this order and count on every run, or each block would read a slot
         // meant for another.
         Object remembered = $composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         // Empty means nothing is stored yet, which is only the case on the first composition.
         // Later runs reuse the stored lambda, so homeScreen sees the same callback objects each
         // time.
         if (remembered == companion.getEmpty()) {
            remembered = (Function0)(() -> onNoOpClick());
            $composer.updateRememberedValue(remembered);
         }

         Function0 onClick = (Function0)remembered;
         remembered = $composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function0)(() -> onNoOpDismiss());
            $composer.updateRememberedValue(remembered);
         }

         Function0 onDismiss = (Function0)remembered;
         remembered = $composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function1)(it -> onNoOpToggle((Boolean)it));
            $composer.updateRememberedValue(remembered);
         }

         Function1 onToggle = (Function1)remembered;
         remembered = $composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = (Function1)(it -> onNoOpSelect((CardKind)it));
            $composer.updateRememberedValue(remembered);
         }

         // The mask 224 sets bits 5, 6 and 7, so the last three arguments, passed as null, take
         // homeScreen's defaults.
         HomeScreenKt.homeScreen(state, onClick, onDismiss, onToggle, (Function1)remembered, (List)null, null, (Function0)null, $composer, 28080, 224);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * These four do nothing and return Unit. They exist only so the sample screen has callbacks to
    * remember and pass on.
    */
   private static final Unit onNoOpClick() {
      return Unit.INSTANCE;
   }

   private static final Unit onNoOpDismiss() {
      return Unit.INSTANCE;
   }

   private static final Unit onNoOpToggle(boolean it) {
      return Unit.INSTANCE;
   }

   private static final Unit onNoOpSelect(CardKind it) {
      return Unit.INSTANCE;
   }

   /**
    * Draws the trill card art by itself, with no character image.
    */
   private static final Unit trillCardArtContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1660325851, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1660325851.<anonymous> (HomeScreen.kt:668)");
         }

         // The mask 3 makes trillCardArt use its own defaults for both float arguments.
         HomeScreenKt.access$trillCardArt(0.0F, 0.0F, $composer, 0, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit listenIconContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1719546588, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1719546588.<anonymous> (HomeScreen.kt:702)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.ebifurya_listen, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Draws the harmonics card art, which takes no arguments besides the composer.
    */
   private static final Unit harmonicsCardArtContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1778767325, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1778767325.<anonymous> (HomeScreen.kt:739)");
         }

         HomeScreenKt.access$harmonicsCardArt($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit scottishIconContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1837988062, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1837988062.<anonymous> (HomeScreen.kt:774)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.ebifurya_scottish, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Draws the renmeVex card art in the same argument-free way as the harmonics art.
    */
   private static final Unit renmeVexCardArtContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1897208799, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$1897208799.<anonymous> (HomeScreen.kt:804)");
         }

         HomeScreenKt.access$renmeVexCardArt($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Draws the beginner badge as a single emoji instead of an image resource.
    */
   private static final Unit beginnerBadgeContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(779776416, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$779776416.<anonymous> (HomeScreen.kt:486)");
         }

         // Only the text and a 64 sp font size are given. The remaining nulls and zeros are left
         // to TextBridge.text through the final mask.
         TextBridge.text("🔰", null, 0L, null, TextUnitKt.getSp(64), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24582, 0, 262126);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit tunerCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-361196110, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-361196110.<anonymous> (HomeScreen.kt:1148)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.tuner_card, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit metronomeCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-420416847, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-420416847.<anonymous> (HomeScreen.kt:1124)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.metronome_card, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit bizenkurageCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-479637584, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-479637584.<anonymous> (HomeScreen.kt:1093)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.bizenkurage, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Draws a Goldfish instead of a card character image.
    */
   private static final Unit countFishContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-538858321, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-538858321.<anonymous> (HomeScreen.kt:1047)");
         }

         // The modifier fixes the fish at 100 by 86. The mask 2 leaves the 0L colour argument to
         // Goldfish's default.
         GoldfishKt.Goldfish(LayoutBridge.size(Modifier.Companion, 100f, 86f), 0L, $composer, 6, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit unicchiHarpistCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-598079058, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-598079058.<anonymous> (HomeScreen.kt:1010)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.unicchi_harpist_card, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit unicchiCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-657299795, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-657299795.<anonymous> (HomeScreen.kt:974)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.unicchi_card, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * The only card character drawn at explicit sizes.
    */
   private static final Unit zenvorioCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-716520532, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-716520532.<anonymous> (HomeScreen.kt:938)");
         }

         // Here 96 and 120 are passed with a defaults mask of 0, so both sizes are used as given.
         // Every other cardCharacter call passes 6 instead.
         HomeScreenKt.access$cardCharacter(R.drawable.zenvorio, 96f, 120f, $composer, 438, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Draws the taiko card art.
    */
   private static final Unit taikoCardArtContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-775741269, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-775741269.<anonymous> (HomeScreen.kt:900)");
         }

         // The mask 1 makes taikoCardArt use its default for its single float argument.
         HomeScreenKt.access$taikoCardArt(0.0F, $composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   private static final Unit murugaiCardContent(Composer $composer, int $changed) {
      if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-894182743, $changed, -1, "com.meldalor.harmonize.ui.home.ComposableSingletons$HomeScreenKt.lambda$-894182743.<anonymous> (HomeScreen.kt:834)");
         }

         HomeScreenKt.access$cardCharacter(R.drawable.murugai, 0.0F, 0.0F, $composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Each getter returns the shared field itself, so repeated calls hand out the same lambda
    * object.
    */
   public final Function2 getUnicchiHarpistCardLambda() {
      return unicchiHarpistCardLambda;
   }

   public final Function2 getUnicchiCardLambda() {
      return unicchiCardLambda;
   }

   public final Function2 getZenvorioCardLambda() {
      return zenvorioCardLambda;
   }

   public final Function2 getSmallSpacerLambda() {
      return smallSpacerLambda;
   }

   public final Function2 getMurugaiCardLambda() {
      return murugaiCardLambda;
   }

   public final Function2 getEbifuryaIconLambda() {
      return ebifuryaIconLambda;
   }

   public final Function2 getKakifuryaIconLambda() {
      return kakifuryaIconLambda;
   }

   public final Function2 getSpacerLambda() {
      return spacerLambda;
   }

   public final Function2 getListenIconLambda() {
      return listenIconLambda;
   }

   public final Function2 getStageButtonLambda() {
      return stageButtonLambda;
   }

   public final Function2 getScottishIconLambda() {
      return scottishIconLambda;
   }

   public final Function2 getTrailingSpacerLambda() {
      return trailingSpacerLambda;
   }

   public final Function2 getBeginnerBadgeLambda() {
      return beginnerBadgeLambda;
   }

   public final Function2 getTunerCardLambda() {
      return tunerCardLambda;
   }

   public final Function2 getMetronomeCardLambda() {
      return metronomeCardLambda;
   }

   /**
    * Returns the lambda that draws the bizenkurage drawable.
    */
   public final Function2 getBizenkuraCardLambda() {
      return bizenkurageCardLambda;
   }

   /**
    * Returns the lambda that draws the Goldfish.
    */
   public final Function2 getBoxedTextLambda() {
      return boxedTextLambda;
   }
}
