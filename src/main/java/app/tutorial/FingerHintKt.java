/*
 * Draws a finger hint on a canvas filling the modifier: when visible with a non-zero track, a
 * translucent white circle and a pointing-finger emoji sit at the track's horizontal center, at a
 * height progress moves from bottom (0) to top (1). FingerHint follows the Compose restart-group
 * protocol, folding change bits into a mask, caching the draw lambda in the composer and
 * registering recompose for re-runs.
 */
package app.tutorial;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextPainterKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextMeasurerHelperKt;

public abstract class FingerHintKt {
    public static final void FingerHint(final boolean visible, final float progress, final Rect track, Modifier modifier, Composer parentComposer, final int changed, final int defaults) {
        int dirty;
        Modifier resolvedModifier;
        Modifier currentModifier;
        Intrinsics.checkNotNullParameter(track, "track");
        Composer composer = parentComposer.startRestartGroup(-53878664);
        // Each parameter has a slot in changed: 6 for visible, 48 for progress, 384 for track,
        // 3072 for modifier, with 1 as the force bit. An empty slot means the caller did not know,
        // so the composer is asked; the high bit (4, 32, 256, 2048) marks a change, the low bit
        // (2, 16, 128, 1024) none.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(progress) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(track) ? 256 : 128;
        }
        // Bit 8 of defaults means modifier was omitted: its slot gets both bits so it never counts
        // as changed, and Modifier.Companion replaces it below.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            currentModifier = modifier;
        } else if ((changed & 3072) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(currentModifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // Masking with 1171 keeps each slot's low bit and the force bit; all four unchanged gives
        // 2 + 16 + 128 + 1024 = 1170, and only then may the body be skipped.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            resolvedModifier = (defaults & 8) != 0 ? Modifier.Companion : currentModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-53878664, dirty, -1, "com.example.harmonize.ui.tutorial.FingerHint (FingerHint.kt:29)");
            }
            final TextMeasurer textMeasurer = TextMeasurerHelperKt.rememberTextMeasurer(0, composer, 0, 1);
            Modifier fillModifier = app.compose.LayoutBridge.fillMaxSize(resolvedModifier);
            // The lambda captures visible, track, progress and the measurer, so it is rebuilt when
            // any of those slots reads changed (4, 256, 32) or the measurer differs; modifier is
            // not captured and not checked.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 896) == 256) | ((dirty & 112) == 32) | composer.changed(textMeasurer);
            Object onDraw = composer.rememberedValue();
            // The empty marker means nothing is stored yet, as on first composition.
            if (invalid || onDraw == Composer.Companion.getEmpty()) {
                onDraw = (Function1) drawScope -> FingerHintKt.drawBubble(visible, track, progress, textMeasurer, (DrawScope) drawScope);
                composer.updateRememberedValue(onDraw);
            }
            CanvasKt.Canvas(fillModifier, (Function1) onDraw, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                currentModifier = resolvedModifier;
            } else {
                currentModifier = resolvedModifier;
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Holds the resolved modifier after running, or the passed one after a skip, so the
            // re-run sees the same value.
            final Modifier capturedModifier = currentModifier;
            scope.updateScope((nextComposer, force) -> FingerHintKt.recompose(visible, progress, track, capturedModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Progress is clamped to 0..1 and measured up from the track bottom: top 100, bottom 500 and
     * progress 0.25 put the finger at 500 - 400 × 0.25 = 400.
     */
    private static final Unit drawBubble(boolean visible, Rect track, float progress, TextMeasurer textMeasurer, DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        // A track equal to Rect.Zero counts as no track and draws nothing.
        if (visible && !Intrinsics.areEqual(track, Rect.Companion.getZero())) {
            // Only x is taken from the track center; y comes from progress.
            float centerX = Float.intBitsToFloat((int) (app.compose.DrawBridge.center(track) >> 32));
            float fingerY = track.getBottom() - ((track.getBottom() - track.getTop()) * RangesKt.coerceIn(progress, 0.0f, 1.0f));
            Color.Companion colors = Color.Companion;
            // An offset packs x into the high and y into the low 32 bits
            DrawScopeCircles.draw(drawScope, colors, centerX, fingerY);
            // The emoji is measured at 44 sp on every draw; half its width and height are
            // subtracted next so the glyph is centered on the circle.
            TextLayoutResult layout = app.compose.TextBridge.measure(textMeasurer, "☝️", app.compose.TextBridge.textStyle(TextUnitKt.getSp(44)));
            float left = centerX - (((int) (app.compose.TextBridge.layoutSize(layout) >> 32)) / 2.0f);
            float top = fingerY - (((int) (app.compose.TextBridge.layoutSize(layout) & 4294967295L)) / 2.0f);
            // Translating lets drawText at offset 0 place the glyph at (left, top); the finally
            // undoes the shift so later drawing is not displaced, even if drawText throws.
            drawScope.getDrawContext().getTransform().translate(left, top);
            try {
                app.compose.TextBridge.drawText(drawScope, layout, 0L);
            } finally {
                drawScope.getDrawContext().getTransform().translate(-left, -top);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry for the restart scope: OR-ing 1 sets the force bit in changed before it passes
     * through updateChangedFlags.
     */
    private static final Unit recompose(boolean visible, float progress, Rect track, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        FingerHint(visible, progress, track, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final class DrawScopeCircles {
        private DrawScopeCircles() {
        }

        /**
         * Both circles have radius 35 and share the finger point: first a 35%-alpha white circle
         * with no style, then an 80%-alpha one drawn with stroke width 2 on top.
         */
        static void draw(DrawScope drawScope, Color.Companion colors, float centerX, float fingerY) {
            app.compose.DrawBridge.drawCircle(drawScope, app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.35f), 35.0f, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(fingerY) & 4294967295L));
            app.compose.DrawBridge.drawCircle(drawScope, app.compose.ColorBridge.copy(app.compose.ColorBridge.white(), 0.8f), 35.0f, ((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(fingerY) & 4294967295L), app.compose.DrawBridge.stroke(2.0f));
        }
    }
}
