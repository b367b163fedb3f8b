package app.games;

import u1.t1_2;

public abstract class StorageConfig {
    /**
     * Computed once at class load; every call returns this value.
     */
    private static final long storageKey = t1_2.d(4291071540L);

    public static final long getStorageKey() {
        return storageKey;
    }
}
