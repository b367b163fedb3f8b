/*
 * Fills a format pattern with a count and a total, or gives an empty string when the total is not
 * positive.
 */
package app.rhythm2;

import java.util.Arrays;

public final class TextFormatter {
    public static final TextFormatter INSTANCE = new TextFormatter();

    private TextFormatter() {
    }

    public final String formatCountOf(String str, int i, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "format");
        // With a total of 0 or less, "" is returned without reading the pattern; with "%d/%d", 3
        // and 10 give "3/10". String.format uses the default locale.
        if (i2 <= 0) {
            return "";
        }
        kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        String format = String.format(str, Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }
}
