/*
 * Draws a full-screen list of category cards over a stage background chosen from an ExerciseKind,
 * with a back pill at the top. CategoryListScreen builds a root box, the background, a safe-area
 * column and a header holding HomePill, then passes rows, the resolved row colour and
 * onCategoryClick to categoryListBody inside BoxWithConstraints. That body checks whether every
 * card fits and either lays them out in a plain column or hands them to a LazyColumn, whose items
 * ItemContentRenderer draws through showCategoryRow. Each composable follows the Compose restart
 * protocol: a changed bitmask decides whether to skip, and the scope is re-registered with a
 * lambda that re-enters the same function with the force bit set.
 */
package app.ui.home;

import app.compose.ColorBridge;
import app.compose.LayoutBridge;
import app.compose.MaterialBridge;
import app.compose.RuntimeBridge;
import app.compose.TextBridge;

import androidx.compose.ui.platform.CompositionLocalsKt;

import ui.drone.DroneStageBackgroundKt;

import app.alsano.AlsaNoStageBackgroundKt;

import app.game.Resonator;

import app.game.trill.GameBackgroundKt;
import app.game.trill.GoldfishGameScreenKt;
import app.game.trill.PolyrhythmBackground;
import app.game.trill.RhythmSpaceBackgroundKt;
import app.game.trill.TrillStageBackgroundKt;

import app.harmonics.HarmonicsStageBackgroundKt;

import app.rhythm.MimicTaikoStageBackground;


import app.silence.SilenceStageBackgroundKt;

import app.ui.components.BarsKt;
import app.ui.components.ProBadge;
import app.ui.components.TwoLayerBorderKt;

import app.ui.decoration.PalaceBackground;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import com.meldalor.harmonize.R;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import harmonize.ui.theme.ThemeColors;
import harmonize.ui.theme.DefaultTextStyle;
import harmonize.ui.theme.SafeAreaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.ranges.RangesKt;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Every member is static. The public methods ending in Lambda only forward to the private function
 * of the matching name with their arguments unchanged, and the lambdas built below call them.
 */
public abstract class CategoryListScreenKt {
   /**
    * Content of BoxWithConstraints: the scope, composer and flags come from the composable lambda,
    * and the other arguments are the values captured by CategoryListScreen.
    */
   public static Unit categoryListBodyLambda(List rows, long rowColor, Function1 onCategoryClick, BoxWithConstraintsScope scope, Composer composer, int changed) {
      return categoryListBody(rows, rowColor, onCategoryClick, scope, composer, changed);
   }

   /**
    * Called from the scope-update lambda registered by CategoryRow, so one card can recompose
    * without its parent.
    */
   public static Unit categoryRowRestartLambda(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, int changed, int defaults, Composer composer, int force) {
      return restartCategoryRow(row, bgColor, onClick, isSysLocked, changed, defaults, composer, force);
   }

   /**
    * Called from the scope-update lambda registered by HomePill.
    */
   public static Unit homePillRestartLambda(Function0 onBack, int changed, Composer composer, int force) {
      return restartHomePill(onBack, changed, composer, force);
   }

   /**
    * Items block handed to LazyColumn when the cards do not fit.
    */
   public static Unit lazyListContentLambda(List rows, long rowColor, Function1 onCategoryClick, LazyListScope scope) {
      return lazyListContent(rows, rowColor, onCategoryClick, scope);
   }

   /**
    * Called from the scope-update lambda that CategoryListScreen registers, with the arguments
    * from its last run.
    */
   public static Unit categoryListScreenRestartLambda(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, int changed, int defaults, Composer composer, int force) {
      return restartCategoryListScreen(rows, onBack, onCategoryClick, bgColor, bgKind, changed, defaults, composer, force);
   }

