/*
 * Three settings destinations with fixed route strings; SETTINGS and SOUND_SETTINGS use the same
 * strings as their ScreenRoute counterparts.
 */
package app.rhythm2;

public enum SettingsPage {
    SETTINGS("settings"),
    SOUND_SETTINGS("sound_settings"),
    GAME("game");

    private final String route;

    SettingsPage(final String route) {
        this.route = route;
    }

    public final String getRoute() {
        return route;
    }
}
