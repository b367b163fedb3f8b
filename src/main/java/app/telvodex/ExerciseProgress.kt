package app.telvodex

import android.content.Context
import app.exercises.StarProgress

/**
 * Best stars per ear-copy level. Level 0 of an exercise is open; each further level opens with a
 * star on the one before it.
 */
object ExerciseProgress {
    private val stars = StarProgress("ear_copy_progress", "alsaNo.bestStars.") { emptyList() }

    fun getStars(context: Context, exerciseId: String, level: Int): Int =
        stars.getStars(context, exerciseId, level)

    fun isLevelUnlocked(context: Context, exerciseId: String, level: Int): Boolean =
        stars.isUnlocked(context, exerciseId, level)

    /** Stars gotten over all levels of the exercise. */
    fun getGotten(context: Context, exercise: Exercise): Int =
        (0 until exercise.levelCount).sumOf { getStars(context, exercise.id, it) }

    /** Keeps the better of the saved and the new stars. */
    fun save(context: Context, exerciseId: String, level: Int, stars: Int) =
        this.stars.addStars(context, exerciseId, level, stars)
}
