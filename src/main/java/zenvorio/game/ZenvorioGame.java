/*
 * State of one memory round: the dealt or supplied cards, the ids face up in the current turn, the
 * ids already matched, and counters for attempts and mismatches. A turn is flip, flip, then
 * evaluateFlips. flip accepts up to two distinct, unmatched, existing ids and ignores further
 * flips until evaluateFlips has compared the pair ids, recorded a match or counted a mismatch, and
 * cleared the face-up list. The round is complete once every card id is in the matched set. The
 * nested FlipResult types report the outcome of each call.
 */
package zenvorio.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.random.Random;

public final class ZenvorioGame {
    private final ZenvorioCategory category;
    private final int level;
    /**
     * Computed from the category and level even when a card list is passed in.
     */
    private final int pairCount;
    private final List cards;
    /**
     * LinkedHashSet keeps ids in match order and ignores repeats.
     */
    private final Set matchedIds;
    /**
     * Holds zero, one or two ids in flip order; flip fills it and evaluateFlips empties it.
     */
    private final List flippedIds;
    /**
     * Counts each pair that evaluateFlips compares, whether it matched or not.
     */
    private int attempts;
    /**
     * Counts only compared pairs whose pair ids differ.
     */
    private int mismatches;

    /**
     * Outcomes of flip (Ignored, FirstFlip, SecondFlip) and of evaluateFlips (Ignored, Matched,
     * Mismatched); the private constructor limits subclasses to those nested here.
     */
    public static abstract class FlipResult {
        public /* synthetic */ FlipResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private FlipResult() {
        }

        /**
         * Single shared instance, returned whenever a call changes no state.
         */
        public static final class Ignored extends FlipResult {
            public static final Ignored INSTANCE = new Ignored();

            private Ignored() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class FirstFlip extends FlipResult {
            private final ZenvorioCard card;

            public FirstFlip(ZenvorioCard zenvorioCard) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(zenvorioCard, "card");
                this.card = zenvorioCard;
            }

            public final ZenvorioCard getCard() {
                return this.card;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FirstFlip)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.card, ((FirstFlip) obj).card)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.card.hashCode();
            }

