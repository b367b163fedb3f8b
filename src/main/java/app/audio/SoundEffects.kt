/*
 * Names a fixed set of sound effects, each a list of frequency and duration pairs, and hands them
 * to the shared SoundPoolPlayer, which renders each one to PCM once and caches it by name.
 * loadSounds renders all of them up front; otherwise each effect is rendered on its first play.
 */
package app.audio

import android.content.Context

/**
 * The game's sound effects, each a short run of tones (pairs of hertz and seconds; 0 Hz is a
 * noise burst) played through SoundPoolPlayer. Only playGoodForced sounds in the reduced-effects
 * mode.
 */
object SoundEffects {
    private val good = doubleArrayOf(1318.5, 0.09, 1760.0, 0.12)
    /**
     * Each array alternates hertz and seconds, so its length is even; "stamp" is a 0.06 s tone at
     * 110 Hz followed by a 0.04 s noise burst, 0.1 s in all. The player caches by name, so once an
     * effect is rendered, a changed array for that name is not rendered again.
     */
    private val effects = mapOf(
        "good" to good,
        "balloon" to doubleArrayOf(523.3, 0.05, 784.0, 0.05, 0.0, 0.06),
        "clap" to doubleArrayOf(0.0, 0.07),
        "cleared" to doubleArrayOf(523.3, 0.1, 659.3, 0.1, 784.0, 0.1, 1046.5, 0.3),
        "click" to doubleArrayOf(2000.0, 0.02),
        "drumroll" to doubleArrayOf(0.0, 0.05, 0.0, 0.05, 0.0, 0.05, 0.0, 0.05, 0.0, 0.05, 0.0, 0.05, 0.0, 0.25),
        "miss" to doubleArrayOf(233.1, 0.12, 196.0, 0.2),
        "fail" to doubleArrayOf(311.1, 0.15, 261.6, 0.15, 207.7, 0.3),
        "new_record" to doubleArrayOf(523.3, 0.1, 659.3, 0.1, 784.0, 0.1, 1046.5, 0.2, 784.0, 0.1, 1046.5, 0.4),
        "sad_trombone" to doubleArrayOf(392.0, 0.3, 370.0, 0.3, 349.2, 0.3, 329.6, 0.7),
        "success" to doubleArrayOf(784.0, 0.1, 1046.5, 0.25),
        "pass" to doubleArrayOf(659.3, 0.1, 784.0, 0.2),
        "perfect" to doubleArrayOf(1046.5, 0.08, 1318.5, 0.08, 1568.0, 0.08, 2093.0, 0.25),
        "stamp" to doubleArrayOf(110.0, 0.06, 0.0, 0.04),
        "tap" to doubleArrayOf(1500.0, 0.03),
    )

    /** Renders every effect ahead of time. */
    fun loadSounds(context: Context) {
        val player = SoundPoolPlayer.COMPANION.getOrCreate(context.applicationContext)
        effects.forEach { (name, tones) -> player.prepare(name, tones) }
    }

    /**
     * effects.getValue throws for a name missing from the map; every public method below passes a
     * key that is present. forced lets the effect through the reduced-effects mode, but a volume
     * of 0 still silences it.
     */
    private fun play(context: Context, name: String, forced: Boolean = false) {
        val player = SoundPoolPlayer.COMPANION.getOrCreate(context.applicationContext)
        player.play(name, effects.getValue(name), forced)
    }

    fun playGood(context: Context) = play(context, "good")
    fun playGoodForced(context: Context) = play(context, "good", forced = true)
    fun playBalloon(context: Context) = play(context, "balloon")
    fun playClap(context: Context) = play(context, "clap")
    fun playCleared(context: Context) = play(context, "cleared")
    fun playClick(context: Context) = play(context, "click")
    fun playDrumroll(context: Context) = play(context, "drumroll")
    fun playMiss(context: Context) = play(context, "miss")
    fun playFail(context: Context) = play(context, "fail")
    fun playNewRecord(context: Context) = play(context, "new_record")
    fun playSadTrombone(context: Context) = play(context, "sad_trombone")
    fun playSuccess(context: Context) = play(context, "success")
    fun playPass(context: Context) = play(context, "pass")
    fun playPerfect(context: Context) = play(context, "perfect")
    fun playStamp(context: Context) = play(context, "stamp")
    fun playTap(context: Context) = play(context, "tap")
}
