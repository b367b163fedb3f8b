package app.harmonics;

import b0.BoxKt;
import b0.BoxScopeInstance;
import b0.SizeKt;

import hd.Function0;

import java.util.List;
import java.util.Objects;

import k2.MeasurePolicy;

import m1.Alignment;
import m1.ComposedModifierKt;
import m1.Modifier;

import m2.ComposeUiNode;

import t0.ComposablesKt;
import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.RecomposeScopeImplKt;
import t0.ScopeUpdateScope;
import t0.Updater;

import t1.Offset;

import u1.Brush;
import u1.Color;
import u1.ColorKt;

import uc.Unit;

import vc.CollectionsKt;

import w.BackgroundKt;

public abstract class HarmonicsStageBackgroundKt
{
   /**
    * This fills the available size with a vertical gradient from base to mid. When dim is above 0,
    * a full-size overlay with alpha dim is layered on top.
    */
   public static final void stageBackground(Modifier modifier, float dim, Composer parentComposer, int $changed, int $default)
   {
      int changed = $changed;
      Composer composer = parentComposer.startRestartGroup(1419418910);
      int modifierDefault = $default & 1;
      Modifier stageModifier;
      if (modifierDefault != 0) {
         // A defaulted modifier is marked static (6), so it is never compared.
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

      // 18 means both parameters are known unchanged, so the body is skipped unless bit 0 forces
      // it.
      if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
         if (modifierDefault != 0) {
            stageModifier = Modifier.Companion;
         }

         if (dimDefault != 0) {
            // A default dim of 0 means no overlay.
            dim = 0.0F;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1419418910, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsStageBackground (HarmonicsStageBackground.kt:16)");
         }

         long base = ColorKt.d(4279968300L);
         long mid = ColorKt.d(4279046423L);
         List backgroundColors = CollectionsKt.listOf(new Color[]{Color.g(base), Color.g(mid)});
         // Vertical gradient from the top edge down to infinity
         Modifier background = BackgroundKt.b(SizeKt.f(stageModifier, 0.0F, 1, null),
                 Brush.Companion.g(Brush.b, backgroundColors, Offset.b.c(),
                         Offset.e((long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L), 0, 8, null),
                 null, 0.0F, 6, null);
         MeasurePolicy measurePolicy = BoxKt.i(Alignment.a.o(), false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.e(composer, background);
         ComposeUiNode.Companion node = ComposeUiNode.n;
         Function0 factory = node.b();
         if (!Objects.nonNull(composer.getApplier())) {
            ComposablesKt.c();
         }

         composer.startReusableNode();
         // A node is created on first insertion. On recomposition the existing node is reused and
         // only updated.
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.b(composer);
         Updater.f(updater, measurePolicy, node.d());
         Updater.f(updater, localMap, node.f());
         Updater.f(updater, compositeKeyHash, node.c());
         Updater.d(updater, node.a());
         Updater.f(updater, materialized, node.e());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // A dim of zero or below draws no overlay. Each branch uses its own replace-group key, so
         // the overlay is added or removed cleanly when dim crosses 0.
         if (dim > 0.0F) {
            composer.startReplaceGroup(1847987413);
            BoxKt.b(BackgroundKt.d(SizeKt.f(Modifier.Companion, 0.0F, 1, null), Color.k(Color.b.a(), dim, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null), composer, 0);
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

      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         Modifier finalModifier = stageModifier;
         float finalDim = dim;
         // Both resolved values are captured for the restart. $default is passed as well, so
         // defaults are reapplied there.
         restartScope.updateScope((nextComposer, force) -> recomposeStageBackground(finalModifier, finalDim, $changed, $default, (Composer)nextComposer, (Integer)force));
      }

   }

   private static final Unit recomposeStageBackground(Modifier modifier, float dim, int $changed, int $default, Composer composer, int force) {
      stageBackground(modifier, dim, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}
