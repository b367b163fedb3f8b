/*
 * Holds a fixed set of display values and callbacks that configure one pitch-training session:
 * numbers and flags, chip colors, a gradient list, drawing functions, and lambdas. The trainer
 * uses these lambdas to map a category id to an index, derive pitch bounds from a frequency list,
 * store a star rating and supply a TonePlayer. The masked constructor fills in defaults for the
 * last four arguments and calls the marker constructor. That constructor reaches the private one,
 * which checks the required references and assigns every field once. Each getter returns exactly
 * one field, matched by the code rather than by its name; for example, getAccent reads
 * startTimeMs.
 */
package app.scale;

import app.audio.ToneType;
import app.rhythm2.ExerciseSection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameSkin {
   /**
    * Returned by getAccent.
    */
   private final long startTimeMs;
   /**
    * Returned by getBackgroundColor.
    */
   private final long durationMs;
   /**
    * Required; stored as passed and returned by getTouchGradient.
    */
   private final List touchGradient;
   /**
    * Returned by getNoneLabelRes.
    */
   private final int initialCategory;
   /**
    * Returned by getAutoLabelRes.
    */
   private final int levelIndex;
   /**
    * Returned by getManualLabelRes.
    */
   private final int maxItems;
   /**
    * Returned by getShowsChipBackdrop.
    */
   private final boolean hasStartFlag;
   /**
    * Returned by getChipFontSize.
    */
   private final int stepCount;
   private final MelodyChipColors chipColors;
   /**
    * Returned by getBackdrop.
    */
   private final Function2 background;
   /**
    * Returned by getTouchOverlay.
    */
   private final Function4 decoration;
   private final ExerciseSection analyticsMode;
   /**
    * PitchTrainer calls this with the category id and reads the result as a Number, raising
    * negatives to 0.
    */
   private final Function1 categoryIndexOf;
   /**
    * Called with the session's target frequency list; must return a Pair of two Numbers that
    * become the trainer's lower and upper pitch bounds.
    */
   private final Function1 freqRange;
   /**
    * Invoked at session end with the context, the current item id and the result rank.
    */
   private final Function3 recordStars;
   private final Function2 modePaidLocked;
   private final Function6 resultIntent;
   /**
    * May be null, in which case PitchTrainer uses the tone from its global settings.
    */
   private final ToneType customTuning;
   /**
    * A nullable Boolean; when null, PitchTrainer uses its global vibrato setting for soft
    * clipping.
    */
   private final Boolean autoPlay;
   /**
    * Returned by getUsesFixedTone; it is false when the masked constructor's 524288 bit is set.
    */
   private final boolean soundEnabled;
   /**
    * May be null; when present, PitchTrainer invokes it once at construction to obtain its
    * TonePlayer.
    */
   private final Function0 audioSettings;

   /**
    * Ignores the marker and forwards all twenty-one values unchanged to the private constructor.
    */
   public GameSkin(long startTimeMs, long durationMs, List touchGradient, int initialCategory, int levelIndex, int maxItems, boolean hasStartFlag, int stepCount, MelodyChipColors chipColors, Function2 background, Function4 decoration, ExerciseSection analyticsMode, Function1 categoryIndexOf, Function1 freqRange, Function3 recordStars, Function2 modePaidLocked, Function6 resultIntent, ToneType customTuning, Boolean autoPlay, boolean soundEnabled, Function0 audioSettings, DefaultConstructorMarker marker) {
      this(startTimeMs, durationMs, touchGradient, initialCategory, levelIndex, maxItems, hasStartFlag, stepCount, chipColors, background, decoration, analyticsMode, categoryIndexOf, freqRange, recordStars, modePaidLocked, resultIntent, customTuning, autoPlay, soundEnabled, audioSettings);
   }

   /**
    * Intrinsics throws if any of the ten checked references is null. customTuning, autoPlay and
    * audioSettings may be null.
    */
   private GameSkin(long startTimeMs, long durationMs, List touchGradient, int initialCategory, int levelIndex, int maxItems, boolean hasStartFlag, int stepCount, MelodyChipColors chipColors, Function2 background, Function4 decoration, ExerciseSection analyticsMode, Function1 categoryIndexOf, Function1 freqRange, Function3 recordStars, Function2 modePaidLocked, Function6 resultIntent, ToneType customTuning, Boolean autoPlay, boolean soundEnabled, Function0 audioSettings) {
      Intrinsics.checkNotNullParameter(touchGradient, "touchGradient");
      Intrinsics.checkNotNullParameter(chipColors, "chipColors");
      Intrinsics.checkNotNullParameter(background, "background");
      Intrinsics.checkNotNullParameter(decoration, "decoration");
      Intrinsics.checkNotNullParameter(analyticsMode, "analyticsMode");
      Intrinsics.checkNotNullParameter(categoryIndexOf, "categoryIndexOf");
      Intrinsics.checkNotNullParameter(freqRange, "freqRange");
      Intrinsics.checkNotNullParameter(recordStars, "recordStars");
      Intrinsics.checkNotNullParameter(modePaidLocked, "isModePaidLocked");
      Intrinsics.checkNotNullParameter(resultIntent, "resultIntent");
      this.startTimeMs = startTimeMs;
      this.durationMs = durationMs;
      this.touchGradient = touchGradient;
      this.initialCategory = initialCategory;
      this.levelIndex = levelIndex;
      this.maxItems = maxItems;
      this.hasStartFlag = hasStartFlag;
      this.stepCount = stepCount;
      this.chipColors = chipColors;
      this.background = background;
      this.decoration = decoration;
      this.analyticsMode = analyticsMode;
      this.categoryIndexOf = categoryIndexOf;
      this.freqRange = freqRange;
      this.recordStars = recordStars;
      this.modePaidLocked = modePaidLocked;
      this.resultIntent = resultIntent;
      this.customTuning = customTuning;
      this.autoPlay = autoPlay;
      this.soundEnabled = soundEnabled;
      this.audioSettings = audioSettings;
   }

   // Bits set in mask replace the trailing optional arguments with their defaults.
   public GameSkin(long startTimeMs, long durationMs, List touchGradient, int initialCategory, int levelIndex, int maxItems, boolean hasStartFlag, int stepCount, MelodyChipColors chipColors, Function2 background, Function4 decoration, ExerciseSection analyticsMode, Function1 categoryIndexOf, Function1 freqRange, Function3 recordStars, Function2 modePaidLocked, Function6 resultIntent, ToneType customTuning, Boolean autoPlay, boolean soundEnabled, Function0 audioSettings, int mask, DefaultConstructorMarker marker) {
      // Bits 131072, 262144, 524288 and 1048576 default customTuning, autoPlay, soundEnabled and
      // audioSettings. For example, mask 131072 | 524288 yields a null customTuning and a false
      // soundEnabled, while autoPlay and audioSettings pass through unchanged.
      this(startTimeMs, durationMs, touchGradient, initialCategory, levelIndex, maxItems, hasStartFlag, stepCount, chipColors, background, decoration, analyticsMode, categoryIndexOf, freqRange, recordStars, modePaidLocked, resultIntent, (mask & 131072) != 0 ? null : customTuning, (mask & 262144) != 0 ? null : autoPlay, (mask & 524288) != 0 ? false : soundEnabled, (mask & 1048576) != 0 ? null : audioSettings, (DefaultConstructorMarker)null);
   }

   public final long getAccent() {
      return this.startTimeMs;
   }

   public final ExerciseSection getAnalyticsMode() {
      return this.analyticsMode;
   }

   public final Function2 getBackdrop() {
      return this.background;
   }

   public final long getBackgroundColor() {
      return this.durationMs;
   }

   public final int getAutoLabelRes() {
      return this.levelIndex;
   }

   public final int getManualLabelRes() {
      return this.maxItems;
   }

   public final int getNoneLabelRes() {
      return this.initialCategory;
   }

   /**
    * The trainer uses this once to compute its initialItemIndex.
    */
   public final Function1 getCategoryIndexOf() {
      return this.categoryIndexOf;
   }

   public final MelodyChipColors getChipColors() {
      return this.chipColors;
   }

   public final int getChipFontSize() {
      return this.stepCount;
   }

   public final Function4 getTouchOverlay() {
      return this.decoration;
   }

   /**
    * Called again on every session reset, so the bounds follow the current item's frequencies.
    */
   public final Function1 getFreqRange() {
      return this.freqRange;
   }

   public final boolean getUsesFixedTone() {
      return this.soundEnabled;
   }

   /**
    * When null, the trainer has no TonePlayer, and all of its player calls are skipped.
    */
   public final Function0 getAudioSettings() {
      return this.audioSettings;
   }

   public final ToneType getCustomTuning() {
      return this.customTuning;
   }

   public final Boolean getAutoPlay() {
      return this.autoPlay;
   }

   public final Function3 getRecordStars() {
      return this.recordStars;
   }

   public final Function6 getResultIntent() {
      return this.resultIntent;
   }

   public final boolean getShowsChipBackdrop() {
      return this.hasStartFlag;
   }

   public final List getTouchGradient() {
      return this.touchGradient;
   }

   public final Function2 getModePaidLocked() {
      return this.modePaidLocked;
   }
}
