/*
 * Singleton holding two colors as packed Compose color longs. Only the accent color, taken from
 * the theme's aqua, is exposed.
 */
package app.silence;

import androidx.compose.ui.graphics.ColorKt;

import harmonize.ui.theme.ThemeColors;

public final class StarPalette {

   public static final StarPalette INSTANCE = new StarPalette();
   private static final long starColor = ColorKt.Color(0xFF0A0C16L);
   private static final long accentColor = ThemeColors.INSTANCE.getAqua();

   private StarPalette() {
      super();
   }

   public final long getAccentColor() {
      return accentColor;
   }
}
