/*
 * Runs the pitch game on the shared PitchTrainer instance, which holds the question, the
 * adjustable voice and, in challenge mode, the session. onCreate starts either a single exercise
 * from the intent or the prepared challenge session, and finishes at once if neither succeeds. The
 * buttons change the trainer and bump revision so the Compose screen reads the trainer again. In a
 * single exercise an answer opens ResultActivity, whose result either resumes the trainer with the
 * exercise it returns or ends the game. When the challenge is over, finishChallenge turns the
 * unused time into a bonus and hands the totals to ChallengeResultActivity.
 */
package com.meldalor.harmonize

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ChallengeStore
import app.rhythm2.ChordQuality
import app.rhythm2.PitchTrainer
import app.rhythm2.ScreenRoute
import app.rhythm2.SessionPlanner
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * The pitch game: one interval or chord exercise (extras "gameTarget" and "exercise"), or the
 * weekly challenge ("challengeMode", its session already handed to PitchTrainer). The player
 * moves the adjustable voice onto the target and answers; the answer's cents decide the rank.
 */
class GameActivity : AppCompatActivity() {
    /**
     * The same trainer instance outlives this activity, so its question and session survive
     * recreation while the activity's own fields are rebuilt.
     */
    private val trainer = PitchTrainer.INSTANCE
    private var challengeMode = false
    private var startedAt = 0L
    /** Bumped after every change, so the screen reads the trainer again. */
    private var revision by mutableIntStateOf(0)

    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Retry and next hand back "gameTarget" and "exercise"; anything else leaves the game.
        val data = result.data
        // resumeFromIntent must also succeed, so a returned intent whose extras it rejects ends
        // the game just like a cancel does.
        if (result.resultCode == RESULT_OK && data != null && trainer.resumeFromIntent(data)) {
            revision++
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_PITCH, GameActivity::class.java.simpleName)
        trainer.loadSettings(this)
        challengeMode = intent.getBooleanExtra("challengeMode", false)
        // In challenge mode a recreated activity keeps the running session without calling
        // startSession again. A first start needs both an existing session and a successful
        // startSession, and a single exercise starts from the intent's extras.
        val started = if (challengeMode) trainer.hasSession() && (savedInstanceState != null || trainer.startSession(this)) else trainer.resumeFromIntent(intent)
        if (!started) {
            finish()
            return
        }
        // Only a first start counts as an attempt for the week, so recreating the screen does not
        // use up another one.
        if (challengeMode && savedInstanceState == null) {
            ChallengeStore.INSTANCE.recordAttempt(this, SessionPlanner.instance.weekKey(System.currentTimeMillis()))
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. Restoring
        // the saved start keeps the challenge timer running across recreation.
        startedAt = savedInstanceState?.getLong("startedAt") ?: SystemClock.elapsedRealtime()
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                GameScreen()
            }
        }
    }

    override fun onPause() {
        // Stops any playing tone when the screen leaves the foreground.
        trainer.stopNow()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("startedAt", startedAt)
    }

    @androidx.compose.runtime.Composable
    private fun GameScreen() {
        // Reading the state here subscribes GameScreen to it, so each revision++ re-runs this
        // function and re-reads the trainer's values.
        revision
        Column(
            modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(trainer.getTargetTitle(this@GameActivity), fontSize = 22.sp)
            // During a challenge the session's question number is shown, and otherwise the
            // trainer's own counter.
            val number = trainer.session?.questionNumber ?: trainer.questionNumber
            Text(stringResource(R.string.game_question_number, number))
            // Each label is cast to ChordQuality and shown by its degree label, separated by
            // spaces.
            Text(trainer.noteLabels.joinToString(" ") { (it as ChordQuality).degreeLabel }, fontSize = 18.sp)
            Text(stringResource(R.string.game_frequency_hz, trainer.formatCents()), fontSize = 28.sp)
            Button(onClick = { trainer.beginPlayback() }) { Text(stringResource(R.string.game_listen)) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { adjust(-40.0) }) { Text(stringResource(R.string.game_much_lower)) }
                Button(onClick = { adjust(-10.0) }) { Text(stringResource(R.string.game_lower)) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { adjust(10.0) }) { Text(stringResource(R.string.game_higher)) }
                Button(onClick = { adjust(40.0) }) { Text(stringResource(R.string.game_much_higher)) }
            }
            Button(onClick = { answer() }) { Text(stringResource(R.string.game_answer)) }
        }
    }

    /** Switches to the adjustable voice and moves it by one step (see PitchTrainer.adjustFrequency). */
    private fun adjust(delta: Double) {
        // playLowTone comes first so that the change is heard on the adjustable voice.
        trainer.playLowTone()
        // adjustFrequency works out the new frequency from the current cents and the step. The
        // lower and higher buttons pass steps of 10 and 40 in either direction.
        trainer.setCurrentFrequency(trainer.adjustFrequency(delta, trainer.currentCents, false))
        revision++
    }

    private fun answer() {
        // The offset is read once, and that same value feeds the session, the rank, the record
        // check and the result extras.
        val cents = trainer.centsOffset
        trainer.saveLastCents()
        trainer.stopNow()
        if (challengeMode) {
            // In a challenge no result screen opens between questions. The answer goes into the
            // session and the screen redraws, and a false return ends the challenge.
            if (trainer.advanceSession(this, cents)) {
                revision++
            } else {
                finishChallenge()
            }
            return
        }
        // Both the rank and the record check use the fractional form of the same cents.
        val rank = trainer.judge(trainer.toFraction(cents))
        val isNewRecord = trainer.saveScore(this, trainer.toFraction(cents))
        resultLauncher.launch(
            Intent(this, ResultActivity::class.java)
                .putExtra("exercise", trainer.question)
                .putExtra("gameTarget", trainer.target)
                .putExtra("rank", rank)
                .putExtra("cent", cents)
                .putExtra("isNewRecord", isNewRecord)
        )
    }

    /** The seconds left of the challenge's time limit become its bonus. */
    private fun finishChallenge() {
        val session = trainer.session ?: return finish()
        // Integer division drops the milliseconds, so 59,999 ms counts as 59 seconds.
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000L).toInt()
        // The limit is 20 seconds per question. Ten questions allow 200 s, so 150 s elapsed earn a
        // 50 s bonus and 230 s earn 0 rather than a negative value.
        val bonusSeconds = maxOf(0, CHALLENGE_SECONDS_PER_QUESTION * session.questionCount - elapsedSeconds)
        // submitSession returns whether this run is a new best. The best total in the extras is
        // read after this call, so the result screen gets it as it stands after the submission.
        val newBest = trainer.submitSession(this, bonusSeconds.toDouble())
        val weekKey = SessionPlanner.instance.weekKey(System.currentTimeMillis())
        startActivity(
            Intent(this, ChallengeResultActivity::class.java)
                .putExtra("grand", session.totalScore)
                .putExtra("total", session.totalPercent)
                .putExtra("max", session.maxScore)
                .putExtra("bonus", session.bonus)
                .putExtra("bonusSec", bonusSeconds)
                .putExtra("best", ChallengeStore.INSTANCE.getBestGrandTotal(this))
                .putExtra("newBest", newBest)
                .putExtra("remaining", ChallengeStore.INSTANCE.getRemainingAttempts(this, weekKey))
                .putExtra("catIds", session.questions.map { it.categoryId }.toIntArray())
                .putExtra("cents", session.answers.toDoubleArray())
        )
        // The session is cleared only after its values were copied into the intent extras.
        trainer.clearSession()
        finish()
    }

    companion object {
        /**
         * The number of seconds allowed per question when computing the challenge bonus.
         */
        const val CHALLENGE_SECONDS_PER_QUESTION = 20
    }
}
