/*
 * Enumerates the selectable rhythm sound packs, each with a numeric index, a string resource for
 * its name, an emoji and a drawable icon. The companion maps a stored index back to a pack and
 * exposes the default pack list. Indexes run 0 to 7 in declaration order, matching the ordinals.
 */
package app.audio;

import com.meldalor.harmonize.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum RhythmSound {
    WOOD(0, R.string.rhythm_sound_wood, "🪵", R.drawable.rhythm_pack_wood),
    DRUMS(1, R.string.rhythm_sound_drums, "🥁", R.drawable.rhythm_pack_drums),
    ELECTRONIC(2, R.string.rhythm_sound_electronic, "🎛️", R.drawable.rhythm_pack_electronic),
    TRANCE(3, R.string.rhythm_sound_trance, "🌀", R.drawable.rhythm_pack_trance),
    GOA(4, R.string.rhythm_sound_goa, "🍄", R.drawable.rhythm_pack_goa),
    DUBSTEP(5, R.string.rhythm_sound_dubstep, "🔊", R.drawable.rhythm_pack_dubstep),
    FUTURE(6, R.string.rhythm_sound_future, "🌆", R.drawable.rhythm_pack_future),
    BONGO(7, R.string.rhythm_sound_bongo, "🪘", R.drawable.rhythm_pack_bongo);
    private final int index;
    private final int nameRes;
    private final String emoji;
    private final int iconRes;


    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final RhythmSoundCompanion Companion = new RhythmSoundCompanion(null);
    /**
     * Holds the same eight packs as the declarations, but with DRUMS moved ahead of WOOD.
     */
    private static final List DEFAULT_PACKS = CollectionsKt.listOf(new RhythmSound[]{
            DRUMS, WOOD, ELECTRONIC, TRANCE,
            GOA, DUBSTEP, FUTURE, BONGO
    });



    RhythmSound(int index, int nameRes, String emoji, int iconRes) {
        this.index = index;
        this.nameRes = nameRes;
        this.emoji = emoji;
        this.iconRes = iconRes;
    }
    public final int getIndex() {
        return this.index;
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }



    /**
     * Returns the one shared list on every call, not a copy.
     */
    public static List getDefaultPacks() {
        return DEFAULT_PACKS;
    }


    public static final class RhythmSoundCompanion {


        // Falls back to DRUMS when no pack has the given index.
        public final RhythmSound fromIndex(int index) {
            // Linear scan over values() that returns the first pack whose index equals the
            // argument. With indexes 0 to 7, any value outside that range, such as 8 or -1,
            // reaches the fallback.
            RhythmSound found = null;

            for (RhythmSound sound : RhythmSound.values()) {
                if (sound.getIndex() == index) {
                    found = sound;
                    break;
                }
            }

            return found == null ? RhythmSound.DRUMS : found;
        }

        public final List getDefaultPacks() {
            return RhythmSound.getDefaultPacks();
        }

        private RhythmSoundCompanion() {
        }

        public RhythmSoundCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
