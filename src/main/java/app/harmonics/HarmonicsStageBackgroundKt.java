/*
 * Fills its area with a vertical gradient between two fixed colours and, when dim is positive,
 * lays a black overlay with that alpha on top. stageBackground records which arguments changed and
 * skips the body when neither did. Otherwise it emits one box layout node by hand: it creates or
 * reuses the node, sets its measure policy, composition locals, key hash and modifier, and adds
 * the optional overlay as a child.
 */
package app.harmonics;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;
import app.compose.DrawBridge;

import app.compose.ColorBridge;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.BackgroundKt;

public abstract class HarmonicsStageBackgroundKt
{
   /**
    * modifier defaults to Modifier and dim to 0 when their $default bits 1 and 2 are set. $changed
    * holds force at bit 0, then three bits for modifier at 1–3 and three for dim at 4–6.
    */
   public static final void stageBackground(Modifier modifier, float dim, Composer parentComposer, int $changed, int $default)
   {
      int changed = $changed;
      Composer composer = parentComposer.startRestartGroup(1419418910);
      int modifierDefault = $default & 1;
      Modifier stageModifier;
      if (modifierDefault != 0) {
         // A default modifier is marked so that it never counts as changed.
         changed = $changed | 6;
         stageModifier = modifier;
      } else if (($changed & 6) == 0) {
         stageModifier = modifier;
         changed = (composer.changed(modifier) ? 4 : 2) | $changed;
      } else {
         stageModifier = modifier;
      }

      int dimDefault = $default & 2;
      if (dimDefault != 0) {
         changed |= 48;
      } else if (($changed & 48) == 0) {
         changed |= composer.changed(dim) ? 32 : 16;
      }

      // 19 masks the force bit plus the low bit of each slot; 18 means both arguments are
      // unchanged and nothing forces a run. Example: changed 18 skips, while 20, with the modifier
      // changed, gives 16 under the mask and runs.
      if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
         if (modifierDefault != 0) {
            stageModifier = Modifier.Companion;
         }

         if (dimDefault != 0) {
            // An omitted dim means no overlay is drawn.
            dim = 0.0F;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1419418910, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsStageBackground (HarmonicsStageBackground.kt:16)");
         }

         long base = ColorKt.Color(4279968300L);
         long mid = ColorKt.Color(4279046423L);
         List backgroundColors = CollectionsKt.listOf(new Color[]{ColorBridge.box(base), ColorBridge.box(mid)});
         // Vertical gradient from the top edge down to infinity
         Modifier background = LayoutBridge.background(LayoutBridge.fillMaxSize(stageModifier),
                 DrawBridge.linearGradient(backgroundColors, DrawBridge.zeroOffset(),
                         ((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L)));
         // Children are placed at the top start and minimum constraints are not passed down, so
         // the overlay fills the box through its own fillMaxSize.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 factory = node.getConstructor();
         if (!Objects.nonNull(composer.getApplier())) {
            ComposablesKt.invalidApplier();
         }

         // On the first composition a node is built from the factory. On later passes the existing
         // node is reused and only updated by the setters below.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = composer;
         // Each setter has to be applied after the node is started and before endNode closes it.
         RuntimeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
         RuntimeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
         RuntimeBridge.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
         RuntimeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
         RuntimeBridge.set(updater, materialized, node.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // The two branches use different replace-group keys, so the presence of the overlay is
         // tracked across passes. dim is the overlay's alpha: 0.4 lays 40% black over the
         // gradient.
         if (dim > 0.0F) {
            composer.startReplaceGroup(1847987413);
            BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxSize(Modifier.Companion), ColorBridge.copy(ColorBridge.black(), dim)), composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1848069098);
            composer.endReplaceGroup();
         }

         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // When a restart scope exists, its lambda reruns the background with the same modifier and
      // dim.
      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         Modifier finalModifier = stageModifier;
         float finalDim = dim;
         restartScope.updateScope((nextComposer, force) -> recomposeStageBackground(finalModifier, finalDim, $changed, $default, (Composer)nextComposer, (Integer)force));
      }

   }

   /**
    * OR-ing 1 sets the force bit, so the rerun executes the body.
    */
   private static final Unit recomposeStageBackground(Modifier modifier, float dim, int $changed, int $default, Composer composer, int force) {
      stageBackground(modifier, dim, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}
