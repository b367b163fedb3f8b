/*
 * Shows how a harmonics round went and returns the player's choice to the game as a result code.
 * onCreate resolves the base note and course from the extras, clamps the stars, decides whether
 * the next course may be offered and builds the shared result screen. 400 ms later a clap or a sad
 * trombone plays. Every exit, back included, passes through finishWithResult, which plays a sound
 * effect, sets the code and finishes.
 */
package com.meldalor.harmonize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import app.audio.SoundEffects
import app.games.LimitConstants
import app.games.TokenConfig
import app.links.MainDelay
import app.rhythm2.AnalyticsTracker
import app.rhythm2.BillingManager
import app.rhythm2.GameSettings
import app.rhythm2.HarmonicsCategory
import app.rhythm2.HarmonicsProgress
import app.rhythm2.NoteCatalog
import app.rhythm2.NoteNames
import app.rhythm2.RhythmLevel
import app.rhythm2.ScreenRoute
import app.rhythm2.TimingJudgement
import app.rhythm2.UnlockChecker2
import app.ui.result.ResultScreen
import harmonize.ui.theme.HarmonizeTheme
import harmonize.ui.theme.StatusBarAppearance

/**
 * The result of a harmonics round, as the game opens it with [createIntent]. It answers the game
 * with 2101 (back to the list, also on back), 2102 (play the course again) or 2103 (next course).
 */
class HarmonicsResultActivity : AppCompatActivity() {

    companion object {
        /**
         * The score is the round's star count, and values outside 0..3 are clamped when the result
         * screen reads it.
         */
        fun createIntent(context: Context, baseId: String, courseId: String, score: Int): Intent =
            Intent(context, HarmonicsResultActivity::class.java)
                .putExtra("harmonics_base_id", baseId)
                .putExtra("harmonics_course_id", courseId)
                .putExtra("harmonics_score", score)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.RESULT_HARMONICS, javaClass.simpleName)
        // Back is intercepted so that it returns 2101 like the list button instead of
        // RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this) { finishWithResult(2101) }

        // Unknown or missing ids fall back to the first catalog note and to TO_FOURTH, so the
        // screen can still be built.
        val base = NoteCatalog.INSTANCE.findNote(intent.getStringExtra("harmonics_base_id").orEmpty()) ?: NoteCatalog.INSTANCE.notes.first()
        val course = RhythmLevel.Companion.findById(intent.getStringExtra("harmonics_course_id").orEmpty()) ?: RhythmLevel.TO_FOURTH
        // A score of 5 shows as 3 stars and -1 as 0. Any star at all counts as cleared.
        val stars = intent.getIntExtra("harmonics_score", 0).coerceIn(0, 3)
        val cleared = stars >= 1
        // The next course must exist and be open; the game saved this round's stars before it
        // opened the result, so clearing a course opens the next one.
        val next = RhythmLevel.values().getOrNull(course.ordinal + 1)
        // On the last course getOrNull returns null, so Next stays off even with three stars.
        val canAdvance = cleared && next != null && HarmonicsProgress.INSTANCE.isUnlocked(this, HarmonicsCategory(base, next))
        val rank = when (stars) {
            1 -> TimingJudgement.GOOD
            2 -> TimingJudgement.GREAT
            3 -> TimingJudgement.PERFECT
            else -> TimingJudgement.MISS
        }
        // The base note's name follows the user's note system setting, and the number is the
        // course's level.
        val title = getString(R.string.harmonics_result_title_format, NoteNames.INSTANCE.translateKey(base.id, GameSettings.INSTANCE.getNoteSystem(this)), course.level)
        // getFukidashiMode's setting is passed together with whether total progress is still below
        // LimitConstants.getLimit(), and effectiveValue decides the mode shown.
        val hintMode = GameSettings.INSTANCE.effectiveValue(UnlockChecker2.INSTANCE.getTotalProgress(this) < LimitConstants.getLimit(), GameSettings.INSTANCE.getFukidashiMode(this))
        // The token is read as a packed Compose color value. The screen gets it as a Color, and
        // the settings screen gets it converted to ARGB.
        val accent = TokenConfig.getToken()
        setContent {
            HarmonizeTheme {
                StatusBarAppearance(false)
                // onNext checks canAdvance again, so a tap does nothing when the next course
                // cannot be played.
                ResultScreen(
                    rank = rank,
                    centText = getString(if (cleared) R.string.harmonics_result_clear else R.string.harmonics_result_retry),
                    categoryTitle = title,
                    isNewHighscore = false,
                    progress = course.level,
                    progressTotal = RhythmLevel.values().size,
                    hintMode = hintMode,
                    adUnitId = getString(R.string.admob_banner_result),
                    adsRemoved = BillingManager.INSTANCE.isAdRemoved(this),
                    onSettings = {
                        startActivity(Intent(this, GameSettingsActivity::class.java).putExtra("accent_argb", Color(accent.toULong()).toArgb()))
                    },
                    onCorrects = {},
                    onYours = {},
                    onList = { finishWithResult(2101) },
                    onRetry = { finishWithResult(2102) },
                    onNext = { if (canAdvance) finishWithResult(2103) },
                    accentColor = Color(accent.toULong()),
                    faceRes = R.drawable.ebifurya_listen,
                    showAnswerButtons = false,
                    nextEnabled = canAdvance,
                )
            }
        }
        // Runs 400 ms after the content is set and picks the sound from whether the round was
        // cleared.
        MainDelay.postDelayed(400L) {
            if (cleared) SoundEffects.playClap(this) else SoundEffects.playSadTrombone(this)
        }
    }

    private fun finishWithResult(code: Int) {
        // setResult comes before finish so that the caller receives the code.
        SoundEffects.playGoodForced(this)
        setResult(code)
        finish()
    }
}
