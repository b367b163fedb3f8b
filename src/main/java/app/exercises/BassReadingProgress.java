/*
 * Keeps one StarProgress for bass reading, created at class load from two fixed strings and a
 * supplier that fetches the level list from ExerciseCatalog's shared instance.
 */
package app.exercises;

import java.util.List;

public final class BassReadingProgress {
    private static final StarProgress progress;

    public static final BassReadingProgress instance = new BassReadingProgress();

    static {
        progress = new StarProgress("bass_reading_progress", "bassReading.bestStars.", () -> catalogLevels());
    }

    private BassReadingProgress() {
    }

    private static final List catalogLevels() {
        return ExerciseCatalog.instance.getLevels();
    }

    public final StarProgress getProgress() {
        return progress;
    }
}
