/*
 * Runs one silence challenge. A count-in shows 5, 4, 3, 2, 1 in step with a metronome. A timed
 * COUNTING phase follows; it ends automatically after maxScoreFor(silenceId) seconds or manually
 * through stopCounting. The result is then graded, saved, logged and announced with sounds. State
 * lives in Compose states for the UI to observe. During COUNT_IN the caller must poll checkTick,
 * which moves the count-in forward from the metronome's playback position. Delayed callbacks
 * capture the generation counter and do nothing if it has changed since.
 */
package app.silence;

import android.content.Context;
import android.os.SystemClock;

import java.util.List;

import app.audio.RhythmAudioEngine;
import app.audio.SoundEffects;

import app.links.MainDelay;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ExerciseSection;
import app.rhythm2.RhythmGrader;
import app.rhythm2.RhythmSound;
import app.rhythm2.SilenceProgress;

import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SilenceCounter {

   private final Context context;
   /**
    * Used as the key for the time limit, grading, best-star storage and analytics.
    */
   private final int silenceId;
   /**
    * カウントインの拍を刻むメトロノーム。
    */
   private final RhythmAudioEngine metronome;
   /**
    * Moves COUNT_IN → COUNTING → FINISHED; only reset and restart move it back to COUNT_IN.
    */
   private final MutableState phase;
   private final MutableState counterText;
   /**
    * Incremented once per count-in digit and once at "GO!"; reset leaves it unchanged.
    */
   private final MutableIntState count;
   /**
    * これが true の間は計測開始前（カウントイン中）
    */
   private final MutableState active;
   private final MutableState timerRunning;
   /**
    * Set true on each count-in digit. reset and recordResult clear it.
    */
   private final MutableState pendingBeep;
   /**
    * During the count-in, this is the expected elapsedRealtime when counting starts; once counting
    * begins, it equals startTime.
    */
   private final MutableLongState nextTickTime;
   private final MutableLongState startTime;
   private final MutableIntState stars;
   private final MutableState elapsedSeconds;
   private final MutableState finished;
   private final MutableState readyForNext;
   private final List<Integer> countdownSequence;
   /**
    * Number of count-in steps taken since reset. Steps 1–5 show a digit and step 6 starts
    * counting.
    */
   private int beepIndex;
   /**
    * Bumped by finishCounting, stopCounting, invalidatePending, pauseCounting and restart. Delayed
    * callbacks compare it with the value they captured and skip their work when it differs.
    */
   private int generation;
   /** オーディオ遅延の補正量（サンプル数） */
   private long countInDurationMs;
   /** 最後に観測したカウントインの拍番号 */
   private long lastTick;

   public enum CountState {
      /** カウントイン中（5,4,3,2,1） */
      COUNT_IN,
      /** 計測中 */
      COUNTING,
      /** 計測完了 */
      FINISHED;
   }

   public SilenceCounter(final Context context, final int silenceId) {
      this.context = context;
      this.silenceId = silenceId;
      this.metronome = new RhythmAudioEngine();
      this.phase = app.compose.RuntimeBridge.mutableStateOf(CountState.COUNT_IN);
      this.counterText = app.compose.RuntimeBridge.mutableStateOf("");
      this.count = SnapshotIntStateKt.mutableIntStateOf(0);
      this.active = app.compose.RuntimeBridge.mutableStateOf(true);
      this.timerRunning = app.compose.RuntimeBridge.mutableStateOf(false);
      this.pendingBeep = app.compose.RuntimeBridge.mutableStateOf(false);
      this.nextTickTime = SnapshotLongStateKt.mutableLongStateOf(0L);
      this.startTime = SnapshotLongStateKt.mutableLongStateOf(0L);
      this.stars = SnapshotIntStateKt.mutableIntStateOf(0);
      this.elapsedSeconds = app.compose.RuntimeBridge.mutableStateOf(0.0d);
      this.finished = app.compose.RuntimeBridge.mutableStateOf(false);
      this.readyForNext = app.compose.RuntimeBridge.mutableStateOf(false);
      this.countdownSequence = CollectionsKt.listOf(5, 4, 3, 2, 1);
      // No real beat index equals Long.MIN_VALUE, so the first checkTick after construction or
      // reset always registers a change.
      this.lastTick = Long.MIN_VALUE;
   }

   private final void setActive(boolean value) {
      active.setValue(value);
   }

   private final void setPhase(CountState value) {
      phase.setValue(value);
   }

   private final void setNextTickTime(long value) {
      nextTickTime.setLongValue(value);
   }

   private final void setReadyForNext(boolean value) {
      readyForNext.setValue(value);
   }

   private final void setStars(int value) {
      stars.setIntValue(value);
   }

   private final void setStartTime(long value) {
      startTime.setLongValue(value);
   }

   private final void setTimerRunning(boolean value) {
      timerRunning.setValue(value);
   }

   private final void setPendingBeep(boolean value) {
      pendingBeep.setValue(value);
   }

   private final void setFinished(boolean value) {
      finished.setValue(value);
   }

   /**
    * Stops the count-in metronome and starts the clock. It then schedules two delayed callbacks
    * tied to the current generation. One clears "GO!" after 600 ms if still counting. The other
    * auto-finishes after maxScoreFor(silenceId) × 1000 ms; for example, a limit of 30 gives 30000
    * ms.
    */
   private final void startCounting() {
      // カウントインのメトロノームを止める
      this.metronome.stop();
      this.setPhase(CountState.COUNTING);
      this.setStartTime(SystemClock.elapsedRealtime());
      this.setNextTickTime(this.getStartTime());
      this.setCounterText("GO!");
      this.setCount(this.getCount() + 1);
      this.setActive(false);
      final int g = generation;
      MainDelay.postDelayed(600L, () -> {
         if (g == generation && getPhase() == CountState.COUNTING) {
            setCounterText("");
         }
         return Unit.INSTANCE;
      });
      setTimerRunning(true);
      AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvent.Companion.playStart(
         ExerciseSection.SILENT, null,
         silenceId
      ));
      MainDelay.postDelayed(
         (long) (RhythmGrader.INSTANCE.maxScoreFor(silenceId) * 1000),
         () -> {
            if (g == generation) {
               finishCounting();
            }
            return Unit.INSTANCE;
         }
      );
   }

   /**
    * The phase check stops it from recording twice when stopCounting ran first. For example,
    * starting at 10000 ms and finishing at 40250 ms records 30.25 s.
    */
   private final void finishCounting() {
      if (getPhase() != CountState.COUNTING) {
         return;
      }
      this.setPhase(CountState.FINISHED);
      // Bumped before recordResult, so the pending "GO!" clear is dropped. recordResult then
      // captures the new value for its own readyForNext callback.
      generation += 1;
      this.recordResult((SystemClock.elapsedRealtime() - this.getStartTime()) / 1000.0, true);
   }

   /**
    * Stores autoFinished in finished, grades the time, and saves the best stars. It plays a sound
    * by grade: 3 stars gives balloon plus cleared, 2 gives cleared, 1 gives good, anything else
    * miss. The drumroll plays in every case. readyForNext turns true 2 s later unless the
    * generation changes first.
    */
   private final void recordResult(double seconds, boolean autoFinished) {
      this.setPendingBeep(false);
      this.setElapsedSeconds(seconds);
      this.setFinished(autoFinished);
      final int stars = RhythmGrader.INSTANCE.gradeFor(this.silenceId, seconds);
      this.setStars(stars);
      SilenceProgress.INSTANCE.saveBestStars(this.context, this.silenceId, stars);
      AnalyticsTracker.INSTANCE.logEvent(this.context, AnalyticsEvent.Companion.stageClear(
         ExerciseSection.SILENT, null,
         this.silenceId, stars
      ));
      switch (stars) {
         case 3:
            SoundEffects.INSTANCE.playBalloon(this.context);
            SoundEffects.INSTANCE.playCleared(this.context);
            break;
         case 2:
            SoundEffects.INSTANCE.playCleared(this.context);
            break;
         case 1:
            SoundEffects.INSTANCE.playGood(this.context);
            break;
         default:
            SoundEffects.INSTANCE.playMiss(this.context);
            break;
      }
      SoundEffects.INSTANCE.playDrumroll(this.context);
      final int g = generation;
      MainDelay.postDelayed(2000L, () -> {
         if (g == generation) {
            setReadyForNext(true);
         }
         return Unit.INSTANCE;
      });
   }

   private final void advanceCountdown() {
      this.beepIndex += 1;
      // With 5 entries, steps 1–5 show "5" through "1", and the sixth call starts counting.
      if (this.beepIndex <= this.countdownSequence.size()) {
         this.setCounterText(String.valueOf(((Number)this.countdownSequence.get(this.beepIndex - 1))
            .intValue()));
         this.setCount(this.getCount() + 1);
         final long elapsedRealtime = SystemClock.elapsedRealtime();
         // Beats still left before "GO!". For example, beepIndex 1 (showing "5") gives 5, so
         // nextTickTime is now + 5000. beepIndex 5 (showing "1") gives now + 1000.
         final long remaining = this.countdownSequence.size() + 1 - this.beepIndex;
         this.setNextTickTime(elapsedRealtime + remaining * 1000L);
         this.setPendingBeep(true);
      } else {
         this.startCounting();
      }
   }

   private final void setCount(int value) {
      count.setIntValue(value);
   }

   private final void setCounterText(String value) {
      counterText.setValue(value);
   }

   private final void setElapsedSeconds(double value) {
      elapsedSeconds.setValue(value);
   }

   /**
    * カウントイン前の状態に戻し、メトロノームを開始する。
    */
   public final void reset() {
      this.setPhase(CountState.COUNT_IN);
      this.beepIndex = 0;
      this.setCounterText("");
      this.setActive(true);
      this.setTimerRunning(false);
      this.setPendingBeep(false);
      this.setStartTime(0L);
      this.setReadyForNext(false);
      // 前回観測したカウントインの拍番号を初期化する
      this.lastTick = Long.MIN_VALUE;
      // サウンド・音量・遅延補正の設定を反映してメトロノームを開始する
      this.metronome.setPack(RhythmSound.INSTANCE.getSoundPack(this.context));
      this.metronome.setVolume(RhythmSound.INSTANCE.getVolume(this.context));
      // Converts the audio offset from milliseconds to samples at the metronome's rate. For
      // example, 50 ms at 48000 Hz gives 2400. checkTick subtracts this, so beat boundaries shift
      // later by that amount.
      this.countInDurationMs = (long) (RhythmSound.INSTANCE.getAudioOffsetMs(this.context) / 1000.0
         * this.metronome.getSampleRate());
      RhythmAudioEngine.configure$default(this.metronome, 60, 1, 0, 4, null);
      this.metronome.start();
   }

   /**
    * 世代カウンタを進めて予約中の処理を無効にし、メトロノームを止める。
    */
   public final void invalidatePending() {
      // Already-posted callbacks see a new generation and do nothing. Phase and displayed text
      // stay as they are.
      this.generation += 1;
      this.metronome.stop();
   }

   /**
    * 計測中なら即時に終了して結果を記録する。
    */
   public final void stopCounting() {
      // A manual stop. It does the same as finishCounting, but plays the forced good sound and
      // records finished=false. The generation bump cancels the pending auto-finish.
      if (this.getPhase() != CountState.COUNTING) {
         return;
      }
      this.setPhase(CountState.FINISHED);
      this.generation += 1;
      final double elapsed = (SystemClock.elapsedRealtime() - this.getStartTime()) / 1000.0;
      SoundEffects.INSTANCE.playGoodForced(this.context);
      this.recordResult(elapsed, false);
   }

   /**
    * 世代カウンタを進めて予約中の処理を無効にし、メトロノームを解放する。
    */
   public final void pauseCounting() {
      // Releases the metronome rather than just stopping it, and cancels pending callbacks through
      // the generation bump.
      this.generation += 1;
      this.metronome.release();
   }

   public final int getCount() {
      return count.getIntValue();
   }

   public final int getSilenceId() {
      return silenceId;
   }

   public final String getCounterText() {
      return (String) counterText.getValue();
   }

   public final double getElapsedSeconds() {
      return ((Number)this.elapsedSeconds.getValue()).doubleValue();
   }

   public final boolean isActive() {
      return (Boolean) active.getValue();
   }

   public final CountState getPhase() {
      return (CountState) phase.getValue();
   }

   public final long getNextTickTime() {
      return this.nextTickTime.getLongValue();
   }

   public final boolean isReadyForNext() {
      return (Boolean) readyForNext.getValue();
   }

   public final int getStars() {
      return this.stars.getIntValue();
   }

   public final long getStartTime() {
      return this.startTime.getLongValue();
   }

   public final boolean isTimerRunning() {
      return (Boolean) timerRunning.getValue();
   }

   public final boolean isPendingBeep() {
      return (Boolean) pendingBeep.getValue();
   }

   public final long getCountdownDelayMs() {
      return 3000L;
   }

   public final boolean isFinished() {
      return (Boolean) finished.getValue();
   }

   /**
    * メトロノームの再生位置から現在の拍番号を求め、拍が変わったときに
    * カウントインを 1 段進める。
    */
   public final void checkTick() {
      // Polled during COUNT_IN only. The beat index is floor((position − offset − anchor) /
      // beatLength). For example, position 50400, offset 2400, anchor 0 and beat 48000 give 1.
      // Negative indices are remembered but don't advance the count-in. Only a change in index
      // counts, so if several beats pass between polls, the count-in still moves one step.
      if (this.getPhase() != CountState.COUNT_IN) {
         return;
      }
      final double beat = this.metronome.getBeatLength();
      if (beat <= 0.0) {
         return;
      }
      final double position = this.metronome.playbackPosition();
      final long beatIndex = (long)Math.floor(
         (position - this.countInDurationMs - this.metronome.getAnchor()) / beat);
      if (beatIndex == this.lastTick) {
         return;
      }
      this.lastTick = beatIndex;
      if (beatIndex >= 0L) {
         this.advanceCountdown();
      }
   }

   /**
    * 予約中の処理を無効にしてからリセットする。
    */
   public final void restart() {
      // The bump comes before reset, so the "GO!" clear, auto-finish and readyForNext callbacks
      // from the previous run are all dropped.
      this.generation += 1;
      this.reset();
   }
}
