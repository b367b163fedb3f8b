/*
 * Draws a music staff card on a Compose Canvas: staff lines, ledger lines, a clef glyph and
 * rotated oval note heads, with sharps drawn as text. Notes whose index is in collectedIndices are
 * filled and drawn in the accent colour. Positions and sizes all come from
 * StaffLayout.computeLayout. RenmeVexStaff remembers the typeface, two Paint objects and the draw
 * lambda. drawStaff runs on each draw pass, scales the clef glyph using GlyphMetrics ink bounds
 * measured at 100 px, and mutates the two paints' text size and colour as it goes.
 */
package app.renmevex;

import app.compose.LayoutBridge;

import app.compose.DrawBridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.exercises.Clef;
import app.exercises.RenmeVexCard;
import app.exercises.StaffLayout;

import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Set;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

public abstract class RenmeVexStaffKt {
    /**
     * Packed Compose colour values: paper fills the card, ink draws lines and uncollected heads,
     * accent draws collected heads.
     */
    private static final long paperColor = ColorKt.Color(4294373860L);
    private static final long inkColor = ColorKt.Color(4281017890L);
    private static final long accentColor = ColorKt.Color(4289758766L);

    /**
     * Parameters modifier, octaveShift and range are optional via $default bits 8, 16 and 32. The
     * default range comes from StaffLayout.Range.DEFAULT.rangeForClef, so it follows the clef.
     */
    public static final void RenmeVexStaff(final Clef clef, final RenmeVexCard card, final Set collectedIndices, Modifier modifier, int octaveShift, StaffLayout.Range range, Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(clef, "clef");
        Intrinsics.checkNotNullParameter(collectedIndices, "collectedIndices");
        Composer composer = $composer.startRestartGroup(776701395);
        if (($changed & 6) == 0) {
            // Clef is compared by ordinal, setting bit 4 (changed) or bit 2 (unchanged) in the
            // first slot.
            $dirty = ($changed | (composer.changed(clef.ordinal()) ? 4 : 2));
        }

        $dirty |= ($changed & 48) == 0 ? (composer.changedInstance(card) ? 32 : 16) : 0;
        $dirty |= ($changed & 384) == 0 ? (composer.changedInstance(collectedIndices) ? 256 : 128) : 0;
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= composer.changed(modifier) ? 2048 : 1024;
        }

        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= composer.changed(octaveShift) ? 16384 : 8192;
        }

        if (($changed & 196608) == 0) {
            int rangeFlag;
            // When range takes its default, the composer is not asked and the slot is marked
            // unchanged; the real default is resolved inside the defaults group below.
            if (($default & 32) == 0 && composer.changed(range)) {
                rangeFlag = 131072;
            } else {
                rangeFlag = 65536;
            }

            $dirty |= rangeFlag;
        }

        // Only bit 0 and the "unchanged" bit of the six slots are kept; the body may be skipped
        // only when all six are unchanged and nothing forces execution.
        if (composer.shouldExecute(($dirty & 74899) != 74898, $dirty & 1)) {
            composer.startDefaults();
            // On a restarted pass with valid defaults, the defaults group is skipped. The restart
            // lambda already passes the resolved modifier, shift and range, so nothing is
            // recomputed.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (($default & 32) != 0) {
                    // Clearing bits 16 to 18 empties the range slot, so the draw-block check below
                    // compares range with composer.changed instead of trusting the flags.
                    $dirty &= -458753;
                }
            } else {
                if (($default & 8) != 0) {
                    modifier = Modifier.Companion;
                }

                if (($default & 16) != 0) {
                    octaveShift = 0;
                }

                if (($default & 32) != 0) {
                    range = StaffLayout.Range.DEFAULT.rangeForClef(clef);
                    $dirty &= -458753;
                }
            }

            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(776701395, $dirty, -1, "com.meldalor.harmonize.ui.renmevex.RenmeVexStaffCanvas (RenmeVexStaffCanvas.kt:128)");
            }

            // The Android context is read from the composition so GlyphMetrics can load the font
            // resource.
            final Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The typeface is remembered with no key, so it is loaded once for this call site and
            // kept across recompositions.
            Object rawGlyphs = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rawGlyphs == composerCompanion.getEmpty()) {
                rawGlyphs = GlyphMetrics.INSTANCE.loadFont(context);
                composer.updateRememberedValue(rawGlyphs);
            }

            Typeface typeface = (Typeface)rawGlyphs;
            Object inkPaintValue = composer.rememberedValue();
            if (inkPaintValue == composerCompanion.getEmpty()) {
                // A centred, anti-aliased paint for the sharp sign. Its text size and colour are
                // rewritten on each draw, so the initial colour only matters until the first
                // sharp.
                Paint centeredPaint = new Paint(1);
                inkPaintValue = centeredPaint;
                centeredPaint.setColor(Color.rgb(43, 38, 34));
                centeredPaint.setTextAlign(Paint.Align.CENTER);
                composer.updateRememberedValue(inkPaintValue);
            }

            final Paint inkPaint = (Paint)inkPaintValue;
            Object glyphPaintValue = composer.rememberedValue();
            if (glyphPaintValue == composerCompanion.getEmpty()) {
                // This paint carries the loaded typeface for the clef glyph; drawStaff sets its
                // text size each time it draws the clef.
                Paint typefacePaint = new Paint(1);
                glyphPaintValue = typefacePaint;
                typefacePaint.setTypeface(typeface);
                typefacePaint.setColor(Color.rgb(43, 38, 34));
                composer.updateRememberedValue(glyphPaintValue);
            }

            final Paint glyphPaint = (Paint)glyphPaintValue;
            // The caller's modifier is clipped to 14-unit rounded corners before the paper
            // background is applied, so the background follows the rounded shape; the result then
            // fills the available size.
            Modifier canvasModifier = LayoutBridge.fillMaxSize(LayoutBridge.background(androidx.compose.ui.draw.ClipKt.clip(modifier, LayoutBridge.roundedCornerShape(14f)), paperColor));
            // The draw block is rebuilt when any of its inputs changed.
            boolean invalid = composer.changedInstance(context) | ($dirty & 14) == 4 | composer.changedInstance(card) | ($dirty & 57344) == 16384
                    | ((($dirty & 458752) ^ 196608) > 131072 && composer.changed(range) || ($dirty & 196608) == 131072) | composer.changedInstance(glyphPaint)
                    | composer.changedInstance(collectedIndices) | composer.changedInstance(inkPaint);
            Object drawBlock = composer.rememberedValue();
            // Reusing the old lambda when nothing changed lets Canvas keep its draw cache; a new
            // lambda forces a redraw with the new captured values.
            if (invalid || drawBlock == composerCompanion.getEmpty()) {
                // Final copies are needed because octaveShift and range may have been reassigned
                // by the defaults step.
                final int drawOctaveShift = octaveShift;
                final StaffLayout.Range drawRange = range;
                Function1 onDraw = drawScope -> access$drawStaff(context, clef, card, drawOctaveShift, drawRange, glyphPaint, collectedIndices, inkPaint, (DrawScope) drawScope);
                composer.updateRememberedValue(onDraw);
                drawBlock = onDraw;
            }

            // Canvas calls the draw block with its DrawScope on each draw pass; all drawing
            // happens in drawStaff.
            CanvasKt.Canvas(canvasModifier, (Function1)drawBlock, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved values so a restarted pass redraws the same
            // staff.
            final Modifier restartModifier = modifier;
            final int restartOctaveShift = octaveShift;
            final StaffLayout.Range restartRange = range;
            scope.updateScope((restartComposer, force) -> access$RenmeVexStaffCanvas$lambda$10(clef, card, collectedIndices, restartModifier, restartOctaveShift, restartRange, $changed, $default, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Draws in a fixed order: staff lines, ledger lines, clef, then note heads each followed by
     * its sharp, so later items paint over earlier ones.
     */
    private static final Unit drawStaff(Context context, Clef clef, RenmeVexCard card, int octaveShift, StaffLayout.Range range, Paint glyphPaint, Set collectedIndices, Paint inkPaint, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        // TREBLE picks one glyph string and every other clef the other. The same strings are used
        // for measuring and drawing, so the bounds match what is drawn.
        GlyphMetrics.InkBounds clefInk = GlyphMetrics.INSTANCE.glyphFor(context, clef == Clef.TREBLE ? "\ue050" : "\ue062");
        StaffLayout staffLayout = StaffLayout.INSTANCE;
        // The canvas size packs the width into the high 32 bits and the height into the low 32 bits.
        StaffLayout.Layout layOut = staffLayout.computeLayout(Float.intBitsToFloat((int) (DrawBridge.size($this$Canvas) >> 32)), Float.intBitsToFloat((int) (DrawBridge.size($this$Canvas) & 0xffffffffL)), clef, card, octaveShift, range, clefInk.getHeight() > 0.0F ? clefInk.getWidth() / clefInk.getHeight() : staffLayout.clefScale(clef));
        float lineGap = layOut.getLineGap();
        Iterator lines = layOut.getStaffLineYs().iterator();

        while(lines.hasNext()) {
            float y = ((Number)lines.next()).floatValue();
            // Offsets are packed the same way as the size, x in the high 32 bits and y in the low
            // 32, so each staff line runs horizontally from staffXStart to staffXEnd at height y.
            long start = ((long) Float.floatToRawIntBits(layOut.getStaffXStart()) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
            long endX = Float.floatToRawIntBits(layOut.getStaffXEnd());
            DrawBridge.drawLine($this$Canvas, inkColor, start, (Float.floatToRawIntBits(y) & 0xffffffffL | endX << 32), layOut.getStaffLineWidth());
        }

        Iterator ledgers = layOut.getLedgerLines().iterator();

        while(ledgers.hasNext()) {
            StaffLayout.LedgerLine ledger = (StaffLayout.LedgerLine)ledgers.next();
            long start = ((long) Float.floatToRawIntBits(ledger.getXStart()) << 32 | Float.floatToRawIntBits(ledger.getY()) & 0xffffffffL);
            long endX = Float.floatToRawIntBits(ledger.getXEnd());
            // Ledger lines use the staff line stroke width, so they match the staff visually.
            DrawBridge.drawLine($this$Canvas, inkColor, start, (Float.floatToRawIntBits(ledger.getY()) & 0xffffffffL | endX << 32), layOut.getStaffLineWidth());
        }

        GlyphMetrics.InkBounds clefBounds = GlyphMetrics.INSTANCE.glyphFor(context, clef == Clef.TREBLE ? "\ue050" : "\ue062");
        // An empty glyph (height 0) is not drawn, which also avoids dividing by zero.
        if (clefBounds.getHeight() > 0.0F) {
            // Scale maps the 100 px measurement onto the target height. Example: target 120 and
            // ink height 150 give scale 0.8.
            float scale = layOut.getClef().getTargetHeight() / clefBounds.getHeight();
            float minXInStaffSpace = clefBounds.getMinX() * scale;
            float baselineInStaffSpace = clefBounds.getBottom() * scale;
            float heightStaffSpace = clefBounds.getHeight() * scale;
            // anchorFraction is measured up from the ink bottom: 0 puts the ink bottom on anchorY,
            // 1 puts the top there. Example: anchorY 200, scaled bottom 40, scaled height 160 and
            // fraction 0.5 give baseline 200 - (40 - 80) = 240.
            float baselineY = layOut.getClef().getAnchorY() - (baselineInStaffSpace - heightStaffSpace * layOut.getClef().getAnchorFraction());
            // Subtracting the scaled left offset makes the visible ink, not the pen point, start
            // at the clef's leftX.
            float originX = layOut.getClef().getLeftX() - minXInStaffSpace;
            // Ink bounds scale linearly with text size, so drawing at 100*scale reproduces the
            // scaled measurement (80 for scale 0.8).
            glyphPaint.setTextSize(100.0F * scale);
            AndroidCanvas_androidKt.getNativeCanvas($this$Canvas.getDrawContext().getCanvas()).drawText(clef == Clef.TREBLE ? "\ue050" : "\ue062", originX, baselineY, glyphPaint);
        }

        Iterator notes = layOut.getNotes().iterator();

        while(notes.hasNext()) {
            StaffLayout.NoteHead note = (StaffLayout.NoteHead)notes.next();
            // Collected state is a membership test on the note's index, so duplicate indices in
            // the set have no extra effect.
            boolean collected = collectedIndices.contains(note.getNoteIndex());
            long color = collected ? accentColor : inkColor;
            float degrees = (float)Math.toDegrees(layOut.getHeadRotationRad());
            long xBits = Float.floatToRawIntBits(note.getX());
            // The rotation pivot is the note centre, packed x-high, y-low like the other offsets.
            long pivot = (Float.floatToRawIntBits(note.getY()) & 0xffffffffL | xBits << 32);
            DrawContext drawContext = $this$Canvas.getDrawContext();
            long previousSize = DrawBridge.size(drawContext);
            // The canvas state and draw size are saved so the rotation applies only to this head.
            // The finally block restores both even if drawing throws, so later notes and sharps
            // are not rotated.
            drawContext.getCanvas().save();

            try {
                DrawBridge.rotate(drawContext.getTransform(), degrees, pivot);
                // The oval's top-left is the centre minus half the head size; with a head of 24×16
                // at (100, 50) it is (88, 42).
                float left = note.getX() - layOut.getHeadWidth() / 2.0F;
                float top = note.getY() - layOut.getHeadHeight() / 2.0F;
                long leftBits = Float.floatToRawIntBits(left);
                long topLeft = (Float.floatToRawIntBits(top) & 0xffffffffL | leftBits << 32);
                float headWidth = layOut.getHeadWidth();
                float headHeight = layOut.getHeadHeight();
                long widthBits = Float.floatToRawIntBits(headWidth);
                long headSize = (Float.floatToRawIntBits(headHeight) & 0xffffffffL | widthBits << 32);
                // Collected heads get a filled oval under the stroke; uncollected heads are only
                // outlined and so appear hollow.
                if (collected) {
                    DrawBridge.drawOval($this$Canvas, color, topLeft, headSize);
                }

                DrawBridge.drawOval($this$Canvas, color, topLeft, headSize, DrawBridge.stroke(layOut.getHeadStrokeWidth()));
            } finally {
                drawContext.getCanvas().restore();
                DrawBridge.setSize(drawContext, previousSize);
            }

            // The sharp is drawn after the restore, unrotated. Its centre sits 0.75 line gaps left
            // of the head's left edge, with the baseline 0.55 gaps below the note centre. With
            // lineGap 20 this means text size 30, 15 left of the head, baseline 11 lower.
            if (note.isSharp()) {
                inkPaint.setTextSize(lineGap * 1.5F);
                // The sharp takes one colour when collected and another otherwise, set on the
                // shared paint before each draw.
                inkPaint.setColor(collected ? Color.rgb(176, 134, 46) : Color.rgb(43, 38, 34));
                AndroidCanvas_androidKt.getNativeCanvas($this$Canvas.getDrawContext().getCanvas()).drawText("♯", note.getX() - layOut.getHeadWidth() / 2.0F - lineGap * 0.15F - lineGap * 0.6F, note.getY() + lineGap * 0.55F, inkPaint);
            }
        }

        return Unit.INSTANCE;
    }

    // Recomposes the staff with the same arguments.
    private static final Unit RenmeVexStaffCanvas$lambda$10(final Clef clef, final RenmeVexCard card, final Set collectedIndices, final Modifier modifier, final int octaveShift, final StaffLayout.Range range, final int $changed, final int $default, final Composer $composer, final int $force) {
        // Setting bit 0 forces the restarted pass to run its body.
        RenmeVexStaff(clef, card, collectedIndices, modifier, octaveShift, range, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    public static Unit access$RenmeVexStaffCanvas$lambda$10(final Clef clef, final RenmeVexCard card, final Set collectedIndices, final Modifier modifier, final int octaveShift, final StaffLayout.Range range, final int $changed, final int $default, final Composer $composer, final int $force) {
        return RenmeVexStaffCanvas$lambda$10(clef, card, collectedIndices, modifier, octaveShift, range, $changed, $default, $composer, $force);
    }

    /**
     * Bridges let the lambdas call the private helpers of this class.
     */
    public static Unit access$drawStaff(Context context, Clef clef, RenmeVexCard card, int octaveShift, StaffLayout.Range range, Paint glyphPaint, Set collectedIndices, Paint inkPaint, DrawScope $this$Canvas) {
        return drawStaff(context, clef, card, octaveShift, range, glyphPaint, collectedIndices, inkPaint, $this$Canvas);
    }
}
