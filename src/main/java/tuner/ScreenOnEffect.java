package tuner;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Disposal handle from enableKeepScreenOn that turns keep-screen-on back off.
 */
public final class ScreenOnEffect implements DisposableEffectResult {
    final View view;

    public ScreenOnEffect(View view) {
        this.view = view;
    }

    // Clears the keep-screen-on flag when the effect is disposed.
    @Override
    public void dispose() {
        view.setKeepScreenOn(false);
    }
}
