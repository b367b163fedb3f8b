/*
 * Checks that AndroidPointerIcon equality and hash codes depend only on the type number: equal
 * types match and hash alike, different types differ.
 */
package ui.pointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AndroidPointerIconTest {

    @Test
    public void iconsAreEqualByType() {
        assertEquals(new AndroidPointerIcon(1002), new AndroidPointerIcon(1002));
        assertEquals(new AndroidPointerIcon(1002).hashCode(), new AndroidPointerIcon(1002).hashCode());
        assertNotEquals(new AndroidPointerIcon(1002), new AndroidPointerIcon(1000));
    }
}
