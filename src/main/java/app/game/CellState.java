package app.game;

import bd.EnumEntries;
import bd.EnumEntriesKt;

/**
 * Per-cell display state: BATTER is face down, GRILLED is face up awaiting resolution, SAUCED is
 * part of a matched pair.
 */
public enum CellState {

    BATTER,

    GRILLED,

    SAUCED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.a(values());
}
