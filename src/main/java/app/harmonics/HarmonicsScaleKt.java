/*
 * Builds a frequency list: one value per harmonic in HarmonicTuning.allHarmonics(), scaled from a
 * root three octaves below baseFrequency, followed by five chord tones.
 */
package app.harmonics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.rhythm2.HarmonicTuning;

import kotlin.collections.CollectionsKt;

public abstract class HarmonicsScaleKt {
   public static final List chordFrequencies(double baseFrequency) {
      double chordRootHz = baseFrequency / 8.0;
      Iterable harmonics = (Iterable)HarmonicTuning.INSTANCE.allHarmonics();
      Collection harmonicFreqs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(harmonics, 10));
      for (Number element : (Iterable<Number>)harmonics) {
         int harmonic = element.intValue();
         harmonicFreqs.add(HarmonicTuning.INSTANCE.scaleByInt(harmonic, chordRootHz));
      }

      // The chord is built two octaves above the root, after the root's seventh harmonic. Example:
      // base 440 gives root 55 and triadLowHz 220, so the tones are about 220, 277.2, 329.6 and
      // 392.0 Hz.
      double triadLowHz = 4 * chordRootHz;
      List chordFreqs = CollectionsKt.createListBuilder();
      chordFreqs.add(Double.valueOf(HarmonicTuning.INSTANCE.frequencyOfHarmonic(7, chordRootHz)));
      // Semitone offsets of the chord above triadLowHz
      for (Number semitone : CollectionsKt.listOf(new Integer[]{0, 4, 7, 10})) {
         chordFreqs.add(Double.valueOf(Math.pow(2.0, semitone.intValue() / 12.0) * triadLowHz));
      }

      // Harmonic values come first, then the five chord values.
      return CollectionsKt.plus(harmonicFreqs, (Iterable)CollectionsKt.build(chordFreqs));
   }
}
