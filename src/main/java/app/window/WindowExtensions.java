/*
 * Supplies WindowExtensions instances. The companion's getInstance creates a default subclass and
 * passes it through the static transform, which starts as the identity transform.
 */
package app.window;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class WindowExtensions {

    public static final Companion Companion = new Companion(null);
    private static WindowTransform transform = IdentityWindowTransform.INSTANCE;

    /**
     * Read once per instance at construction, from androidx's safe vendor API level.
     */
    private final int extensionVersion = androidx.window.core.ExtensionsUtil.INSTANCE.getSafeVendorApiLevel();

    public static final WindowTransform getTransform() {
        return transform;
    }

    public static final class Companion {

        public static final class DefaultWindowExtensions extends WindowExtensions {
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WindowExtensions getInstance() {
            return WindowExtensions.getTransform().transform(new DefaultWindowExtensions());
        }
    }
}
