/*
 * Tallies timing judgements for one play and derives accuracy, rates, a rank from 0 to 3 and a
 * score from 0 to 100. record feeds the counts and the error total, and updateMaxCombo keeps the
 * highest combo seen. Every ratio returns 0 when nothing has been recorded.
 */
package app.rhythm2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class JudgementStats {
   private int perfectCount;
   private int goodCount;
   private int earlyCount;
   private int lateCount;
   private int missCount;
   /**
    * Sum of the absolute millisecond differences of judgements whose isHit is true.
    */
   private double totalError;
   private int maxCombo;

   public final int getHitCount() {
      // Only PERFECT and GOOD count as hits, so EARLY and LATE lower accuracy just as misses do.
      return this.perfectCount + this.goodCount;
   }

   public final double getAccuracy() {
      return this.getTotalCount() > 0 ? (double)this.getHitCount() / (double)this.getTotalCount() : 0.0;
   }

   public final int getTotalCount() {
      return this.perfectCount + this.goodCount + this.earlyCount + this.lateCount + this.missCount;
   }

   public final int getMaxCombo() {
      return this.maxCombo;
   }

   public final double getMissRate() {
      return this.getTotalCount() > 0 ? (double)this.missCount / (double)this.getTotalCount() : 0.0;
   }

   public final double getPerfectRate() {
      return this.getTotalCount() > 0 ? (double)this.perfectCount / (double)this.getTotalCount() : 0.0;
   }

   public final int getRank() {
      // Rank 3 needs at least 90% perfect and no early, late or miss. Rank 2 needs 70% perfect and
      // 90% accuracy. Rank 1 needs 60% accuracy and at most 10% misses.
      if (this.getTotalCount() <= 0) {
         return 0;
      } else if (this.getPerfectRate() >= 0.9D && this.missCount == 0 && this.earlyCount == 0 && this.lateCount == 0) {
         return 3;
      } else if (this.getPerfectRate() >= 0.7D && this.getAccuracy() >= 0.9D) {
         return 2;
      } else {
         return this.getAccuracy() >= 0.6D && this.getMissRate() <= 0.1D ? 1 : 0;
      }
   }

   public final int getScore() {
      // Weights are 1 for perfect, 0.75 for good, 0.4 for early or late and 0 for a miss. For
      // example, 6 perfect, 2 good, 1 late and 1 miss give (6 + 1.5 + 0.4) / 10 * 100 = 79.
      return this.getTotalCount() <= 0 ? 0 : MathKt.roundToInt(((double)this.perfectCount + (double)this.goodCount * 0.75D + (double)(this.earlyCount + this.lateCount) * 0.4D) / (double)this.getTotalCount() * 100);
   }

   public final void record(HitTiming judgement, double diffMs) {
      Intrinsics.checkNotNullParameter(judgement, "judgement");
      switch (judgement) {
         case PERFECT:
            ++this.perfectCount;
            break;
         case GOOD:
            ++this.goodCount;
            break;
         case EARLY:
            ++this.earlyCount;
            break;
         case LATE:
            ++this.lateCount;
            break;
         case MISS:
            ++this.missCount;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      if (judgement.isHit()) {
         this.totalError += Math.abs(diffMs);
      }

   }

   public final void updateMaxCombo(int combo) {
      this.maxCombo = Math.max(this.maxCombo, combo);
   }
}
