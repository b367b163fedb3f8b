/*
 * Keeps five user settings in the app-wide "game_settings" SharedPreferences file, each behind a
 * getter that supplies a default and a setter that writes with apply. The note system is stored as
 * its enum index, with a default taken from the device language, and the transposition is stored
 * as a semitone count. setTransposition also pushes the new value into NoteNames, so its
 * translation overloads without an explicit transposition follow it. The bubble mode is clamped to
 * 0..2 on both read and write.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;
import kotlin.ranges.RangesKt;

/**
 * ゲーム設定 (音名表記・移調・背景アニメ・和音の役割バッジ・吹き出しモード) をSharedPreferencesで管理する。
 */
public final class GameSettings {

    public static final GameSettings INSTANCE = new GameSettings();

    private GameSettings() {}

    /**
     * Every getter and setter goes through this one file, so each setting's key must stay distinct
     * from the others.
     */
    private SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("game_settings", Context.MODE_PRIVATE);
    }

    /**
     * Only the exact code "ja" selects JAPANESE; every other language, such as "en", "de" or "it",
     * falls back to ENGLISH.
     */
    public NoteNames.NoteSystem languageToNoteSystem(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (Intrinsics.areEqual(language, "ja")) {
            return NoteNames.NoteSystem.JAPANESE;
        }
        return NoteNames.NoteSystem.ENGLISH;
    }

    public NoteNames.NoteSystem getNoteSystem(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NoteNames.NoteSystem fromLocale = languageToNoteSystem(Locale.getDefault().getLanguage());
        // 未保存なら端末の言語から既定を決める。無効な index は ENGLISH になる。
        return NoteNames.NoteSystem.finder.fromIndex(getPrefs(context).getInt("onmei", fromLocale.getIndex()));
    }

    public Transposition getTransposition(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reading the value here does not update the default transposition in NoteNames, which
        // changes only through setDefaultTransposition, as setTransposition calls it.
        return Transposition.Companion.fromSemitones(getPrefs(context).getInt("transposition", Transposition.CONCERT.getSemitones()));
    }

    public void setNoteSystem(Context context, NoteNames.NoteSystem system) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(system, "system");
        // Stores the enum ordinal, so reordering the NoteSystem constants would change the meaning
        // of values already saved under "onmei".
        getPrefs(context).edit().putInt("onmei", system.getIndex()).apply();
    }

    public void setTransposition(Context context, Transposition value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(value, "value");
        getPrefs(context).edit().putInt("transposition", value.getSemitones()).apply();
        // Keeps the in-memory default used by NoteNames in step with the saved value in the same
        // call, so code reading that default sees the change without reloading preferences.
        NoteNames.INSTANCE.setDefaultTransposition(value);
    }

    /**
     * 背景アニメの設定。既定 true。
     */
    public boolean isBgAnimationEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("bgAnimation", true);
    }

    public void setBgAnimationEnabled(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("bgAnimation", enabled).apply();
    }

    // 和音の役割バッジ表示。既定 true。
    public boolean isChordRoleBadgeEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getBoolean("chordRoleBadge", true);
    }

    public void setChordRoleBadgeEnabled(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putBoolean("chordRoleBadge", enabled).apply();
    }

    /** 吹き出しモード (0〜2、既定 1) */
    public int getFukidashiMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clamps on read as well, so a value written outside setFukidashiMode comes back in range:
        // a stored 5 reads as 2 and -1 reads as 0.
        return RangesKt.coerceIn(getPrefs(context).getInt("fukidashiMode", 1), 0, 2);
    }

    public void setFukidashiMode(Context context, int value) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPrefs(context).edit().putInt("fukidashiMode", RangesKt.coerceIn(value, 0, 2)).apply();
    }

    /**
     * 実効値: 有効かつ value が 0 以外なら value、それ以外は 0。
     */
    public int effectiveValue(boolean isEnabled, int value) {
        // Example: (true, 3) gives 3, (false, 3) gives 0, and (true, 0) gives 0.
        return (!isEnabled || value == 0) ? 0 : value;
    }
}
