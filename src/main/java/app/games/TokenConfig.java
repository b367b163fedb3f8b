/*
 * Holds one Compose Color long, built once, behind a static getter.
 */
package app.games;

import androidx.compose.ui.graphics.ColorKt;

public abstract class TokenConfig {
    private static final long token = ColorKt.Color(4289758766L);

    public static final long getToken() {
        return token;
    }
}
