/*
 * Checks two resource caches. The image-vector cache, keyed by theme and id, drops on a
 * configuration change only the entries whose recorded mask includes that change. The typed-value
 * cache reads a resource once and returns the same TypedValue object on later calls.
 */
package app.res3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceCachesTest {

    @Test
    public void clearStaleDropsOnlyEntriesHitByTheChange() {
        Resources.Theme theme = ApplicationProvider.<Context>getApplicationContext().getTheme();
        ResourceCache cache = new ResourceCache();
        // The same theme with ids 1 and 2 gives two distinct keys.
        ResourceCache.ThemeKey turned = new ResourceCache.ThemeKey(theme, 1);
        ResourceCache.ThemeKey localized = new ResourceCache.ThemeKey(theme, 2);
        // Each entry holds no image; only its mask differs, orientation for one and locale for the
        // other.
        ResourceCache.ImageVectorEntry turnedEntry =
                new ResourceCache.ImageVectorEntry(null, ActivityInfo.CONFIG_ORIENTATION);
        ResourceCache.ImageVectorEntry localizedEntry =
                new ResourceCache.ImageVectorEntry(null, ActivityInfo.CONFIG_LOCALE);
        cache.put(turned, turnedEntry);
        cache.put(localized, localizedEntry);

        // An orientation change removes the orientation entry and leaves the locale entry in
        // place.
        cache.clearStale(ActivityInfo.CONFIG_ORIENTATION);
        assertNull(cache.get(turned));
        // A freshly built key with the same theme and id finds the entry, so keys match by value,
        // not by identity.
        assertSame(localizedEntry, cache.get(new ResourceCache.ThemeKey(theme, 2)));
    }

    @Test
    public void typedValueIsReadOnceAndShared() {
        Resources resources = ApplicationProvider.<Context>getApplicationContext().getResources();
        TypedValueCache cache = new TypedValueCache();
        // android.R.string.ok is a framework string, so the value read has its string field
        // filled.
        TypedValue value = cache.getTypedValue(resources, android.R.string.ok);
        assertNotNull(value.string);
        // The second lookup must return the very same TypedValue object.
        assertSame(value, cache.getTypedValue(resources, android.R.string.ok));
    }
}
