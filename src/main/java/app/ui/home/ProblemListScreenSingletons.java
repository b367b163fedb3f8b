package app.ui.home;

import app.cytevio.HouseAdBannerKt;

import f1.k_2;

import hd.p_2;

import t0.t_2;
import t0.v_2;

import uc.c0_2;

public final class ProblemListScreenSingletons {
    public static final ProblemListScreenSingletons INSTANCE = new ProblemListScreenSingletons();
    private static p_2 houseAdBanner;

    static {
        // The lambda is built once at class load, so every getHouseAdBanner call returns the same
        // instance. The key -971267231 matches the one passed to v_2.o below.
        houseAdBanner = k_2.b(-971267231, false,
                (p_2) ($composer, it) -> houseAdBannerContent((t_2) $composer, (Integer) it));
    }

    private static final c0_2 houseAdBannerContent(t_2 $composer, int it) {
        if ($composer.E((it & 3) != 2, it & 1)) {
            if (v_2.k()) {
                v_2.o(-971267231, it, -1, "com.example.harmonize.ui.home.ComposableSingletons$ProblemListScreenKt.lambda$-971267231.<anonymous> (ProblemListScreen.kt:226)");
            }
            // The banner is emitted only on the branch where E returns true; the other branch
            // calls only C.
            HouseAdBannerKt.HouseAdBanner(null, $composer, 0, 1);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            $composer.C();
        }
        return c0_2.a;
    }

    public final p_2 getHouseAdBanner() {
        return houseAdBanner;
    }
}
