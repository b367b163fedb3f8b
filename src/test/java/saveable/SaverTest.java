/*
 * Tests this package's listSaver and autoSaver against a scope that can save only strings. The
 * tests check what gets saved, what comes back, and the error raised for an item that cannot be
 * saved.
 */
package saveable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SaverTest {

    /**
     * Refuses everything but strings, so an Integer item shows how a refused value is reported.
     */
    private static final SaverScope ONLY_STRINGS = value -> value instanceof String;

    @Test
    public void listSaverKeepsSaveableItemsStoresEmptyAsNullAndNamesABadIndex() {
        Saver<List<Object>, Object> saver = ListSaverKtKt.<List<Object>>listSaver(
                (scope, list) -> list, list -> new ArrayList<Object>(list));
        // Null passes even though this scope would refuse it, so only non-null items are checked
        // against the scope.
        assertEquals(Arrays.asList("a", null), saver.save(ONLY_STRINGS, Arrays.asList("a", null)));
        assertNull(saver.save(ONLY_STRINGS, Arrays.asList()));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> saver.save(ONLY_STRINGS, Arrays.asList("a", 2)));
        // The message names the zero-based index and the refused value: here 2 at index 1.
        assertEquals("item at index 1 can't be saved: 2", e.getMessage());
    }

    @Test
    public void autoSaverPassesValuesThroughBothWays() {
        Saver<Object, Object> saver = SaverKtKt.getAutoSaver();
        Object value = new Object();
        assertSame(value, saver.save(ONLY_STRINGS, value));
        assertSame(value, saver.restore(value));
    }
}
