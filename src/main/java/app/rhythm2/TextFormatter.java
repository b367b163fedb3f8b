package app.rhythm2;

import java.util.Arrays;

public final class TextFormatter {
    public static final TextFormatter INSTANCE = new TextFormatter();

    private TextFormatter() {
    }

    /**
     * Returns empty for a zero or negative total. Otherwise the format receives count then total,
     * so "%d/%d" with 3 and 5 gives "3/5".
     */
    public final String formatCountOf(String str, int i, int i2) {
        id.p_2.h(str, "format");
        if (i2 <= 0) {
            return "";
        }
        id.h0_2 stringCompanion = id.h0_2.a;
        String format = String.format(str, Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        id.p_2.g(format, "format(...)");
        return format;
    }
}