   /**
    * rows, onBack and onCategoryClick must be non-null, and checkNotNullParameter throws a
    * NullPointerException otherwise. bgKind may be null: an explicit null is kept and falls
    * through to the morning image.
    */
   public static final void CategoryListScreen(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Intrinsics.checkNotNullParameter(rows, "rows");
      Intrinsics.checkNotNullParameter(onBack, "onBack");
      Intrinsics.checkNotNullParameter(onCategoryClick, "onCategoryClick");
      // The group key marks this call's place in the slot table, and endRestartGroup further down
      // must close it on both the run path and the skip path.
      Composer restartComposer = composer.startRestartGroup(-259963148);
      // changed packs three bits per parameter after bit 0, the force bit: 6 covers rows, 0x30
      // onBack, 0x180 onCategoryClick, 0xc00 bgColor and 0x6000 bgKind. A zero slot means the
      // caller did not know, so the composer is asked and the slot gets its changed value (4
      // shifted into place) or its same value (2 shifted into place).
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changedInstance(rows) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.changedInstance(onCategoryClick) ? 256 : 128;
      }

      // Bit 8 of defaults means bgColor was omitted, so it becomes the ThemeColors sky colour. Its
      // slot is then marked static (both bits set), so it never triggers a run by itself.
      int bgColorDefault = defaults & 8;
      if (bgColorDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.changed(bgColor) ? 2048 : 1024;
      }

      // Bit 16 of defaults means bgKind was omitted, so it resolves to MORNING and is marked
      // static in the same way.
      int bgKindDefault = defaults & 0x10;
      if (bgKindDefault != 0) {
         dirty |= 0x6000;
      } else if ((changed & 0x6000) == 0) {
         // bgKind is compared by ordinal, with -1 standing for null, so only a change of constant
         // counts.
         dirty |= restartComposer.changed(bgKind == null ? -1 : bgKind.ordinal()) ? 16384 : 8192;
      }

      ExerciseKind kind;
      // The mask 0x2493 keeps the force bit and, for each of the five slots, the bit that both
      // same and static set. The result equals 0x2492 only when every argument is unchanged or
      // static and nothing forces a run, and then the whole body is skipped.
      if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         bgColor = bgColorDefault != 0 ? ThemeColors.INSTANCE.getSky() : bgColor;
         if (bgKindDefault != 0) {
            kind = ExerciseKind.MORNING;
         } else {
            kind = bgKind;
         }

