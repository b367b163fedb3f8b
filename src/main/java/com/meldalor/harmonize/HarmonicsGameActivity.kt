/*
 * Runs one harmonics training game for a base note and a course read from the launching intent. It
 * builds tone samples off the main thread, then shows the game screen once the trainer exists. The
 * trainer pauses and resumes with the activity lifecycle and its round is cancelled when it leaves
 * composition. A finished round opens the result screen through resultLauncher, and the code that
 * screen returns decides whether to replay, advance or close. Replaying or advancing starts a
 * fresh copy of this activity with new extras and finishes the current one.
 */
package com.meldalor.harmonize

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.harmonics.HarmonicsGameScreen
import app.harmonics.HarmonicsTrainer
import app.audio.AudioConfig
import app.audio.ClickSampleCache
import app.rhythm2.AnalyticsTracker
import app.rhythm2.HarmonicTuning
import app.rhythm2.HarmonicsBase
import app.rhythm2.NoteCatalog
import app.rhythm2.PitchTrainer
import app.rhythm2.RhythmLevel
import app.rhythm2.ScreenRoute
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HarmonicsGameActivity : AppCompatActivity() {
    companion object

    /**
     * Set in onCreate before any result can arrive, because handleResult and restartWithCourse
     * read these ids.
     */
    private lateinit var baseId: String
    private lateinit var courseId: String
    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing or unknown base id falls back to the first catalog note, and a missing or
        // unknown course id falls back to TO_FOURTH.
        val base = NoteCatalog.INSTANCE.findNote(intent.getStringExtra("harmonics_base_id").orEmpty()) ?: NoteCatalog.INSTANCE.notes.first()
        val course = RhythmLevel.Companion.findById(intent.getStringExtra("harmonics_course_id").orEmpty()) ?: RhythmLevel.TO_FOURTH
        baseId = base.id
        courseId = course.id
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_HARMONICS, HarmonicsGameActivity::class.java.simpleName)
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                val context = LocalContext.current
                var trainer by remember { mutableStateOf<HarmonicsTrainer?>(null) }
                // Keyed on the two ids, so the samples are built once per base and course. Until
                // the trainer is assigned, nothing below renders.
                LaunchedEffect(base.id, course.id) {
                    val baseFrequency = base.frequencyFromBase(PitchTrainer.INSTANCE.referenceHz.toDouble())
                    // The course's primaryGroups are used first, then mixedGroups, then every
                    // harmonic.
                    val phaseIds = (course.primaryGroups ?: course.mixedGroups ?: HarmonicTuning.INSTANCE.allHarmonics()) as List<Int>
                    // Index 0 is the base pitch itself, followed by one pitch per phase id. For
                    // example, three phase ids give four frequencies and four sample arrays.
                    val freqs = listOf(baseFrequency) + phaseIds.map { HarmonicTuning.INSTANCE.scaleByInt(it, baseFrequency) }
                    // Sample synthesis runs on the Default dispatcher to keep it off the UI
                    // thread.
                    val samples = withContext(Dispatchers.Default) { ClickSampleCache.INSTANCE.buildSamples(AudioConfig.INSTANCE.sampleRate, freqs) as List<FloatArray> }
                    trainer = HarmonicsTrainer(context, base, course, lifecycleScope, samples)
                }
                trainer?.let { current ->
                    val owner = LocalLifecycleOwner.current
                    // Keyed on trainer and owner, so a new trainer removes the old observer and
                    // cancels the old round before attaching its own.
                    DisposableEffect(current, owner) {
                        val observer = LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_PAUSE -> current.pauseRound()
                                Lifecycle.Event.ON_RESUME -> current.resumeRound()
                                else -> {}
                            }
                        }
                        owner.lifecycle.addObserver(observer)
                        onDispose {
                            owner.lifecycle.removeObserver(observer)
                            // Cancelling here stops a round from running after the screen leaves
                            // composition.
                            current.cancelRound()
                        }
                    }
                    HarmonicsGameScreen(
                        trainer = current,
                        onClose = { finish() },
                        onSettings = { startActivity(Intent(this, GameSettingsActivity::class.java).putExtra("accent_argb", 0xFFC48E34.toInt())) },
                        onResult = { score -> openResult(base, course, score) },
                    )
                }
            }
        }
    }

    private fun openResult(base: HarmonicsBase, course: RhythmLevel, score: Int) {
        // Passing 0 to overridePendingTransition suppresses the transition animation.
        resultLauncher.launch(HarmonicsResultActivity.createIntent(this, base.id, course.id, score))
        overridePendingTransition(0, 0)
    }

    private fun restartWithCourse(courseId: String) {
        // Keeps the same base note and changes only the course.
        startActivity(Intent(this, HarmonicsGameActivity::class.java).putExtra("harmonics_base_id", baseId).putExtra("harmonics_course_id", courseId))
        overridePendingTransition(0, 0)
        // Finishing keeps only the new game instance on the back stack.
        finish()
    }

    // 2102 replays the same course, 2103 moves on to the next course; anything else closes the game.
    private fun handleResult(result: ActivityResult) {
        when (result.resultCode) {
            2102 -> restartWithCourse(courseId)
            // This moves to the course with the next ordinal. If the current course is the last
            // one, getOrNull returns null and the game closes.
            2103 -> RhythmLevel.Companion.findById(courseId)?.let { current -> RhythmLevel.values().getOrNull(current.ordinal + 1)?.let { restartWithCourse(it.id) } ?: finish() } ?: finish()
            else -> finish()
        }
    }
}
