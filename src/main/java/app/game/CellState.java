/*
 * Three states a cell takes: initial, flipped in play, and matched.
 */
package app.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CellState {

    BATTER,

    GRILLED,

    SAUCED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
