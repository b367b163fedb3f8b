/*
 * Draws a row of tuning meters, one equally weighted column per note, each holding a Canvas bar
 * above a bold white 11sp name label. The scaleTuningMeter method builds the row and columns from
 * the two parallel lists and decides per note whether it is in tune against a threshold. The
 * meterBar method caches a draw lambda that calls drawMeter, which paints a track, a zero line and
 * a coloured deviation bar. Each composable registers a restart lambda that calls it again with
 * the same arguments and the force bit set.
 */
package app.ui.result;

import app.compose.TextBridge;

import app.compose.RuntimeBridge;

import app.compose.LayoutBridge;

import app.compose.DrawBridge;

import app.compose.ColorBridge;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.text.font.FontWeight;

/** Tuning meter: for each note, a bar showing its cent deviation next to the note name. */
public abstract class ScaleTuningMeterKt {

    /**
     * Packed ARGB colours for the deviation bar: activeColor when the note is within the
     * threshold, inactiveColor otherwise.
     */
    private static final long activeColor = ColorKt.Color(4283484280L);
    private static final long inactiveColor = ColorKt.Color(4293959750L);

    /**
     * Bit 4 of $default means the modifier was omitted. $changed holds a 3-bit slot per parameter
     * (masks 6, 48 and 384) that the caller may prefill to skip the comparisons below.
     */
    private static final void meterBar(
            final double cents,
            final boolean inTune,
            Modifier outerModifier,
            androidx.compose.runtime.Composer composer,
            final int $changed,
            final int $default) {
        Modifier modifier;
        double abs;
        int $dirty;
        androidx.compose.runtime.Composer compose = composer.startRestartGroup(275036324);
        // An empty slot means the caller gave no information, so the composer compares against the
        // last value: 4 means changed and 2 means unchanged.
        if (($changed & 6) == 0) {
            $dirty = (compose.changed(cents) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= compose.changed(inTune) ? 32 : 16;
        }
        // A defaulted modifier gets 384, which includes the 128 "unchanged" bit, so it never
        // forces re-execution.
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= compose.changed(outerModifier) ? 256 : 128;
        }
        // 147 covers the force bit 1 and the unchanged bits 2, 16 and 128. The body is skipped
        // only when the result is exactly 146, meaning all three parameters are unchanged and no
        // force is set. Example: 2|16|128 = 146 allows a skip, while a changed cents value (4
        // instead of 2) gives 148 and the body runs.
        if (compose.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            modifier = ($default & 4) != 0 ? Modifier.Companion : outerModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(275036324, $dirty, -1, "com.example.harmonize.ui.result.MeterBar (ScaleTuningMeter.kt:69)");
            }
            abs = cents;
            final boolean tuned = inTune;
            // the cached draw lambda is reused until cents or inTune change
            boolean invalid$iv = (($dirty & 14) == 4) | (($dirty & 112) == 32);
            Object value$iv = compose.rememberedValue();
            // The Empty sentinel marks the first composition, so a lambda is always stored then
            // and reused afterwards.
            if (invalid$iv || value$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                Function1 function1 = (Function1) drawScope -> {
                    return drawMeter(abs, tuned, (DrawScope) drawScope);
                };
                compose.updateRememberedValue(function1);
                value$iv = function1;
            }
            // Shifting by 6 moves the modifier's slot into the Canvas call's first slot, so its
            // known change state passes through.
            CanvasKt.Canvas(modifier, (Function1) value$iv, compose, ($dirty >> 6) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the caller's modifier is kept so the restart lambda receives exactly
            // what was passed in.
            compose.skipToGroupEnd();
            modifier = outerModifier;
        }
        // A null scope means nothing read here needs a restart, so no lambda is registered.
        ScopeUpdateScope endRestartGroup = compose.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                return meterBarWrapper(cents, inTune, modifier2, $changed, $default, (androidx.compose.runtime.Composer) restartComposer, ((Integer) restartChanged).intValue());
            });
        }
    }

    private static final Unit drawMeter(double cents, boolean inTune, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        // The size is a packed long with the width's float bits in the high 32 bits and the
        // height's in the low 32 bits.
        float w = Float.intBitsToFloat((int) (DrawBridge.size($this$Canvas) >> 32));
        float h = Float.intBitsToFloat((int) (DrawBridge.size($this$Canvas) & 4294967295L));
        float cx = w / 2.0f;
        // 3dp of padding sits at top and bottom. The centre is the zero line, and maxDeflection is
        // half the usable height. Example at density 1 with h = 100: top 3, bottom 97, centre 50,
        // maxDeflection 47.
        float padV = DrawBridge.toPx($this$Canvas, 3f);
        float top = padV;
        float bottom = h - DrawBridge.toPx($this$Canvas, 3f);
        float center = (top + bottom) / 2.0f;
        float maxDeflection = center - top;
        // The bar is 10dp wide but capped at 46% of the canvas width, so narrow columns still
        // leave a margin.
        float trackW = Math.min(DrawBridge.toPx($this$Canvas, 10f), w * 0.46f);
        float inset = DrawBridge.toPx($this$Canvas, 6f);
        long trackColor = ColorBridge.copy(ColorBridge.white(), 0.16f);
        // The background track is a 6dp-wide capsule at 16% white, centred on cx and running from
        // top to bottom. Offset, size and corner radius are packed the same way as the size, with
        // x or width in the high bits.
        long trackOffset = (((long) Float.floatToRawIntBits(cx - (inset / 2.0f)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L));
        long trackSize = (((long) Float.floatToRawIntBits(inset) << 32) | (Float.floatToRawIntBits(bottom - top) & 4294967295L));
        long trackRadius = (((long) Float.floatToRawIntBits(inset / 2.0f) << 32) | (Float.floatToRawIntBits(inset / 2.0f) & 4294967295L));
        DrawBridge.drawRoundRect($this$Canvas, trackColor, trackOffset, trackSize, trackRadius);
        float halfLen = trackW / 2.0f;
        float startX = cx - halfLen;
        float linePadFromArc = DrawBridge.toPx($this$Canvas, 2f);
        long lineColor = ColorBridge.copy(ColorBridge.white(), 0.55f);
        // The zero line is 2dp tall and centred on the centre line. It starts 2dp left of the bar
        // and is trackW + 4dp wide, so it overhangs the bar by 2dp on each side.
        long lineLeft = (((long) Float.floatToRawIntBits(startX - linePadFromArc) << 32) | (Float.floatToRawIntBits(center - DrawBridge.toPx($this$Canvas, 1f)) & 4294967295L));
        long lineSize = (((long) Float.floatToRawIntBits(trackW + DrawBridge.toPx($this$Canvas, 4f)) << 32) | (Float.floatToRawIntBits(DrawBridge.toPx($this$Canvas, 2f)) & 4294967295L));
        float meterX = cx;
        DrawBridge.drawRect($this$Canvas, lineColor, lineLeft, lineSize);
        // The deviation is clamped to ±50 cents and scaled to 0..1. Example: -20 gives 0.4, and 80
        // gives 1.0.
        float ratio = (float) (Math.min(Math.abs(cents), 50.0d) / 50.0d);
        // A 4dp minimum means a zero deviation still draws a visible stub. Example from above:
        // cents 25 gives ratio 0.5 and meterLen 23.5.
        float meterLen = Math.max(DrawBridge.toPx($this$Canvas, 4f), ratio * maxDeflection);
        // Positive cents grow upward from the centre and negative cents downward. Example: cents
        // 25 gives top 50 - 23.5 = 26.5, while -25 gives top 50.
        float meterTop = cents >= 0.0d ? center - meterLen : center;
        long meterColor = inTune ? activeColor : inactiveColor;
        long meterOffset = (((long) Float.floatToRawIntBits(meterX - halfLen) << 32) | (Float.floatToRawIntBits(meterTop) & 4294967295L));
        long meterSize = (((long) Float.floatToRawIntBits(trackW) << 32) | (Float.floatToRawIntBits(meterLen) & 4294967295L));
        // A radius of half the bar width rounds the bar's ends fully.
        long meterRadius = (((long) Float.floatToRawIntBits(halfLen) << 32) | (Float.floatToRawIntBits(halfLen) & 4294967295L));
        DrawBridge.drawRoundRect($this$Canvas, meterColor, meterOffset, meterSize, meterRadius);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for meterBar. OR-ing 1 into the flags sets the force bit, so the skip check
     * above fails and the body runs.
     */
    private static final Unit meterBarWrapper(double cents, boolean inTune, Modifier modifier, int changed, int $default, androidx.compose.runtime.Composer composer, int changed1) {
        meterBar(cents, inTune, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * A 3-bit change slot exists per parameter (6, 48, 384, 3072). In $default, bit 4 means the
     * modifier was omitted and bit 8 means the threshold was omitted.
     */
    public static final void scaleTuningMeter(
            final List<Double> cents,
            final List<String> names,
            Modifier outerModifier,
            double threshold,
            androidx.compose.runtime.Composer composer,
            final int $changed,
            final int $default) {
        int $dirty;
        Modifier modifier;
        double effectiveThreshold;
        Intrinsics.checkNotNullParameter(cents, "cents");
        Intrinsics.checkNotNullParameter(names, "names");
        androidx.compose.runtime.Composer compose = composer.startRestartGroup(-538883052);
        if (($changed & 6) == 0) {
            // changedInstance compares the lists by instance, so mutating the same list in place
            // is not seen as a change.
            $dirty = (compose.changedInstance(cents) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= compose.changedInstance(names) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= compose.changed(outerModifier) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= compose.changed(threshold) ? 2048 : 1024;
        }
        // 1171 adds the threshold's unchanged bit 1024 to the force bit and the other unchanged
        // bits. The body is skipped only at 1170, when all four parameters are unchanged and
        // nothing is forced.
        if (compose.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            modifier = ($default & 4) != 0 ? Modifier.Companion : outerModifier;
            // An omitted threshold defaults to 25 cents.
            double threshold2 = ($default & 8) != 0 ? 25.0d : threshold;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-538883052, $dirty, -1, "com.example.harmonize.ui.result.ScaleTuningMeter (ScaleTuningMeter.kt:41)");
            }
            double t = threshold2;
            effectiveThreshold = threshold2;
            // Only pairs present in both lists are shown. Example: 7 cents values and 5 names give
            // 5 columns, and the extra cents are ignored.
            int n = Math.min(cents.size(), names.size());
            // With nothing to show, no layout node is emitted. The restart group is still closed
            // and a restart lambda registered, so the meter recomposes when its inputs change.
            if (n == 0) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope endRestartGroup = compose.endRestartGroup();
                if (endRestartGroup != null) {
                    Modifier modifier2 = modifier;
                    double threshold3 = effectiveThreshold;
                    endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                        return runScaleTuningMeter(cents, names, modifier2, threshold3, $changed, $default, (androidx.compose.runtime.Composer) restartComposer, ((Integer) restartChanged).intValue());
                    });
                    return;
                }
                return;
            }
            // The outer container is a Row with start arrangement and top alignment, even though
            // the local names say "column".
            MeasurePolicy columnMeasurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), compose, 0);
            int currentCompositeKeyHash$iv = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(compose, 0));
            CompositionLocalMap compositionLocalMap$iv = compose.getCurrentCompositionLocalMap();
            Modifier modifierE$iv = ComposedModifierKt.materializeModifier(compose, modifier);
            androidx.compose.ui.node.ComposeUiNode.Companion companion$iv = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 function0$iv = companion$iv.getConstructor();
            if (!Objects.nonNull(compose.getApplier())) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // A new node is created while inserting; otherwise the existing node at this position
            // is reused.
            compose.startReusableNode();
            if (compose.getInserting()) {
                compose.createNode(function0$iv);
            } else {
                compose.useNode();
            }
            androidx.compose.runtime.Composer updater$iv = compose;
            // The row node receives its measure policy, composition locals, key hash and modifier
            // before its children are emitted.
            RuntimeBridge.set(updater$iv, columnMeasurePolicy$iv, companion$iv.getSetMeasurePolicy());
            RuntimeBridge.set(updater$iv, compositionLocalMap$iv, companion$iv.getSetResolvedCompositionLocals());
            RuntimeBridge.set(updater$iv, currentCompositeKeyHash$iv, companion$iv.getSetCompositeKeyHash());
            RuntimeBridge.reconcile(updater$iv, companion$iv.getApplyOnDeactivatedNodeAssertion());
            RuntimeBridge.set(updater$iv, modifierE$iv, companion$iv.getSetModifier());
            RowScopeInstance columnScope = RowScopeInstance.INSTANCE;
            // The replace group wraps the loop so that a change in n replaces the group's children
            // as a unit.
            compose.startReplaceGroup(-1977480821);
            for (int i = 0; i < n; i++) {
                // Each note column has weight 1 and fills the row's height, so all columns share
                // the width equally.
                Modifier weightedMod = LayoutBridge.fillMaxHeight(LayoutBridge.weight(columnScope, Modifier.Companion, 1.0f));
                Alignment.Horizontal verticalAlignment = Alignment.Companion.getCenterHorizontally();
                // Each note gets a Column with top arrangement and horizontally centred children.
                MeasurePolicy rowMeasurePolicy$iv = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), verticalAlignment, compose, 48);
                int currentCompositeKeyHash$iv2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(compose, 0));
                CompositionLocalMap compositionLocalMap$iv2 = compose.getCurrentCompositionLocalMap();
                Modifier modifierE$iv2 = ComposedModifierKt.materializeModifier(compose, weightedMod);
                androidx.compose.ui.node.ComposeUiNode.Companion companion$iv2 = androidx.compose.ui.node.ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 function0$iv2 = companion$iv2.getConstructor();
                if (!Objects.nonNull(compose.getApplier())) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                compose.startReusableNode();
                if (compose.getInserting()) {
                    compose.createNode(function0$iv2);
                } else {
                    compose.useNode();
                }
                androidx.compose.runtime.Composer updater$iv2 = compose;
                RuntimeBridge.set(updater$iv2, rowMeasurePolicy$iv, companion$iv2.getSetMeasurePolicy());
                RuntimeBridge.set(updater$iv2, compositionLocalMap$iv2, companion$iv2.getSetResolvedCompositionLocals());
                RuntimeBridge.set(updater$iv2, currentCompositeKeyHash$iv2, companion$iv2.getSetCompositeKeyHash());
                RuntimeBridge.reconcile(updater$iv2, companion$iv2.getApplyOnDeactivatedNodeAssertion());
                RuntimeBridge.set(updater$iv2, modifierE$iv2, companion$iv2.getSetModifier());
                androidx.compose.foundation.layout.ColumnScopeInstance rowScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
                double t2 = t;
                // Weight 1 lets the bar take all the column height left over after the label is
                // measured.
                Modifier barMod = LayoutBridge.weight(rowScope, Modifier.Companion, 1.0f);
                double centsValue = cents.get(i);
                double centsValue2 = cents.get(i);
                // A note counts as in tune when its absolute deviation is at most the threshold.
                // Example with 25: -25 is in tune and 25.1 is not. Change flags of 0 make meterBar
                // compare its own arguments.
                meterBar(centsValue, Math.abs(centsValue2 * 1.0d) <= t2, LayoutBridge.fillMaxWidth(barMod), compose, 0, 0);
                TextBridge.text(names.get(i), null, ColorBridge.white(), null, androidx.compose.ui.unit.TextUnitKt.getSp(11), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 1, 0, null, null, compose, 1597824, 24576, 245674);
                // The first endNode closes the current note's column; the one after the loop
                // closes the row.
                compose.endNode();
            }
            compose.endReplaceGroup();
            compose.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            compose.skipToGroupEnd();
            // The skipped path keeps the raw threshold argument, not the default. Because $default
            // is passed on, the restart reapplies the default.
            effectiveThreshold = threshold;
            modifier = outerModifier;
        }
        ScopeUpdateScope endRestartGroup2 = compose.endRestartGroup();
        if (endRestartGroup2 != null) {
            Modifier modifier3 = modifier;
            double threshold4 = effectiveThreshold;
            endRestartGroup2.updateScope((restartComposer, restartChanged) -> {
                return rerunScaleTuningMeter(cents, names, modifier3, threshold4, $changed, $default, (androidx.compose.runtime.Composer) restartComposer, ((Integer) restartChanged).intValue());
            });
        }
    }

    /**
     * Restart entry used after a full pass. OR-ing in 1 forces the body to run again.
     */
    private static final Unit rerunScaleTuningMeter(List cents, List names, Modifier modifier, double threshold, int changed, int $default, androidx.compose.runtime.Composer composer, int changed1) {
        scaleTuningMeter(cents, names, modifier, threshold, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry registered on the empty-list early return, with the same re-invocation as the
     * one above.
     */
    private static final Unit runScaleTuningMeter(List cents, List names, Modifier modifier, double threshold, int changed, int $default, androidx.compose.runtime.Composer composer, int changed1) {
        scaleTuningMeter(cents, names, modifier, threshold, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.INSTANCE;
    }
}
