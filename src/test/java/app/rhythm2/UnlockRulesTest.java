/*
 * Checks two kinds of lock. UnlockChecker and FreeModeGate read the Pro purchase through the
 * context. TrillLibrary and ExerciseCatalog take a stage index and a function that gives the stars
 * earned on each index.
 */
package app.rhythm2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stage locks: the first stage is free, later ones need Pro or a star on the stage before. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRulesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void onlyTheFirstEntryIsOpenWithoutPro() {
        assertTrue(UnlockChecker.INSTANCE.isUnlocked(context, 0));
        assertFalse(UnlockChecker.INSTANCE.isUnlocked(context, 1));
        assertFalse(FreeModeGate.INSTANCE.isModeOpen(context, 3));

        // Once Pro is purchased, both checks that refused above now open.
        ProUnlock.INSTANCE.setPurchased(context, true);
        assertTrue(UnlockChecker.INSTANCE.isUnlocked(context, 1));
        assertTrue(FreeModeGate.INSTANCE.isModeOpen(context, 3));
    }

    @Test
    public void laterStagesNeedAStarOnThePreviousOne() {
        assertTrue(TrillLibrary.INSTANCE.isUnlocked(0, i -> 0));
        // Stage 4 looks only at stage 3, so three stars on every other stage don't open it.
        assertFalse(TrillLibrary.INSTANCE.isUnlocked(4, i -> (Integer) i == 3 ? 0 : 3));
        assertTrue(TrillLibrary.INSTANCE.isUnlocked(4, i -> (Integer) i == 3 ? 1 : 0));

        assertFalse(ExerciseCatalog.INSTANCE.isUnlocked(2, i -> 0));
        assertTrue(ExerciseCatalog.INSTANCE.isUnlocked(2, i -> (Integer) i == 1 ? 1 : 0));
        // An index one past the last exercise stays locked even with three stars on every stage.
        assertFalse(ExerciseCatalog.INSTANCE.isUnlocked(ExerciseCatalog.INSTANCE.getExercises().size(), i -> 3));
    }
}
