package app.silence;

import u1.t1_2;

import harmonize.ui.theme.ThemeColors;

public final class StarPalette {

   public static final StarPalette INSTANCE = new StarPalette();
   /**
    * accentColor is read from ThemeColors once, when this class initializes.
    */
   private static final long starColor = t1_2.d(0xFF0A0C16L);
   private static final long accentColor = ThemeColors.INSTANCE.getAccentColor();

   private StarPalette() {
      super();
   }

   public final long getAccentColor() {
      return accentColor;
   }
}
