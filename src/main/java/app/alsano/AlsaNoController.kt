/*
 * Runs one ear-training round over the melodies of one pattern group: it plays a melody, takes key
 * presses in answer, and moves to the next melody until the last one, then scores and saves stars.
 * Round state lives in Compose observable properties, which the screen reads directly or through
 * alias getters. start or retry leads to restartItem and then playSequence, which schedules the
 * notes on the LoopPlayer and runs a coroutine that steps the cursor before switching the phase to
 * ANSWER. A correct last note goes through startRevealCountdown to nextItem, and a wrong note
 * replays the melody. onPause cancels both jobs and sets awaitingReplay for resumeAfterPause, and
 * release frees the player.
 */
package app.alsano

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.audio.LoopPlayer
import app.audio.SoundEffects
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ExerciseSection
import app.exercises.AnswerResult
import app.telvodex.AnswerTracker
import app.telvodex.Exercise
import app.telvodex.ExerciseCatalog
import app.telvodex.Melody
import app.telvodex.Note
import app.telvodex.PatternGroup
import app.telvodex.ExerciseProgress as ProgressStore
import app.telvodex.ReplayTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlsaNoController(
    private val context: Context,
    private val category: Exercise,
    private val index: Int,
    private val scope: CoroutineScope,
) {
    enum class Stage { LISTEN, RESTART, ANSWER, REVEAL }

    /**
     * index must be a valid position in category.groups, or construction throws.
     */
    private val currentGroup: PatternGroup = category.groups[index]

    private val player = LoopPlayer(442.0, null)

    var phase: Stage by mutableStateOf(Stage.LISTEN)
        private set
    var matchedCount: Int by mutableIntStateOf(0)
        private set
    var itemIndex: Int by mutableIntStateOf(0)
        private set
    /**
     * -1 means no note is highlighted, and playSequence sets it to each note index in turn.
     */
    var cursor: Int by mutableIntStateOf(-1)
        private set
    var selectedIndex: Int by mutableIntStateOf(-1)
        private set
    var keyWrong: Boolean by mutableStateOf(false)
        private set
    /**
     * This is incremented on every accepted press, so the value changes even when the same key is
     * pressed twice.
     */
    var pressCount: Int by mutableIntStateOf(0)
        private set
    var revealed: Boolean by mutableStateOf(false)
        private set
    var stars: Int by mutableIntStateOf(0)
        private set
    private var lastIndex: Int by mutableIntStateOf(0)
    /**
     * This starts on the first melody, so the group needs at least one melody, and restartItem
     * replaces it for itemIndex.
     */
    private var answerTracker: AnswerTracker = AnswerTracker(currentGroup.melodies[0])

    private val timer: ReplayTimer = ReplayTimer(currentGroup)

    private var playJob: Job? = null
    private var revealJob: Job? = null
    private var awaitingReplay = false
    private var started = false

    private val startDelayMs = 620L
    private val endDelayMs = 250L

    /**
     * This is the category's one-based position, matched by name. If no name matches, indexOfFirst
     * gives -1, which is coerced to 0, so the result is 1, the same as the first category.
     */
    private val categoryIndex: Int =
        ExerciseCatalog.INSTANCE.exercises.indexOfFirst { it.name == category.name }
            .coerceAtLeast(0) + 1

    /**
     * The index is clamped, so with 3 melodies an itemIndex of 5 reads melodies[2].
     */
    val currentItem: Melody get() = currentGroup.melodies[itemIndex.coerceIn(0, currentGroup.melodies.size - 1)]
    val currentLabel: String get() = currentItem.label
    val itemCount: Int get() = currentGroup.count

    // The names the game screen reads these by.
    val current: Melody get() = currentItem
    val songId: String? get() = currentItem.songName
    val cycle: Int get() = itemIndex + 1
    val progress: Int get() = matchedCount
    val activeDot: Int get() = cursor
    val pressTick: Int get() = pressCount
    val lastKey: Int get() = selectedIndex
    val lastKeyWrong: Boolean get() = keyWrong
    val finished: Boolean get() = revealed
    val resultGrade: Int get() = stars

    fun start() = retry()
    fun playTonic() = resetAnswer()
    fun onKeyPressed(i: Int) = onAnswerSelected(i)

    /**
     * Setting LISTEN first blocks key presses until the replay ends. The tracker's progress is
     * kept.
     */
    fun relisten() {
        if (phase != Stage.ANSWER) return
        phase = Stage.LISTEN
        playSequence(Stage.ANSWER, currentItem.notes)
    }

    /**
     * This acts only after onPause interrupted an unfinished round. If the tracker had finished,
     * the cancelled reveal countdown never advanced, so this advances now; otherwise it replays
     * the current melody.
     */
    fun resumeAfterPause() {
        if (awaitingReplay && !revealed) {
            awaitingReplay = false
            player.start()
            if (answerTracker.isFinished) {
                nextItem()
            } else {
                playSequence(Stage.ANSWER, currentItem.notes)
            }
        }
    }

    /**
     * started lets onPause act. This restarts the current item rather than the first one, and logs
     * the stage as index + 1.
     */
    fun retry() {
        started = true
        player.start()
        AnalyticsTracker.INSTANCE.logEvent(
            context,
            (AnalyticsEvent.Companion as AnalyticsEvent.Companion).playStart(
                ExerciseSection.EAR_COPY,
                categoryIndex,
                index + 1,
            ),
        )
        restartItem()
    }

    fun onPause() {
        if (!started) return
        revealJob?.cancel()
        playJob?.cancel()
        player.clearBlocks()
        player.stopInternal()
        // After finishReveal the finished state is left untouched.
        if (!revealed) {
            awaitingReplay = true
            phase = Stage.LISTEN
        }
    }

    private fun restartItem() {
        // A fresh tracker drops any partial progress on this melody.
        answerTracker = AnswerTracker(currentGroup.melodies[itemIndex])
        matchedCount = 0
        resetSelection()
        playSequence(Stage.ANSWER, currentItem.notes)
    }

    private fun nextItem() {
        // With a count of 4, an itemIndex of 3 finishes the round instead of advancing.
        if (itemIndex + 1 < currentGroup.count) {
            itemIndex++
            restartItem()
        } else {
            finishReveal()
        }
    }

    private fun resetSelection() {
        selectedIndex = -1
        keyWrong = false
    }

    private fun startRevealCountdown() {
        // The restart count of this melody is handed to the timer before the phase shows REVEAL
        // and the 1100 ms wait.
        timer.addReveal(answerTracker.restarts)
        phase = Stage.REVEAL
        revealJob?.cancel()
        revealJob = scope.launch {
            delay(1100)
            nextItem()
        }
    }

    private fun finishReveal() {
        // This guard keeps the save and the stageClear event to a single time.
        if (revealed) return
        revealed = true
        phase = Stage.REVEAL
        playJob?.cancel()
        player.clearBlocks()
        player.stopInternal()
        stars = timer.stars
        lastIndex = timer.lastIndex
        ProgressStore.save(context, category.name, index, stars)
        AnalyticsTracker.INSTANCE.logEvent(
            context,
            (AnalyticsEvent.Companion as AnalyticsEvent.Companion).stageClear(
                ExerciseSection.EAR_COPY,
                categoryIndex,
                index + 1,
                stars,
            ),
        )
    }

    /**
     * The cursor loop uses the same delays passed to schedule. For 4 notes it waits 250 ms, then 4
     * × 620 ms, so the cursor clears at 2730 ms and the phase changes at 2880 ms. LISTEN is set
     * only while nothing has been matched yet.
     */
    private fun playSequence(next: Stage, notes: List<Note>) {
        playJob?.cancel()
        resetSelection()
        if (next == Stage.ANSWER && matchedCount == 0 && !revealed) {
            phase = Stage.LISTEN
        }
        player.clearBlocks()
        player.schedule(notes, startDelayMs, endDelayMs)
        playJob = scope.launch {
            delay(endDelayMs)
            notes.indices.forEach { i ->
                cursor = i
                delay(startDelayMs)
            }
            cursor = -1
            delay(150)
            // This does not overwrite REVEAL once the round is finished.
            if (!revealed) phase = next
        }
    }

    fun onAnswerSelected(i: Int) {
        if (phase != Stage.ANSWER || revealed) return
        player.playNote(i)
        selectedIndex = i
        pressCount++
        when (val result = answerTracker.check(i)) {
            is AnswerResult.Wrong -> {
                // keyWrong stays true until playSequence calls resetSelection after the 1100 ms
                // pause.
                keyWrong = true
                // With matchedCount at 0, the later playSequence sets LISTEN again, and RESTART
                // blocks input meanwhile.
                matchedCount = 0
                phase = Stage.RESTART
                revealJob?.cancel()
                revealJob = scope.launch {
                    delay(1100)
                    playSequence(Stage.ANSWER, currentItem.notes)
                }
            }

            is AnswerResult.Correct -> {
                keyWrong = false
                // The count comes from the tracker, so the screen follows its progress.
                matchedCount = answerTracker.matched
                if (result.isLast) {
                    SoundEffects.playGoodForced(context)
                    startRevealCountdown()
                }
            }
        }
    }

    /**
     * This plays note 0 and marks key 0 without checking it against the tracker.
     */
    fun resetAnswer() {
        if (phase != Stage.ANSWER) return
        player.playNote(0)
        selectedIndex = 0
        keyWrong = false
        pressCount++
    }

    /**
     * This cancels both jobs before freeing the player, so no coroutine touches it afterwards.
     */
    fun release() {
        revealJob?.cancel()
        playJob?.cancel()
        player.release()
    }

    private companion object
}
