/*
 * Runs a pitch-matching exercise over the modes of one ArpeggioCategory, keeping its UI-visible
 * state in Compose snapshot state. resetSession quantizes the current mode into target
 * frequencies, resets every flag and plays them as a demo. playNextNote chains itself every 500 ms
 * until the list is exhausted. The user then holds a tone (startTone), bends it (updatePitch),
 * releases it (stopTone) and commits it (recordNote), which stores targetPitch for the current
 * step. After the last step, finishSession scores the session. The shared playToken counter is
 * incremented by startSession, abortPlayback, restartSession and cancelPlayback, so delayed
 * callbacks carrying an older value do nothing.
 */
package app.scale;

import android.content.Context;
import app.arpeggio.ArpeggioCategory;
import app.arpeggio.FrequencyRange;
import app.arpeggio.ScaleMode;
import app.audio.AudioOutput;
import app.audio.SoundEffects;
import app.audio.StringVoice;
import app.audio.ToneType;
import app.links.MainDelay;
import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ScaleScore;
import app.rhythm2.SessionPhase;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PitchTrainer {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public static final int MAX_ATTEMPTS = 8;
   private final Context context;
   private final GameSkin skin;
   private final ArpeggioCategory category;
   /**
    * Index into category.getModes() that selects the current item; stored as snapshot state so
    * readers recompose on change.
    */
   private final MutableIntState categoryIndex;
   /**
    * Holds the skin's categoryIndexOf result for the category id, not a mode index; it is only
    * passed to analytics events.
    */
   private final int initialItemIndex;
   /**
    * Count of notes already committed, ranging from 0 to frequencies.size().
    */
   private final MutableIntState stepIndex;
   /**
    * NONE when idle, and AUTO or MANUAL while demo notes are playing; isPlaying tests for anything
    * other than NONE.
    */
   private final MutableState playbackState;
   private final MutableState resultReadyFlag;
   private final MutableState touchingFlag;
   private final MutableState finishingFlag;
   private final MutableState restartFlag;
   private final MutableIntState resultRank;
   private List frequencies;
   /**
    * Always reallocated to the length of frequencies by resetSession, so every stepIndex that
    * recordNote accepts is in bounds.
    */
   private double[] recordedValues;
   /**
    * The pitch the user's tone sounds at. It starts as a random detune of the first target and is
    * bent by updatePitch within minPitch and maxPitch.
    */
   private double targetPitch;
   private double minPitch;
   private double maxPitch;
   private final AudioOutput toneEngine;
   private final TonePlayer player;
   /**
    * Score of the last finished session; reset to null by resetSession.
    */
   private ScaleScore mixPlan;
   /**
    * The reference frequency captured at the last reset; retry compares it with the current
    * setting.
    */
   private double referenceHz;
   /**
    * Callbacks capture this value; any increment makes pending note and unlock callbacks return
    * without acting.
    */
   private int playToken;
   /**
    * Reused across presses, and set back to null by resetSession and release so the next startTone
    * builds a fresh voice.
    */
   private StringVoice currentTone;
   /**
    * True from startTone until stopTone. updatePitch only acts while it is set, and stopTone only
    * marks a result when it was set.
    */
   private boolean tonePending;
   /**
    * Position of the next demo note in frequencies.
    */
   private int noteIndex;

   public PitchTrainer(Context context, GameSkin skin, ArpeggioCategory category, int initialItemIndex) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(skin, "skin");
      Intrinsics.checkNotNullParameter(category, "category");
      this.context = context;
      this.skin = skin;
      this.category = category;
      // Clamps the requested index into the modes list; for example, 7 with five modes becomes 4.
      // An empty modes list makes coerceIn throw, because its maximum of -1 is below its minimum
      // of 0.
      this.categoryIndex = SnapshotIntStateKt.mutableIntStateOf(RangesKt.coerceIn(initialItemIndex, 0, category.getModes().size() - 1));
      // A negative index from the skin, such as -1, becomes 0.
      this.initialItemIndex = RangesKt.coerceAtLeast(((Number)skin.getCategoryIndexOf().invoke(category.getId())).intValue(), 0);
      this.stepIndex = SnapshotIntStateKt.mutableIntStateOf(0);
      this.playbackState = app.compose.RuntimeBridge.mutableStateOf(StageSkinMode.NONE);
      Boolean initialFlag = false;
      this.resultReadyFlag = app.compose.RuntimeBridge.mutableStateOf(initialFlag);
      this.touchingFlag = app.compose.RuntimeBridge.mutableStateOf(initialFlag);
      this.finishingFlag = app.compose.RuntimeBridge.mutableStateOf(initialFlag);
      this.restartFlag = app.compose.RuntimeBridge.mutableStateOf(initialFlag);
      this.resultRank = SnapshotIntStateKt.mutableIntStateOf(0);
      this.frequencies = CollectionsKt.emptyList();
      this.recordedValues = new double[0];
      // These defaults are replaced immediately by resetSession at the end of the constructor.
      this.targetPitch = (double)440;
      this.minPitch = (double)60;
      this.maxPitch = (double)1300;
      this.toneEngine = AudioOutput.Companion.getOrCreate();
      Function0 audioSettings = skin.getAudioSettings();
      this.player = audioSettings != null ? (TonePlayer)audioSettings.invoke() : null;
      // Settings must be loaded before resetSession reads the reference frequency and before
      // createTone reads the tone settings.
      app.rhythm2.PitchTrainer.INSTANCE.loadSettings(context);
      this.resetSession();
   }

   // Callbacks left over from an earlier playback carry an outdated token and do nothing.
   private final void playNextNote(int token) {
      if (token == this.playToken) {
         // After the last note, playback stops and the state returns to NONE, which enables user
         // input. With three frequencies, notes start at 0, 500 and 1000 ms, and the call at 1500
         // ms stops playback.
         if (this.noteIndex >= this.frequencies.size()) {
            this.stopAllTones();
         } else {
            double freq = ((Number)this.frequencies.get(this.noteIndex)).doubleValue();
            this.toneEngine.play(this.createTone(freq));
            this.noteIndex++;
            // Passes the same token on, so any increment in between breaks the chain.
            MainDelay.postDelayed(500L, () -> {
               return runNextNoteStep(this, token);
            });
         }
      }

   }

   private static final Unit runNextNoteStep(PitchTrainer trainer, int token) {
      trainer.playNextNote(token);
      return Unit.INSTANCE;
   }

   private final void setFinishing(boolean value) {
      this.finishingFlag.setValue(value);
   }

   private final void setCategoryIndex(int value) {
      this.categoryIndex.setIntValue(value);
   }

   private final void setRestartPending(boolean value) {
      this.restartFlag.setValue(value);
   }

   private final void setResultRank(int value) {
      this.resultRank.setIntValue(value);
   }

   private final void setStepIndex(int value) {
      this.stepIndex.setIntValue(value);
   }

   private final void setPlaybackState(StageSkinMode state) {
      this.playbackState.setValue(state);
   }

   private final void setResultReady(boolean value) {
      this.resultReadyFlag.setValue(value);
   }

   private final void setTouching(boolean value) {
      this.touchingFlag.setValue(value);
   }

   /**
    * Leaves the state untouched when it is already NONE.
    */
   private final void resetPlaybackIfActive() {
      if (this.isPlaying()) {
         this.setPlaybackState(StageSkinMode.NONE);
      }

   }

   private final void stopAllTones() {
      this.toneEngine.stopPlayback();
      this.setPlaybackState(StageSkinMode.NONE);
   }

   /**
    * Stops the player, scores the recorded pitches against the targets, saves the rating through
    * the skin and logs it. It then plays a sound chosen by rank and sets finishing, which blocks
    * further tone input until a reset.
    */
   private final void finishSession() {
      TonePlayer tonePlayer = this.player;
      if (tonePlayer != null) {
         tonePlayer.stop();
      }

      ScaleScore scale = ScaleScore.Companion.fromPlayedAndTargets(ArraysKt.toList(this.recordedValues), this.frequencies);
      this.mixPlan = scale;
      this.setResultRank(scale.rating());
      this.skin.getRecordStars().invoke(this.context, this.getCurrentItem().getId(), this.getResultRank());
      AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.stageClear(this.skin.getAnalyticsMode(), this.initialItemIndex, this.getCategoryIndex(), this.getResultRank()));
      switch (this.getResultRank()) {
         case 1:
            SoundEffects.INSTANCE.playGood(this.context);
            break;
         case 2:
            SoundEffects.INSTANCE.playCleared(this.context);
            break;
         case 3:
            SoundEffects soundEffects = SoundEffects.INSTANCE;
            soundEffects.playBalloon(this.context);
            soundEffects.playCleared(this.context);
            break;
         // Rank 0, or any rank outside 1 to 3, plays the miss sound.
         default:
            SoundEffects.INSTANCE.playMiss(this.context);
      }

      SoundEffects.INSTANCE.playDrumroll(this.context);
      this.setFinishing(true);
      // Capturing the token lets a restart or cancel within the next two seconds suppress the
      // unlock.
      int startToken = this.playToken;
      MainDelay.postDelayed(2000L, () -> {
         return unlockAfterDelay(startToken, this);
      });
   }

   /**
    * Sets restartPending two seconds after the finish, unless the token changed in the meantime.
    */
   private static final Unit unlockAfterDelay(int startToken, PitchTrainer trainer) {
      if (startToken == trainer.playToken) {
         trainer.setRestartPending(true);
      }

      return Unit.INSTANCE;
   }

   /**
    * Order matters here: the reference frequency is read before quantizing, and the frequencies
    * are built before recordedValues is sized and freqRange is called. An empty frequency list
    * starts the detune from 440.
    */
   private final void resetSession() {
      this.referenceHz = app.rhythm2.PitchTrainer.INSTANCE.getReferenceHz();
      this.frequencies = (List)this.getCurrentItem().quantize(this.referenceHz, 0);
      this.recordedValues = new double[this.frequencies.size()];
      this.setStepIndex(0);
      this.setResultReady(false);
      this.setTouching(false);
      this.setFinishing(false);
      this.setRestartPending(false);
      this.setResultRank(0);
      this.mixPlan = null;
      Double firstFreq = (Double)CollectionsKt.firstOrNull(this.frequencies);
      double startFreq = firstFreq != null ? firstFreq : (double)440;
      Pair range = (Pair)this.skin.getFreqRange().invoke(this.frequencies);
      double lowCent = ((Number)range.component1()).doubleValue();
      double highCent = ((Number)range.component2()).doubleValue();
      this.minPitch = lowCent;
      this.maxPitch = highCent;
      this.targetPitch = FrequencyRange.randomDetune$default(FrequencyRange.INSTANCE, startFreq, lowCent, highCent, null, 8, null);
      this.currentTone = null;
      TonePlayer tonePlayer = this.player;
      if (tonePlayer != null) {
         tonePlayer.setFrequency(this.getCurrentItem().relativeCents(this.referenceHz, 0));
      }

      AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.playStart(this.skin.getAnalyticsMode(), this.initialItemIndex, this.getCategoryIndex()));
      // Passing true plays the demo even if an earlier demo is still marked as playing.
      this.startSession(true);
   }

   /**
    * The tone preset comes from the skin or falls back to settings, and soft clipping comes from
    * autoPlay or falls back to the vibrato setting. The volume setting is scaled by 100, so a
    * setting of 80 gives a target of 0.8.
    */
   private final StringVoice createTone(double freq) {
      ToneType tone = this.skin.getCustomTuning();
      if (tone == null) {
         tone = app.rhythm2.PitchTrainer.INSTANCE.getEbiTone();
      }

      StringVoice voice = new StringVoice(freq);
      voice.setFrequency(freq);
      voice.setSourcePreset(tone, tone);
      Boolean autoPlay = this.skin.getAutoPlay();
      voice.setSoftClip(autoPlay != null ? autoPlay : app.rhythm2.PitchTrainer.INSTANCE.isVibrato());
      app.rhythm2.PitchTrainer settings = app.rhythm2.PitchTrainer.INSTANCE;
      voice.setTargets((double)settings.getEbiVolume() / (double)100, 0.0);
      voice.setVolume(settings.getMasterGain());
      return voice;
   }

   /**
    * Reloads settings and drops the cached voice so the next tone picks up new settings. It does
    * not change playToken or the session data.
    */
   public final void release() {
      app.rhythm2.PitchTrainer.INSTANCE.loadSettings(this.context);
      this.toneEngine.stopPlayback();
      this.setTouching(false);
      this.currentTone = null;
   }

   /**
    * Ignored while demo notes play or the session is finishing. Each press restarts the voice at
    * the current targetPitch.
    */
   public final void startTone() {
      if (!this.isPlaying() && !this.isFinishing()) {
         this.tonePending = true;
         StringVoice tone = this.currentTone;
         if (tone == null) {
            tone = this.createTone(this.targetPitch);
            this.currentTone = tone;
         }

         tone.setFrequency(this.targetPitch);
         this.toneEngine.update(tone);
         this.setTouching(true);
      }

   }

   /**
    * Reads tonePending before clearing it. Only a release that followed a started tone, outside a
    * finish, sets resultReady, which recordNote requires.
    */
   public final void stopTone() {
      boolean wasPending = this.tonePending;
      this.tonePending = false;
      if (wasPending && !this.isFinishing()) {
         this.toneEngine.refresh();
         this.setTouching(false);
         this.setResultReady(true);
      } else {
         this.setTouching(false);
      }

   }

   /**
    * A manual request (auto false) is ignored while playing, while auto always restarts. Both stop
    * current sound, invalidate older callbacks and replay from the first note.
    */
   public final void startSession(boolean auto) {
      if (auto || !this.isPlaying()) {
         AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.demoPlay(this.skin.getAnalyticsMode(), auto ? SessionPhase.AUTO : SessionPhase.GAME));
         ++this.playToken;
         this.toneEngine.stopPlayback();
         this.setTouching(false);
         this.tonePending = false;
         this.setPlaybackState(auto ? StageSkinMode.AUTO : StageSkinMode.MANUAL);
         this.noteIndex = 0;
         this.playNextNote(this.playToken);
      }

   }

   /**
    * Returns a copy, so callers cannot write into the trainer's recorded values.
    */
   public final double[] getRecordedValues() {
      double[] values = this.recordedValues;
      double[] copy = Arrays.copyOf(values, values.length);
      Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
      return copy;
   }

   /**
    * Cancels pending note callbacks and starts the player. playbackState is left as it was.
    */
   public final void abortPlayback() {
      ++this.playToken;
      this.toneEngine.stopPlayback();
      TonePlayer tonePlayer = this.player;
      if (tonePlayer != null) {
         tonePlayer.start();
      }

   }

   public final void restartSession() {
      ++this.playToken;
      this.toneEngine.stopPlayback();
      this.resetSession();
   }

   public final double[] getFrequencyArray() {
      return CollectionsKt.toDoubleArray((Collection)this.frequencies);
   }

   /**
    * Returns false at the last mode; with five modes, index 4 stays 4. Otherwise it moves one mode
    * forward and starts a fresh session.
    */
   public final boolean advanceCategory() {
      if (this.getCategoryIndex() + 1 >= this.category.getModes().size()) {
         return false;
      } else {
         this.setCategoryIndex(this.getCategoryIndex() + 1);
         this.restartSession();
         return true;
      }
   }

   public final ArpeggioCategory getCategory() {
      return this.category;
   }

   public final boolean isFinishing() {
      return (Boolean)this.finishingFlag.getValue();
   }

   public final ScaleMode getCurrentItem() {
      return (ScaleMode)this.category.getModes().get(this.getCategoryIndex());
   }

   public final int getCategoryIndex() {
      return this.categoryIndex.getIntValue();
   }

   public final boolean isRestartPending() {
      return (Boolean)this.restartFlag.getValue();
   }

   public final GameSkin getSkin() {
      return this.skin;
   }

   public final int getResultRank() {
      return this.resultRank.getIntValue();
   }

   public final int getStepIndex() {
      return this.stepIndex.getIntValue();
   }

   public final StageSkinMode getPlaybackState() {
      return (StageSkinMode)this.playbackState.getValue();
   }

   public final boolean isResultReady() {
      return (Boolean)this.resultReadyFlag.getValue();
   }

   public final boolean isTouching() {
      return (Boolean)this.touchingFlag.getValue();
   }

   public final boolean isPlaying() {
      return this.getPlaybackState() != StageSkinMode.NONE;
   }

   /**
    * Acts only while a tone is held and nothing is playing or finishing. bendAndClamp combines the
    * input with the current pitch inside the bounds, and the result becomes the new target.
    */
   public final void updatePitch(double freq) {
      if (this.tonePending && !this.isPlaying() && !this.isFinishing()) {
         double pitch = this.targetPitch = FrequencyRange.INSTANCE.bendAndClamp(freq, this.targetPitch, this.minPitch, this.maxPitch);
         StringVoice tone = this.currentTone;
         if (tone != null) {
            tone.setFrequency(pitch);
         }
      }

   }

   /**
    * Requires an idle, unfinished session with a released tone and a step left. It commits
    * targetPitch into the current slot; with three targets, the third commit brings stepIndex to 3
    * and finishes the session.
    */
   public final void recordNote() {
      if (!this.isPlaying() && !this.isFinishing() && this.isResultReady() && this.getStepIndex() < this.frequencies.size()) {
         SoundEffects.INSTANCE.playGoodForced(this.context);
         this.toneEngine.refresh();
         this.setTouching(false);
         this.recordedValues[this.getStepIndex()] = this.targetPitch;
         this.setStepIndex(this.getStepIndex() + 1);
         this.setResultReady(false);
         if (this.getStepIndex() >= this.frequencies.size()) {
            this.finishSession();
         }
      }

   }

   /**
    * If the reference frequency is unchanged, it only releases and keeps the frequencies and
    * recordings. Otherwise it rebuilds the whole session against the new reference.
    */
   public final void retry() {
      if (app.rhythm2.PitchTrainer.INSTANCE.getReferenceHz() == this.referenceHz) {
         this.release();
      } else {
         this.toneEngine.stopPlayback();
         this.resetSession();
      }

   }

   /**
    * Incrementing the token also cancels the two-second unlock from finishSession, so
    * restartPending is set here directly when a finish is in progress.
    */
   public final void cancelPlayback() {
      ++this.playToken;
      this.toneEngine.stopPlayback();
      TonePlayer tonePlayer = this.player;
      if (tonePlayer != null) {
         tonePlayer.stop();
      }

      this.setTouching(false);
      this.resetPlaybackIfActive();
      if (this.isFinishing()) {
         this.setRestartPending(true);
      }

   }

   /**
    * Retunes the player to the current item's offset in cents from referenceHz, except while
    * finishing.
    */
   public final void refreshTone() {
      if (!this.isFinishing()) {
         TonePlayer tonePlayer = this.player;
         if (tonePlayer != null) {
            tonePlayer.setFrequency(this.getCurrentItem().relativeCents(this.referenceHz, 0));
         }
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
