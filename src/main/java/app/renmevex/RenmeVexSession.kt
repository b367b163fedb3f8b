/*
 * Drives one sight-reading level. Each key press is played, checked by a per-card tracker, and
 * shown through Compose state that the UI observes. A fully answered card passes its error count
 * to a LevelSession and shows the card's note names as feedback. Unless the level is complete, a
 * coroutine in the given scope then waits 1.2 seconds and loads the next card. On completion,
 * stars go to the treble or bass progress store chosen by the clef, a stage-clear event is logged
 * and isFinished is set, while cancelJob stops any pending advance.
 */
package app.renmevex

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.audio.LoopPlayer
import app.audio.SoundEffects
import app.exercises.AnswerResult
import app.exercises.Clef
import app.exercises.LevelSession
import app.exercises.Pitch
import app.exercises.RenmeVexCard
import app.exercises.RenmeVexCardTracker
import app.exercises.RenmeVexCategory
import app.exercises.RenmeVexCatalog
import app.exercises.RenmeVexLevel
import app.rhythm2.GameSettings
import app.rhythm2.NoteNames
import app.rhythm2.Transposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages a sight-reading practice session: round tracking,
 * answer handling, and scoring.
 */
class RenmeVexSession(
    private val context: Context,
    private val scope: CoroutineScope,
    private val engine: LoopPlayer,
    val clef: Clef,
    val category: RenmeVexCategory,
    private val exerciseIndex: Int,
) {
    /**
     * isBass selects the bass or treble catalog, progress store and analytics section everywhere
     * below.
     */
    private val isBass = clef == Clef.BASS
    /**
     * The level is read once by index, so exerciseIndex must be within category.levels or
     * construction throws.
     */
    private val exercise: RenmeVexLevel = category.levels[exerciseIndex] as RenmeVexLevel
    private val levelSession = LevelSession(exercise)
    /**
     * round is replaced for every card; it tracks which notes of that card were matched and the
     * errors later passed to levelSession.
     */
    private var round = RenmeVexCardTracker(exercise.cards.first() as RenmeVexCard)
    private var job: Job? = null

    /**
     * currentIndex points into exercise.cards and is only advanced by the delayed job in
     * advanceExercise.
     */
    var currentIndex by mutableStateOf(0)
        private set
    var currentChord by mutableStateOf(exercise.cards.first() as RenmeVexCard)
        private set
    var pressedNotes by mutableStateOf<Set<Int>>(emptySet())
        private set
    var isFinished by mutableStateOf(false)
        private set
    var isInputEnabled by mutableStateOf(true)
        private set
    var isError by mutableStateOf(false)
        private set
    /**
     * -1 means no key has been pressed since the current card was loaded.
     */
    var selectedNote by mutableStateOf(-1)
        private set
    var pressCount by mutableStateOf(0)
        private set
    var feedback by mutableStateOf("")
        private set
    /** Stars earned when the level is completed in [advanceExercise]. */
    var earnedStars by mutableStateOf(0)
        private set

    /**
     * Each note number becomes a name in the user's note system at concert pitch. Ordered cards
     * join the names with a space and unordered ones with " + ", so a two-note unordered card
     * reads "X + Y".
     */
    private fun formatChord(card: RenmeVexCard): String {
        val ns = GameSettings.INSTANCE.getNoteSystem(context)
        return card.notes.map { NoteNames.INSTANCE.translateKey(Pitch.INSTANCE.getNoteName(it as Int), ns, Transposition.CONCERT) }
            .joinToString(if (card.isOrdered) " " else " + ")
    }

    /**
     * Presses are ignored while input is disabled, which covers both the pause after a finished
     * card and a finished level.
     */
    fun onKeyPressed(key: Int) {
        if (!isInputEnabled) return
        engine.playNote(key)
        selectedNote = key
        pressCount++
        val result = round.onNotePlayed(key)
        when (result) {
            is AnswerResult.Correct -> {
                isError = false
                pressedNotes = pressedNotes + result.noteIndex
                // Only the last correct note of a card advances, and the isComplete check keeps a
                // completed level from recording another card.
                if (result.isLast && !levelSession.isComplete) {
                    advanceExercise(round)
                }
            }
            AnswerResult.Wrong.INSTANCE -> isError = false
            // A Finished result flags an error and clears the highlighted notes.
            AnswerResult.Finished.INSTANCE -> { isError = true; pressedNotes = emptySet() }
        }
    }

    fun startEngine() {
        engine.start()
    }

    fun logPlayStart() {
        // The category position is logged 1-based: found at index 2 logs 3, and not found (-1)
        // logs 0.
        val cats = if (isBass) app.exercises.ExerciseCatalog.instance.levels else RenmeVexCatalog.INSTANCE.categories
        val ci = cats.indexOfFirst { c -> (c as RenmeVexCategory).id == category.id } + 1
        app.rhythm2.AnalyticsTracker.INSTANCE.logEvent(
            context, (app.rhythm2.AnalyticsEvent.Companion as app.rhythm2.AnalyticsEvent.Companion).playStart(
                if (isBass) app.rhythm2.ExerciseSection.SIGHT_READING_BASS
                else app.rhythm2.ExerciseSection.SIGHT_READING, ci, exerciseIndex + 1))
    }

    fun releaseEngine() { engine.clearBlocks(); engine.stopInternal() }

    fun cancelJob() { job?.cancel() }

    private fun advanceExercise(tracker: RenmeVexCardTracker) {
        // Input stays off until the delayed job turns it back on, so presses during the pause are
        // dropped.
        isInputEnabled = false
        // Recording before the isComplete check lets this last card count toward completion and
        // the star total.
        levelSession.record(tracker.errors)
        SoundEffects.playGoodForced(context)
        feedback = formatChord(tracker.card)
        if (levelSession.isComplete) {
            val stars = levelSession.stars
            val kp = if (isBass) app.exercises.BassReadingProgress.instance.progress
                     else app.exercises.RenmeVexProgress.instance.progress
            kp.addStars(context,
                category.id, exerciseIndex, stars)
            val cats = if (isBass) app.exercises.ExerciseCatalog.instance.levels else RenmeVexCatalog.INSTANCE.categories
            val gi = cats.indexOfFirst { c -> (c as RenmeVexCategory).id == category.id } + 1
            app.rhythm2.AnalyticsTracker.INSTANCE.logEvent(
                context, (app.rhythm2.AnalyticsEvent.Companion as app.rhythm2.AnalyticsEvent.Companion).stageClear(
                    if (isBass) app.rhythm2.ExerciseSection.SIGHT_READING_BASS
                    else app.rhythm2.ExerciseSection.SIGHT_READING,
                    gi, exerciseIndex + 1, stars))
            earnedStars = stars
            isFinished = true
            // Returning here leaves input disabled and launches no job, so the final card stays on
            // screen.
            return
        }
        // The job is kept in a field so cancelJob can stop the advance before the 1200 ms delay
        // ends.
        job = scope.launch {
            delay(1200)
            currentIndex++
            round = RenmeVexCardTracker(exercise.cards[currentIndex] as RenmeVexCard)
            currentChord = exercise.cards[currentIndex] as RenmeVexCard
            // Per-card state is reset so the new card starts with no highlights, feedback,
            // selection or error.
            pressedNotes = emptySet()
            feedback = ""
            selectedNote = -1
            isError = false
            isInputEnabled = true
        }
    }

    /**
     * The card total is taken from levelSession rather than from round.
     */
    val cardCount: Int get() = levelSession.cardCount

    companion object
}
