/*
 * Checks that the lifecycle package's LocalLifecycleOwner lookup returns the very same object the
 * Compose lifecycle library defines, compared by identity.
 */
package lifecycle;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalLifecycleOwnerTest {

    @Test
    public void lookupFindsTheLocalThatComposeProvides() {
        assertSame(LocalLifecycleOwnerKt.getLocalLifecycleOwner(), LocalLifecycleOwner.getLocalLifecycleOwner());
    }
}
