/*
 * Creates a platform PrecomputedText.Params builder for a paint. Params uses it on API 29 and
 * above.
 */
package app.text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsFactory {
    public static PrecomputedText.Params.Builder newBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
