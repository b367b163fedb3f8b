/*
 * Identity WindowTransform, held as one shared instance, that returns the WindowExtensions it is
 * given unchanged.
 */
package app.window;

final class IdentityWindowTransform implements WindowTransform {

    public static final IdentityWindowTransform INSTANCE = new IdentityWindowTransform();

    private IdentityWindowTransform() {
    }

    @Override // app.window.WindowTransform
    public WindowExtensions transform(WindowExtensions windowSdkExtensions) {
        return windowSdkExtensions;
    }
}
