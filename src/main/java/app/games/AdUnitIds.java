/*
 * Exposes a fixed banner ad unit ID string through one shared singleton.
 */
package app.games;

public final class AdUnitIds {
    public static final AdUnitIds instance = new AdUnitIds();

    private AdUnitIds() {
    }

    public final String getBannerAdUnitId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }
}
