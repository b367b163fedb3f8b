/*
 * Three navigation destinations, each carrying a lowercase string key returned by getKey; ENTRIES
 * caches the entry list.
 */
package app.rhythm2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavTarget {
    RHYTHM_SOUND_SETTINGS("rhythm_sound_settings"),
    GAME("game"),
    METRONOME("metronome");
    
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    NavTarget(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
