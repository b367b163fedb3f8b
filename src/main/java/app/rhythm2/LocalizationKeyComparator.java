/*
 * Orders map entries by their string keys in natural order, null keys first; findLocalization uses
 * it to choose a fallback localization.
 */
package app.rhythm2;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class LocalizationKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((String) ((Map.Entry) first).getKey(), (String) ((Map.Entry) second).getKey());
    }
}
