/*
 * Orders LicenseEntry objects by name without regard to case. Both names are lowercased with
 * Locale.ROOT, so the order does not depend on the device language. Arguments of any other type
 * fail with ClassCastException.
 */
package app.rhythm2;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseNameOrderComparator implements Comparator {
    public final int compare(Object a, Object b) {
        String it = ((LicenseLoader.LicenseEntry) a).getName();
        Locale locale = Locale.ROOT;
        String lowerCase = it.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String it2 = ((LicenseLoader.LicenseEntry) b).getName();
        String lowerCase2 = it2.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
        return ComparisonsKt.compareValues(lowerCase, lowerCase2);
    }
}
