/*
 * Parses a JSON catalog of other apps and filters it for display. Companion.parse reads
 * schemaVersion and the apps array and turns each object entry into an OtherApp through parseApp
 * and parseLocalized. It returns null for malformed text or a missing array. ifCompatible accepts
 * the catalog only for schema 1 with at least one app to show. appsExcluding yields those apps,
 * dropping invalid entries and the caller's own package.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;

public final class OtherAppsCatalog {
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which see the companion as a nested class. */
    public static OtherAppsCatalog parse(String json) {
        return Companion.parse(json);
    }
    public static final int MAX_ITEMS = 8;
    private final List<OtherApp> apps;
    private final int schemaVersion;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Map<String, String> parseLocalized(JSONObject json) {
            if (json == null) {
                return MapsKt.emptyMap();
            }
            // Each key whose optString value is empty is dropped, so blank translations never
            // appear in the map.
            Iterator<String> keys = json.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            return MapsKt.toMap((kotlin.sequences.Sequence<Pair<String, String>>) (kotlin.sequences.Sequence) SequencesKt.mapNotNull(SequencesKt.asSequence(keys), key -> parseLocalized$lambda$0(json, (String) key)));
        }

        // Pairs the key with its value, or returns null when the value is empty.
        private static final Pair parseLocalized$lambda$0(JSONObject json, String key) {
            CharSequence value = json.optString(key);
            Intrinsics.checkNotNull(value);
            if (value.length() <= 0) {
                value = null;
            }
            if (value != null) {
                return TuplesKt.to(key, value);
            }
            return null;
        }

        /**
         * optString returns an empty string for a missing field; icon, package name and url turn
         * that into null, while id is kept as given, empty when absent.
         */
        private final OtherApp parseApp(JSONObject json) {
            JSONObject androidInfo = json.optJSONObject("android");
            String id = json.optString("id");
            Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
            String icon = json.optString("icon");
            Intrinsics.checkNotNull(icon);
            if (icon.length() <= 0) {
                icon = null;
            }
            String packageName;
            // A missing "android" object leaves both packageName and url null.
            if (androidInfo == null || (packageName = androidInfo.optString("packageName")) == null || packageName.length() <= 0) {
                packageName = null;
            }
            String url;
            if (androidInfo == null || (url = androidInfo.optString("url")) == null || url.length() <= 0) {
                url = null;
            }
            Map<String, String> name = parseLocalized(json.optJSONObject("name"));
            Map<String, String> description = parseLocalized(json.optJSONObject("description"));
            return new OtherApp(id, icon, packageName, url, name, description);
        }

        public final OtherAppsCatalog parse(String json) {
            OtherApp otherApp;
            Object result;
            Intrinsics.checkNotNullParameter(json, "json");
            // Any exception from the JSON parser or the parsing helpers is caught and becomes a
            // null result through the failure check at the end.
            try {
                Result.Companion companion = Result.Companion;
                JSONObject root = new JSONObject(json);
                // A missing schemaVersion reads as 0, which ifCompatible rejects.
                int schemaVersion = root.optInt("schemaVersion", 0);
                JSONArray appsArray = root.optJSONArray("apps");
                // Returns directly from inside the try; no catalog is built without an apps array.
                if (appsArray == null) {
                    return null;
                }
                Iterable range = RangesKt.until(0, appsArray.length());
                ArrayList arrayList = new ArrayList();
                Iterator it = range.iterator();
                while (it.hasNext()) {
                    // optJSONObject returns null for entries that are not objects, so they are
                    // skipped without failing the whole catalog.
                    JSONObject appJson = appsArray.optJSONObject(((IntIterator) it).nextInt());
                    if (appJson != null) {
                        otherApp = parseApp(appJson);
                    } else {
                        otherApp = null;
                    }
                    if (otherApp != null) {
                        arrayList.add(otherApp);
                    }
                }
                result = (new OtherAppsCatalog(schemaVersion, arrayList));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = (ResultKt.createFailure(th));
            }
            // A caught failure yields null; otherwise the built catalog is returned.
            return (OtherAppsCatalog) (!(result instanceof kotlin.Result.Failure) ? result : null);
        }
    }

    public OtherAppsCatalog(int schemaVersion, List<OtherApp> apps) {
        Intrinsics.checkNotNullParameter(apps, "apps");
        this.schemaVersion = schemaVersion;
        this.apps = apps;
    }

    public final List<OtherApp> appsExcluding(String selfPackageName) {
        Intrinsics.checkNotNullParameter(selfPackageName, "selfPackageName");
        Iterable<OtherApp> apps = this.apps;
        ArrayList arrayList = new ArrayList();
        for (OtherApp otherApp : apps) {
            // An app with no package name differs from any self name, so it is kept if valid.
            if (otherApp.isValid() && !Intrinsics.areEqual(otherApp.getAndroidPackageName(), selfPackageName)) {
                arrayList.add(otherApp);
            }
        }
        return arrayList;
    }

    public final OtherAppsCatalog ifCompatible(String selfPackageName) {
        Intrinsics.checkNotNullParameter(selfPackageName, "selfPackageName");
        // Schema 1 is the only version accepted; a catalog that would show nothing besides this
        // app is also refused.
        if (this.schemaVersion != 1 || appsExcluding(selfPackageName).isEmpty()) {
            return null;
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherAppsCatalog)) {
            return false;
        }
        OtherAppsCatalog otherAppsCatalog = (OtherAppsCatalog) obj;
        if (this.schemaVersion != otherAppsCatalog.schemaVersion || !Intrinsics.areEqual(this.apps, otherAppsCatalog.apps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.schemaVersion * 31) + this.apps.hashCode();
    }

    @Override
    public String toString() {
        return "OtherAppsCatalog(schemaVersion=" + this.schemaVersion + ", apps=" + this.apps + ")";
    }
}
