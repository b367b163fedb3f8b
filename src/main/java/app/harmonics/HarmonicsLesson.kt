/*
 * Drives a harmonics lesson by deriving frequencies from the trainer's reference pitch, playing
 * numbered voices through one LoopPlayer, and holding harmonic and chord readouts in Compose state
 * that the getters expose. updateReadout is the central path: it clamps the harmonic number,
 * formats two readout strings from it, and can play that harmonic through advanceHarmonic. The
 * timed sequences launch on the supplied scope, so their delays never block the caller, while the
 * range and chord methods fire all their notes at once.
 */
package app.harmonics

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.audio.LoopPlayer
import app.rhythm2.GameSettings
import app.rhythm2.HarmonicTuning
import app.rhythm2.NoteCatalog
import app.rhythm2.NoteNames
import app.rhythm2.PitchTrainer
import com.meldalor.harmonize.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class HarmonicsLesson(private val context: Context, private val scope: CoroutineScope, voices: List<FloatArray>) {
    private val baseFrequency: Double = PitchTrainer.INSTANCE.getReferenceHz().toDouble()

    /**
     * One eighth of the reference pitch, so a 440 Hz reference gives a 55 Hz step; the harmonic
     * frequencies below are computed from it.
     */
    private val step: Double = baseFrequency / 8.0

    /**
     * Only its size is read below, as the offset added to chord note indices.
     */
    private val harmonicFrequencies: List<Double> = HarmonicTuning.INSTANCE.allHarmonics()
        .map { value -> HarmonicTuning.INSTANCE.scaleByInt(value, step) }

    private val chordFrequencies: List<Double> = run {
        val list = mutableListOf(HarmonicTuning.INSTANCE.frequencyOfHarmonic(7, step))
        val base = step * 4
        listOf(0, 4, 7, 10).forEach { number ->
            list.add(Math.pow(2.0, number / 12.0) * base)
        }
        list.toList()
    }

    private val voicePlayer: LoopPlayer = LoopPlayer(baseFrequency, voices)

    /**
     * Harmonic numbers are 1-based and stay in 1..16 after updateReadout clamps them; playback
     * subtracts 1 to get a zero-based voice index.
     */
    private val harmonicIndex = mutableIntStateOf(1)

    private val chordIndex = mutableIntStateOf(0)

    private val chordReadout = mutableStateOf("")

    private val harmonicReadout = mutableStateOf("")

    /**
     * Absolute gap in Hz between the two HarmonicTuning results for harmonic 7 at this step.
     */
    val harmonicSpread: Float = abs(HarmonicTuning.INSTANCE.scaleByInt(7, step) - HarmonicTuning.INSTANCE.frequencyOfHarmonic(7, step)).toFloat()

    init {
        // Fills both readouts for harmonic 1 before any getter is read, without playing a note.
        updateReadout(1, false)
    }

    private fun playNote(index: Int) {
        voicePlayer.playNote(index)
    }

    private fun setHarmonicReadout(text: String) {
        harmonicReadout.value = text
    }

    private fun setHarmonicIndex(index: Int) {
        harmonicIndex.intValue = index
    }

    private fun setChordIndex(index: Int) {
        chordIndex.intValue = index
    }

    private fun setChordReadout(text: String) {
        chordReadout.value = text
    }

    fun getHarmonicReadout(): String {
        return harmonicReadout.value
    }

    fun getHarmonicIndex(): Int {
        return harmonicIndex.intValue
    }

    fun getChordIndex(): Int {
        return chordIndex.intValue
    }

    fun getChordReadout(): String {
        return chordReadout.value
    }

    fun playChord() {
        // Plays index 6 and the first chord index together; if allHarmonics yields 16 values,
        // those are indices 6 and 16.
        playNote(0 + 6)
        playNote(0 + harmonicFrequencies.size)
    }

    fun startPulseSequence() {
        scope.launch {
            // Items are 1-based and shifted down by one, so 4 plays index 3; the 340 ms delay
            // spaces the notes, and launching keeps the caller unblocked.
            listOf(4, 4, 5, 6, 6, 5, 4, 8, 6, 4).forEach { number ->
                playNote(number + -1)
                delay(340L)
            }
        }
    }

    fun playAscendingRange() {
        // No delay between calls, so indices 3 to 6 are requested back to back and sound together.
        listOf(4, 5, 6, 7).forEach { number ->
            playNote(number + -1)
        }
    }

    fun playTopNote() {
        playNote(0 + 6)
    }

    fun playLowerRange() {
        listOf(4, 5, 6).forEach { number ->
            playNote(number + -1)
        }
    }

    fun playRootNote() {
        playNote(0 + harmonicFrequencies.size)
    }

    fun playUpperChord() {
        // Items 1 to 4 land just past the offset, skipping the index playRootNote uses.
        listOf(1, 2, 3, 4).forEach { number ->
            playNote(number + harmonicFrequencies.size)
        }
    }

    fun playLowerChord() {
        listOf(1, 2, 3).forEach { number ->
            playNote(number + harmonicFrequencies.size)
        }
    }

    fun advanceHarmonic() {
        // Plays the clamped harmonic as a zero-based index, so harmonic 1 plays index 0.
        setChordIndex(getChordIndex() + 1)
        playNote(getHarmonicIndex() - 1)
    }

    fun stopAllVoices() {
        // Matches releasePlayer except for the final release call.
        voicePlayer.clearBlocks()
        voicePlayer.stopInternal()
        voicePlayer.release()
    }

    fun releasePlayer() {
        voicePlayer.clearBlocks()
        voicePlayer.stopInternal()
    }

    fun startPlayer() {
        voicePlayer.start()
    }

    fun updateReadout(harmonic: Int, advance: Boolean) {
        // Clamping comes first because every later read uses getHarmonicIndex; 0 becomes 1 and 20
        // becomes 16.
        setHarmonicIndex(harmonic.coerceIn(1, 16))
        val frequency = HarmonicTuning.INSTANCE.scaleByInt(getHarmonicIndex(), step)
        val cents = HarmonicTuning.INSTANCE.centsFromRoot(getHarmonicIndex())
        // Kotlin's mod keeps the result in 0..11 even for negative sums, so -10 + 9 = -1 maps to
        // 11.
        val noteIndex = (HarmonicTuning.INSTANCE.semitonesFromRoot(getHarmonicIndex()) + 9).mod(12)
        val noteName = NoteNames.INSTANCE.translateKey(
            NoteCatalog.INSTANCE.getNoteNames()[noteIndex],
            GameSettings.INSTANCE.getNoteSystem(context)
        )
        // Uses a Unicode minus sign; the magnitude is passed separately through abs.
        val sign = if (cents >= 0.0) "+" else "\u2212"
        setChordReadout(
            context.getString(
                R.string.harmonics_lesson_readout_format,
                getHarmonicIndex(),
                getHarmonicIndex(),
                frequency.toFloat(),
                noteName,
                sign,
                abs(cents).toFloat()
            )
        )
        setHarmonicReadout(
            context.getString(
                R.string.harmonics_lesson_chart_readout_format,
                getHarmonicIndex(),
                noteName,
                sign,
                abs(cents).toFloat()
            )
        )
        // The readouts are already set when the note plays.
        if (advance) {
            advanceHarmonic()
        }
    }

    fun startReadoutSweep() {
        scope.launch {
            // Each harmonic gets a readout update and a note 620 ms apart; out-of-range values are
            // clamped by updateReadout.
            HarmonicTuning.INSTANCE.allHarmonics().forEach { value ->
                updateReadout(value, true)
                delay(620L)
            }
        }
    }
}
