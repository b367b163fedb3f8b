/*
 * Checks that each helper throws its own exception type, IllegalArgumentException or
 * IllegalStateException, and that the exception carries exactly the message passed in, read from
 * what assertThrows returns.
 */
package app.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ArgumentChecksTest {

    @Test
    public void argumentAndStateChecksThrowTheirOwnKindWithTheMessage() {
        assertEquals("bad arg", assertThrows(IllegalArgumentException.class,
                () -> ArgumentChecks.throwIllegalArgumentNothing("bad arg")).getMessage());
        assertEquals("bad state", assertThrows(IllegalStateException.class,
                () -> ArgumentChecks.throwIllegalState("bad state")).getMessage());
    }
}
