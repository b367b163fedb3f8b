/*
 * Checks when the emoji transformation hands text to its delegate. A view in edit mode gets the
 * source back untouched. An ordinary view gets the delegate's result while EmojiCompat has not
 * finished loading. A null delegate leaves the text as it is.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTransformationMethodTest {

    @Test
    public void editModeKeepsTheTextAndOtherwiseTheDelegateRunsUntilEmojiLoad() {
        Context context = ApplicationProvider.getApplicationContext();
        // A loader that never finishes: EmojiCompat stays short of the loaded state.
        EmojiCompat.reset(new EmojiCompat.Config(loaderCallback -> { }) { });
        // The delegate upper-cases its input, so its use shows plainly in the result.
        EmojiTransformationMethod method = new EmojiTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return source.toString().toUpperCase();
            }

            @Override
            public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect rect) {
            }
        });

        // Overriding isInEditMode makes this view report edit mode, as it would in a layout
        // preview.
        View preview = new View(context) {
            @Override
            public boolean isInEditMode() {
                return true;
            }
        };
        CharSequence text = "do re mi";
        // assertSame requires the very same CharSequence object, not an equal copy.
        assertSame(text, method.getTransformation(text, preview));
        assertEquals("DO RE MI", method.getTransformation(text, new View(context)).toString());
        // With no delegate at all, an ordinary view also gets the original object back.
        assertSame(text, new EmojiTransformationMethod(null).getTransformation(text, new View(context)));
    }
}
