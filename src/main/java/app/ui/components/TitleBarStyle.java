/*
 * Three package-private title bar styles, with a private entries view built from values().
 */
package app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TitleBarStyle {
    ChevronOnly,
    Title,
    BackFull;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
