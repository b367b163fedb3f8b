package app.games;

import u1.t1_2;

public abstract class TokenConfig {
    /**
     * Computed once at class load; every call returns this value.
     */
    private static final long token = t1_2.d(4289758766L);

    public static final long getToken() {
        return token;
    }
}
