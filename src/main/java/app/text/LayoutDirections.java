/*
 * Returns the text layout direction that Android's TextUtils reports for a locale.
 */
package app.text;

import android.text.TextUtils;

import java.util.Locale;

public abstract class LayoutDirections {
    public static int fromLocale(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
