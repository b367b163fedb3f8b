/*
 * Plays a list of frequencies as a sequence of tones, one step every 450 ms, for either the user's
 * steps or the correct steps, optionally over a drone. Each run increments a generation counter.
 * scheduleNext plays one step and posts itself through MainDelay for the next index. Any posted
 * call whose generation no longer matches does nothing, so a new run or stop() cancels the old
 * chain. Steps with no frequency stop playback for that slot, and reaching the end of the list
 * stops both playback and the drone.
 */
package app.audio;

import android.content.Context;

import app.links.MainDelay;
import app.rhythm2.PitchTrainer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ToneSequencePlayer {

   public static final Companion COMPANION = new Companion(null);
   public static final int maxSteps = 8;

   private final Context context;
   private final List<Double> yourSteps;
   private final List<Double> correctSteps;
   private final ToneType toneConfig;
   private final Boolean filterEnabled;
   private final Pair levelSource;
   private final AudioOutput player;
   /**
    * The drone is created only when levelSource is given, with the pair's first element used as
    * the level callback; otherwise it is null.
    */
   private final DronePlayer drone;
   private int generation;

   public ToneSequencePlayer(Context context,
                             List<Double> yourSteps,
                             List<Double> correctSteps,
                             ToneType toneConfig,
                             Boolean filterEnabled,
                             Pair levelSource) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(yourSteps, "yours");
      Intrinsics.checkNotNullParameter(correctSteps, "correct");
      this.context = context;
      this.yourSteps = yourSteps;
      this.correctSteps = correctSteps;
      this.toneConfig = toneConfig;
      this.filterEnabled = filterEnabled;
      this.levelSource = levelSource;
      this.player = AudioOutput.Companion.getOrCreate();
      this.drone = levelSource != null ? new DronePlayer((Function2) levelSource.getFirst(), "ResultDrone") : null;
   }

   // Kotlin default-arguments constructor: bits of the mask select defaulted parameters
   public ToneSequencePlayer(
           Context context, List yourSteps, List correctSteps, ToneType toneConfig, Boolean filterEnabled,
           Pair levelSource, int defaultsMask, DefaultConstructorMarker marker
   ) {
      // Mask bits 8, 16 and 32 stand for the fourth, fifth and sixth parameters. A set bit passes
      // null, so the later fallbacks apply.
      this(
         context,
         yourSteps,
         correctSteps,
         (defaultsMask & 8) != 0 ? null : toneConfig,
         (defaultsMask & 16) != 0 ? null : filterEnabled,
         (defaultsMask & 32) != 0 ? null : levelSource
      );
   }

   /**
    * A null toneConfig or filterEnabled falls back to PitchTrainer's settings at the time each
    * tone is built. The stored volume is divided by 100, so 80 becomes a target of 0.8.
    */
   private final StringVoice createTone(double freq) {
      ToneType toneType = this.toneConfig;
      ToneType type = toneType != null ? toneType : PitchTrainer.INSTANCE.getEbiTone();
      StringVoice voice = new StringVoice(freq);
      voice.setFrequency(freq);
      voice.setSourcePreset(type, type);
      Boolean softClip = this.filterEnabled;
      voice.setSoftClip(softClip != null ? softClip : PitchTrainer.INSTANCE.isVibrato());
      voice.setTargets(PitchTrainer.INSTANCE.getEbiVolume() / 100.0, 0.0);
      voice.setVolume(PitchTrainer.INSTANCE.getMasterGain());
      return voice;
   }

   private final void playSteps(List<Double> steps) {
      // Incrementing first makes every callback still queued from an earlier run see a stale
      // generation and stop.
      ++this.generation;
      this.player.stopPlayback();

      Pair source = this.levelSource;
      if (source != null) {
         // The drone is started at the pair's second element, read as a frequency.
         double freq = ((Number) source.getSecond()).doubleValue();
         DronePlayer drone = this.drone;
         if (drone != null) {
            DronePlayer.startDefault(drone, freq, null, 2, null);
         }
      }

      this.scheduleNext(this.generation, COMPANION.buildSteps(steps), 0);
   }

   private final void scheduleNext(int generation, List<Step> steps, int index) {
      // A mismatched generation means this chain was cancelled, so the call returns without
      // touching playback.
      if (generation == this.generation) {
         if (index < steps.size()) {
            Double frequency = steps.get(index).getFrequency();
            if (frequency != null) {
               this.player.play(this.createTone(frequency));
            } else {
               this.player.stopPlayback();
            }

            // The next step runs 450 ms later with the same generation and list, so the timing
            // comes from this chained post.
            MainDelay.postDelayed(450L, () -> runNextStep(ToneSequencePlayer.this, generation, steps, index + 1));
         } else {
            this.player.stopPlayback();
            DronePlayer drone = this.drone;
            if (drone != null) {
               DronePlayer.requestStopDefault(drone, false, 1, null);
            }
         }
      }
   }

   public final void playCorrect() {
      this.playSteps(this.correctSteps);
   }

   public final void playYours() {
      this.playSteps(this.yourSteps);
   }

   public final void stop() {
      // Bumping the generation cancels any pending scheduleNext before playback and the drone are
      // stopped.
      ++this.generation;
      this.player.stopPlayback();
      DronePlayer drone = this.drone;
      if (drone != null) {
         DronePlayer.requestStopDefault(drone, false, 1, null);
      }
   }

   private static final Unit runNextStep(ToneSequencePlayer sequencePlayer, int generation, List<Step> steps, int index) {
      sequencePlayer.scheduleNext(generation, steps, index);
      return Unit.INSTANCE;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      /**
       * Builds one Step per frequency with an offset of index·450 ms. Zero, negative and NaN
       * frequencies become null rests, so [440, 0, 523.25] yields (0, 440), (450, null) and (900,
       * 523.25).
       */
      public final List<Step> buildSteps(List<Double> freqs) {
         Intrinsics.checkNotNullParameter(freqs, "freqs");
         Iterable iterable = (Iterable) freqs;
         ArrayList<Step> steps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         int index = 0;

         for (Object item : iterable) {
            int offset = index++;
            // This guards against the index wrapping past Integer.MAX_VALUE.
            if (offset < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            double freq = ((Number) item).doubleValue();
            steps.add(
                    new Step(
                            offset * 450L,
                            freq > 0.0 ? Double.valueOf(freq) : null
            ));
         }

         return steps;
      }
   }

   public static final class Step {
      private final long offsetMs;
      private final Double frequency;

      public Step(long offsetMs, Double frequency) {
         this.offsetMs = offsetMs;
         this.frequency = frequency;
      }

      public final Double getFrequency() {
         return this.frequency;
      }

      /**
       * Steps are compared and hashed by both offsetMs and frequency, and two null frequencies
       * count as equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Step)) {
            return false;
         } else {
            Step step = (Step) other;
            if (this.offsetMs != step.offsetMs) {
               return false;
            } else {
               return Intrinsics.areEqual(this.frequency, step.frequency);
            }
         }
      }

      @Override
      public int hashCode() {
         int result = Long.hashCode(this.offsetMs);
         return result * 31 + (this.frequency == null ? 0 : this.frequency.hashCode());
      }

      @Override
      public String toString() {
         return "Step(offsetMs=" + this.offsetMs + ", frequency=" + this.frequency + ")";
      }
   }
}
