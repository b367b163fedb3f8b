/*
 * Pairs a HomeSummaryUi with a list of cards as one home state; the constructor rejects nulls and
 * keeps the given list without copying it.
 */
package app.ui.home;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeUiState {
    private final HomeSummaryUi summary;
    private final List cards;

    public HomeUiState(HomeSummaryUi summary, List cards) {
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(cards, "cards");
        this.summary = summary;
        this.cards = cards;
    }

    public final HomeSummaryUi getSummary() { return this.summary; }

    public final List getCards() { return this.cards; }

    @Override
    public String toString() {
        return "HomeUiState(summary=" + this.summary + ", cards=" + this.cards + ')';
    }

    @Override public int hashCode() {
        return this.summary.hashCode() * 31 + this.cards.hashCode();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeUiState)) return false;
        HomeUiState that = (HomeUiState)other;
        // Equal when the summaries are equal and the card lists hold equal elements in the same
        // order, per the List equals contract; hashCode combines the same two parts.
        return Intrinsics.areEqual(this.summary, that.summary) && Intrinsics.areEqual(this.cards, that.cards);
    }
}
