/*
 * Plays the matching game through GameSession as the screen would, on Robolectric's paused main
 * looper. The tests tap cells by card id and advance looper time to let the delayed steps run.
 * They then read cell states, getPairTarget, mistakes and stars. A mismatch must count one mistake
 * and, after a further delay, turn both cards back. Matching every pair must show the result only
 * after one more delay and store the stars as the best for that category at stage 0.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.rhythm2.ZenvorioProgressStore;
import zenvorio.game.ZenvorioCard;
import zenvorio.game.ZenvorioCategory;

/** The zenvorio rules as the screen drives them: taps, matches, mistakes and the finished stage. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Both tests play the first category of the catalog at stage 0.
     */
    private final ZenvorioCategory category = (ZenvorioCategory) ZenvorioCategory.CATALOG.getCategories().get(0);

    /**
     * idleFor moves the looper clock forward and runs every task due by then, so delayed game
     * steps run without real waiting.
     */
    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<ZenvorioCard> cards(GameSession session) {
        List<ZenvorioCard> cards = new ArrayList<>();
        // The stage's cards come back as Object elements, so each one is cast.
        for (Object card : session.getStageState().getCards()) {
            cards.add((ZenvorioCard) card);
        }
        return cards;
    }

    private static ZenvorioCard partnerOf(List<ZenvorioCard> cards, ZenvorioCard card) {
        for (ZenvorioCard other : cards) {
            // The partner shares the pair id but has a different card id. The AssertionError fires
            // if a card in the stage has no partner.
            if (other.getCardId() != card.getCardId() && other.getPairId() == card.getPairId()) {
                return other;
            }
        }
        throw new AssertionError("no partner for " + card);
    }

    @Test
    public void aMismatchCountsAMistakeAndTurnsBothCardsBack() {
        GameSession session = new GameSession(context, category, 0);
        List<ZenvorioCard> cards = cards(session);
        ZenvorioCard first = cards.get(0);
        // The first card with a different pair id guarantees a mismatch with the first card.
        ZenvorioCard other = null;
        for (ZenvorioCard card : cards) {
            if (card.getPairId() != first.getPairId()) {
                other = card;
                break;
            }
        }
        // Both taps must be accepted, and each returns true.
        assertTrue(session.onCellTapped(first.getCardId()));
        assertTrue(session.onCellTapped(other.getCardId()));
        // A third tap while the pair resolves is ignored.
        assertFalse(session.onCellTapped(partnerOf(cards, first).getCardId()));
        // After 850 ms the mistake has been counted.
        waitMs(850);
        assertEquals(1, session.getMistakeCount());
        // A further 350 ms, 1200 ms in all, is when both cards must be back to BATTER. Matched
        // pairs stay at 0.
        waitMs(350);
        assertEquals(CellState.BATTER, session.getCellStates().get(first.getCardId()));
        assertEquals(CellState.BATTER, session.getCellStates().get(other.getCardId()));
        assertEquals(0, session.getPairTarget());
    }

    @Test
    public void matchingEveryPairFinishesTheStageWithItsRating() {
        GameSession session = new GameSession(context, category, 0);
        List<ZenvorioCard> cards = cards(session);
        List<Integer> done = new ArrayList<>();
        // Cards already matched as a partner are skipped, so each pair is tapped once.
        for (ZenvorioCard card : cards) {
            if (done.contains(card.getCardId())) {
                continue;
            }
            ZenvorioCard partner = partnerOf(cards, card);
            session.onCellTapped(card.getCardId());
            session.onCellTapped(partner.getCardId());
            // After 850 ms a matched pair must show SAUCED, and getPairTarget must equal the
            // number of pairs matched so far.
            waitMs(850);
            assertEquals(CellState.SAUCED, session.getCellStates().get(card.getCardId()));
            done.add(card.getCardId());
            done.add(partner.getCardId());
            assertEquals(done.size() / 2, session.getPairTarget());
        }
        // The result must not show straight after the last match, only once the further 600 ms has
        // passed.
        assertFalse(session.isShowingResult());
        waitMs(600);
        assertTrue(session.isShowingResult());
        assertEquals(0, session.getMistakeCount());
        assertTrue(session.getStars() > 0);
        // The stars earned must equal the best stored for this category at stage 0.
        assertEquals(session.getStars(), ZenvorioProgressStore.INSTANCE.getBestStars(context, category.getCategoryId(), 0));
    }
}
