/*
 * Sorts the time elapsed since a start timestamp into one of five fixed bucket labels.
 */
package app.rhythm2;

/**
 * 開始時刻から now までの経過秒数を区分に分ける。
 * 10秒未満・1分未満・10分未満・10分以上／開始時刻が無いか0以下なら "unknown"。
 */
public final class PlayTimeBucket {

    public static final PlayTimeBucket INSTANCE = new PlayTimeBucket();

    private PlayTimeBucket() {}

    public String bucketPlayTime(Long startTime, long now) {
        if (startTime == null || startTime <= 0) {
            return "unknown";
        }
        // Integer division by 1000 truncates. A start of 1000 and a now of 16000 give 15 seconds,
        // which is "10s_1min". An elapsed 9999 ms gives 9, and a now earlier than the start gives
        // a negative value; both return "within_10s".
        long diff = (now - startTime) / 1000;
        if (diff < 10) {
            return "within_10s";
        }
        if (diff < 60) {
            return "10s_1min";
        }
        if (diff < 600) {
            return "1_10min";
        }
        return "over_10min";
    }
}
