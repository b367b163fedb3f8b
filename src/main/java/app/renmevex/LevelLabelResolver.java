package app.renmevex;

import com.meldalor.harmonize.R;

import app.exercises.RenmeVexCategory;

/**
 * String resource of a sight-reading category's name, looked up by the category id. The treble and
 * bass catalogs share ids, so one table serves both clefs.
 */
public final class LevelLabelResolver {
    private LevelLabelResolver() {
    }

    public static int labelFor(RenmeVexCategory category) {
        switch (category.getId()) {
            case "low": return R.string.sight_reading_category_low;
            case "staff": return R.string.sight_reading_category_staff;
            case "high": return R.string.sight_reading_category_high;
            case "flow": return R.string.sight_reading_category_flow;
            case "sharp": return R.string.sight_reading_category_sharp;
            case "double": return R.string.sight_reading_category_double;
            case "chord": return R.string.sight_reading_category_chord;
            case "lowRange": return R.string.sight_reading_category_low_range;
            case "highRange": return R.string.sight_reading_category_high_range;
            default: return R.string.sight_reading_category_staff;
        }
    }
}
