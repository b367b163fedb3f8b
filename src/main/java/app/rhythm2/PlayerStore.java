/*
 * Stores the selected player id, clamped to 0..2, in the "user_progress" preferences, and builds
 * per-player CSV file names from a Section's key. getSectionFileName combines the two: it reads
 * the current player id and formats the DOUBLE_STOP file name for it.
 */
package app.rhythm2;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * 選択中のプレイヤー (playerId 0〜2) と、プレイヤーごとの保存ファイル名を扱う。
 *
 * ファイル名は "<prefKey><playerId>.csv" で、playerId が 0 のときは "<prefKey>.csv" になる。
 */
public final class PlayerStore {

    public static final PlayerStore INSTANCE = new PlayerStore();

    private PlayerStore() {}

    /**
     * Serves as both the lower clamp bound and the default when no id has been saved yet.
     */
    private static final int MIN_PLAYER_ID = 0;

    public enum Section {
        DOUBLE_STOP("HarmonizeOpened"),
        CHORDS("ChordsOpened"),
        MOON("MoonOpened"),
        ONE_SHOT("OneShotOpened"),
        LOW_REGISTER("LowRegisterOpened");

        private final String prefKey;
        Section(String prefKey) { this.prefKey = prefKey; }
        public String getPrefKey() { return prefKey; }
    }

    public int getPlayerId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int id = context.getApplicationContext().getSharedPreferences("user_progress", Context.MODE_PRIVATE).getInt("playerId", MIN_PLAYER_ID);
        // Clamping on read as well means a stored 5 comes back as 2 and a stored -3 as 0.
        return RangesKt.coerceIn(id, MIN_PLAYER_ID, 2);
    }

    public void setPlayerId(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getApplicationContext().getSharedPreferences("user_progress", Context.MODE_PRIVATE)
                .edit().putInt("playerId", RangesKt.coerceIn(id, MIN_PLAYER_ID, 2)).apply();
    }

    /** 選択中プレイヤーの DOUBLE_STOP のファイル名を返す。例: "HarmonizeOpened2.csv" (playerId=2の場合) */
    public String getSectionFileName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return buildFileName(Section.DOUBLE_STOP, getPlayerId(context));
    }

    /** playerIdを指定してファイル名を返す。0以下なら"<prefKey>.csv"、それ以外は"<prefKey><playerId>.csv"。 */
    public String buildFileName(Section section, int playerId) {
        Intrinsics.checkNotNullParameter(section, "section");
        // Unlike getPlayerId, this does not clamp. (CHORDS, 0) and (CHORDS, -1) both give
        // "ChordsOpened.csv", (MOON, 1) gives "MoonOpened1.csv", and (MOON, 7) gives
        // "MoonOpened7.csv".
        String suffix = (playerId <= 0) ? "" : String.valueOf(playerId);
        return section.getPrefKey() + suffix + ".csv";
    }
}
