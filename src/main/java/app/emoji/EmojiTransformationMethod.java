/*
 * Text transformation that first applies an optional delegate, then passes the result through
 * EmojiCompat once its font has loaded. Until then, text gets only the delegate's transformation.
 * Focus changes go only to the delegate.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

class EmojiTransformationMethod implements TransformationMethod {

    private final TransformationMethod delegate;

    /**
     * delegate may be null; both methods then skip it.
     */
    EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    public TransformationMethod getDelegate() {
        return delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor, text is returned raw, skipping both the delegate and EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }

        CharSequence wrappedSequence =
                (delegate == null ? charSequence : delegate.getTransformation(charSequence, view));

        // 1 = 読み込み完了
        if (wrappedSequence != null
                && EmojiCompat.get().getLoadState() == 1) {

            CharSequence transformed = EmojiCompat.get().process(wrappedSequence);

            return transformed;
        }

        return wrappedSequence;
    }

    @Override
    public void onFocusChanged(
            View view, CharSequence charSequence, boolean b, int i, Rect r) {
        if (delegate != null) {
            delegate.onFocusChanged(view, charSequence, b, i, r);
        }
    }
}
