/*
 * Measures how much of a glyph is actually inked by drawing it into an 8-bit alpha bitmap and
 * scanning the pixels for the smallest box around them. glyphFor is the entry point for callers.
 * It loads the font with loadFont, measures at 100 px and stores the result in a shared map keyed
 * only by the glyph string, so the first lookup decides the stored value for every later caller.
 * InkBounds carries the result with its origin at the pen position and baseline used for drawing,
 * so callers can scale it by whatever text size they draw at.
 */
package app.renmevex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.meldalor.harmonize.R;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.res.ResourcesCompat;

public final class GlyphMetrics {

   /**
    * Single shared instance; glyphFor reaches measureGlyph and loadFont through it.
    */
   public static final GlyphMetrics INSTANCE;
   /**
    * Glyph string to InkBounds, filled lazily by glyphFor and never cleared or evicted.
    */
   private static final Map cache;
   public static final int spacing;


   private GlyphMetrics() {
   }

   // Renders the glyph into an alpha bitmap and returns the bounds of the inked pixels,
   // relative to the pen position used for drawing.
   public final GlyphMetrics.InkBounds measureGlyph(Typeface typeface, String glyph, float fontSizePx) {
      Intrinsics.checkNotNullParameter(typeface, "typeface");
      Intrinsics.checkNotNullParameter(glyph, "glyph");
      // The canvas is 3 font sizes wide and 4 tall, with the pen one size in and the baseline two
      // sizes down. That leaves a margin on each side for ink outside the advance box. At 100 px
      // this gives a 300×400 bitmap with the pen at (100, 200). Ink falling outside that bitmap is
      // not seen.
      int startX = (int)fontSizePx;
      int width = (int)(3 * fontSizePx);
      int height = (int)(4 * fontSizePx);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
      Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
      Canvas canvas = new Canvas(bitmap);
      // Flag 1 turns on anti-aliasing, so edge pixels get partial alpha; the threshold below
      // decides which of them count.
      Paint paint = new Paint(1);
      paint.setTypeface(typeface);
      paint.setTextSize(fontSizePx);
      // An opaque colour is used because only the alpha channel is kept in an ALPHA_8 bitmap.
      paint.setColor(-16777216);
      int baseline = startX * 2;
      canvas.drawText(glyph, startX, baseline, paint);
      // ALPHA_8 stores one byte per pixel, so width*height bytes hold the whole image row by row.
      byte[] pixels = new byte[width * height];
      bitmap.copyPixelsToBuffer(ByteBuffer.wrap(pixels));
      // The bounds start inverted, so if no pixel qualifies maxX stays below minX and the empty
      // case can be detected afterwards.
      int maxX = -1;
      int maxY = -1;
      int minX = width;
      int minY = height;

      for(int y = 0; y < height; ++y) {
         int row = y * width;

         for(int x = 0; x < width; ++x) {
            // The unsigned alpha must exceed 32 of 255, so faint anti-aliased fringe does not
            // widen the box.
            if ((pixels[row + x] & 255) > 32) {
               if (x < minX) {
                  minX = x;
               }

               if (x > maxX) {
                  maxX = x;
               }

               if (y < minY) {
                  minY = y;
               }

               if (y > maxY) {
                  maxY = y;
               }
            }
         }
      }

      // The bitmap is only needed for the scan, so its pixel memory is released before returning.
      bitmap.recycle();
      // No inked pixel (for example a space, or a glyph the font lacks) yields an all-zero box,
      // whose height of 0 callers test for.
      if (maxX < minX) {
         return new GlyphMetrics.InkBounds(0.0F, 0.0F, 0.0F, 0.0F);
      }

      // Pixel coordinates are shifted so the origin is the pen point, and the extents are
      // inclusive. Example with pen (100, 200) and ink from x 105..164, y 120..199: minX 5, minY
      // -80, width 60, height 80.
      return new GlyphMetrics.InkBounds(minX - startX, minY - baseline, maxX - minX + 1, maxY - minY + 1);
   }

   public final GlyphMetrics.InkBounds glyphFor(Context context, String glyph) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(glyph, "glyph");
      // Lookup and insertion happen on the same map with no other guard, so a glyph measured twice
      // just overwrites its own entry.
      Map bounds = cache;
      Object cached = bounds.get(glyph);
      if (cached == null) {
         GlyphMetrics metrics = INSTANCE;
         // Measurements are always taken at 100 px. Callers scale by targetSize/100 and set text
         // size to 100*scale, relying on this value.
         cached = metrics.measureGlyph(metrics.loadFont(context), glyph, 100.0F);
         bounds.put(glyph, cached);
      }

      return (GlyphMetrics.InkBounds)cached;
   }

   /**
    * Returns the app's bundled font resource, falling back to the platform default typeface when
    * ResourcesCompat returns null.
    */
   public final Typeface loadFont(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Typeface interim = ResourcesCompat.getFont(context, R.font.bravura);
      if (interim == null) {
         interim = Typeface.DEFAULT;
         Intrinsics.checkNotNullExpressionValue(interim, "DEFAULT");
      }

      return interim;
   }

   static {
      GlyphMetrics instance = new GlyphMetrics();
      INSTANCE = instance;
      cache = (Map)(new LinkedHashMap());
      spacing = 8;
   }

   // Bounding box of the inked pixels of a glyph.
   public static final class InkBounds {
      private final float minX;
      private final float minY;
      private final float width;
      private final float height;

      public InkBounds(final float minX, final float minY, final float width, final float height) {
         this.minX = minX;
         this.minY = minY;
         this.width = width;
         this.height = height;
      }

      /**
       * The bottom of the ink relative to the baseline. For minY -80 and height 80 this is 0,
       * meaning the ink ends exactly on the baseline.
       */
      public final float getBottom() {
         return this.minY + this.height;
      }

      @Override
      public String toString() {
         return "Ink(minX=" + this.minX + ", minY=" + this.minY + ", width=" + this.width + ", height=" + this.height + ")";
      }

      @Override
      public int hashCode() {
         // Uses the same float bit patterns that equals compares through Float.compare, so equal
         // boxes hash alike.
         return ((Float.floatToIntBits(this.minX) * 31 + Float.floatToIntBits(this.minY)) * 31 + Float.floatToIntBits(this.width)) * 31 + Float.floatToIntBits(this.height);
      }

      @Override
      public boolean equals(final Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof GlyphMetrics.InkBounds)) {
            return false;
         } else {
            GlyphMetrics.InkBounds that = (GlyphMetrics.InkBounds)other;
            if (Float.compare(this.minX, that.minX) != 0) {
               return false;
            } else if (Float.compare(this.minY, that.minY) != 0) {
               return false;
            } else if (Float.compare(this.width, that.width) != 0) {
               return false;
            } else {
               return Float.compare(this.height, that.height) == 0;
            }
         }
      }

      public final float getHeight() {
         return this.height;
      }

      public final float getMinX() {
         return this.minX;
      }

      public final float getWidth() {
         return this.width;
      }
   }
}
