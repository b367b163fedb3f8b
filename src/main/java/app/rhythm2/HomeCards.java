/*
 * Lists the home screen's card entries, each a title string resource plus an enabled flag, and
 * filters them down to the enabled ones. Only the sight-reading entry depends on the
 * renmeVexUnlocked argument. Every other entry is always enabled.
 */
package app.rhythm2;

import com.meldalor.harmonize.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HomeCards {
   public static final HomeCards INSTANCE = new HomeCards();

   private HomeCards() {}

   /**
    * Mask bit 1 replaces the passed flag with true, so the boolean argument is ignored whenever
    * that bit is set.
    */
   public static List getEnabledCardsWithDefaults(HomeCards cards, boolean renmeVexUnlocked, int mask, Object marker) {
      if ((mask & 1) != 0) {
         renmeVexUnlocked = true;
      }

      return cards.getEnabledCards(renmeVexUnlocked);
   }

   public final List getEnabledCards(boolean renmeVexUnlocked) {
      // The list is rebuilt on every call in this fixed order, and the filtered result keeps that
      // order.
      Iterable entries = (Iterable)CollectionsKt.listOf(new HomeCards.Entry[]{new HomeCards.Entry(R.string.home_card_zenvorio_title, true), new HomeCards.Entry(R.string.home_card_scale_title, true), new HomeCards.Entry(R.string.home_card_arpeggio_title, true), new HomeCards.Entry(R.string.home_card_polyrhythm_title, true), new HomeCards.Entry(R.string.home_card_goldfish_title, true), new HomeCards.Entry(R.string.home_card_low_register_title, true), new HomeCards.Entry(R.string.home_card_trill_title, true), new HomeCards.Entry(R.string.home_card_ear_copy_title, true), new HomeCards.Entry(R.string.home_card_sight_reading_title, renmeVexUnlocked), new HomeCards.Entry(R.string.home_card_harmonics_title, true), new HomeCards.Entry(R.string.home_card_drone_title, true)});
      List enabled = new ArrayList();

      for (Object element : entries) {
         HomeCards.Entry entry = (HomeCards.Entry)element;
         if (entry.isEnabled()) {
            enabled.add(element);
         }
      }

      return enabled;
   }

   public final int countEnabled() {
      // Passes mask 1, so the false argument becomes true and all eleven entries count, giving 11.
      return getEnabledCardsWithDefaults(this, false, 1, (Object)null).size();
   }

   /**
    * Value holder compared on both fields, so two entries with the same title but different flags
    * are unequal.
    */
   public static final class Entry {
      private final int titleRes;
      private final boolean isEnabled;

      public Entry(int titleRes, boolean isEnabled) {
         this.titleRes = titleRes;
         this.isEnabled = isEnabled;
      }

      public final boolean isEnabled() {
         return this.isEnabled;
      }

      public String toString() {
         return "Entry(titleRes=" + this.titleRes + ", isEnabled=" + this.isEnabled + ")";
      }

      public int hashCode() {
         return Integer.hashCode(this.titleRes) * 31 + Boolean.hashCode(this.isEnabled);
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof app.rhythm2.HomeCards.Entry)) {
            return false;
         } else {
            app.rhythm2.HomeCards.Entry entry = (app.rhythm2.HomeCards.Entry)other;
            if (this.titleRes != entry.titleRes) {
               return false;
            } else {
               return this.isEnabled == entry.isEnabled;
            }
         }
      }
   }
}
