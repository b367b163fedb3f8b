/*
 * Checks the two DataStore corruption handlers. One answers a corruption with whatever its
 * producer builds from the exception; the other throws that same exception back out.
 */
package app.data.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import androidx.datastore.core.CorruptionException;

import org.junit.Test;

public class CorruptionInterceptorsTest {

    @Test
    public void producerAnswersWithItsDataAndThrowerRethrowsTheSameException() {
        // A null cause is enough here; only the message reaches the producer's result.
        CorruptionException broken = new CorruptionException("bad file", null);
        Object data = new ProducerInterceptor(e -> "fresh:" + ((Exception) e).getMessage())
                .handleCorruption(broken, null);
        assertEquals("fresh:bad file", data);
        try {
            // assertSame below requires the very instance that was passed in, not a wrapper around
            // it.
            new ThrowingInterceptor().handleCorruption(broken, null);
            // This line is reached only if nothing was thrown.
            fail();
        } catch (Exception e) {
            assertSame(broken, e);
        }
    }
}
