/*
 * Four possible outcomes reported for a score insert or update.
 */
package app.rhythm2;

/**
 * スコアの挿入・更新の結果。
 */
public enum ScoreResult {
    UPDATE_NEW_SCORE,
    INSERT_NEW_SCORE,
    NO_CHANGE,
    ERROR
}
