/*
 * Four plain constants that carry no data or behaviour of their own.
 */
package app.rhythm2;

public enum SyncMode {
    KEEP_ANCHOR,
    FOLLOW_PULSE,
    AVOID_EXTRA_MOVEMENTS,
    MATCH_TIMING
}
