/*
 * Four kinds of movement: an anchor or a trill, each going down or up.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MovementType {
    ANCHOR_DOWN,
    ANCHOR_UP,
    TRILL_DOWN,
    TRILL_UP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
