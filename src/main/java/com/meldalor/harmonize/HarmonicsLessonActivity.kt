/*
 * Shows a harmonics lesson in a Compose screen. On first composition it builds chord samples from
 * the trainer's reference pitch on a background dispatcher, then stores a new lesson in remembered
 * state. Nothing else renders until that lesson exists. A disposable effect then links the
 * lesson's player to the lifecycle: the player starts when the effect runs and on resume, is
 * released on pause, and all voices stop when the effect is disposed.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.audio.AudioConfig
import app.audio.ClickSampleCache
import app.harmonics.HarmonicsLesson
import app.harmonics.HarmonicsLessonScreenKt
import app.harmonics.HarmonicsScaleKt
import androidx.compose.runtime.currentComposer
import app.links.WebLinks
import app.rhythm2.AnalyticsTracker
import app.rhythm2.PitchTrainer
import app.rhythm2.ScreenRoute
import androidx.core.view.WindowCompat
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class HarmonicsLessonActivity : AppCompatActivity() {

    @Composable
    private fun HarmonicsLessonScreen() {
        HarmonizeTheme {
            LessonScreenContent()
        }
    }

    @Composable
    private fun LessonScreenContent() {
        StatusBarAppearance(false)
        val context = LocalContext.current
        // Holds null until the sample build finishes; setting it causes a recomposition that gets
        // past the early return below.
        val lessons = remember { mutableStateOf<HarmonicsLesson?>(null) }
        // Builds the samples off the main thread, then creates the lesson
        LaunchedEffect(Unit) {
            val baseHz = PitchTrainer.INSTANCE.getReferenceHz()
            val samples = withContext(Dispatchers.Default) {
                ClickSampleCache.INSTANCE.buildSamples(AudioConfig.INSTANCE.getSampleRate(), HarmonicsScaleKt.chordFrequencies(baseHz.toDouble())) as List<FloatArray>
            }
            // The lesson is created with the activity's lifecycleScope, so its coroutines end when
            // the activity is destroyed.
            setLessons(
                lessons,
                HarmonicsLesson(
                    context,
                    lifecycleScope,
                    samples,
                ),
            )
        }

        // While samples are still building, the screen composes nothing and no lifecycle observer
        // is registered.
        val lesson = getLessons(lessons) ?: return
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on both lesson and owner, so a change to either disposes the old observer and
        // stops voices before a new observer is registered.
        DisposableEffect(lesson, lifecycleOwner) {
            observeLifecycle(lesson, lifecycleOwner)
        }

        HarmonicsLessonScreenKt.harmonicsLessonScreen(
            lesson,
            { closeScreen() },
            { openHelpPage() },
            null, currentComposer, 0, 8,
        )
    }

    private fun getLessons(state: MutableState<HarmonicsLesson?>): HarmonicsLesson? = state.value

    private fun setLessons(state: MutableState<HarmonicsLesson?>, value: HarmonicsLesson?) {
        state.value = value
    }

    private fun DisposableEffectScope.observeLifecycle(
        lesson: HarmonicsLesson,
        owner: LifecycleOwner,
    ): DisposableEffectResult {
        // The player starts as soon as the effect runs, not only on a later resume event.
        lesson.startPlayer()
        val observer = LifecycleEventObserver { source, event ->
            onLifecycleEvent(lesson, source, event)
        }
        owner.lifecycle.addObserver(observer)
        // The observer is removed before voices are stopped, so no later lifecycle event can
        // restart the player for a disposed lesson.
        return onDispose {
            owner.lifecycle.removeObserver(observer)
            lesson.stopAllVoices()
        }
    }

    private fun onLifecycleEvent(lesson: HarmonicsLesson, owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause are handled; stopping the voices on leave is left to the effect's
        // onDispose.
        when (event) {
            Lifecycle.Event.ON_RESUME -> lesson.startPlayer()
            Lifecycle.Event.ON_PAUSE -> lesson.releasePlayer()
            else -> Unit
        }
    }

    private fun closeScreen() {
        finish()
    }

    private fun openHelpPage() {
        // Only the language code, such as "en", is passed, without the region.
        val lang = Locale.getDefault().language
        // Any failure to start the view intent, such as having no app that can open the link, is
        // swallowed, so the tap does nothing.
        runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(WebLinks.INSTANCE.getChordsUrl(lang)),
                ),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(
            this,
            ScreenRoute.HARMONICS_LESSON,
            HarmonicsLessonActivity::class.java.simpleName,
        )

        setContent {
            HarmonicsLessonScreen()
        }
    }

    companion object {
        /**
         * The intent carries no extras; the lesson needs no input from the caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, HarmonicsLessonActivity::class.java)
        }
    }
}
