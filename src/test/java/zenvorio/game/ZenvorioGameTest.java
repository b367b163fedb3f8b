/*
 * Tests the zenvorio matching-game model without any UI. A game is dealt from the basic category
 * at level 1, and cards are flipped by id. Two face-up cards are judged by evaluateFlips, which
 * updates the matched ids, the mismatch count and completion. The test also checks GameRules star
 * grading, the continue rule, and how a category clamps its pair count for a level.
 */
package zenvorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.rhythm2.TimingJudgement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ZenvorioGameTest {

    private static ZenvorioGame newGame() {
        ZenvorioCategory basic = ZenvorioCategory.CATALOG.fromId("basic");
        // Level 1 of basic, which deals three pairs, as dealsPairsWithUniqueIds checks.
        return new ZenvorioGame(basic, 1, null);
    }

    private static List<ZenvorioCard> cards(ZenvorioGame game) {
        return new ArrayList<ZenvorioCard>(game.getCards());
    }

    /**
     * Finds the other card with the same pair id and fails the test if there is none, so each call
     * also proves the card has a partner.
     */
    private static ZenvorioCard partnerOf(ZenvorioGame game, ZenvorioCard card) {
        for (ZenvorioCard other : cards(game)) {
            if (other.getCardId() != card.getCardId() && other.getPairId() == card.getPairId()) {
                return other;
            }
        }
        throw new AssertionError("no partner for " + card);
    }

    /**
     * Returns the first card of a different pair, so the game needs at least two pairs.
     */
    private static ZenvorioCard nonPartnerOf(ZenvorioGame game, ZenvorioCard card) {
        for (ZenvorioCard other : cards(game)) {
            if (other.getPairId() != card.getPairId()) {
                return other;
            }
        }
        throw new AssertionError("no other pair");
    }

    @Test
    public void dealsPairsWithUniqueIds() {
        ZenvorioGame game = newGame();
        // basic at level 1: three pairs, six cards
        assertEquals(3, game.getPairCount());
        assertEquals(6, game.getCards().size());
        // Ids run from 0 to 5 in deal order, and every card has a partner.
        for (int i = 0; i < 6; i++) {
            assertEquals(i, cards(game).get(i).getCardId());
            partnerOf(game, cards(game).get(i));
        }
    }

    @Test
    public void cardsOfOnePairMatchAndOthersCountAsMismatch() {
        ZenvorioGame game = newGame();
        ZenvorioCard first = cards(game).get(0);
        ZenvorioCard wrong = nonPartnerOf(game, first);

        // The first flip and the second flip give different result types. The pair is judged only
        // when evaluateFlips is called.
        assertTrue(game.flip(first.getCardId()) instanceof ZenvorioGame.FlipResult.FirstFlip);
        assertTrue(game.flip(wrong.getCardId()) instanceof ZenvorioGame.FlipResult.SecondFlip);
        // a third card stays down while two are up
        ZenvorioCard third = partnerOf(game, first);
        assertSame(ZenvorioGame.FlipResult.Ignored.INSTANCE, game.flip(third.getCardId()));
        assertTrue(game.evaluateFlips() instanceof ZenvorioGame.FlipResult.Mismatched);
        assertEquals(1, game.getMismatches());
        assertTrue(game.getMatchedIds().isEmpty());

        // After a mismatch is judged, both cards can be flipped again, so first can now be paired
        // with its partner.
        game.flip(first.getCardId());
        game.flip(third.getCardId());
        assertTrue(game.evaluateFlips() instanceof ZenvorioGame.FlipResult.Matched);
        assertTrue(game.getMatchedIds().contains(first.getCardId()));
        // a matched card cannot be flipped again
        assertSame(ZenvorioGame.FlipResult.Ignored.INSTANCE, game.flip(first.getCardId()));
        assertFalse(game.isComplete());
    }

    @Test
    public void gameIsCompleteOnceEveryPairMatched() {
        ZenvorioGame game = newGame();
        // Each unmatched card is flipped with its own partner, so no guess is ever wrong, and
        // mismatches stay at 0 after all three pairs.
        for (ZenvorioCard card : cards(game)) {
            if (game.getMatchedIds().contains(card.getCardId())) {
                continue;
            }
            game.flip(card.getCardId());
            game.flip(partnerOf(game, card).getCardId());
            game.evaluateFlips();
        }
        assertTrue(game.isComplete());
        assertEquals(0, game.getMismatches());
    }

    @Test
    public void starGradesAndLevelProgress() {
        // One, two and three stars map to GOOD, GREAT and PERFECT; both 0 and the out-of-range 4
        // give MISS.
        assertEquals(TimingJudgement.MISS, GameRules.INSTANCE.gradeStars(0));
        assertEquals(TimingJudgement.GOOD, GameRules.INSTANCE.gradeStars(1));
        assertEquals(TimingJudgement.GREAT, GameRules.INSTANCE.gradeStars(2));
        assertEquals(TimingJudgement.PERFECT, GameRules.INSTANCE.gradeStars(3));
        assertEquals(TimingJudgement.MISS, GameRules.INSTANCE.gradeStars(4));

        // (1, 3, 5, false) allows continuing. Raising the second argument to 4, lowering the first
        // to 0, or setting the flag each refuses.
        assertTrue(GameRules.INSTANCE.canContinue(1, 3, 5, false));
        assertFalse(GameRules.INSTANCE.canContinue(1, 4, 5, false));
        assertFalse(GameRules.INSTANCE.canContinue(0, 3, 5, false));
        assertFalse(GameRules.INSTANCE.canContinue(1, 3, 5, true));
        // pair count grows with the level up to the category's cap: scale7 caps at 8
        ZenvorioCategory scale7 = ZenvorioCategory.CATALOG.fromId("scale7");
        // Level 2 gives 5 pairs; level 9 would go past the cap and is clamped to it.
        assertEquals(5, scale7.clampPairCount(2));
        assertEquals(8, scale7.clampPairCount(9));
    }
}
