/*
 * Memoizes inflated vector images per theme and resource id. Callers build a ThemeKey, look it up
 * with get, and after inflating store an ImageVectorEntry with put. Values are held through
 * WeakReference, so the garbage collector may drop an image while its key stays in the map.
 * clearStale prunes such leftovers along with entries tied to changed configuration bits, and
 * clear empties everything.
 */
package app.res3;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ResourceCache {
    /**
     * Raw HashMap keyed by ThemeKey whose values are WeakReference wrappers around
     * ImageVectorEntry; none of the methods here synchronize on it.
     */
    private final HashMap cache = new HashMap();

    /**
     * Pairs an image with the configuration bits it depends on; equality and hashing use both
     * fields, so the same image with different flags is a different entry.
     */
    public static final class ImageVectorEntry {
        private final ImageVector imageVector;
        private final int configFlags;

        public ImageVectorEntry(ImageVector imageVector, int configFlags) {
            this.imageVector = imageVector;
            this.configFlags = configFlags;
        }

        public final int getConfigFlags() {
            return this.configFlags;
        }

        public final ImageVector getImageVector() {
            return this.imageVector;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImageVectorEntry)) {
                return false;
            }
            ImageVectorEntry imageVectorEntry = (ImageVectorEntry) obj;
            return Intrinsics.areEqual(this.imageVector, imageVectorEntry.imageVector) && this.configFlags == imageVectorEntry.configFlags;
        }

        public int hashCode() {
            // Example: an image hash of 10 and flags of 4 give 10 * 31 + 4 = 314; a null image
            // would throw here.
            return (this.imageVector.hashCode() * 31) + this.configFlags;
        }

        public String toString() {
            return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
        }
    }

    /**
     * Cache key combining a theme with a resource id; keys match when the themes are equal and the
     * ids are the same, so one id under two themes occupies two slots.
     */
    public static final class ThemeKey {
        private final Resources.Theme theme;
        private final int id;

        public ThemeKey(Resources.Theme theme, int id) {
            this.theme = theme;
            this.id = id;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ThemeKey)) {
                return false;
            }
            ThemeKey themeKey = (ThemeKey) obj;
            return Intrinsics.areEqual(this.theme, themeKey.theme) && this.id == themeKey.id;
        }

        public int hashCode() {
            return (this.theme.hashCode() * 31) + this.id;
        }

        public String toString() {
            return "Key(theme=" + this.theme + ", id=" + this.id + ')';
        }
    }

    public final void clear() {
        this.cache.clear();
    }

    /**
     * Returns null both when the key was never stored and when the weakly held entry has been
     * collected, so a null result means the caller must inflate again.
     */
    public final ImageVectorEntry get(ThemeKey themeKey) {
        WeakReference weakReference = (WeakReference) this.cache.get(themeKey);
        if (weakReference != null) {
            return (ImageVectorEntry) weakReference.get();
        }
        return null;
    }

    /**
     * Drops entries that were collected or whose flags intersect the changed configuration bits in
     * configChanges; the iterator's remove avoids a concurrent modification error.
     */
    public final void clearStale(int configChanges) {
        Iterator it = this.cache.entrySet().iterator();
        while (it.hasNext()) {
            ImageVectorEntry imageVectorEntry = (ImageVectorEntry) ((WeakReference) ((Map.Entry) it.next()).getValue()).get();
            if (imageVectorEntry == null || Configuration.needNewResources(configChanges, imageVectorEntry.getConfigFlags())) {
                it.remove();
            }
        }
    }

    /**
     * Replaces any earlier entry for the same key; the map holds the entry only weakly, so it
     * stays cached only while something else keeps a strong reference to it.
     */
    public final void put(ThemeKey themeKey, ImageVectorEntry imageVectorEntry) {
        this.cache.put(themeKey, new WeakReference(imageVectorEntry));
    }
}
