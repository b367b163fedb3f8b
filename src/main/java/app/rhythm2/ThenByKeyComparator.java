package app.rhythm2;

import java.util.Comparator;

// Falls back to slug order when the wrapped comparator sees two columns as equal.
public final class ThenByKeyComparator implements Comparator {
    final Comparator $this_thenBy;

    public ThenByKeyComparator(Comparator comparator) {
        this.$this_thenBy = comparator;
    }

    @Override
    public final int compare(Object t, Object t2) {
        int compare = this.$this_thenBy.compare(t, t2);
        // The slug tiebreak gives a repeatable order for columns with the same publishedAt; only
        // equal slugs still tie.
        return compare != 0 ? compare : kotlin.comparisons.ComparisonsKt.compareValues(((ColumnEntry) t).getSlug(), ((ColumnEntry) t2).getSlug());
    }
}
