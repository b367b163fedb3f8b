/*
 * Plays the scale, arpeggio and drone stages in tune through touch input and checks the results
 * they produce. Each test builds a start intent; the drone test gets its intent by clicking
 * through DroneMenuActivity. playInTune launches the game and reads its PitchTrainer from the
 * private "game" field by reflection. It then drags to every target frequency, sizing each drag
 * from the trainer's bend law, and presses GO after each note. The result intent and the mode id
 * it returns are checked against the result extras and each stage's progress store.
 */
package com.meldalor.harmonize

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.arpeggio.ArpeggioCategory
import app.arpeggio.DroneTonics
import app.rhythm2.ArpeggioProgress
import app.rhythm2.DroneProgress
import app.rhythm2.ScaleProgress
import app.scale.PitchTrainer
import kotlin.math.sqrt
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scale, arpeggio and drone stages started with their callers' extras, played in tune by
 * dragging on the stage and pressing GO, and their tuning result.
 */
@RunWith(RobolectricTestRunner::class)
class ScaleJobsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Major scale, mode index 0: an in-tune run must report 3 cleared, save 3 stars and show an
     * average error of 0.0 cents.
     */
    @Test fun aScaleStagePlayedInTuneEarnsThreeStarsAndShowsItsTuning() {
        val (result, mode) = playInTune(Intent(context, ScaleGameActivity::class.java)
            .putExtra("scale_category_id", "major").putExtra("scale_mode_index", 0))
        assertEquals("scale", result.getStringExtra("scale_result_mode"))
        assertEquals(3, result.getIntExtra("scale_result_cleared", -1))
        assertEquals(3, ScaleProgress.INSTANCE.getBestStars(context, mode))
        ActivityScenario.launch<ScaleResultActivity>(result).use {
            rule.onNodeWithText(context.getString(R.string.scale_group_major)).assertExists()
            rule.onNodeWithText("Off by 0.0 cents on average").assertExists()
        }
    }

    /**
     * Mode index 1 of major_triad is expected to play as "arp_maj_up_1"; the id is taken from the
     * trainer's current item.
     */
    @Test fun anArpeggioStagePlayedInTuneIsSaved() {
        val (result, mode) = playInTune(Intent(context, ArpeggioGameActivity::class.java)
            .putExtra("arpeggio_category_id", "major_triad").putExtra("arpeggio_mode_index", 1))
        assertEquals("arpeggio", result.getStringExtra("scale_result_mode"))
        assertEquals("arp_maj_up_1", mode)
        assertEquals(3, ArpeggioProgress.INSTANCE.getBestStars(context, mode))
    }

    @Test fun aDroneStageChosenInTheMenuIsPlayedAndSaved() {
        // The first drone category is used both to find its title in the menu and to check the
        // category id in the start intent.
        val first = DroneTonics.INSTANCE.droneCategories.first() as ArpeggioCategory
        lateinit var start: Intent
        ActivityScenario.launch(DroneMenuActivity::class.java).use { scenario ->
            // The stage intro shows on the first visit.
            rule.onAllNodesWithText(context.getString(R.string.ok)).fetchSemanticsNodes().forEach { _ ->
                rule.onNodeWithText(context.getString(R.string.ok)).performClick()
            }
            // The title is built by the same buildDroneTitle the menu is checked against, so the
            // click finds the menu's own label.
            rule.onNodeWithText(DroneTonics.INSTANCE.buildDroneTitle(context, first)).performClick()
            // Several nodes may read "1", so the first one is taken.
            rule.onAllNodesWithText("1").onFirst().performClick()
            // The start intent is captured before the scenario closes, then replayed by
            // playInTune.
            scenario.onActivity { start = shadowOf(it).nextStartedActivity }
        }
        assertEquals(first.id, start.getStringExtra("drone_category_id"))
        val (result, mode) = playInTune(start)
        assertEquals("drone", result.getStringExtra("scale_result_mode"))
        assertEquals(3, DroneProgress.INSTANCE.bestStars(context, mode))
    }

    /**
     * Waits out the demo, then for each note drags the tone down to the stage's lowest pitch and up
     * onto the target (the trainer bends by t²/50000 of the pitch for a move of t dp), releases
     * and presses GO. Returns the result intent the stage starts and the id of the mode played.
     */
    private fun playInTune(start: Intent): Pair<Intent, String> {
        // The generic Activity type lets one helper launch the scale, arpeggio or drone game from
        // whatever the intent names.
        ActivityScenario.launch<Activity>(start).use { scenario ->
            var trainer: PitchTrainer? = null
            // The field is read inside onActivity, on the main thread where the activity lives.
            scenario.onActivity { trainer = ArpeggioGameActivityField.trainerOf(it) }
            val targets = trainer!!.frequencyArray
            @Suppress("UNCHECKED_CAST")
            val low = (trainer!!.skin.freqRange.invoke(targets.toList()) as kotlin.Pair<Double, Double>).first
            // Waits 500 ms for each note plus two more, covering the demo before any input is
            // given.
            rule.idle(500L * (targets.size + 2))
            // Every note chip and the current note show a name.
            rule.onAllNodesWithText("?").assertCountEquals(0)
            val density = rule.density.density
            for (target in targets) {
                // This inverts the bend law: target/low = 1 + t²/50000, so t = √(50000·(target/low
                // − 1)) dp, converted to pixels by density; an octave (ratio 2) needs √50000 ≈
                // 223.6 dp.
                val up = sqrt(50000.0 * (target / low - 1.0)).toFloat() * density
                rule.onRoot().performTouchInput {
                    down(center)
                    // Four moves of 200 dp down, 800 dp in all, push the tone to the stage's
                    // lowest pitch before the measured move up.
                    repeat(4) { moveBy(Offset(0f, 200f * density)) }
                    // A negative y offset moves the pointer up, which raises the pitch by the
                    // computed distance.
                    moveBy(Offset(0f, -up))
                    up()
                }
                rule.onNodeWithContentDescription("GO").performClick()
            }
            // Recorded pitches must match the targets to within 1e-5 of the first target, which
            // leaves room for float rounding in the drag.
            assertArrayEquals(targets, trainer!!.recordedValues, targets[0] * 1e-5)
            // Idling 2.5 s and then waiting for idle lets the stage finish before its started
            // activity is read.
            rule.idle(2500)
            rule.waitForIdle()
            lateinit var next: Intent
            // The game starts its result for a result, so it is read from
            // nextStartedActivityForResult and not from nextStartedActivity.
            scenario.onActivity { next = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(ScaleResultActivity::class.java.name, next.component!!.className)
            return next to trainer!!.currentItem.id
        }
    }
}

/** The trainer each game activity keeps in its field "game". */
private object ArpeggioGameActivityField {
    /**
     * getDeclaredField finds only fields declared on that exact class, so the owner is named
     * explicitly. Field.get throws IllegalArgumentException unless the activity is an instance of
     * that owner, so every non-drone activity passed here, ScaleGameActivity included, must be an
     * ArpeggioGameActivity.
     */
    fun trainerOf(activity: Activity): PitchTrainer {
        val owner = if (activity is DroneGameActivity) DroneGameActivity::class.java else ArpeggioGameActivity::class.java
        return owner.getDeclaredField("game").apply { isAccessible = true }.get(activity) as PitchTrainer
    }
}
