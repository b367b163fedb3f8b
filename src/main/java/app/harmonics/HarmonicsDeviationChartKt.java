/*
 * Draws a chart of how far each harmonic in HarmonicTuning.allHarmonics() lies from its root in
 * cents, and turns taps on the chart into a harmonic selection. deviationChart is the composable
 * entry point. It keeps a tap handler and a draw lambda in the composer and rebuilds each one only
 * when its inputs change, then hands both to a Canvas. The draw lambda calls drawDeviationCanvas,
 * which paints the in-tune band, the cent grid, an optional dashed guide and one stem, dot and
 * label per harmonic. Drawing and tap mapping use the same horizontal span, from 10% of the width
 * to the width minus 12 px, so a tap lands on the column that is drawn there.
 */
package app.harmonics;

import app.compose.DrawBridge;
import app.compose.GestureBridge;

import app.compose.ColorBridge;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.rhythm2.HarmonicTuning;

import kotlin.internal.ProgressionUtilKt;

import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.math.MathKt;

import androidx.compose.ui.Modifier;

import kotlin.ranges.RangesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.StrokeCap;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.compose.foundation.CanvasKt;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class HarmonicsDeviationChartKt
{
   /**
    * Returned unchanged by getChartCode.
    */
   private static final int chartCode = 190;

   /**
    * selectedNote may be null, meaning no selection. onSelect receives the harmonic number picked
    * by a tap. $changed packs a force bit 0 plus three bits per parameter: selectedNote at bits
    * 1–3, onSelect at 4–6 and modifier at 7–9. $default bit 4 means the modifier was omitted.
    */
   public static final void deviationChart(Integer selectedNote, Function1 onSelect, Modifier modifier, Composer parentComposer, int $changed, int $default)
   {
      int changed = $changed;
      Intrinsics.checkNotNullParameter(onSelect, "onSelect");
      Composer composer = parentComposer.startRestartGroup(877641542);
      if (($changed & 6) == 0) {
         // In the selectedNote slot, 4 marks the value as changed and 2 as unchanged; the
         // draw-lambda cache below reads this slot.
         changed = (composer.changed(selectedNote) ? 4 : 2) | $changed;
      }

      if (($changed & 48) == 0) {
         changed |= composer.changedInstance(onSelect) ? 32 : 16;
      }

      int modifierDefault = $default & 4;
      Modifier chartModifier;
      if (modifierDefault != 0) {
         // An omitted modifier is recorded with both of its slot bits set, so it never counts as
         // changed.
         changed |= 384;
         chartModifier = modifier;
      } else if (($changed & 384) == 0) {
         chartModifier = modifier;
         changed |= composer.changed(modifier) ? 256 : 128;
      } else {
         chartModifier = modifier;
      }

      // The body is skipped only when the force bit is clear and every slot carries its unchanged
      // bit: 147 masks bit 0 plus bits 1, 4 and 7, and 146 is 2+16+128. Example: changed 146
      // skips; 148, where selectedNote changed, gives 144 under the mask and runs.
      if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
         if (modifierDefault != 0) {
            chartModifier = Modifier.Companion;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(877641542, changed, -1, "com.meldalor.harmonize.ui.harmonics.HarmonicsDeviationChart (HarmonicsDeviationChart.kt:30)");
         }

         // The draw lambda captures these colours: a dot within 10 cents either way uses
         // inTuneColor, otherwise flatColor or sharpColor by the sign of its offset.
         long flatColor = ColorKt.Color(4280196032L);
         long sharpColor = ColorKt.Color(4291329822L);
         long inTuneColor = ColorKt.Color(4287865521L);
         ColorKt.Color(4284707455L);
         // The same list drives both tap mapping and drawing.
         List notes = HarmonicTuning.INSTANCE.allHarmonics();
         Unit tapKey = Unit.INSTANCE;
         // (changed & 112) == 32 is true when onSelect is flagged as changed. A new notes instance
         // also rebuilds the handler, so tap mapping never holds an old callback or list.
         boolean tapInvalid = (changed & 112) == 32 | composer.changedInstance(notes);
         Object tapHandler = composer.rememberedValue();
         if (tapInvalid || tapHandler == Composer.Companion.getEmpty()) {
            tapHandler = new PointerInputEventHandler() {
               // Maps the tapped x position onto the nearest harmonic number
               private static final Unit selectFromOffset(PointerInputScope pointerScope, Function1 selectHandler, List noteList, Offset offset) {
                  // The high 32 bits are read as a plain int width, unlike the float-packed Size
                  // used when drawing. leftX and rightX repeat the drawing span.
                  float leftX = (int)(GestureBridge.size(pointerScope) >> 32) * 0.1F;
                  float rightX = (int)(GestureBridge.size(pointerScope) >> 32) - 12.0F;
                  // frac is the tap's position across the span, clamped to 0..1. A tap left of
                  // leftX picks the first harmonic and a tap right of rightX picks the last.
                  float frac = RangesKt.coerceIn((Float.intBitsToFloat((int)(DrawBridge.unbox(offset) >> 32)) - leftX) / (rightX - leftX), 0.0F, 1.0F);
                  // Example: width 500 gives leftX 50 and rightX 488. A tap at x 269 gives frac
                  // 0.5, and with 16 notes starting at 1 the choice is 1 + roundToInt(7.5) = 9.
                  // Only the first element and the size are read, so consecutive numbers map
                  // one-to-one onto columns.
                  selectHandler.invoke(((Number)CollectionsKt.first(noteList)).intValue() + MathKt.roundToInt(frac * (noteList.size() - 1)));
                  return Unit.INSTANCE;
               }

               @Override
               public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
                  // A COROUTINE_SUSPENDED result from detectTapGestures is returned as is, so the
                  // coroutine can be resumed later.
                  Object result = GestureBridge.detectTapGestures(pointerScope, tap -> selectFromOffset(pointerScope, onSelect, notes, (Offset)tap), continuation);
                  if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                     return result;
                  }
                  return Unit.INSTANCE;
               }
            };
            composer.updateRememberedValue(tapHandler);
         }

         Modifier tapModifier = SuspendingPointerInputFilterKt.pointerInput(chartModifier, tapKey, (PointerInputEventHandler)tapHandler);
         // (changed & 14) == 4 is true when selectedNote is flagged as changed. The lambda
         // captures selectedNote, so it must be rebuilt to draw a new selection.
         boolean drawInvalid = composer.changedInstance(notes) | (changed & 14) == 4;
         Object onDraw = composer.rememberedValue();
         if (drawInvalid || onDraw == Composer.Companion.getEmpty()) {
            Function1 drawBlock = drawScope -> drawDeviationCanvas(inTuneColor, selectedNote, notes, flatColor, sharpColor, (DrawScope)drawScope);
            composer.updateRememberedValue(drawBlock);
            onDraw = drawBlock;
         }

         CanvasKt.Canvas(tapModifier, (Function1)onDraw, composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // A restart scope is returned only when recomposition may be needed. Its lambda reruns the
      // chart with the same arguments.
      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         Modifier finalModifier = chartModifier;
         restartScope.updateScope((nextComposer, force) -> recomposeDeviationChart(selectedNote, onSelect, finalModifier, $changed, $default, (Composer)nextComposer, (Integer)force));
      }

   }

   /**
    * Paints back to front: band, grid, guide, then each harmonic's stem, dot, optional badge and
    * label, so later items cover earlier ones. Text goes through the native android Canvas with
    * Paint objects made per call.
    */
   private static final Unit drawDeviationCanvas(long inTuneColor, Integer selectedNote, List notes, long flatColor, long sharpColor, DrawScope $this$Canvas) {
      Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
      // Size packs float bits with the width in the high 32 bits and the height in the low 32
      // bits.
      float leftX = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) >> 32)) * 0.1F;
      float rightX = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) >> 32)) - 12.0F;
      float centreY = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) & 4294967295L)) * 0.46F;
      // ampPx is pixels per cent, so a 55-cent offset spans 40% of the height. Example: height 200
      // gives centreY 92 and ampPx ≈ 1.45, so +50 cents sits at y ≈ 19.3 and −50 cents at ≈ 164.7.
      float ampPx = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) & 4294967295L)) * 0.4F / 55.0F;
      long bandColor = ColorBridge.copy(inTuneColor, 0.1F);
      float gridLeft = leftX - 6.0F;
      long gridLeftBits = Float.floatToRawIntBits(gridLeft);
      // The band covers −10 to +10 cents, the range coloured as in tune. Its top is centreY −
      // 10·ampPx, its height is 20·ampPx, and it reaches 6 px past both ends of the note span.
      long bandOffset = (Float.floatToRawIntBits(centreY - ampPx * 10.0F) & 4294967295L | gridLeftBits << 32);
      long bandWidthBits = Float.floatToRawIntBits(rightX - leftX + 12.0F);
      DrawBridge.drawRect($this$Canvas, bandColor, bandOffset, (Float.floatToRawIntBits(20.0F * ampPx) & 4294967295L | bandWidthBits << 32));
      Paint centPaint = new Paint();
      centPaint.setAntiAlias(true);
      centPaint.setColor(Color.argb(255, 99, 114, 127));
      centPaint.setTextSize(DrawBridge.toPxSp($this$Canvas,TextUnitKt.getSp(10)));
      centPaint.setTextAlign(Paint.Align.RIGHT);
      // Cent grid from -50 to +50 in steps of 25
      int gridCents = -50;
      // The last element is 50 here, so the loop visits −50, −25, 0, +25 and +50 and stops on the
      // equality check.
      int lastGridCents = ProgressionUtilKt.getProgressionLastElement(-50, 50, 25);
      if (-50 <= lastGridCents) {
         while(true) {
            float y = centreY - gridCents * ampPx;
            // The zero line is brighter and 1.5 dp thick; the other lines are 1 px.
            DrawBridge.drawLine($this$Canvas, ColorBridge.copy(ColorBridge.white(), gridCents == 0 ? 0.22F : 0.1F),
                    ((long)Float.floatToRawIntBits(gridLeft) << 32 | Float.floatToRawIntBits(y) & 4294967295L),
                    ((long)Float.floatToRawIntBits(rightX + 6.0F) << 32 | Float.floatToRawIntBits(y) & 4294967295L),
                    gridCents == 0 ? DrawBridge.toPx($this$Canvas,((float)1.5)) : 1.0F);
            String label = new StringBuilder().append(gridCents > 0 ? "+" : "").append(gridCents).toString();
            // Labels are right-aligned 10 px left of the span and moved down a third of the text
            // size, so they sit roughly centred on their line.
            AndroidCanvas_androidKt.getNativeCanvas($this$Canvas.getDrawContext().getCanvas()).drawText(label, leftX - 10.0F, y + centPaint.getTextSize() / 3.0F, centPaint);
            if (gridCents == lastGridCents) {
               break;
            }

            gridCents += 25;
         }
      }

      if (selectedNote != null) {
         Number guideNote;
         // The guide is drawn only when the selection is one of the listed harmonics.
         if (notes.contains(selectedNote.intValue())) {
            guideNote = selectedNote;
         } else {
            guideNote = null;
         }

         if (guideNote != null) {
            int note = guideNote.intValue();
            long guideColor = ColorBridge.copy(ColorBridge.white(), 0.16F);
            long guideStart = ((long)Float.floatToRawIntBits(xPositionFor(leftX, rightX, notes, note)) << 32 | Float.floatToRawIntBits(6.0F) & 4294967295L);
            float guideX = xPositionFor(leftX, rightX, notes, note);
            float guideBottom = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) & 4294967295L)) - 16.0F;
            // Dashed 3-on, 3-off vertical line from y 6 down to 16 px above the bottom, which
            // keeps it clear of the label row.
            DrawBridge.drawLine($this$Canvas, guideColor, guideStart,
                    ((long)Float.floatToRawIntBits(guideX) << 32 | Float.floatToRawIntBits(guideBottom) & 4294967295L),
                    1.0F, DrawBridge.dashPathEffect(new float[]{3.0F, 3.0F}));
            Unit guideResult = Unit.INSTANCE;
         }
      }

      Paint notePaint = new Paint();
      notePaint.setAntiAlias(true);
      notePaint.setTextSize(DrawBridge.toPxSp($this$Canvas,TextUnitKt.getSp(10)));
      notePaint.setTextAlign(Paint.Align.CENTER);

      for (Number element : (List<Number>)notes) {
         int note = element.intValue();
         float cents = (float)HarmonicTuning.INSTANCE.centsFromRoot(note);
         float absCents = Math.abs(cents);
         boolean isSelected = selectedNote != null && note == selectedNote.intValue();
         long dot;
         if (absCents < 10.0F) {
            dot = inTuneColor;
         } else if (cents < 0.0F) {
            dot = flatColor;
         } else {
            dot = sharpColor;
         }

         float x = xPositionFor(leftX, rightX, notes, note);
         float y = centreY - cents * ampPx;
         // Stems from centreY to the dot are skipped within 0.5 cent. While another note is
         // selected, the other stems fade to 70% alpha.
         if (absCents > 0.5F) {
            long lineCol = selectedNote == null || isSelected ? dot : ColorBridge.copy(dot, 0.7F);
            DrawBridge.drawLine($this$Canvas, lineCol,
                    ((long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(centreY) & 4294967295L),
                    ((long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L),
                    isSelected ? 3.0F : 2.0F, DrawBridge.roundCap());
         }

         // Dots 25 or more cents off are larger. A selected dot grows by 2.5 and sits on a white
         // disc 2 px larger, drawn first, which shows as a ring. Example: a selected note 30 cents
         // off gets radius 7.5 on a 9.5 white disc.
         float dotR = absCents >= 25.0F ? 5.0F : 3.5F;
         if (isSelected) {
            dotR += 2.5F;
            DrawBridge.drawCircle($this$Canvas, ColorBridge.white(), dotR + 2.0F,
                    ((long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L));
         }

         DrawBridge.drawCircle($this$Canvas, dot, dotR,
                 ((long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L));
         // Selected labels and labels of notes 25 or more cents off are 12 sp bold, the others 10
         // sp. The shared paint is reset on every pass.
         boolean isPop = absCents >= 25.0F || isSelected;
         notePaint.setTextSize(DrawBridge.toPxSp($this$Canvas,isPop ? TextUnitKt.getSp(12) : TextUnitKt.getSp(10)));
         notePaint.setFakeBoldText(isPop);
         // Every label shares one baseline, 3 px above the bottom.
         float labelY = Float.intBitsToFloat((int)(DrawBridge.size($this$Canvas) & 4294967295L)) - 3.0F;
         // The badge is sized from the measured label: 6 px padding on each side, top at 2 px
         // above the text height, bottom at 4 px below the baseline.
         if (isSelected) {
            float tw = notePaint.measureText(String.valueOf(note));
            float badgeTop = labelY - notePaint.getTextSize() - 2.0F;
            long badgeOffset = ((long)Float.floatToRawIntBits(x - tw / 2.0F - 6.0F) << 32 | Float.floatToRawIntBits(badgeTop) & 4294967295L);
            float badgeHeight = notePaint.getTextSize() + 6.0F;
            long badgeSize = ((long)Float.floatToRawIntBits(tw + 12.0F) << 32 | Float.floatToRawIntBits(badgeHeight) & 4294967295L);
            float radius = DrawBridge.toPx($this$Canvas,4f);
            DrawBridge.drawRoundRect($this$Canvas, dot, badgeOffset, badgeSize,
                    ((long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 4294967295L));
         }

         int textColor;
         if (isSelected) {
            textColor = -16777216;
         } else if (isPop) {
            // Compose colour channels are floats from 0 to 1, so scaling by 255 turns the dot
            // colour into an android colour int for the Paint.
            float scale = 255;
            textColor = Color.argb((int)(ColorBridge.alpha(dot) * scale), (int)(ColorBridge.red(dot) * scale), (int)(ColorBridge.green(dot) * scale), (int)(ColorBridge.blue(dot) * scale));
         } else {
            // The same grey as the cent labels.
            textColor = Color.argb(255, 99, 114, 127);
         }

         notePaint.setColor(textColor);
         AndroidCanvas_androidKt.getNativeCanvas($this$Canvas.getDrawContext().getCanvas()).drawText(String.valueOf(note), x, labelY, notePaint);
      }

      return Unit.INSTANCE;
   }

   // Harmonic numbers start at 1 and are spread evenly between leftX and rightX
   private static final float xPositionFor(float leftX, float rightX, List notes, int note) {
      // Example: with 16 notes, note 9 lands 8/15 of the way across. Note 1 lands on leftX and
      // note 16 on rightX.
      return leftX + (rightX - leftX) * (note - 1) / (notes.size() - 1);
   }

   /**
    * OR-ing 1 sets the force bit, so the rerun executes the body instead of skipping it.
    */
   private static final Unit recomposeDeviationChart(Integer selectedNote, Function1 onSelect, Modifier modifier, int $changed, int $default, Composer composer, int force) {
      deviationChart(selectedNote, onSelect, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   public static final int getChartCode() {
      return chartCode;
   }
}
