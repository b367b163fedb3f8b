/*
 * Picks the next unlock step with its star target, and adds per-mode star counts into one total.
 */
package app.rhythm2;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class UnlockTargets {
   public static final UnlockTargets INSTANCE = new UnlockTargets();

   private UnlockTargets() {}

   public final Pair getUnlockTarget(boolean chordsDone, boolean moonDone) {
      Pair target;
      // Chords come first with target 100, then moon with 250. Once both are done, DONE still
      // carries 250.
      if (!chordsDone) {
         target = TuplesKt.to(SetupStep.CHORDS, 100);
      } else if (!moonDone) {
         target = TuplesKt.to(SetupStep.MOON, 250);
      } else {
         target = TuplesKt.to(SetupStep.DONE, 250);
      }

      return target;
   }

   /**
    * Plain int sum of the twelve counts, with no clamping.
    */
   public final int sumAll(int zenvorio, int chords, int scale, int arpeggio, int goldfish, int pattern24, int trill, int alsaNo, int renmeVex, int harmonics, int drone, int moon) {
      return zenvorio + chords + scale + arpeggio + goldfish + pattern24 + trill + alsaNo + renmeVex + harmonics + drone + moon;
   }
}
