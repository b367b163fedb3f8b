/*
 * Tests the closing rules of CloseableStore. Also checks that ViewModelFactory builds a model from
 * its Kotlin class, and that ModelClassNames names a class by its dotted nested name or gives
 * null.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;

public class ViewModelHelpersTest {

    public static class PlainModel extends ViewModel {
        public PlainModel() {
        }
    }

    @Test
    public void storeClosesReplacedValuesAndEverythingOnceClosed() {
        List<String> closed = new ArrayList<>();
        CloseableStore store = new CloseableStore();
        AutoCloseable first = () -> closed.add("first");
        store.addCloseable("key", first);
        // Putting a second value under the same key closes the replaced one at once; the new one
        // stays open.
        store.addCloseable("key", () -> closed.add("second"));
        assertEquals(List.of("first"), closed);

        store.close();
        // A repeated close closes nothing twice.
        store.close();
        assertEquals(List.of("first", "second"), closed);
        // After close, anything added is closed straight away and not kept.
        store.addCloseable("late", () -> closed.add("late"));
        assertEquals(List.of("first", "second", "late"), closed);
        assertNull(store.getCloseable("late"));
    }

    @Test
    public void factoryBuildsTheModelAndNamesComeFromTheClass() {
        ViewModel model = ViewModelFactory.INSTANCE.create(
                Reflection.getOrCreateKotlinClass(PlainModel.class), CreationExtras.Empty.INSTANCE);
        assertTrue(model instanceof PlainModel);
        // Nested class names are joined with a dot, not '$'.
        assertEquals("app.viewmodel.ViewModelHelpersTest.PlainModel",
                ModelClassNames.nameOf(Reflection.getOrCreateKotlinClass(PlainModel.class)));
        assertNull(ModelClassNames.nameOf(null));
    }
}
