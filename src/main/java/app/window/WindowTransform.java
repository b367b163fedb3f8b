/*
 * Hook mapping one WindowExtensions to another, applied by WindowExtensions.getInstance.
 */
package app.window;

public interface WindowTransform {
    WindowExtensions transform(WindowExtensions windowSdkExtensions);
}
