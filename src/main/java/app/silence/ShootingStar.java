/*
 * Immutable value for one shooting star: a start point, a dx/dy pair, a length, a duration in
 * milliseconds and an id. equals, hashCode and toString cover all seven fields. Two stars with
 * identical geometry but different ids are therefore unequal and usually hash differently.
 */
package app.silence;

final class ShootingStar {

   private final float startX;
   private final float startY;
   private final float dx;
   private final float dy;
   private final float length;
   /** 所要時間（ミリ秒） */
   private final int durationMs;
   private final long id;

   public ShootingStar(final float startX, final float startY, final float dx,
      final float dy, final float length, final int durationMs, final long id) {
      this.startX = startX;
      this.startY = startY;
      this.dx = dx;
      this.dy = dy;
      this.length = length;
      this.durationMs = durationMs;
      this.id = id;
   }

   public final int getDurationMs() {
      return this.durationMs;
   }

   public final float getDx() {
      return this.dx;
   }

   public final float getDy() {
      return this.dy;
   }

   public final long getId() {
      return this.id;
   }

   public final float getStartX() {
      return this.startX;
   }

   public final float getStartY() {
      return this.startY;
   }

   public final float getLength() {
      return this.length;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShootingStar)) {
         return false;
      }
      final ShootingStar that = (ShootingStar) other;
      // Float.compare is used rather than ==. NaN then equals NaN, and 0.0f differs from -0.0f,
      // which matches the floatToIntBits values used in hashCode, so equal objects always share a
      // hash.
      if (Float.compare(this.startX, that.startX) != 0) {
         return false;
      }
      if (Float.compare(this.startY, that.startY) != 0) {
         return false;
      }
      if (Float.compare(this.dx, that.dx) != 0) {
         return false;
      }
      if (Float.compare(this.dy, that.dy) != 0) {
         return false;
      }
      if (Float.compare(this.length, that.length) != 0) {
         return false;
      }
      if (this.durationMs != that.durationMs) {
         return false;
      }
      return this.id == that.id;
   }

   @Override
   public int hashCode() {
      // Folds each field into a 31-based polynomial in declaration order, the same order equals
      // compares them.
      var result = 0;
      result = result * 31 + Float.floatToIntBits(this.startX);
      result = result * 31 + Float.floatToIntBits(this.startY);
      result = result * 31 + Float.floatToIntBits(this.dx);
      result = result * 31 + Float.floatToIntBits(this.dy);
      result = result * 31 + Float.floatToIntBits(this.length);
      result = result * 31 + durationMs;
      // Long.hashCode folds the upper 32 bits of id into the int result.
      result = result * 31 + Long.hashCode(this.id);
      return result;
   }

   @Override
   public String toString() {
      // Lists every field in declaration order, for logging.
      return "ShootingStar(startX=" + this.startX + ", startY=" + this.startY
         + ", dx=" + this.dx + ", dy=" + this.dy + ", length=" + this.length
         + ", durationMs=" + this.durationMs + ", id=" + this.id + ")";
   }
}
