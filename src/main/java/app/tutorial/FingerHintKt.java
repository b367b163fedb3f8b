package app.tutorial;

import b0.o3_2;
import h3.y_2;
import hd.Function1;
import id.Intrinsics;
import m1.Modifier;
import od.h_2;
import t0.Composer;
import t0.ComposerKt;
import t0.ScopeUpdateScope;
import t0.o4_2;
import t1.Offset;
import t1.g_2;
import u1.r1_2;
import uc.Unit;
import w.a0_2;
import w1.DrawScope;
import w1.Stroke;
import w1.f_2;
import w2.TextLayoutResult;
import w2.TextMeasurer;
import w2.TextPainterKt;
import w2.TextStyle;
import w2.m3_2;

public abstract class FingerHintKt {
    /**
     * Draws a pointing-finger emoji over a ringed circle that slides along the track as progress
     * goes from 0 to 1; nothing is drawn when not visible.
     */
    public static final void FingerHint(final boolean visible, final float progress, final g_2 track, Modifier modifier, Composer parentComposer, final int changed, final int defaults) {
        int dirty;
        Modifier resolvedModifier;
        Modifier currentModifier;
        Intrinsics.h(track, "track");
        Composer composer = parentComposer.q(-53878664);
        // Each parameter owns its own group of bits in changed; when its group is empty the
        // composer compares the argument to the last call.
        if ((changed & 6) == 0) {
            dirty = (composer.c(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.g(progress) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.W(track) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            currentModifier = modifier;
        } else if ((changed & 3072) == 0) {
            currentModifier = modifier;
            dirty |= composer.W(currentModifier) ? 2048 : 1024;
        } else {
            currentModifier = modifier;
        }
        // The body is skipped only when every parameter reports unchanged, unless bit 0 of dirty
        // forces it to run.
        if (composer.E((dirty & 1171) != 1170, dirty & 1)) {
            resolvedModifier = (defaults & 8) != 0 ? Modifier.a_5 : currentModifier;
            if (ComposerKt.k()) {
                ComposerKt.o(-53878664, dirty, -1, "com.example.harmonize.ui.tutorial.FingerHint (FingerHint.kt:29)");
            }
            final TextMeasurer textMeasurer = m3_2.a(0, composer, 0, 1);
            Modifier fillModifier = o3_2.f(resolvedModifier, 0.0f, 1, null);
            // The draw lambda captures visible, track, progress and the measurer, so it is rebuilt
            // whenever any of them changes; otherwise it would draw stale values.
            boolean invalid = ((dirty & 14) == 4) | ((dirty & 896) == 256) | ((dirty & 112) == 32) | composer.W(textMeasurer);
            Object onDraw = composer.f();
            if (invalid || onDraw == Composer.a.a()) {
                onDraw = (Function1) drawScope -> FingerHintKt.drawBubble(visible, track, progress, textMeasurer, (DrawScope) drawScope);
                composer.M(onDraw);
            }
            a0_2.b(fillModifier, (Function1) onDraw, composer, 0);
            if (ComposerKt.k()) {
                ComposerKt.n();
                currentModifier = resolvedModifier;
            } else {
                currentModifier = resolvedModifier;
            }
        } else {
            composer.C();
        }
        ScopeUpdateScope scope = composer.y();
        if (scope != null) {
            final Modifier capturedModifier = currentModifier;
            scope.a((nextComposer, force) -> FingerHintKt.recompose(visible, progress, track, capturedModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit drawBubble(boolean visible, g_2 track, float progress, TextMeasurer textMeasurer, DrawScope drawScope) {
        Intrinsics.h(drawScope, "$this$Canvas");
        // A track equal to g_2.e.a() counts as no track and draws nothing.
        if (visible && !Intrinsics.d(track, g_2.e.a())) {
            float centerX = Float.intBitsToFloat((int) (track.d() >> 32));
            // Progress is clamped to [0, 1] and moves fingerY from track.c() towards track.h();
            // with c 500, h 100 and progress 0.25, fingerY is 400.
            float fingerY = track.c() - ((track.c() - track.h()) * h_2.n(progress, 0.0f, 1.0f));
            r1_2.a_2 colors = r1_2.b;
            // An offset packs x into the high and y into the low 32 bits
            DrawScopeCircles.draw(drawScope, colors, centerX, fingerY);
            TextLayoutResult layout = TextMeasurer.b(textMeasurer, "☝️", new TextStyle(0L, y_2.f(44), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), 0, false, 0, 0L, null, null, null, false, 1020, null);
            // Size packs width high and height low; a 60-pixel-wide layout puts left 30 pixels
            // before centerX, so the glyph is centred.
            float left = centerX - (((int) (layout.y() >> 32)) / 2.0f);
            float top = fingerY - (((int) (layout.y() & 4294967295L)) / 2.0f);
            drawScope.Y0().d().d(left, top);
            // The translation is undone in finally so later drawing is not shifted even if
            // painting throws.
            try {
                TextPainterKt.c(drawScope, layout, 0L, 0L, 0.0f, null, null, null, 0, 254, null);
            } finally {
                drawScope.Y0().d().d(-left, -top);
            }
        }
        return Unit.a;
    }

    private static final Unit recompose(boolean visible, float progress, g_2 track, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Re-enters with bit 0 set, which reaches composer.E as dirty & 1.
        FingerHint(visible, progress, track, modifier, composer, o4_2.a(changed | 1), defaults);
        return Unit.a;
    }

    private static final class DrawScopeCircles {
        private DrawScopeCircles() {
        }

        static void draw(DrawScope drawScope, r1_2.a_2 colors, float centerX, float fingerY) {
            // Both circles use radius 35 at the finger position: first a filled one with 0.35,
            // then an outline with 0.8 and a 2-pixel stroke.
            f_2.f(drawScope, r1_2.k(colors.f(), 0.35f, 0.0f, 0.0f, 0.0f, 14, null), 35.0f, Offset.e((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(fingerY) & 4294967295L), 0.0f, null, null, 0, 120, null);
            f_2.f(drawScope, r1_2.k(colors.f(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null), 35.0f, Offset.e((long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(fingerY) & 4294967295L), 0.0f, new Stroke(2.0f, 0.0f, 0, 0, null, 30, null), null, 0, 104, null);
        }
    }
}
