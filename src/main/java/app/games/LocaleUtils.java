/*
 * Reads the locales from the context's resource configuration and returns their BCP 47 language
 * tags, keeping the list's order.
 */
package app.games;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.IntIterator;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

public abstract class LocaleUtils {
    public static final List<String> getLanguageTags(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        LocaleListCompat locales = ConfigurationCompat.getLocales(context.getResources().getConfiguration());
        Intrinsics.checkNotNullExpressionValue(locales, "getLocales(...)");
        // The loop walks the indices from 0 up to size, so an empty locale list gives an empty
        // list rather than null.
        Iterable indices = kotlin.ranges.RangesKt.until(0, locales.size());
        ArrayList<String> destination = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            Locale locale = locales.get(((IntIterator) iterator).nextInt());
            // A null locale at some index is dropped, so the result can be shorter than
            // locales.size().
            String it = locale != null ? locale.toLanguageTag() : null;
            if (it != null) {
                destination.add(it);
            }
        }
        return destination;
    }
}
