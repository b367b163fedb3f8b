/*
 * Builds a transposition's display suffix from its marker string resource.
 */
package app.rhythm2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class TranspositionText {
    public static final String getTranspositionLabel(Transposition transposition, Context context) {
        String str;
        Intrinsics.checkNotNullParameter(transposition, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Integer markerResId = transposition.getMarkerResId();
        // Non-CONCERT entries give two spaces followed by the marker text, so the spaces are part
        // of the result; CONCERT gives an empty string.
        return (markerResId == null || (str = "  " + context.getString(markerResId.intValue())) == null) ? "" : str;
    }
}
