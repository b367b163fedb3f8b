/*
 * Resolves a color resource id to a Compose color inside composition. It reads the current Context
 * and Resources from the composer's composition locals, asks ResourcesCompat for the color using
 * the Context's theme, and wraps the ARGB int with ColorKt.Color. Trace events bracket the work
 * only while tracing is on.
 */
package app.res3;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.core.content.res.ResourcesCompat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorResourcesKt {
    public static final long colorResource(int id, Composer composer, int i3) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1777644873, i3, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:34)");
        }
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
        // The theme comes from the local Context while the lookup uses the local Resources, so
        // theme attributes referenced by the color resolve against that Context's theme; the ARGB
        // int becomes the packed long returned to the caller.
        long colorFromArgb = ColorKt.Color(ResourcesCompat.getColor(resources, id, context.getTheme()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colorFromArgb;
    }
}
