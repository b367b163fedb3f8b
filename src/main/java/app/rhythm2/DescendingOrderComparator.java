/*
 * Swaps the two arguments before comparing their publishedAt strings, which reverses natural
 * order; an argument that is not a ColumnEntry fails the cast.
 */
package app.rhythm2;

import java.util.Comparator;

// Orders columns by publishedAt, newest first.
public final class DescendingOrderComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ColumnEntry) t2).getPublishedAt(), ((ColumnEntry) t).getPublishedAt());
    }
}
