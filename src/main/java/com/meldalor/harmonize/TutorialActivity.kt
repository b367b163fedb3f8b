/*
 * Runs the interactive pitch tutorial as a Compose screen: a touch area, a demo button, a done
 * button, a spotlight, a finger hint, a caption speaker and a close button. The activity is the
 * GameCallbacks target of its DemoStateMachine, and those callbacks only write Compose state
 * fields or start timed coroutines, so the machine drives what the screen shows. The coroutines
 * are held in idleJob, demoJob and fingerJob, and cancelJobs cancels them together on pause, close
 * and finish. onResume restarts the sequence that matches tutorial.state. Touches pick a zone and
 * vertical drags move `position`, which TutorialOverlay plays as a StringVoice and which is
 * reported to the machine in cents relative to demoFrequency.
 */
package com.meldalor.harmonize

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.audio.AudioOutput
import app.audio.SoundEffects
import app.audio.StringVoice
import app.rhythm2.AnalyticsEvent
import app.rhythm2.AnalyticsTracker
import app.rhythm2.DemoStateMachine
import app.rhythm2.Easing
import app.rhythm2.ExerciseCsvLoader
import app.rhythm2.GameCallbacks
import app.rhythm2.PitchTrainer
import app.rhythm2.ExerciseSection2
import app.rhythm2.PracticeStep
import app.rhythm2.QuestionItem
import app.rhythm2.ControlButton
import app.rhythm2.ScreenRoute
import app.rhythm2.TutorialStep
import app.game.trill.Alignment
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance
import harmonize.ui.theme.safeAreaPadding
import app.tutorial.FingerHintKt
import app.tutorial.TutorialKakiSpeaker
import app.tutorial.drawSpotlight
import androidx.compose.runtime.currentComposer
import kotlin.math.log2
import kotlin.math.max
import androidx.compose.ui.Alignment as UiAlignment

/**
 * DemoStateMachine is built with `this`, so its calls arrive in the GameCallbacks overrides below.
 */
class TutorialActivity : AppCompatActivity(), GameCallbacks {
    /**
     * Assigned in onCreate; onResume and the button clicks read it afterwards.
     */
    private lateinit var tutorial: DemoStateMachine
    /**
     * loadFrequencies in onCreate overwrites lowFrequency, demoFrequency, trackStart and trackEnd,
     * so these initial values only hold before that call.
     */
    private var lowFrequency = 0.0
    private var demoFrequency: Double = 440.0
    private var trackStart = 0.0
    private var trackEnd = 0.0
    /**
     * Frequency in Hz that the user is currently playing. It is reset to computeBasePosition each
     * time input is enabled.
     */
    private var position = 0.0
    /**
     * Last zone chosen by a press. setAlignment updates it only while input is enabled, and RIGHT
     * blocks drags in setDragProgress.
     */
    private var alignment = Alignment.CENTER
    private var overlay: TutorialOverlay? = null

    /**
     * onResume checks isActive on these jobs so that it does not launch a duplicate sequence.
     */
    private var idleJob: Job? = null
    private var demoJob: Job? = null
    private var fingerJob: Job? = null

    /**
     * The callbacks and coroutines write these Compose state fields, and each write recomposes
     * TutorialScreen.
     */
    private var buttonKind     by mutableStateOf(ControlButton.NONE)
    private var caption        by mutableStateOf("")
    /**
     * The setter is renamed because Activity already declares setVisible(boolean).
     */
    @set:JvmName("setStepVisible") private var visible        by mutableStateOf(true)
    private var showDone       by mutableStateOf(false)
    private var spotlightShown by mutableStateOf(false)
    /**
     * The setter is renamed because a plain setter would clash with the setInputEnabled override
     * in this class.
     */
    @set:JvmName("setInputEnabledState") private var inputEnabled   by mutableStateOf(false)
    private var demoRunning    by mutableStateOf(false)
    /**
     * Fraction of the finger demo completed, from 0 to 1, passed to FingerHint.
     */
    private var fingerProgress by mutableFloatStateOf(0f)
    /**
     * All three rectangles are in root coordinates. Rect.Zero means "not laid out yet", and the
     * spotlight and the idle wait both test for it.
     */
    private var demoRect       by mutableStateOf(Rect.Zero)
    private var doneRect       by mutableStateOf(Rect.Zero)
    private var fingerRect     by mutableStateOf(Rect.Zero)

