/*
 * Lists the selectable tones, gives each one its own WaveGenerator and sorts them into primary and
 * secondary groups. createGenerator returns a fresh generator on every call, so callers do not
 * share generator state. The group lists are built once at class initialisation and returned
 * directly by the companion.
 */
package app.audio;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

public enum ToneType {
   DEFAULT,
   ORGAN,
   PIANO,
   ELECTRIC_PIANO,
   TUBULAR_BELLS,
   DISTORTION_GUITAR,
   VIOLIN,
   SINE,
   VOICE_A,
   TRUMPET,
   TROMBONE,
   SHAKUHACHI,
   FLUTE,
   WHISTLE,
   CONTRABASS,
   BASS_GUITAR,
   TUBA,
   BASSOON,
   BAGPIPE_DRONE,
   BAGPIPE_CHANTER;

   private static final EnumEntries<ToneType> lookup;
   public static final ToneType.Companion Companion = new ToneType.Companion((DefaultConstructorMarker)null);
   private static final List<ToneType> primaryTones;
   private static final List<ToneType> secondaryTones;

   public final WaveGenerator createGenerator() {
      Object generator;
      // The case numbers follow declaration order, 0 to 19, so adding or reordering constants
      // changes which generator each tone gets unless these cases are renumbered.
      switch(this.ordinal()) {
      case 0:
         generator = new FilterWave();
         break;
      case 1:
         generator = new SineChord();
         break;
      case 2:
         generator = new FilteredNoiseSource();
         break;
      case 3:
         generator = new VibratoSource();
         break;
      case 4:
         generator = new VibratoWave();
         break;
      case 5:
         generator = new PluckedString();
         break;
      case 6:
         generator = new DecayingToneVoice();
         break;
      case 7:
         generator = new PassthroughSynth();
         break;
      case 8:
         generator = new ResonantVoice();
         break;
      case 9:
         generator = new ReedWave();
         break;
      case 10:
         generator = new VowelTone();
         break;
      case 11:
         generator = new VoiceSynth();
         break;
      case 12:
         generator = new NoisySource();
         break;
      case 13:
         generator = new SynthWave();
         break;
      case 14:
         generator = new RimTone();
         break;
      case 15:
         generator = new WindSynth();
         break;
      case 16:
         generator = new StringWave();
         break;
      case 17:
         generator = new DecayTone();
         break;
      case 18:
         generator = new HarmonicSynth();
         break;
      case 19:
         generator = new SawtoothWave();
         break;
      default:
         // Cannot be reached while the 20 constants match the 20 cases.
         throw new NoWhenBranchMatchedException();
      }

      return (WaveGenerator)generator;
   }

   public final boolean isSecondary() {
      // True only for the four tones in secondaryTones.
      return secondaryTones.contains(this);
   }

   static {
      lookup = EnumEntriesKt.enumEntries(values());
      // VOICE_A and BAGPIPE_DRONE are in neither list, and no tone appears in both.
      primaryTones = CollectionsKt.listOf(new ToneType[]{DEFAULT, SINE, ORGAN, VIOLIN, PIANO, ELECTRIC_PIANO, TUBULAR_BELLS, DISTORTION_GUITAR, TRUMPET, TROMBONE, SHAKUHACHI, FLUTE, WHISTLE, BAGPIPE_CHANTER});
      secondaryTones = CollectionsKt.listOf(new ToneType[]{CONTRABASS, BASS_GUITAR, TUBA, BASSOON});
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Returns the shared list itself, not a copy.
       */
      public final List<ToneType> getSecondaryTones() {
         return ToneType.secondaryTones;
      }

      public final List<ToneType> getPrimaryTones() {
         return ToneType.primaryTones;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
