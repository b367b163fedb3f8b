package app.games;

import android.content.Context;

import id.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import vc.IntIterator;

import y3.ConfigurationCompat;
import y3.LocaleListCompat;

public abstract class LocaleUtils {
    /**
     * Returns the language tags of the configured locales in list order, or an empty list if none
     * are configured.
     */
    public static final List<String> getLanguageTags(Context context) {
        Intrinsics.h(context, "<this>");
        LocaleListCompat locales = ConfigurationCompat.a(context.getResources().getConfiguration());
        Intrinsics.g(locales, "getLocales(...)");
        Iterable indices = od.h_2.w(0, locales.h());
        ArrayList<String> destination = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            Locale locale = locales.d(((IntIterator) iterator).nextInt());
            // A null locale gives no tag and is skipped, so the result can be shorter than the
            // locale count.
            String it = locale != null ? locale.toLanguageTag() : null;
            if (it != null) {
                destination.add(it);
            }
        }
        return destination;
    }
}
