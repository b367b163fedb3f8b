/*
 * Checks that PrecomputedTextCompat.Params built from paints with equal values match through
 * equalsParameters, which ignores text direction, while equals also compares direction. Also
 * checks that LayoutDirections maps a locale to the layout direction of its script.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    /**
     * A new paint on each call, so equal params come from equal values, not from a shared object.
     */
    private static TextPaint paint(float size) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(size);
        return paint;
    }

    @Test
    public void paramsMatchOnPaintValuesAndEqualsAlsoWeighsDirection() {
        PrecomputedTextCompat.Params a = new PrecomputedTextCompat.Params.Builder(paint(14f)).build();
        PrecomputedTextCompat.Params b = new PrecomputedTextCompat.Params.Builder(paint(14f)).build();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        PrecomputedTextCompat.Params rtl = new PrecomputedTextCompat.Params.Builder(paint(14f))
                .setTextDirection(TextDirectionHeuristics.RTL).build();
        assertTrue(a.equalsParameters(rtl));
        // Direction alone separates equals from equalsParameters.
        assertNotEquals(a, rtl);

        assertFalse(a.equalsParameters(new PrecomputedTextCompat.Params.Builder(paint(16f)).build()));
        // Break strategy counts too: an explicit 0 differs from the builder's default.
        assertFalse(a.equalsParameters(new PrecomputedTextCompat.Params.Builder(paint(14f))
                .setBreakStrategy(0).build()));
    }

    @Test
    public void layoutDirectionFollowsTheLocaleScript() {
        assertEquals(View.LAYOUT_DIRECTION_LTR, LayoutDirections.fromLocale(Locale.ENGLISH));
        // Arabic is written right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, LayoutDirections.fromLocale(new Locale("ar")));
    }
}