         // Trace calls run only while a composition trace is being recorded, and the traceEventEnd
         // near the end of this branch pairs with this start.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-259963148, dirty, -1, "com.example.harmonize.ui.home.CategoryListScreen (CategoryListScreen.kt:103)");
         }

         Modifier.Companion modifierCompanion = Modifier.Companion;
         // Root node: a full-size black box. Every node emitted before its endNode becomes its
         // child, so the stage background paints first and the column is stacked on top of it.
         Modifier rootModifier = LayoutBridge.fillMaxSize(modifierCompanion);
         Color.Companion colorCompanion = Color.Companion;
         Modifier rootBackground = LayoutBridge.background(rootModifier, ColorBridge.black());
         Alignment.Companion alignmentCompanion = Alignment.Companion;
         MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
         // The composite key hash, current composition locals and materialized modifier are read
         // before the node starts and pushed onto it right after. Each layout node below repeats
         // the same sequence.
         int rootKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap rootLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier rootMaterialized = ComposedModifierKt.materializeModifier(restartComposer, rootBackground);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 rootFactory = nodeCompanion.getConstructor();
         // Nodes can only be emitted through an applier, and invalidApplier is the runtime's
         // failure path when none is attached.
         if (!Objects.nonNull(restartComposer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         // On first composition a new node is created from the factory. On recomposition the node
         // already at this slot is reused, and the set calls push the policy, locals, key hash and
         // modifier onto it.
         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(rootFactory);
         } else {
            restartComposer.useNode();
         }

         Composer rootUpdater = restartComposer;
         RuntimeBridge.set(rootUpdater, rootPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(rootUpdater, rootLocals, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(rootUpdater, rootKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(rootUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(rootUpdater, rootMaterialized, nodeCompanion.getSetModifier());
         BoxScopeInstance rootScope = BoxScopeInstance.INSTANCE;
         // Stage background that matches the exercise kind
         if (kind == ExerciseKind.MOON) {
            // Each background branch uses its own replace-group key, so switching kind discards
            // the previous background's slots instead of reusing them for a different composable.
            restartComposer.startReplaceGroup(509373279);
            GameBackgroundKt.MoonBackground(LayoutBridge.fillMaxSize(modifierCompanion), false, restartComposer, 6, 2);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.RHYTHM) {
            restartComposer.startReplaceGroup(509545112);
            RhythmSpaceBackgroundKt.RhythmSpaceBackground(LayoutBridge.fillMaxSize(modifierCompanion), 0.45F, restartComposer, 54, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.ZENVORIO) {
            restartComposer.startReplaceGroup(509756594);
            Resonator.ZenvorioBackground(LayoutBridge.fillMaxSize(modifierCompanion), 0.35F, restartComposer, 54, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.ARPEGGIO) {
            restartComposer.startReplaceGroup(509974803);
            PalaceBackground.drawBackground(0.45F, restartComposer, 6, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.POLYRHYTHM) {
            restartComposer.startReplaceGroup(510225841);
            PolyrhythmBackground.PolyrhythmSpaceBackground(LayoutBridge.fillMaxSize(modifierCompanion), 0.45F, restartComposer, 54, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.DRONE) {
            restartComposer.startReplaceGroup(510502485);
            DroneStageBackgroundKt.DroneStageBackground(0.45F, restartComposer, 6, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.HARMONICS) {
            restartComposer.startReplaceGroup(510718183);
            HarmonicsStageBackgroundKt.stageBackground(null, 0.25F, restartComposer, 48, 1);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.EAR_COPY) {
            restartComposer.startReplaceGroup(510946808);
            AlsaNoStageBackgroundKt.AlsaNoStageBackground(null, 0.45F, null, restartComposer, 48, 5);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.TRILL) {
            restartComposer.startReplaceGroup(511188329);
            TrillStageBackgroundKt.drawTrillBackground(LayoutBridge.fillMaxSize(modifierCompanion), 0.18F, restartComposer, 54, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.GOLDFISH) {
            restartComposer.startReplaceGroup(511477590);
            GoldfishGameScreenKt.stageBackground(LayoutBridge.fillMaxSize(modifierCompanion), 0.35F, restartComposer, 54, 0);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.SILENT) {
            restartComposer.startReplaceGroup(511751041);
            SilenceStageBackgroundKt.SilenceStageBackground(null, 0.35F, false, restartComposer, 48, 5);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.MIMIC_TAIKO) {
            restartComposer.startReplaceGroup(511988563);
            MimicTaikoStageBackground.StageBackground(null, 0.4F, false, restartComposer, 48, 5);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.DESERT) {
            restartComposer.startReplaceGroup(512240810);
            // The desert and bazaar images are drawn at full opacity: the default mask 104 sets
            // the bits for alignment, alpha and colorFilter, so the 0.0F alpha is ignored. A black
            // box at 35% alpha then dims the image.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.background_desert, restartComposer, 6);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            ImageKt.Image(painter, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.0F, null, restartComposer, Painter.$stable | 0x61b0, 104);
            BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), ColorBridge.copy(ColorBridge.black(), 0.35F)), restartComposer, 6);
            restartComposer.endReplaceGroup();
         } else if (kind == ExerciseKind.SCALE) {
            restartComposer.startReplaceGroup(512684327);
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.bazaar_bg, restartComposer, 6);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            ImageKt.Image(painter, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.0F, null, restartComposer, Painter.$stable | 0x61b0, 104);
            // The bazaar image is dimmed more strongly, with black at 45% alpha.
            BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxSize(modifierCompanion), ColorBridge.copy(ColorBridge.black(), 0.45F)), restartComposer, 6);
            restartComposer.endReplaceGroup();
         } else {
            // Fallback for MORNING, EVENING, a null kind and any kind not matched above: EVENING
            // selects the evening image and every other case the morning one.
            restartComposer.startReplaceGroup(513057195);
            Painter painter = PainterResources_androidKt.painterResource(kind == ExerciseKind.EVENING ? R.drawable.background_evening : R.drawable.background_morning,
                  restartComposer, 0);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // Here the default mask 72 does not flag alpha, so 0.2 takes effect and the image
            // shows at 20% over the black root.
            ImageKt.Image(painter, null, LayoutBridge.fillMaxSize(modifierCompanion), null, contentScale, 0.2F, null, restartComposer, Painter.$stable | 0x361b0, 72);
            restartComposer.endReplaceGroup();
         }

         // Column inside the root, inset by safeAreaPadding and stacking the header and then the
         // list from the top-start.
         Modifier columnModifier = SafeAreaKt.safeAreaPadding(LayoutBridge.fillMaxSize(modifierCompanion));
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignmentCompanion.getStart(), restartComposer, 0);
         int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
         Function0 columnFactory = nodeCompanion.getConstructor();
         if (!Objects.nonNull(restartComposer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(columnFactory);
         } else {
            restartComposer.useNode();
         }

         Composer columnUpdater = restartComposer;
         RuntimeBridge.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // The header box holds only HomePill, and its endNode below closes it before the list is
         // added to the column.
         Modifier headerModifier = LayoutBridge.padding(LayoutBridge.fillMaxWidth(modifierCompanion), 12f, 8f, 0.0F, 4f);
         MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
         int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap headerLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier headerMaterialized = ComposedModifierKt.materializeModifier(restartComposer, headerModifier);
         Function0 headerFactory = nodeCompanion.getConstructor();
         if (!Objects.nonNull(restartComposer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(headerFactory);
         } else {
            restartComposer.useNode();
         }

         Composer headerUpdater = restartComposer;
         RuntimeBridge.set(headerUpdater, headerPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(headerUpdater, headerLocals, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(headerUpdater, headerKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(headerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(headerUpdater, headerMaterialized, nodeCompanion.getSetModifier());
         // Moves onBack's flag slot down to HomePill's first slot: a caller value of 16 (same)
         // becomes 2, and 32 (changed) becomes 4.
         HomePill(onBack, restartComposer, dirty >> 3 & 0xe);
         restartComposer.endNode();
         // The list area fills the rest of the column, and BoxWithConstraints exposes its maximum
         // height to categoryListBody.
         Modifier listModifier = LayoutBridge.fillMaxSize(modifierCompanion);
         // bgColor is reassigned above, so Java will not let a lambda capture it. rowColor is the
         // effectively final copy.
         long rowColor = bgColor;
         // rememberComposableLambda keeps one lambda instance for this slot across recompositions
         // while updating the values it captured.
         BoxWithConstraintsKt.BoxWithConstraints(listModifier, null, false,
               (Function3) ComposableLambdaKt.rememberComposableLambda(498898018, true,
                     (Function3) (scope, content, flags) -> categoryListBodyLambda(rows, rowColor, onCategoryClick, (BoxWithConstraintsScope) scope, (Composer) content,
                           (Integer) flags), restartComposer, 54), restartComposer, 3078, 6);
         // Closes the column here and the root box on the next line, matching the two
         // startReusableNode calls still open.
         restartComposer.endNode();
         restartComposer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skip path: nothing is emitted, and kind keeps the caller's value so the restart lambda
         // has something to capture.
         restartComposer.skipToGroupEnd();
         kind = bgKind;
      }

      // endRestartGroup returns null when nothing in the scope can invalidate it. Otherwise the
      // lambda re-runs the screen with the same arguments, and because defaults is forwarded,
      // omitted arguments are resolved again.
      ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
      if (scopeUpdate != null) {
         // finalColor and finalKind are effectively final copies, because the lambda cannot
         // capture bgColor or kind directly.
         long finalColor = bgColor;
         ExerciseKind finalKind = kind;
         scopeUpdate.updateScope((nextComposer, nextChanged) -> categoryListScreenRestartLambda(rows, onBack, onCategoryClick, finalColor, finalKind, changed, defaults,
               (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * Chooses between a static column and a scrolling list by comparing the height all cards need
    * with maxHeight, then emits every card with a click handler for its index. Only this function
    * and ItemContentRenderer create click handlers, and both pass the row's index to
    * onCategoryClick.
    */
   private static final Unit categoryListBody(List rows, long rowColor, Function1 onCategoryClick, BoxWithConstraintsScope $this$BoxWithConstraints, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
      if ((changed & 6) == 0) {
         changed |= composer.changed($this$BoxWithConstraints) ? 4 : 2;
      }

      int index = 0;
      // When the flags masked with 0x13 read 18, the scope is unchanged and the force bit is
      // clear, so the body is skipped.
      if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(498898018, changed, -1,
                  "com.example.harmonize.ui.home.CategoryListScreen.<anonymous>.<anonymous>.<anonymous> (CategoryListScreen.kt:200)");
         }

         // The needed height is 80 per card plus 25 between and around the cards. For 4 rows that
         // is 4*80 + 5*25 = 445 dp, so the column is used when maxHeight is at least 445. An empty
         // list needs 25 dp and normally takes the column path with no cards.
         float rowHeight = 80f;
         float rowSpacing = 25f;
         // All rows fit in the available height: plain column; otherwise a scrolling list
         if (LayoutBridge.compare(((rowHeight * rows.size()) + ((rows.size() + 1) * rowSpacing)),
               LayoutBridge.maxHeight($this$BoxWithConstraints)) <= 0) {
            // Fitting case: the column centres its cards vertically with 25 dp between them, and
            // its modifier adds padding of 24 and 0.
            composer.startReplaceGroup(2084232939);
            Modifier columnModifier = LayoutBridge.padding(LayoutBridge.fillMaxSize(Modifier.Companion), 24f, 0.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutBridge.spacedBy(rowSpacing, Alignment.Companion.getCenterVertically()), Alignment.Companion.getStart(), composer, 6);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
               ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(columnFactory);
            } else {
               composer.useNode();
            }

            Composer columnUpdater = composer;
            RuntimeBridge.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(705931283);
            // Cards are emitted in list order while the index is tracked by hand.
            // throwIndexOverflow is raised if the index wraps negative after Integer.MAX_VALUE
            // elements.
            for (Object item : rows) {
               int nextIndex = index + 1;
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               // The cast assumes every element is a CategoryRowUi, and any other element throws
               // ClassCastException.
               CategoryRowUi row = (CategoryRowUi) item;
               // The click lambda is kept across recompositions and rebuilt only when the checks
               // on onCategoryClick or index flag a change, or the slot holds the Composer.Companion.getEmpty()
               // marker. CategoryRow therefore keeps getting the same instance.
               boolean invalid = composer.changed(onCategoryClick) | composer.changed(index);
               Object onClick = composer.rememberedValue();
               if (invalid || onClick == Composer.Companion.getEmpty()) {
                  // clickedIndex freezes this row's position, because index keeps changing and a
                  // lambda may only capture an effectively final local.
                  int clickedIndex = index;
                  onClick = (Function0) () -> onRowClick(onCategoryClick, clickedIndex);
                  composer.updateRememberedValue(onClick);
               }

               // Passing 0 as changed leaves every slot uncertain, so CategoryRow compares each
               // argument itself. Passing 0 as defaults means isSysLocked is taken from the row
               // and not defaulted.
               CategoryRow(row, rowColor, (Function0) onClick, row.getLocked(), composer, 0, 0);
               index = nextIndex;
            }

            composer.endReplaceGroup();
            // Closes the column node, then the fitting branch's replace group.
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            // Overflow case: LazyColumn composes only the cards in view and scrolls, with content
            // padding of 24 and 25 and 25 dp between items.
            composer.startReplaceGroup(2084673604);
            Modifier listModifier = LayoutBridge.fillMaxSize(Modifier.Companion);
            PaddingValues contentPadding = LayoutBridge.paddingValues(24f, rowSpacing);
            Arrangement.HorizontalOrVertical spacing = LayoutBridge.spacedBy(rowSpacing);
            // The items block is rebuilt only when the rows instance, the row colour or the
            // callback changes. changedInstance compares rows by identity, not by contents.
            boolean invalid = composer.changedInstance(rows) | composer.changed(rowColor) | composer.changed(onCategoryClick);
            Object listContent = composer.rememberedValue();
            if (invalid || listContent == Composer.Companion.getEmpty()) {
               listContent = (Function1) scope -> lazyListContentLambda(rows, rowColor, onCategoryClick, (LazyListScope) scope);
               composer.updateRememberedValue(listContent);
            }

            LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, spacing, null, null, false, null, null, (Function1) listContent, composer, 24966, 0, 1002);
            composer.endReplaceGroup();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Body of the remembered click lambda for the fitting column: it sends the row's index, boxed
    * to Integer, to onCategoryClick.
    */
   private static final Unit onRowClick(Function1 onCategoryClick, int index) {
      onCategoryClick.invoke(index);
      return Unit.INSTANCE;
   }

   /**
    * Registers rows.size() items. The null second argument is the key function, so items are keyed
    * by position. ItemKeyProvider fills the content-type slot, and ItemContentRenderer, wrapped as
    * a composable lambda, draws each index.
    */
   private static final Unit lazyListContent(List rows, long rowColor, Function1 onCategoryClick, LazyListScope $this$LazyColumn) {
      Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
      $this$LazyColumn.items(rows.size(), null, new ItemKeyProvider(rows), (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, new ItemContentRenderer(rows, rowColor, onCategoryClick)));
      return Unit.INSTANCE;
   }

   /**
    * Re-enters CategoryListScreen with bit 0 of changed set, so shouldExecute runs the body even
    * when every argument is unchanged.
    */
   private static final Unit restartCategoryListScreen(List rows, Function0 onBack, Function1 onCategoryClick, long bgColor, ExerciseKind bgKind, int changed, int defaults, Composer composer, int force) {
      CategoryListScreen(rows, onBack, onCategoryClick, bgColor, bgKind, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Draws one card: a clickable rounded box at least 80 tall, bordered by twoLayerBorder in
    * bgColor and white, holding the title, an optional stamp, an optional star bar and an optional
    * lock overlay. Bit 8 of defaults means isSysLocked was omitted, and it is then taken as false.
    */
   private static final void CategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, Composer composer, int changed, int defaults) {
      int dirty = changed;
      Composer restartComposer = composer.startRestartGroup(1842317875);
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(row) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changed(bgColor) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
      }

      int lockedDefault = defaults & 8;
      if (lockedDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= restartComposer.changed(isSysLocked) ? 2048 : 1024;
      }

      // The mask 0x493 keeps the force bit and each of the four slots' same bit, and a value of
      // 1170 (0x492) means nothing changed, so the card is skipped.
      if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         if (lockedDefault != 0) {
            isSysLocked = false;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1842317875, dirty, -1, "com.example.harmonize.ui.home.CategoryRow (CategoryListScreen.kt:279)");
         }

         int completed;
         // A category counts as completed only when there is at least one star and all of them are
         // earned: 5 of 5 and 6 of 5 qualify, while 0 of 0 and 4 of 5 do not.
         if (row.getTotal() > 0 && row.getGotten() >= row.getTotal()) {
            completed = 1;
         } else {
            completed = 0;
         }

         RoundedCornerShape shape = LayoutBridge.roundedCornerShape(15f);
         // Less bottom padding for the title as the font scale grows
         float fontScale = RangesKt.coerceAtLeast(((Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale(), 1.0F);
         // A font scale below 1 counts as 1, and the excess over 1, capped at 1, blends 18 toward
         // 10. A scale of 1.0 gives 18, 1.5 gives 14, and 2.0 or more gives 10 dp.
         float bottomPadding = (androidx.compose.ui.util.MathHelpersKt.lerp(18.0F, 10.0F, RangesKt.coerceAtMost(fontScale - 1.0F, 1.0F)));
         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier widthModifier = LayoutBridge.fillMaxWidth(modifierCompanion);
         float rowHeight = 80;
         Modifier heightModifier = LayoutBridge.heightIn(widthModifier, rowHeight);
         Color.Companion colorCompanion = Color.Companion;
         // Locked cards stay clickable, because the overlay added further down has no pointer
         // handling of its own and taps reach this onClick.
         Modifier cardModifier = LayoutBridge.clickable(TwoLayerBorderKt.twoLayerBorder(heightModifier, shape, bgColor, ColorBridge.white(), 2f), onClick);
         Alignment.Companion alignmentCompanion = Alignment.Companion;
         MeasurePolicy cardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
         int cardKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap cardLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier cardMaterialized = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 cardFactory = nodeCompanion.getConstructor();
         if (!Objects.nonNull(restartComposer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(cardFactory);
         } else {
            restartComposer.useNode();
         }

         Composer cardUpdater = restartComposer;
         RuntimeBridge.set(cardUpdater, cardPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(cardUpdater, cardLocals, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(cardUpdater, cardKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(cardUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(cardUpdater, cardMaterialized, nodeCompanion.getSetModifier());
         BoxScope cardScope = BoxScopeInstance.INSTANCE;
         // Completed categories get the hanamaru stamp
         if (completed != 0) {
            restartComposer.startReplaceGroup(763913707);
            // The stamp is an 80 dp square pinned to the card's centre-end.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.hanamaru, restartComposer, 6), null, LayoutBridge.size(cardScope.align(modifierCompanion, alignmentCompanion.getCenterEnd()), rowHeight), null, null,
                  0.0F, null, restartComposer, Painter.$stable | 0x30, 120);
            restartComposer.endReplaceGroup();
         } else {
            // Each false branch opens an empty group under its own key, so flipping the condition
            // swaps whole groups and does not shift the slots that follow.
            restartComposer.startReplaceGroup(764188553);
            restartComposer.endReplaceGroup();
         }

         String title = row.getTitle();
         TextStyle titleStyle = TextBridge.textStyle(ColorBridge.white(), TextUnitKt.getSp(22), FontWeight.Companion.getBold(), DefaultTextStyle.getDefaultTextStyle(), TextBridge.alignCenter());
         int overflow = TextBridge.ellipsis();
         TextAutoSize autoSize = TextBridge.stepBased( TextUnitKt.getSp(11), TextUnitKt.getSp(22));
         Modifier titleAnchor = cardScope.align(modifierCompanion, alignmentCompanion.getCenter());
         float topPadding = 4f;
         // The title is centred, with 84 dp on each side when the card is completed and 60
         // otherwise, which keeps it clear of the 80 dp stamp. The text shrinks in steps from 22
         // sp down to 11 sp before it is ellipsized.
         TextBridge.basicText(title,
               LayoutBridge.padding(titleAnchor, (completed != 0 ? (float) 84 : 60), topPadding, (completed != 0 ? (float) 84 : 60), bottomPadding),
               titleStyle, null, overflow, false, 1, 0, null, autoSize, restartComposer, 1597440, 424);
         // The star bar appears only when total is positive. Its label is the leading symbol
         // followed by gotten / total, such as 3 / 5, and the bar is 156 wide and 9 tall, pinned
         // bottom-start.
         if (row.getTotal() > 0) {
            restartComposer.startReplaceGroup(765695804);
            int stars = row.getGotten();
            int maxStars = row.getTotal();
            String label = "\u2b50 " + row.getGotten() + " / " + row.getTotal();
            float barHeight = 9f;
            ThemeColors colors = ThemeColors.INSTANCE;
            long fillColor = colors.getStarBarFill();
            long trackColor = colors.getStarBarTrack();
            BarsKt.StarProgressBar(stars, maxStars,
                  LayoutBridge.width(LayoutBridge.padding(cardScope.align(modifierCompanion, alignmentCompanion.getBottomStart()), 20f, 0.0F, 0.0F, 8f),
                        156f), label, 0.0F, barHeight, fillColor, trackColor, null, restartComposer, 115015680, 16);
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(766050537);
            restartComposer.endReplaceGroup();
         }

         // Lock overlay for locked categories
         if (isSysLocked) {
            restartComposer.startReplaceGroup(766190285);
            // The overlay matches the card's size and is clipped to the same 15 dp shape, so its
            // tint follows the rounded corners.
            Modifier overlayModifier = LayoutBridge.background(ClipKt.clip(cardScope.matchParentSize(modifierCompanion), shape), ThemeColors.INSTANCE.getLockedOverlay());
            MeasurePolicy overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false);
            int overlayKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap overlayLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier overlayMaterialized = ComposedModifierKt.materializeModifier(restartComposer, overlayModifier);
            Function0 overlayFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
               ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
               restartComposer.createNode(overlayFactory);
            } else {
               restartComposer.useNode();
            }

            Composer overlayUpdater = restartComposer;
            RuntimeBridge.set(overlayUpdater, overlayPolicy, nodeCompanion.getSetMeasurePolicy());
            RuntimeBridge.set(overlayUpdater, overlayLocals, nodeCompanion.getSetResolvedCompositionLocals());
            RuntimeBridge.set(overlayUpdater, overlayKeyHash, nodeCompanion.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(overlayUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(overlayUpdater, overlayMaterialized, nodeCompanion.getSetModifier());
            TextBridge.text("\ud83d\udd12", null, 0L, null, TextUnitKt.getSp(22), null, null, null, 0L, null, null, 0L, 0, false, 0,
                  0, null, null, restartComposer, 24582, 0, 262126);
            // The Pro badge appears only inside the lock overlay, so a proLocked row that is not
            // locked shows no badge.
            if (row.getProLocked()) {
               restartComposer.startReplaceGroup(-474158062);
               ProBadge.Badge(cardScope, null, 0L, 0.0F, 0.0F, 0.0F, 0L, restartComposer, 6, 63);
               restartComposer.endReplaceGroup();
            } else {
               restartComposer.startReplaceGroup(-474129232);
               restartComposer.endReplaceGroup();
            }

            restartComposer.endNode();
            restartComposer.endReplaceGroup();
         } else {
            restartComposer.startReplaceGroup(766524713);
            restartComposer.endReplaceGroup();
         }

         // Closes the card box opened above. It must come after the overlay so that the overlay
         // stays a child of the card.
         restartComposer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      // Registers a restart that redraws just this card with the same arguments. locked is the
      // effectively final copy of the possibly reassigned isSysLocked.
      ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
      if (scopeUpdate != null) {
         boolean locked = isSysLocked;
         scopeUpdate.updateScope((nextComposer, nextChanged) -> categoryRowRestartLambda(row, bgColor, onClick, locked, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   private static final Unit restartCategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, int changed, int defaults, Composer composer, int force) {
      CategoryRow(row, bgColor, onClick, isSysLocked, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Back pill: a row 34 tall, clipped to a 17 dp corner radius so its ends are fully rounded, on
    * black at 32% alpha. The padding comes after clickable in the chain, so the padded area is
    * part of the tap target.
    */
   private static final void HomePill(Function0 onBack, Composer composer, int changed) {
      int dirty = changed;
      Composer restartComposer = composer.startRestartGroup(-2133122636);
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changedInstance(onBack) ? 4 : 2) | changed;
      }

      // When (dirty & 3) equals 2, onBack is unchanged and nothing forces a run, so the pill is
      // skipped.
      if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2133122636, dirty, -1, "com.example.harmonize.ui.home.HomePill (CategoryListScreen.kt:247)");
         }

         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier pillShape = ClipKt.clip(LayoutBridge.height(modifierCompanion, 34f), LayoutBridge.roundedCornerShape(17f));
         Color.Companion colorCompanion = Color.Companion;
         Modifier pillModifier = LayoutBridge.padding(LayoutBridge.clickable(LayoutBridge.background(pillShape, ColorBridge.copy(ColorBridge.black(), 0.32F)), onBack), 8f, 0.0F, 14f, 0.0F);
         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
         int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, pillModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 rowFactory = nodeCompanion.getConstructor();
         if (!Objects.nonNull(restartComposer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(rowFactory);
         } else {
            restartComposer.useNode();
         }

         Composer rowUpdater = restartComposer;
         RuntimeBridge.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
         RuntimeBridge.set(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
         RuntimeBridge.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
         ImageVector backIcon = androidx.compose.material.icons.filled.ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
         // The same home_back string serves as the icon's content description and the visible
         // label.
         String iconDescription = StringResources_androidKt.stringResource(R.string.home_back, restartComposer, 6);
         long iconTint = ColorBridge.white();
         MaterialBridge.icon(backIcon, iconDescription, LayoutBridge.size(modifierCompanion, 20f), iconTint, restartComposer, 3456, 0);
         String label = StringResources_androidKt.stringResource(R.string.home_back, restartComposer, 6);
         long labelColor = ColorBridge.white();
         TextStyle labelStyle;
         labelStyle = TextBridge.textStyle( TextUnitKt.getSp(15), FontWeight.Companion.getBold());
         TextBridge.text(label, null, labelColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, labelStyle, restartComposer, 384,
               12607488, 114682);
         restartComposer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope((nextComposer, nextChanged) -> homePillRestartLambda(onBack, changed, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * Re-enters HomePill with the force bit set, so the pill redraws.
    */
   private static final Unit restartHomePill(Function0 onBack, int changed, Composer composer, int force) {
      HomePill(onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Public entry to the private CategoryRow that ItemContentRenderer uses for lazy-list items,
    * passing every argument straight through.
    */
   public static final void showCategoryRow(CategoryRowUi row, long bgColor, Function0 onClick, boolean isSysLocked, Composer composer, int changed, int defaults) {
      CategoryRow(row, bgColor, onClick, isSysLocked, composer, changed, defaults);
   }
}