    /**
     * Sets every spotlight field in one call, and turns the caption into a string immediately.
     */
    override fun showStep(kind: ControlButton, caption: PracticeStep, visible: Boolean, showDone: Boolean) {
        buttonKind = kind; this.caption = captionFor(caption)
        this.visible = visible; this.showDone = showDone; spotlightShown = true
    }

    override fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        // Each try therefore starts from the same frequency below the target, for example 190 Hz
        // when demoFrequency is 440.
        if (enabled) position = computeBasePosition()
    }

    /**
     * The 600 ms delayed finish runs in lifecycleScope, so it is dropped if the activity is
     * destroyed first.
     */
    override fun onTutorialFinished() {
        AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.tutorialComplete())
        // cancelJobs also calls overlay.hide, which stops any tone still playing.
        cancelJobs(); SoundEffects.loadSounds(this)
        lifecycleScope.launch { delay(600L); finish() }
    }

    override fun hideStep() {
        spotlightShown = false
        demoRunning = false
    }

    /**
     * The demo button also calls this, so a tap restarts the sequence. After 500 ms the
     * demoFrequency tone plays for 1900 ms, then control returns to tutorial.startFingerAudio.
     */
    override fun startDemo() {
        demoJob?.cancel()
        demoJob = lifecycleScope.launch {
            delay(500L)
            overlay?.hide(); overlay?.showSpotlight(demoFrequency)
            delay(1900L)
            overlay?.hide()
            tutorial.startFingerAudio()
        }
    }

    @Composable
    private fun TutorialScreen() {
        // Used to turn pixel drag distances into dp.
        val screenDensity = LocalDensity.current
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            Image(painterResource(R.drawable.background_morning),
                null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.35f)

            // Touch area: horizontal zone picks the tone, vertical drag shifts the pitch
            Box(Modifier.fillMaxSize().padding(top = 64.dp, bottom = 110.dp)
                .onGloballyPositioned { fingerRect = it.boundsInRoot() }
                .pointerInput(Unit) {
                    // The outer loop waits for a new press; the inner loop follows that gesture
                    // until it is released.
                    awaitPointerEventScope {
                        while (true) {
                            // Events with no pressed pointer, such as plain moves, are skipped.
                            val down = awaitPointerEvent().changes.firstOrNull { it.pressed } ?: continue
                            val width = size.width.toFloat()
                            // The left and right fifths are the edge zones. For example, at a
                            // width of 1000 px, x < 200 gives LEFT, x > 800 gives RIGHT, and
                            // anything else gives CENTER.
                            val zone = when {
                                down.position.x < width / 5f -> Alignment.LEFT
                                down.position.x > width * 4f / 5f -> Alignment.RIGHT
                                else -> Alignment.CENTER
                            }
                            // Only a press made while input is enabled starts a tone.
                            val sounding = inputEnabled
                            // Does nothing while input is disabled, so presses made before the try
                            // step play no tone.
                            setAlignment(zone)
                            var last = down.position.y
                            while (true) {
                                // If an event has no changes, the gesture ends without calling
                                // stopTone.
                                val change = awaitPointerEvent().changes.firstOrNull() ?: break
                                if (!change.pressed) {
                                    if (sounding) stopTone()
                                    break
                                }
                                val delta = change.position.y - last
                                last = change.position.y
                                // Moving up gives a positive value. For example, a 30 px upward
                                // move at density 3 gives dp = 10.
                                val dp = -delta / screenDensity.density
                                // setDragProgress ignores the value while input is disabled or the
                                // zone is RIGHT.
                                setDragProgress(dp.toDouble())
                            }
                        }
                    }
                })

            // demoRect is inflated by 8 dp to give the spotlight a margin. Its first nonzero value
            // also releases the wait in onResume.
            Box(Modifier.align(UiAlignment.BottomStart).safeAreaPadding()
                .padding(start = 24.dp, bottom = 24.dp).size(130.dp, 50.dp)
                .onGloballyPositioned { demoRect = it.boundsInRoot().inflate(with(screenDensity) { 8.dp.toPx() }) }
                .clip(RoundedCornerShape(25.dp)).background(Color(0xFF56BD80))
                .clickable { startDemo() },
                contentAlignment = UiAlignment.Center) {
                Text(stringResource(R.string.tutorial_btn_demo), color = Color.White,
                    fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }

            // The click goes to tutorial.finishJudging at any step; the activity adds no check of
            // its own.
            Box(Modifier.align(UiAlignment.BottomEnd).safeAreaPadding()
                .padding(end = 24.dp, bottom = 24.dp).size(130.dp, 50.dp)
                .onGloballyPositioned { doneRect = it.boundsInRoot().inflate(with(screenDensity) { 8.dp.toPx() }) }
                .clip(RoundedCornerShape(25.dp)).background(Color(0xFFE96060))
                .clickable { tutorial.finishJudging() },
                contentAlignment = UiAlignment.Center) {
                Text(stringResource(R.string.tutorial_btn_done), color = Color.White,
                    fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }

            if (spotlightShown) {
                // rect stays null when the chosen button has not been laid out yet or when
                // buttonKind is NONE.
                val rect = when (buttonKind) {
                    ControlButton.DEMO_BUTTON -> demoRect.takeIf { it != Rect.Zero }
                    ControlButton.DONE_BUTTON -> doneRect.takeIf { it != Rect.Zero }
                    ControlButton.NONE -> null
                }
                // Dismissing the spotlight goes to the same finishJudging call as the done button.
                drawSpotlight(rect, "", visible, showDone, onDismiss = { tutorial.finishJudging() })
            }

            // The hint gets fingerRect reduced by clampRect to a vertical line.
            FingerHintKt.FingerHint(demoRunning, fingerProgress, clampRect(fingerRect), Modifier, currentComposer, 0, 0)

            // The caption is visible only while a spotlight step is shown.
            TutorialKakiSpeaker(if (spotlightShown) caption else "",
                Modifier.align(UiAlignment.BottomEnd).safeAreaPadding().padding(end = 16.dp, bottom = 82.dp))

            // Jobs are cancelled first, which also stops audio, before the activity finishes.
            Box(Modifier.align(UiAlignment.TopEnd).safeAreaPadding()
                .padding(top = 10.dp, end = 16.dp).size(44.dp)
                .clip(CircleShape).background(Color.Black.copy(alpha = 0.45f))
                .clickable { cancelJobs(); finish() },
                contentAlignment = UiAlignment.Center) {
                Text("✕", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Medium)
            }
        }
    }

    /**
     * After 800 ms, the tone glides from the base position to demoFrequency over 3000 ms and is
     * updated about every 16 ms. After a further 500 ms the tone stops and tutorial.startUserTry
     * runs.
     */
    override fun startFingerDemo() {
        fingerJob?.cancel()
        // Reset so that a restarted demo does not show a stale hint.
        fingerProgress = 0f; demoRunning = false
        fingerJob = lifecycleScope.launch {
            delay(800L)
            demoRunning = true
            val start = computeBasePosition()
            overlay?.showFinger(start)
            // Progress is measured against nanoTime, so it follows wall time even when a delay
            // runs longer than one frame.
            val t0 = System.nanoTime()
            val total = 3000.0
            while (true) {
                val et = (System.nanoTime() - t0) / 1_000_000.0
                // For example, et = 1500 gives p = 0.5. The coercion caps overshoot at 1.0, which
                // ends the loop.
                val p = (et / total).coerceIn(0.0, 1.0)
                fingerProgress = p.toFloat()
                // The frequency is interpolated between the base position and demoFrequency by
                // Easing.smoothLerp.
                overlay?.updateProgress(Easing.INSTANCE.smoothLerp(p, start, demoFrequency))
                if (p >= 1.0) break
                delay(FRAME_DELAY_MS)
            }
            delay(500L); overlay?.hide(); demoRunning = false
            tutorial.startUserTry()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.TUTORIAL, this::class.java.simpleName)
        // Settings must load before loadFrequencies, which reads referenceHz. Frequencies must
        // load before computeBasePosition, which reads demoFrequency.
        PitchTrainer.INSTANCE.loadSettings(this)
        loadFrequencies(); position = computeBasePosition()
        overlay = TutorialOverlay()
        tutorial = DemoStateMachine(this).apply {
            // The listener only logs analytics; see handleStep.
            setListener { step -> handleStep(step) }
        }
        setContent { HarmonizeTheme { StatusBarAppearance(false); TutorialScreen() } }
    }

    override fun onPause() {
        // All jobs are cancelled and nulled here. onResume then sees no active job and restarts
        // the current stage from its beginning.
        super.onPause(); cancelJobs()
    }

    override fun onResume() {
        super.onResume()
        // For example, if the app was paused during DEMO_SPOTLIGHT, demoJob is null, so startDemo
        // runs again from its 500 ms delay.
        when (tutorial.state) {
            DemoStateMachine.DemoState.DEMO_SPOTLIGHT      -> { if (demoJob?.isActive != true) startDemo() }
            DemoStateMachine.DemoState.DEMO_FINGER_AUDIO   -> { if (fingerJob?.isActive != true) startFingerDemo() }
            DemoStateMachine.DemoState.IDLE -> {
                if (idleJob?.isActive != true) {
                    idleJob = lifecycleScope.launch {
                        // Wait until the demo button has been laid out
                        while (demoRect == Rect.Zero) delay(16L)
                        // Waits 600 ms after layout before the machine is asked to begin.
                        delay(600L); tutorial.startDemo()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // dispose calls engine.stop, which is separate from the stopPlayback used by hide.
        super.onDestroy(); cancelJobs(); overlay?.dispose()
    }

    /**
     * Logs one analytics event for each of four states; other states log nothing.
     */
    private fun handleStep(step: DemoStateMachine.DemoState) {
        when (step) {
            DemoStateMachine.DemoState.DEMO_SPOTLIGHT      -> AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.tutorialStart())
            DemoStateMachine.DemoState.DEMO_FINGER_AUDIO   -> AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion(null).tutorialStep(TutorialStep.DEMO_FINGER_AUDIO, null))
            DemoStateMachine.DemoState.USER_TRY            -> AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion(null).tutorialStep(TutorialStep.USER_TRY, null))
            DemoStateMachine.DemoState.JUDGE_SPOTLIGHT     -> AnalyticsTracker.INSTANCE.logEvent(this, AnalyticsEvent.Companion(null).tutorialStep(TutorialStep.JUDGE_SPOTLIGHT, null))
            else -> {}
        }
    }

    /**
     * PitchTrainer.adjustFrequency turns the dp delta and the current position into the new
     * frequency. The new frequency retunes the voice and is reported to the machine.
     */
    private fun setDragProgress(dp: Double) {
        if (!inputEnabled || alignment == Alignment.RIGHT) return
        position = PitchTrainer.INSTANCE.adjustFrequency(dp, position, false)
        overlay?.updateProgress(position); updateTutorialPosition(alignment)
    }

    /**
     * Stores the zone, starts a new voice for it, and reports the position unless the zone is
     * RIGHT.
     */
    private fun setAlignment(alignment: Alignment) {
        if (!inputEnabled) return
        this.alignment = alignment
        setAlignmentOf(alignment)
        updateTutorialPosition(alignment)
    }

    private fun stopTone() { overlay?.hide() }

    /**
     * Returns Unit? because overlay may be null. LEFT and CENTER play `position`; RIGHT plays
     * showComplete at lowFrequency.
     */
    private fun setAlignmentOf(alignment: Alignment): Unit? = when (alignment) {
        Alignment.LEFT   -> overlay?.showFinger(position)
        Alignment.CENTER -> overlay?.showSpotlight(position)
        Alignment.RIGHT  -> overlay?.showComplete()
    }

    private fun updateTutorialPosition(alignment: Alignment) {
        // Presses in the RIGHT zone send no result to the state machine.
        if (alignment != Alignment.RIGHT) tutorial.onUserTryResult(toCents(position))
    }

    private fun captionFor(c: PracticeStep) = when (c) {
        PracticeStep.DEMO      -> getString(R.string.tutorial_cap_demo)
        PracticeStep.FINGER    -> getString(R.string.tutorial_cap_finger)
        PracticeStep.TRY       -> getString(R.string.tutorial_cap_try)
        PracticeStep.JUDGE     -> getString(R.string.tutorial_cap_judge)
    }

    /**
     * The base position is 250 Hz below demoFrequency, with a floor of 100 Hz. For example, 440
     * gives 190, and 300 gives 100 instead of 50.
     */
    private fun computeBasePosition() = max(100.0, demoFrequency - 250.0)

    /**
     * Cents are 1200 × log2 of the ratio; for example, 220 Hz against 440 Hz gives -1200.
     * Non-positive inputs return 0 so log2 is never taken of them.
     */
    private fun toCents(hz: Double) =
        if (hz <= 0.0 || demoFrequency <= 0.0) 0f
        else (log2(hz / demoFrequency) * 1200.0).toFloat()

    /**
     * Returns a zero-width rectangle at the center x. For example, top 100 and bottom 700 give top
     * 140, height max(60, 480) = 480, and bottom 620.
     */
    private fun clampRect(rect: Rect): Rect {
        if (rect == Rect.Zero) return Rect.Zero
        val x = rect.center.x
        val top = rect.top + 40f
        val height = max(60f, rect.bottom - rect.top - 120f)
        return Rect(x, top, x, height + top)
    }

    /**
     * Nulling each job lets the onResume isActive checks treat the stage as not running.
     */
    private fun cancelJobs() {
        idleJob?.cancel(); idleJob = null
        demoJob?.cancel(); demoJob = null
        fingerJob?.cancel(); fingerJob = null
        demoRunning = false; overlay?.hide()
    }

    /**
     * Inner class that reads the activity's loaded frequencies and levels. It keeps the last voice
     * in `shape` so that updateProgress can retune it.
     */
    private inner class TutorialOverlay {
        private val engine = AudioOutput.Companion(null).getOrCreate()
        private var shape: StringVoice? = null
        /**
         * These getters read PitchTrainer again on every access, so settings changes apply to the
         * next voice created. For example, a volume of 80 gives 0.8.
         */
        private val alphaStart get() = PitchTrainer.INSTANCE.ebiVolume / 100.0
        private val alphaEnd   get() = PitchTrainer.INSTANCE.kakiVolume / 100.0
        private val radius get() = PitchTrainer.INSTANCE.masterGain.toDouble()
        /**
         * Builds a fresh voice on each call, using both presets and the trackStart and trackEnd
         * levels.
         */
        fun showSpotlight(frequencyHz: Double) {
            val voice = StringVoice(lowFrequency).apply {
                setFrequency(frequencyHz)
                setLevels(trackStart, trackEnd)
                setSourcePreset(PitchTrainer.INSTANCE.ebiTone, PitchTrainer.INSTANCE.kakiTone)
                setSoftClip(PitchTrainer.INSTANCE.isVibrato); setTargets(alphaStart, alphaEnd); setVolume(radius)
            }
            shape = voice
            engine.play(voice)
        }
        /**
         * Uses zero levels, ebiTone for both presets, and a second target of 0.
         */
        fun showFinger(frequencyHz: Double) {
            val voice = StringVoice(lowFrequency).apply {
                setFrequency(frequencyHz); setLevels(0.0, 0.0)
                setSourcePreset(PitchTrainer.INSTANCE.ebiTone, PitchTrainer.INSTANCE.ebiTone)
                setSoftClip(PitchTrainer.INSTANCE.isVibrato); setTargets(alphaStart, 0.0); setVolume(radius)
            }
            shape = voice
            engine.play(voice)
        }
        /**
         * Plays lowFrequency with soft clipping off and a first target of 0.
         */
        fun showComplete() {
            val voice = StringVoice(lowFrequency).apply {
                setFrequency(lowFrequency); setLevels(trackStart, trackEnd)
                setSourcePreset(PitchTrainer.INSTANCE.ebiTone, PitchTrainer.INSTANCE.kakiTone); setSoftClip(false)
                setTargets(0.0, alphaEnd); setVolume(radius)
            }
            shape = voice
            engine.play(voice)
        }
        /**
         * Retunes only the most recently started voice, and does nothing before any voice exists.
         */
        fun updateProgress(frequencyHz: Double) { shape?.also { it.setFrequency(frequencyHz) } }
        fun hide() { engine.stopPlayback() }
        fun dispose() { engine.stop() }
    }

    /**
     * Builds the first exercise at referenceHz and reads indexes 0 to 3. If the loader yields
     * nothing, the result is low 220, demo 440, and both track levels 0.0, since the fallback list
     * has only two values.
     */
    private fun loadFrequencies() {
        val loader = ExerciseCsvLoader(this, 0, ExerciseSection2.DOUBLE_STOP).apply { load() }
        val values = (loader.exercises.firstOrNull() as QuestionItem?)?.buildSection(PitchTrainer.INSTANCE.referenceHz.toDouble(), ExerciseSection2.DOUBLE_STOP)?.map { (it as Number).toDouble() } ?: listOf(220.0, 440.0)
        lowFrequency  = values.getOrElse(0) { 220.0 }; demoFrequency = values.getOrElse(1) { 440.0 }
        trackStart    = values.getOrElse(2) { 0.0 };   trackEnd      = values.getOrElse(3) { 0.0 }
    }

    companion object {
        /**
         * Pause between finger-demo updates, about one frame at 60 Hz.
         */
        private const val FRAME_DELAY_MS = 16L
    }
}
