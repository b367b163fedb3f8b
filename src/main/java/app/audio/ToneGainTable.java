/*
 * Computes a per-tone output gain from a measured RMS and peak level for each tone, using
 * DEFAULT's levels as the reference. gainFor takes the smaller of the gains that would match
 * DEFAULT's RMS or its peak. It then caps that by 0.95 divided by the tone's scale and by 1. A
 * tone with no entry, such as BAGPIPE_DRONE, or with a non-positive level, gets 1.
 */
package app.audio;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class ToneGainTable {
   /**
    * Each value is a pair of RMS level and peak level.
    */
   private static final Map<ToneType, Pair<Double, Double>> toneParams;
   private static final Map<ToneType, Double> toneScales;
   private static final double firstLimit;
   private static final double secondLimit;
   public static final int order = 8;
   public static final ToneGainTable INSTANCE = new ToneGainTable();

   private ToneGainTable() {
   }

   // Gain that brings the tone's levels to those of DEFAULT, never above 1.
   public final double gainFor(ToneType tone) {
      Intrinsics.checkNotNullParameter(tone, "tone");
      Pair<Double, Double> params = toneParams.get(tone);
      double gain;
      if (params == null) {
         gain = 1.0;
      } else {
         double rms = ((Number)params.getFirst()).doubleValue();
         double peak = ((Number)params.getSecond()).doubleValue();
         // Also guards the divisions below against zero.
         if (rms <= 0.0 || peak <= 0.0) {
            gain = 1.0;
         } else {
            // For BASSOON: 0.17886/0.27306 ≈ 0.655 and 0.45757/0.43133 ≈ 1.061, so the raw gain is
            // 0.655.
            double rawGain = Math.min(firstLimit / rms, secondLimit / peak);
            Double scale = toneScales.get(tone);
            double scaleLimit;
            if (scale == null) {
               scaleLimit = Double.MAX_VALUE;
            } else {
               // For BASSOON, 0.95/0.898 ≈ 1.058, so 0.655 stays. DEFAULT itself gets min(1, 0.95)
               // = 0.95.
               scaleLimit = 0.95 / scale.doubleValue();
            }

            gain = Math.min(rawGain, scaleLimit);
            // Gain never exceeds 1. Quiet tones such as ORGAN, with a raw gain of about 2.02, end
            // at 1.0 instead of being boosted.
            gain = RangesKt.coerceAtMost(gain, 1.0);
         }
      }

      return gain;
   }

   static {
      toneParams = MapsKt.mapOf(new Pair[]{TuplesKt.to(ToneType.DEFAULT, TuplesKt.to(0.17886, 0.45757)), TuplesKt.to(ToneType.ORGAN, TuplesKt.to(0.08854, 0.17252)), TuplesKt.to(ToneType.PIANO, TuplesKt.to(0.0793, 0.19995)), TuplesKt.to(ToneType.ELECTRIC_PIANO, TuplesKt.to(0.07976, 0.22303)), TuplesKt.to(ToneType.TUBULAR_BELLS, TuplesKt.to(0.112, 0.22378)), TuplesKt.to(ToneType.DISTORTION_GUITAR, TuplesKt.to(0.07198, 0.14582)), TuplesKt.to(ToneType.VIOLIN, TuplesKt.to(0.0473, 0.09981)), TuplesKt.to(ToneType.SINE, TuplesKt.to(0.15901, 0.225)), TuplesKt.to(ToneType.VOICE_A, TuplesKt.to(0.06339, 0.15893)), TuplesKt.to(ToneType.TRUMPET, TuplesKt.to(0.11479, 0.20775)), TuplesKt.to(ToneType.TROMBONE, TuplesKt.to(0.12263, 0.19211)), TuplesKt.to(ToneType.SHAKUHACHI, TuplesKt.to(0.06458, 0.17718)), TuplesKt.to(ToneType.FLUTE, TuplesKt.to(0.08693, 0.18853)), TuplesKt.to(ToneType.WHISTLE, TuplesKt.to(0.08412, 0.14808)), TuplesKt.to(ToneType.BAGPIPE_CHANTER, TuplesKt.to(0.04379, 0.11956)), TuplesKt.to(ToneType.CONTRABASS, TuplesKt.to(0.17919, 0.39564)), TuplesKt.to(ToneType.BASS_GUITAR, TuplesKt.to(0.22579, 0.44963)), TuplesKt.to(ToneType.TUBA, TuplesKt.to(0.22581, 0.42201)), TuplesKt.to(ToneType.BASSOON, TuplesKt.to(0.27306, 0.43133))});
      toneScales = MapsKt.mapOf(new Pair[]{TuplesKt.to(ToneType.DEFAULT, 1.0), TuplesKt.to(ToneType.ORGAN, 0.3888), TuplesKt.to(ToneType.PIANO, 0.5066), TuplesKt.to(ToneType.ELECTRIC_PIANO, 0.5078), TuplesKt.to(ToneType.TUBULAR_BELLS, 0.474), TuplesKt.to(ToneType.DISTORTION_GUITAR, 0.3306), TuplesKt.to(ToneType.VIOLIN, 0.2846), TuplesKt.to(ToneType.SINE, 0.4516), TuplesKt.to(ToneType.VOICE_A, 0.5736), TuplesKt.to(ToneType.TRUMPET, 0.42), TuplesKt.to(ToneType.TROMBONE, 0.3862), TuplesKt.to(ToneType.SHAKUHACHI, 0.4654), TuplesKt.to(ToneType.FLUTE, 0.4002), TuplesKt.to(ToneType.WHISTLE, 0.3274), TuplesKt.to(ToneType.BAGPIPE_CHANTER, 0.2877), TuplesKt.to(ToneType.CONTRABASS, 0.8848), TuplesKt.to(ToneType.BASS_GUITAR, 0.9), TuplesKt.to(ToneType.TUBA, 0.898), TuplesKt.to(ToneType.BASSOON, 0.898)});
      // getValue throws if DEFAULT is missing, so DEFAULT must stay in toneParams or class
      // initialisation fails.
      firstLimit = ((Number)((Pair)MapsKt.getValue(toneParams, ToneType.DEFAULT)).component1()).doubleValue();
      secondLimit = ((Number)((Pair)MapsKt.getValue(toneParams, ToneType.DEFAULT)).component2()).doubleValue();
   }
}
