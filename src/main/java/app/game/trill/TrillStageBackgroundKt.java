package app.game.trill;

import b0.BoxKt;
import b0.BoxScopeInstance;
import b0.SizeKt;

import java.util.Objects;

import hd.Function0;

import k2.MeasurePolicy;

import m1.Alignment;
import m1.Modifier;
import m1.j_2;

import m2.ComposeUiNode;

import t0.Composer;
import t0.ComposerKt;
import t0.CompositionLocalMap;
import t0.ScopeUpdateScope;
import t0.Updater;
import t0.n_2;
import t0.o4_2;

import u1.Color;

import uc.Unit;

import w.BackgroundKt;

public abstract class TrillStageBackgroundKt {
  /**
   * Draws the deep colour and then the gradient brush in a box. A dimLevel above zero adds an
   * overlay tinted by it.
   */
  public static final void drawTrillBackground(Modifier modifier, float dimLevel, Composer $composer, int $changed, int $default) {
    Composer $composer2 = $composer.q(1846011154);
    Modifier modifier2 = modifier;
    float dimLevel2 = dimLevel;
    int $dirty = $changed;
    // Bit 1 of $default marks modifier as omitted and bit 2 marks dimLevel; their defaults are
    // substituted below.
    int modifier2_mask$iv = ($default & 1);
    if (modifier2_mask$iv != 0) {
      $dirty |= 6;
    } else if (($changed & 6) == 0) {
      $dirty |= $composer2.W(modifier2) ? 4 : 2;
    }
    int dimLevel_mask$iv = ($default & 2);
    if (dimLevel_mask$iv != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $composer2.g(dimLevel2) ? 32 : 16;
    }
    if ($composer2.E(($dirty & 19) != 18, $dirty & 1)) {
      modifier2 = modifier2_mask$iv != 0 ? Modifier.a_5 : modifier2;
      // An omitted dimLevel becomes 0, which draws no overlay.
      dimLevel2 = dimLevel_mask$iv != 0 ? 0.0f : dimLevel2;
      if (ComposerKt.k()) {
        ComposerKt.o(1846011154, $dirty, -1, "com.meldalor.harmonize.ui.game.TrillStageBackground (TrillStageBackground.kt:17)");
      }
      Modifier modifier$iv = BackgroundKt.d(modifier2, TrillGameScreenKt.getDeepColor(), null, 2, null);
      Modifier modifier$iv$iv = BackgroundKt.b(modifier$iv, TrillGameScreenKt.trillBackgroundBrush($composer2, 0), null, 0.0f, 6, null);
      // Alignment here is the imported m1 type, because a single-type import shadows this
      // package's Alignment enum.
      MeasurePolicy measurePolicy$iv$iv = BoxKt.i(Alignment.a.o(), false);
      int hash$iv$iv = Long.hashCode(n_2.b($composer2, 0));
      CompositionLocalMap e$iv$iv$iv = $composer2.I();
      Modifier $this$materialized$iv$iv$iv = j_2.e($composer2, modifier$iv$iv);
      ComposeUiNode.Companion $this$ComposeUiNode_u24default$iv$iv$iv = ComposeUiNode.n;
      Function0 factory$iv$iv$iv = $this$ComposeUiNode_u24default$iv$iv$iv.b();
      if (!Objects.nonNull($composer2.w())) {
        n_2.c();
      }
      $composer2.t();
      if ($composer2.m()) {
        $composer2.s(factory$iv$iv$iv);
      } else {
        $composer2.K();
      }
      Composer composer$iv$iv$iv$iv = Updater.b($composer2);
      BoxScopeInstance boxScope = BoxScopeInstance.a;
      Updater.f(composer$iv$iv$iv$iv, measurePolicy$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.d());
      Updater.f(composer$iv$iv$iv$iv, e$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.f());
      Updater.f(composer$iv$iv$iv$iv, hash$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.c());
      Updater.d(composer$iv$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.a());
      Updater.f(composer$iv$iv$iv$iv, $this$materialized$iv$iv$iv, $this$ComposeUiNode_u24default$iv$iv$iv.e());
      // Darkening overlay over the whole background
      if (dimLevel2 > 0.0f) {
        $composer2.X(-799107179);
        BoxKt.b(BackgroundKt.d(SizeKt.f(Modifier.a_5, 0.0f, 1, null), Color.k(Color.b.a(), dimLevel2, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), $composer2, 0);
        $composer2.L();
      } else {
        $composer2.X(-799025494);
        $composer2.L();
      }
      $composer2.U();
      if (ComposerKt.k()) {
        ComposerKt.n();
      }
    } else {
      $composer2.C();
    }
    ScopeUpdateScope scopeUpdateScope$iv = $composer2.y();
    if (scopeUpdateScope$iv != null) {
      Modifier finalModifier = modifier2;
      float finalDimLevel = dimLevel2;
      // The restart lambda passes the resolved modifier and dimLevel together with the original
      // $default.
      scopeUpdateScope$iv.a((nextComposer, nextChanged) -> {
        return drawBackgroundRecomposed(finalModifier, finalDimLevel, $changed, $default, (Composer) nextComposer, (Integer) nextChanged);
      });
    }
  }

  private static final Unit drawBackgroundRecomposed(Modifier $modifier, float dimLevel, int $changed, int $default, Composer composer, int $force) {
    drawTrillBackground($modifier, dimLevel, composer, o4_2.a($changed | 1), $default);
    return Unit.a;
  }
}
