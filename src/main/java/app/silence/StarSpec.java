/*
 * Immutable value for one star: its position, size and alpha. Equality and hashing cover all four
 * floats.
 */
package app.silence;

final class StarSpec {

   private final float x;
   private final float y;
   private final float size;
   private final float alpha;

   public StarSpec(final float x, final float y, final float size, final float alpha) {
      this.x = x;
      this.y = y;
      this.size = size;
      this.alpha = alpha;
   }

   public final float getAlpha() {
      return this.alpha;
   }

   public final float getSize() {
      return this.size;
   }

   public final float getX() {
      return this.x;
   }

   public final float getY() {
      return this.y;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof StarSpec)) {
         return false;
      }
      final StarSpec that = (StarSpec) other;
      // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This matches
      // floatToIntBits in hashCode.
      if (Float.compare(this.x, that.x) != 0) {
         return false;
      }
      if (Float.compare(this.y, that.y) != 0) {
         return false;
      }
      if (Float.compare(this.size, that.size) != 0) {
         return false;
      }
      return Float.compare(this.alpha, that.alpha) == 0;
   }

   @Override
   public int hashCode() {
      // Combines the four fields as a 31-based polynomial, in the same order equals compares them.
      var result = 0;
      result = result * 31 + Float.floatToIntBits(this.x);
      result = result * 31 + Float.floatToIntBits(this.y);
      result = result * 31 + Float.floatToIntBits(this.size);
      result = result * 31 + Float.floatToIntBits(this.alpha);
      return result;
   }

   @Override
   public String toString() {
      // Lists all four fields for logging.
      return "StarSpec(x=" + this.x + ", y=" + this.y + ", size=" + this.size + ", alpha=" +
         this.alpha + ")";
   }
}
