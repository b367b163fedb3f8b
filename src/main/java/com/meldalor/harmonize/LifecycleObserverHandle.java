/*
 * Pairs a lifecycle owner with the observer added to it, giving DisposableEffect a result that
 * detaches exactly that observer.
 */
package com.meldalor.harmonize;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;

// Removes the observer when the effect leaves the composition.
public final class LifecycleObserverHandle implements DisposableEffectResult {
    final LifecycleOwner lifecycleOwner;
    final LifecycleEventObserver observer;

    public LifecycleObserverHandle(LifecycleOwner lifecycleOwner, LifecycleEventObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        // Removal goes to the same owner's lifecycle the observer was added to; any other
        // lifecycle would leave it attached.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
