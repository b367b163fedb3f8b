/*
 * Holds one Compose Color packed as a long, built once and read through a static getter.
 */
package app.games;

import androidx.compose.ui.graphics.ColorKt;

public abstract class StorageConfig {
    private static final long storageKey = ColorKt.Color(4291071540L);

    public static final long getStorageKey() {
        return storageKey;
    }
}
