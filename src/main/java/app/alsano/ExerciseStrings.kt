/*
 * Turns the string keys of the ear-copy catalog into Android string resource ids by exact matching
 * in two when expressions. Exercise titles always get a resource, since unknown keys fall to the
 * generic song title, while song names that match nothing return 0, which is not a valid resource
 * id.
 */
package app.alsano

import app.telvodex.Exercise
import com.meldalor.harmonize.R

/** String resources of the ear-copy catalog's names: exercise titles and quoted songs. */
object ExerciseStrings {
    /**
     * Any titleKey outside the eight category keys, a song's key included, lands on
     * ear_copy_cat_song, so a new category needs its own branch here to get its own title.
     */
    @JvmStatic
    fun titleRes(exercise: Exercise): Int = when (exercise.titleKey) {
        "ear_copy_cat_step" -> R.string.ear_copy_cat_step
        "ear_copy_cat_skip" -> R.string.ear_copy_cat_skip
        "ear_copy_cat_long" -> R.string.ear_copy_cat_long
        "ear_copy_cat_anywhere" -> R.string.ear_copy_cat_anywhere
        "ear_copy_cat_black" -> R.string.ear_copy_cat_black
        "ear_copy_cat_chromatic" -> R.string.ear_copy_cat_chromatic
        "ear_copy_cat_minor" -> R.string.ear_copy_cat_minor
        "ear_copy_cat_mixed" -> R.string.ear_copy_cat_mixed
        else -> R.string.ear_copy_cat_song
    }

    /** 0 for a name that is not a song of the catalog. */
    @JvmStatic
    fun songTitleRes(name: String): Int = when (name) {
        "ear_copy_song_frere" -> R.string.ear_copy_song_frere
        "ear_copy_song_joy" -> R.string.ear_copy_song_joy
        "ear_copy_song_twinkle" -> R.string.ear_copy_song_twinkle
        "ear_copy_song_saints" -> R.string.ear_copy_song_saints
        "ear_copy_song_butterfly" -> R.string.ear_copy_song_butterfly
        "ear_copy_song_london" -> R.string.ear_copy_song_london
        "ear_copy_song_mary" -> R.string.ear_copy_song_mary
        "ear_copy_song_row" -> R.string.ear_copy_song_row
        "ear_copy_song_jingle" -> R.string.ear_copy_song_jingle
        "ear_copy_song_elise" -> R.string.ear_copy_song_elise
        "ear_copy_song_largo" -> R.string.ear_copy_song_largo
        "ear_copy_song_habanera" -> R.string.ear_copy_song_habanera
        "ear_copy_song_amazing" -> R.string.ear_copy_song_amazing
        else -> 0
    }
}
