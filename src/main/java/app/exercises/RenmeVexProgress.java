/*
 * Holds one shared StarProgress for sight reading. The lambda reads RenmeVexCatalog's categories
 * only when totals are computed, not when this class loads.
 */
package app.exercises;

import java.util.List;

// Star progress for the sight reading categories.
public final class RenmeVexProgress {
    public static final RenmeVexProgress instance = new RenmeVexProgress();

    private RenmeVexProgress() {}

    private static final StarProgress progress =
        new StarProgress("sight_reading_progress", "renmeVex.bestStars.", () -> categories());

    private static final List<RenmeVexCategory> categories() {
        return RenmeVexCatalog.INSTANCE.getCategories();
    }

    public final StarProgress getProgress() {
        return progress;
    }
}
