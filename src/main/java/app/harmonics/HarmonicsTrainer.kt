/*
 * Runs one harmonics ear-training round: for each question it plays the root, then a target
 * partial, and waits up to twelve seconds for a tap, which is scored by the TapTracker. Compose
 * state fields expose phase, countdown, verdict and final result to the UI. Timing is driven by
 * coroutines on the supplied scope, and a shared generation counter lets each pending step check
 * that its question is still current. Callers start with start(), may pause and resume, and end
 * with cancelRound() to release the player.
 */
package app.harmonics

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.audio.LoopPlayer
import app.audio.SoundEffects
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ExerciseSection
import app.rhythm2.GameSettings
import app.rhythm2.HarmonicTuning
import app.rhythm2.HarmonicsBase
import app.rhythm2.HarmonicsCategory
import app.rhythm2.HarmonicsProgress
import app.rhythm2.NoteCatalog
import app.rhythm2.NoteNames
import app.rhythm2.PitchTrainer
import app.rhythm2.RhythmLevel
import app.rhythm2.TapTracker
import com.meldalor.harmonize.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The partial list for the round is drawn from the course with the default random source, so
 * question order can differ between runs.
 */
class HarmonicsTrainer(
    private val context: Context,
    val base: HarmonicsBase,
    private val course: RhythmLevel,
    private val scope: CoroutineScope,
    voices: List<FloatArray>,
) {
    /**
     * LISTEN covers the delay and note playback, ANSWER is the only phase in which taps, replays
     * and accumulateTime are accepted, JUDGED shows the verdict, and FINISHED follows the last
     * question.
     */
    enum class Phase {
        LISTEN, ANSWER, JUDGED, FINISHED
    }

    private val session = HarmonicsCategory(base, course)
    private val referencePitch = PitchTrainer.INSTANCE.referenceHz.toDouble()
    private val baseFrequency = base.frequencyFromBase(referencePitch)
    private val round = TapTracker(base, course, course.makePartials(kotlin.random.Random.Default) as List<Int>)
    /**
     * Interval list falls back from primary groups to mixed groups to every harmonic; its order
     * sets which player voice each partial maps to in submitNote.
     */
    private val intervals = (course.primaryGroups ?: course.mixedGroups ?: HarmonicTuning.INSTANCE.allHarmonics()) as List<Int>
    private val frequencies = listOf(baseFrequency) + intervals.map {
        HarmonicTuning.INSTANCE.scaleByInt(it, baseFrequency)
    }
    /**
     * Voice 0 is the root and voice i+1 is intervals[i], matching the index built in submitNote.
     */
    private val player = LoopPlayer(referencePitch, voices)

    var phase by mutableStateOf(Phase.LISTEN)
        private set
    var playedPartial by mutableStateOf(1)
        private set
    /**
     * Counts every note sent to the player, including the root, replays and the note sounded after
     * a judgement, not just taps.
     */
    var answerCount by mutableStateOf(0)
        private set
    /**
     * One-based for display: tracker index 0 shows as question 1.
     */
    var questionIndex by mutableStateOf(1)
        private set
    var targetPartial by mutableStateOf(2)
        private set
    val total get() = round.partialCount()
    var verdict by mutableStateOf<Verdict?>(null)
        private set
    /**
     * Countdown fraction from 1 down to 0, updated every 50 ms while answering.
     */
    var progress by mutableStateOf(1f)
        private set
    var result by mutableStateOf<Result?>(null)
        private set

    // Bumped on every question change so that pending coroutines of an older question stop.
    private var generation = 0
    /**
     * Elapsed-realtime mark when answering began; accumulateTime moves it forward to discount
     * replay time.
     */
    private var startTime = 0L
    /**
     * Makes start() run once; resumeRound also refuses to act until it is set.
     */
    private var started = false

    data class Verdict(
        val correct: Boolean,
        val partial: Int,
        val pressedNote: Int,
        val text: String,
    )

    data class Result(
        val stars: Int,
        val misses: Int,
        val averageSeconds: Double,
    )

    /**
     * Repeated calls are ignored, so the player is started and the start event logged only once.
     */
    fun start() {
        if (started) return
        started = true
        player.start()
        logStart()
    }

    private fun logStart() {
        AnalyticsTracker.INSTANCE.logEvent(
            context,
            (AnalyticsEvent.Companion as AnalyticsEvent.Companion).playStart(
                ExerciseSection.HARMONICS,
                NoteCatalog.INSTANCE.notes.indexOf(base) + 1,
                course.levelNumber,
            ),
        )
        nextQuestion()
    }

    /**
     * Each call takes a new generation, so any delayed step or countdown loop from the previous
     * question sees a mismatch and quits.
     */
    private fun nextQuestion() {
        if (round.isFinished) {
            finishRound()
            return
        }

        val gen = ++generation
        verdict = null
        questionIndex = round.index + 1
        targetPartial = round.currentPartial()
        phase = Phase.LISTEN
        progress = 1f
        scope.launch {
            // Plays partial 1 after 350 ms, the target after a further 1400 ms, and only then
            // opens answering; each wait rechecks the generation so a pause during playback stops
            // the sequence.
            delay(350)
            if (gen != generation) {
                return@launch
            }
            submitNote(1)
            delay(1400)
            if (gen != generation) {
                return@launch
            }
            submitNote(round.currentPartial())
            phase = Phase.ANSWER
            awaitAnswer(gen)
        }
    }

    private suspend fun awaitAnswer(gen: Int) {
        startTime = SystemClock.elapsedRealtime()
        val limit = ANSWER_LIMIT_MS
        // Exits when the scope is cancelled, the question changes, or a tap has moved the phase
        // out of ANSWER.
        while (scope.isActive && gen == generation && phase == Phase.ANSWER) {
            val elapsed = SystemClock.elapsedRealtime() - startTime
            // For example, 3000 ms into the 12000 ms limit gives progress 0.75.
            progress = (1f - elapsed.toFloat() / limit).coerceIn(0f, 1f)
            if (elapsed >= limit) {
                onTimeUp(gen)
                return
            }
            delay(50)
        }
    }

    private fun onTimeUp(gen: Int) {
        if (gen != generation) {
            return
        }

        // Target partial and tap index are read before forceAdvance so the message names the
        // question that ran out of time.
        val target = round.currentPartial()
        val targetIndex = round.targetTap()
        round.forceAdvance()
        SoundEffects.playMiss(context)

        val name = NoteNames.INSTANCE.translateKey(
            NoteCatalog.INSTANCE.noteNames[targetIndex],
            GameSettings.INSTANCE.getNoteSystem(context),
        )
        val message = context.getString(
            R.string.harmonics_verdict_timeup,
            name,
            target,
        )
        // A pressedNote of -1 marks that no key was pressed.
        verdict = Verdict(false, target, -1, message)
        phase = Phase.JUDGED

        scope.launch {
            delay(JUDGE_DELAY_MS)
            if (gen == generation) {
                nextQuestion()
            }
        }
    }

    /**
     * Ignored outside ANSWER, so a second tap after judging or during playback has no effect.
     */
    fun judgeAnswer(tapIndex: Int, pressedNote: Int) {
        if (phase != Phase.ANSWER) {
            return
        }

        // Captured now so the delayed advance is dropped if the round is paused or moved on in the
        // meantime.
        val gen = generation
        val partial = round.currentPartial()
        val targetIndex = round.targetTap()
        val correct = round.registerTap(
            tapIndex,
            (SystemClock.elapsedRealtime() - startTime) / 1000.0,
        )
        if (correct) {
            SoundEffects.playGoodForced(context)
        } else {
            SoundEffects.playMiss(context)
        }
        verdict = Verdict(
            correct,
            partial,
            pressedNote,
            buildVerdictText(correct, partial, targetIndex),
        )
        phase = Phase.JUDGED
        // The correct partial is sounded again after the verdict whether the tap was right or
        // wrong.
        submitNote(partial)

        scope.launch {
            delay(JUDGE_DELAY_MS)
            if (gen == generation) {
                nextQuestion()
            }
        }
    }

    fun replayAnswer() {
        if (phase != Phase.ANSWER) {
            return
        }
        submitNote(round.currentPartial())
    }

    /**
     * Replays the root and target while the countdown keeps running; once both have played,
     * startTime is pushed forward by the replay's duration, so about 1400 ms of it is not charged
     * against the limit or the reaction time. If the question changes or leaves ANSWER first, no
     * time is returned.
     */
    fun accumulateTime() {
        if (phase != Phase.ANSWER) {
            return
        }
        val gen = generation
        scope.launch {
            val startedAt = SystemClock.elapsedRealtime()
            submitNote(1)
            delay(1400)
            if (gen != generation || phase != Phase.ANSWER) {
                return@launch
            }
            submitNote(round.currentPartial())
            startTime += SystemClock.elapsedRealtime() - startedAt
        }
    }

    /**
     * Does nothing before start() or after the round finished; otherwise restarts playback and
     * asks the tracker's current partial from the listening step.
     */
    fun resumeRound() {
        if (!started || result != null) {
            return
        }
        player.start()
        nextQuestion()
    }

    fun pauseRound() {
        // Invalidates pending delays and the countdown loop; the phase reset keeps taps from being
        // judged while paused.
        generation++
        phase = Phase.LISTEN
        player.clearBlocks()
        player.stopInternal()
    }

    fun cancelRound() {
        generation++
        player.stopInternal()
        player.release()
    }

    /**
     * Stars come from the tracker's score and are saved for this base and course before the clear
     * event is logged and the result is exposed.
     */
    private fun finishRound() {
        phase = Phase.FINISHED
        val stars = round.score()
        HarmonicsProgress.INSTANCE.saveStars(context, session, stars)
        AnalyticsTracker.INSTANCE.logEvent(
            context,
            (AnalyticsEvent.Companion as AnalyticsEvent.Companion).stageClear(
                ExerciseSection.HARMONICS,
                NoteCatalog.INSTANCE.notes.indexOf(base) + 1,
                course.levelNumber,
                stars,
            ),
        )
        result = Result(
            stars = stars,
            misses = round.misses,
            averageSeconds = round.averageError(),
        )
    }

    private fun submitNote(note: Int) {
        playedPartial = note
        answerCount++
        val index = when {
            note == 1 -> 0
            else -> intervals.indexOf(note) + 1
        }
        if (index > 0 || note == 1) {
            player.playNote(index)
        }
    }

    private fun buildVerdictText(correct: Boolean, partial: Int, targetIndex: Int): String {
        val name = NoteNames.INSTANCE.translateKey(
            NoteCatalog.INSTANCE.noteNames[targetIndex],
            GameSettings.INSTANCE.getNoteSystem(context),
        )
        // Interval label falls back to a generic string for partials above 16.
        val interval = context.getString(getIntervalLabel(partial))
        var text = if (correct) {
            context.getString(
                R.string.harmonics_verdict_ok,
                partial,
                interval,
            )
        } else {
            context.getString(
                R.string.harmonics_verdict_ng,
                name,
                partial,
                interval,
            )
        }

        // When the partial's cent offset from the tuned note is 25 or more either way, a remark is
        // appended: negative offsets use the low wording, positive the high. For example an offset
        // of -31.4 adds the low text with 31.
        val centerCents = HarmonicTuning.INSTANCE.centsFromRoot(partial)
        if (abs(centerCents) >= 25.0) {
            val direction = if (centerCents < 0.0) {
                R.string.harmonics_verdict_off_key
            } else {
                R.string.harmonics_verdict_off_key_high
            }
            text += context.getString(
                direction,
                name,
                abs(centerCents).roundToInt(),
            )
        }
        return text
    }

    private fun getIntervalLabel(interval: Int) = when (interval) {
        1 -> R.string.harmonics_interval_1
        2 -> R.string.harmonics_interval_2
        3 -> R.string.harmonics_interval_3
        4 -> R.string.harmonics_interval_4
        5 -> R.string.harmonics_interval_5
        6 -> R.string.harmonics_interval_6
        7 -> R.string.harmonics_interval_7
        8 -> R.string.harmonics_interval_8
        9 -> R.string.harmonics_interval_9
        10 -> R.string.harmonics_interval_10
        11 -> R.string.harmonics_interval_11
        12 -> R.string.harmonics_interval_12
        13 -> R.string.harmonics_interval_13
        14 -> R.string.harmonics_interval_14
        15 -> R.string.harmonics_interval_15
        16 -> R.string.harmonics_interval_16
        else -> R.string.harmonics_interval_other
    }
    private companion object {
        /**
         * Time the verdict stays visible before the next question is asked.
         */
        const val JUDGE_DELAY_MS = 2900L
        const val ANSWER_LIMIT_MS = 12000L
    }
}