            public String toString() {
                return "FirstFlip(card=" + this.card + ")";
            }
        }

        public static final class SecondFlip extends FlipResult {
            private final ZenvorioCard card;

            public SecondFlip(ZenvorioCard zenvorioCard) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(zenvorioCard, "card");
                this.card = zenvorioCard;
            }

            public final ZenvorioCard getCard() {
                return this.card;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SecondFlip)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.card, ((SecondFlip) obj).card)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.card.hashCode();
            }

            public String toString() {
                return "SecondFlip(card=" + this.card + ")";
            }
        }

        /**
         * first and second follow the order of flippedIds, that is, flip order.
         */
        public static final class Matched extends FlipResult {
            private final ZenvorioCard first;
            private final ZenvorioCard second;

            public Matched(ZenvorioCard zenvorioCard, ZenvorioCard zenvorioCard2) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(zenvorioCard, "a");
                Intrinsics.checkNotNullParameter(zenvorioCard2, "b");
                this.first = zenvorioCard;
                this.second = zenvorioCard2;
            }

            public final ZenvorioCard getFirst() {
                return this.first;
            }

            public final ZenvorioCard getSecond() {
                return this.second;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Matched)) {
                    return false;
                }
                Matched matched = (Matched) obj;
                if (!Intrinsics.areEqual(this.first, matched.first)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.second, matched.second)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return (this.first.hashCode() * 31) + this.second.hashCode();
            }

            public String toString() {
                return "Matched(a=" + this.first + ", b=" + this.second + ")";
            }
        }

        /**
         * Carries both cards, so a caller can show them before turning them back.
         */
        public static final class Mismatched extends FlipResult {
            private final ZenvorioCard first;
            private final ZenvorioCard second;

            public Mismatched(ZenvorioCard zenvorioCard, ZenvorioCard zenvorioCard2) {
                super((DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(zenvorioCard, "a");
                Intrinsics.checkNotNullParameter(zenvorioCard2, "b");
                this.first = zenvorioCard;
                this.second = zenvorioCard2;
            }

            public final ZenvorioCard getFirst() {
                return this.first;
            }

            public final ZenvorioCard getSecond() {
                return this.second;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Mismatched)) {
                    return false;
                }
                Mismatched mismatched = (Mismatched) obj;
                if (!Intrinsics.areEqual(this.first, mismatched.first)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.second, mismatched.second)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return (this.first.hashCode() * 31) + this.second.hashCode();
            }

            public String toString() {
                return "Mismatched(a=" + this.first + ", b=" + this.second + ")";
            }
        }
    }

    public ZenvorioGame(ZenvorioCategory zenvorioCategory, int i, List list) {
        Intrinsics.checkNotNullParameter(zenvorioCategory, "category");
        this.category = zenvorioCategory;
        this.level = i;
        this.pairCount = zenvorioCategory.clampPairCount(i);
        // A null list deals fresh cards; mask 2 selects Random.Default.
        this.cards = list == null ? ZenvorioCategory.dealCards$default(zenvorioCategory, i, (Random) null, 2, (Object) null) : list;
        this.matchedIds = new LinkedHashSet();
        this.flippedIds = new ArrayList();
    }

    /**
     * Linear scan that returns the first card with the id, or null when none has it; with dealt
     * cards an id equals the card's index.
     */
    public final ZenvorioCard findCardById(int i) {
        Object obj;
        Iterator it = ((Iterable) this.cards).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ZenvorioCard) obj).getCardId() == i) {
                break;
            }
        }
        return (ZenvorioCard) obj;
    }

    /**
     * Checks run in order: two already face up, id already matched, id already face up, then no
     * such card. Each of these returns Ignored without changing state.
     */
    public final FlipResult flip(int i) {
        if (this.flippedIds.size() >= 2) {
            return FlipResult.Ignored.INSTANCE;
        }
        if (this.matchedIds.contains(Integer.valueOf(i))) {
            return FlipResult.Ignored.INSTANCE;
        }
        if (this.flippedIds.contains(Integer.valueOf(i))) {
            return FlipResult.Ignored.INSTANCE;
        }
        ZenvorioCard findCardById = findCardById(i);
        if (findCardById == null) {
            return FlipResult.Ignored.INSTANCE;
        }
        // The id is added before the size test, so size 1 means the first card of the turn and
        // size 2 the second.
        this.flippedIds.add(Integer.valueOf(i));
        if (this.flippedIds.size() == 1) {
            return new FlipResult.FirstFlip(findCardById);
        }
        return new FlipResult.SecondFlip(findCardById);
    }

    public final List getCards() {
        return this.cards;
    }

    public final List getFlippedIds() {
        return this.flippedIds;
    }

    public final Set getMatchedIds() {
        return this.matchedIds;
    }

    public final int getMismatches() {
        return this.mismatches;
    }

    public final int getPairCount() {
        return this.pairCount;
    }

    public final boolean isShowingLabel() {
        return this.category.getShowLabel();
    }

    /**
     * An empty deck is never complete, even though both sizes are 0.
     */
    public final boolean isComplete() {
        return this.matchedIds.size() == this.cards.size() && !this.cards.isEmpty();
    }

    /**
     * Needs exactly two face-up ids; with fewer, the turn is left as it is and Ignored is
     * returned.
     */
    public final FlipResult evaluateFlips() {
        if (this.flippedIds.size() != 2) {
            return FlipResult.Ignored.INSTANCE;
        }
        ZenvorioCard findCardById = findCardById(((Number) this.flippedIds.get(0)).intValue());
        if (findCardById == null) {
            return FlipResult.Ignored.INSTANCE;
        }
        ZenvorioCard findCardById2 = findCardById(((Number) this.flippedIds.get(1)).intValue());
        if (findCardById2 == null) {
            return FlipResult.Ignored.INSTANCE;
        }
        // Counted only once both cards were found, before the outcome is known.
        this.attempts++;
        // Only pair ids are compared, so OCTAVE partners with different notes still match.
        if (findCardById.getPairId() == findCardById2.getPairId()) {
            this.matchedIds.add(Integer.valueOf(findCardById.getCardId()));
            this.matchedIds.add(Integer.valueOf(findCardById2.getCardId()));
            // Clearing lets flip accept new cards; in both branches the list is emptied before
            // returning.
            this.flippedIds.clear();
            return new FlipResult.Matched(findCardById, findCardById2);
        }
        this.mismatches++;
        this.flippedIds.clear();
        return new FlipResult.Mismatched(findCardById, findCardById2);
    }

    /**
     * Mask bit 4 passes a null list, so the constructor deals the cards.
     */
    public /* synthetic */ ZenvorioGame(ZenvorioCategory zenvorioCategory, int i, List list, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(zenvorioCategory, i, (i2 & 4) != 0 ? null : list);
    }
}
