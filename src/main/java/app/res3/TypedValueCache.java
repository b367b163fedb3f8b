/*
 * Memoizes resolved TypedValue objects by resource id, guarded by the instance lock so clear and
 * getTypedValue never interleave. getTypedValue fills a missing entry by asking Resources to
 * resolve the id with references followed, then returns the cached object on later calls.
 */
package app.res3;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.MutableIntObjectMap;

public final class TypedValueCache {
    private final MutableIntObjectMap typedValues = new MutableIntObjectMap();

    public final void clear() {
        synchronized (this) {
            this.typedValues.clear();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    public final TypedValue getTypedValue(Resources resources, int i2) {
        TypedValue typedValue;
        synchronized (this) {
            TypedValue typedValue2 = (TypedValue) this.typedValues.get(i2);
            if (typedValue2 == null) {
                typedValue2 = new TypedValue();
                // The map is keyed only by id, so until clear runs, a hit returns the value
                // resolved from whichever Resources first filled the entry. The same mutable
                // TypedValue instance is handed to every caller.
                resources.getValue(i2, typedValue2, true);
                this.typedValues.set(i2, typedValue2);
            }
            typedValue = typedValue2;
        }
        return typedValue;
    }
}
