/*
 * Stateless helpers that settle which tone a note plays with and a frequency multiplier for it.
 * resolveTone takes the note's own tone unless it is DEFAULT, in which case it takes the user's
 * tone, and then passes the choice through normalizeTone.
 */
package zenvorio.game;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.collections.SetsKt;

import app.audio.ToneType;

public final class ToneMapper {
    public static final ToneMapper INSTANCE = new ToneMapper();
    /**
     * Tones listed here are replaced by DEFAULT; because the set is empty, normalizeTone returns
     * every tone as given.
     */
    private static final Set unsupportedTones = SetsKt.emptySet();

    public static final int $stable = 8;

    private ToneMapper() {
    }

    public final ToneType normalizeTone(ToneType toneType) {
        Intrinsics.checkNotNullParameter(toneType, "tone");
        return unsupportedTones.contains(toneType) ? ToneType.DEFAULT : toneType;
    }

    /**
     * PIANO gives 4.0, ELECTRIC_PIANO 2.0, and every other tone 1.0, DEFAULT included.
     */
    public final double frequencyFactorFor(ToneType toneType) {
        Intrinsics.checkNotNullParameter(toneType, "tone");
        switch (toneType) {
            case PIANO:
                return 4.0d;
            case ELECTRIC_PIANO:
                return 2.0d;
            default:
                return 1.0d;
        }
    }

    /**
     * A note tone of DEFAULT with a user tone of PIANO resolves to PIANO; any non-DEFAULT note
     * tone wins over the user tone.
     */
    public final ToneType resolveTone(ToneType toneType, ToneType toneType2) {
        Intrinsics.checkNotNullParameter(toneType, "noteTone");
        Intrinsics.checkNotNullParameter(toneType2, "userTone");
        return normalizeTone(toneType == ToneType.DEFAULT ? toneType2 : toneType);
    }
}
