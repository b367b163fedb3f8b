/*
 * Decides whether the Chords section unlock celebration is due by summing progress from many game
 * stores and comparing the total with a threshold of 100. It records in the "chordsUnlock"
 * preferences once the celebration has happened. The one-time behaviour relies on markCelebrated
 * being called after the celebration; nothing here resets the flag, so after that both checks
 * return false.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chordsセクションの解放判定と、解放達成時の1回限り演出の状態管理。
 */
public final class UnlockChecker2 {

    public static final UnlockChecker2 INSTANCE = new UnlockChecker2();

    private UnlockChecker2() {}

    private static final int THRESHOLD = 100;

    // 解放演出を済ませたかどうか。
    public boolean isCelebrated(Context ctx) {
        return getUnlockPrefs(ctx).getBoolean("celebrated", false);
    }

    // 累計進度がしきい値に達しているかどうか。
    public boolean isThresholdReached(Context ctx) {
        return getTotalProgress(ctx) >= THRESHOLD;
    }
    public boolean shouldCelebrate(Context ctx) {
        // Short-circuits: once the flag is set, the progress total is not computed at all, whereas
        // isCelebrationDue always computes it before checking.
        return !isCelebrated(ctx) && isThresholdReached(ctx);
    }

    // 未演出かつ累計進度がしきい値以上なら true。
    public boolean meetsThreshold(boolean isCelebrated, int totalProgress) {
        // Pure form of the same check: (false, 100) gives true, (false, 99) gives false, and
        // (true, 500) gives false.
        return !isCelebrated && totalProgress >= THRESHOLD;
    }

    // 各ゲームの進度を合計した累計進度。
    public int getTotalProgress(Context ctx) {
        // Each call builds new ScoreLog instances and queries every progress store, so the total
        // is recomputed from scratch rather than cached.
        ScoreLog doubleStop = new ScoreLog(ctx, ExerciseSection2.DOUBLE_STOP);
        int intervalTotal = 0;
        for (Interval interval : Interval.values()) {
            intervalTotal += doubleStop.getBestScore(interval);
        }
        ScoreLog chords = new ScoreLog(ctx, ExerciseSection2.CHORDS);
        int chordTotal = 0;
        for (ChordType item : ChordType.values()) {
            // Chord scores are read by each ChordType's id, while interval scores are read by the
            // Interval itself.
            chordTotal += chords.getScoreAt(item.getId());
        }
        return intervalTotal + chordTotal + MoonUnlock.INSTANCE.countStars(ctx)
                + RhythmProgressStore.INSTANCE.getAllStars(ctx) + ZenvorioProgressStore.INSTANCE.getAllStars(ctx)
                + ScaleProgress.INSTANCE.totalBestStars(ctx)
                + ArpeggioProgress.INSTANCE.totalStars(ctx)
                + PolyrhythmProgress.INSTANCE.getTotalAccuracy(ctx)
                + countLowRegisterProgress(ctx)
                + MimicTaikoProgress.INSTANCE.getAllStars(ctx)
                + DroneProgress.INSTANCE.totalBestStars(ctx);
    }

    // LOW_REGISTER セクションの各カテゴリのスコア合計。
    private int countLowRegisterProgress(Context ctx) {
        ScoreLog scoreLog = new ScoreLog(ctx, ExerciseSection2.LOW_REGISTER);
        int cardinality = 0;
        for (RegisterCategory item : RegisterCategory.values()) {
            cardinality += scoreLog.getScoreAt(item.getIndex());
        }
        return cardinality;
    }

    public boolean isCelebrationDue(Context ctx){
        return meetsThreshold(isCelebrated(ctx), getTotalProgress(ctx));
    }

    public void markCelebrated(Context ctx) {
        getUnlockPrefs(ctx).edit().putBoolean("celebrated", true).apply();
    }


    private SharedPreferences getUnlockPrefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("chordsUnlock", Context.MODE_PRIVATE);
    }
}
