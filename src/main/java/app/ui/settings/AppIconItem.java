package app.ui.settings;

/**
 * One choice on the app icon screen: the icon id, its display name and its preview image.
 */
public record AppIconItem(String id, String label, int icon) {
}
