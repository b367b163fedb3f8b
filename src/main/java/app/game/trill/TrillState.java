/*
 * Four drill stages, read and written by TrillController through snapshot state, so readers
 * recompose when the stage changes.
 */
package app.game.trill;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Stage of the trill drill.
public enum TrillState {
    READY,
    MATCHING,
    RUNNING,
    RESULT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
