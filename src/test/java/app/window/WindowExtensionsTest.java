/*
 * getInstance returns a DefaultWindowExtensions, and a new one on each call, so callers can't rely
 * on one shared instance.
 */
package app.window;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowExtensionsTest {

    @Test
    public void getInstanceGivesAFreshDefaultThroughTheIdentityTransform() {
        WindowExtensions first = WindowExtensions.Companion.getInstance();
        WindowExtensions second = WindowExtensions.Companion.getInstance();
        assertTrue(first instanceof WindowExtensions.Companion.DefaultWindowExtensions);
        assertNotSame(first, second);
    }
}
