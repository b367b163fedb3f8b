/*
 * Composable that fills its area with a solid deep color, paints the trill background brush over
 * it, and, when dimLevel is above zero, lays a full-size black box at that alpha on top. It builds
 * the Box node by hand through the Composer. The body is skipped when both inputs are unchanged,
 * and a restart lambda lets the runtime redraw this function alone.
 */
package app.game.trill;

import androidx.compose.ui.graphics.RectangleShapeKt;

import app.compose.ColorBridge;
import app.compose.LayoutBridge;
import app.compose.RuntimeBridge;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;

public abstract class TrillStageBackgroundKt {
  /**
   * Bit 1 of $default means modifier was omitted and Modifier is used; bit 2 means dimLevel was
   * omitted and 0 is used.
   */
  public static final void drawTrillBackground(Modifier modifier, float dimLevel, Composer $composer, int $changed, int $default) {
    Composer $composer2 = $composer.startRestartGroup(1846011154);
    Modifier modifier2 = modifier;
    float dimLevel2 = dimLevel;
    int $dirty = $changed;
    // Each parameter gets two bits in $dirty: 4 or 32 when it changed, 2 or 16 when it did not,
    // checked only when $changed has not already decided.
    int modifier2_mask$iv = ($default & 1);
    if (modifier2_mask$iv != 0) {
      $dirty |= 6;
    } else if (($changed & 6) == 0) {
      $dirty |= $composer2.changed(modifier2) ? 4 : 2;
    }
    int dimLevel_mask$iv = ($default & 2);
    if (dimLevel_mask$iv != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $composer2.changed(dimLevel2) ? 32 : 16;
    }
    // Mask 19 covers both parameters' unchanged bits and the force bit; the body is skipped only
    // when both are known unchanged and no recomposition is forced.
    if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
      modifier2 = modifier2_mask$iv != 0 ? Modifier.Companion : modifier2;
      dimLevel2 = dimLevel_mask$iv != 0 ? 0.0f : dimLevel2;
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1846011154, $dirty, -1, "com.meldalor.harmonize.ui.game.TrillStageBackground (TrillStageBackground.kt:17)");
      }
      // Solid color first, then the brush over it in a rectangle at full alpha, so any transparent
      // parts of the brush show the deep color.
      Modifier modifier$iv = LayoutBridge.background(modifier2, TrillGameScreenKt.getDeepColor());
      Modifier modifier$iv$iv = BackgroundKt.background(modifier$iv, TrillGameScreenKt.trillBackgroundBrush($composer2, 0), RectangleShapeKt.getRectangleShape(), 1.0f);
      // Box layout with top-start alignment that does not pass min constraints to its children.
      MeasurePolicy measurePolicy$iv$iv = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
      int hash$iv$iv = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
      CompositionLocalMap e$iv$iv$iv = $composer2.getCurrentCompositionLocalMap();
      Modifier $this$materialized$iv$iv$iv = ComposedModifierKt.materializeModifier($composer2, modifier$iv$iv);
      ComposeUiNode.Companion $this$ComposeUiNode_u24default$iv$iv$iv = ComposeUiNode.Companion;
      Function0 factory$iv$iv$iv = $this$ComposeUiNode_u24default$iv$iv$iv.getConstructor();
      // Node creation needs an applier; invalidApplier is called when there is none.
      if (!Objects.nonNull($composer2.getApplier())) {
        ComposablesKt.invalidApplier();
      }
      $composer2.startReusableNode();
      // A new node is created on first composition; later passes reuse the existing one.
      if ($composer2.getInserting()) {
        $composer2.createNode(factory$iv$iv$iv);
      } else {
        $composer2.useNode();
      }
      Composer composer$iv$iv$iv$iv = $composer2;
      BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
      // Measure policy, composition locals, key hash and the materialized modifier are written
      // onto the node before its children are composed.
      RuntimeBridge.set(composer$iv$iv$iv$iv, measurePolicy$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.getSetMeasurePolicy());
      RuntimeBridge.set(composer$iv$iv$iv$iv, e$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.getSetResolvedCompositionLocals());
      RuntimeBridge.set(composer$iv$iv$iv$iv, hash$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.getSetCompositeKeyHash());
      RuntimeBridge.reconcile(composer$iv$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.getApplyOnDeactivatedNodeAssertion());
      RuntimeBridge.set(composer$iv$iv$iv$iv, $this$materialized$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.getSetModifier());
      // Darkening overlay over the whole background
      if (dimLevel2 > 0.0f) {
        // Each branch has its own group key, so switching between dimmed and undimmed swaps the
        // overlay in place; dimLevel is the black's alpha, so 0.4 darkens by 40%.
        $composer2.startReplaceGroup(-799107179);
        BoxKt.Box(LayoutBridge.background(LayoutBridge.fillMaxSize(Modifier.Companion), ColorBridge.copy(ColorBridge.black(), dimLevel2)), $composer2, 0);
        $composer2.endReplaceGroup();
      } else {
        $composer2.startReplaceGroup(-799025494);
        $composer2.endReplaceGroup();
      }
      $composer2.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer2.skipToGroupEnd();
    }
    // endRestartGroup returns a scope only when this call can be restarted; the lambda then reruns
    // it with the same arguments.
    ScopeUpdateScope scopeUpdateScope$iv = $composer2.endRestartGroup();
    if (scopeUpdateScope$iv != null) {
      Modifier finalModifier = modifier2;
      float finalDimLevel = dimLevel2;
      scopeUpdateScope$iv.updateScope((nextComposer, nextChanged) -> {
        return drawBackgroundRecomposed(finalModifier, finalDimLevel, $changed, $default, (Composer) nextComposer, (Integer) nextChanged);
      });
    }
  }

  /**
   * Restart entry: sets bit 1 of $changed through updateChangedFlags so the rerun executes the
   * body instead of skipping it.
   */
  private static final Unit drawBackgroundRecomposed(Modifier $modifier, float dimLevel, int $changed, int $default, Composer composer, int $force) {
    drawTrillBackground($modifier, dimLevel, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
    return Unit.INSTANCE;
  }
}
