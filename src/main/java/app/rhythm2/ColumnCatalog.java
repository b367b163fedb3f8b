/*
 * Turns a JSON document into a catalog of column entries with a version and an updatedAt text, and
 * offers sorted and deduplicated views of it. The companion's parse reads the required "columns"
 * array and hands each element to parseColumn, which calls parseColumn$lambda$1 once per
 * localization key. A failure inside one element drops only that column, but a failure outside the
 * loop makes parse return null. getSortedColumns orders columns by publishedAt descending with
 * slug as the tie-break. withoutDuplicateKeys acts only on catalogs whose version is 1 or below.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;

public final class ColumnCatalog {
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which see the companion as a nested class. */
    public static ColumnCatalog parse(String str) {
        return Companion.parse(str);
    }
    public static final int VERSION = 8;
    /**
     * Stored by reference from the constructor, so a caller that later mutates its list also
     * changes this catalog's equals and hashCode results.
     */
    private final List<ColumnEntry> columns;
    private final String updatedAt;
    private final int version;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        private final ColumnEntry parseColumn(JSONObject jSONObject) throws JSONException {
            // "localizations" is required: getJSONObject throws JSONException when it is missing
            // or is not an object, and parse catches that and skips the whole column.
            JSONObject jSONObject2 = jSONObject.getJSONObject("localizations");
            Iterator<String> keys = jSONObject2.keys();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            // mapNotNull drops the null pairs, so only object-valued languages stay; for example
            // {"en":{...},"x":3} gives a one-entry map keyed "en".
            Map localizations = MapsKt.toMap((kotlin.sequences.Sequence<kotlin.Pair<String, Object>>) (kotlin.sequences.Sequence) kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.asSequence(keys), given -> parseColumn$lambda$1(jSONObject2, (String) given)));
            // A missing slug or publishedAt becomes "" and a missing hasAudioDemo becomes false,
            // so these fields never fail a column.
            String optString = jSONObject.optString("slug", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
            String optString2 = jSONObject.optString("publishedAt", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
            boolean optBoolean = jSONObject.optBoolean("hasAudioDemo", false);
            String optString3 = jSONObject.optString("relatedStage", "");
            kotlin.jvm.internal.Intrinsics.checkNotNull(optString3);
            // An absent or empty relatedStage is stored as null rather than "".
            return new ColumnEntry(optString, optString2, optBoolean, optString3.length() <= 0 ? null : optString3, localizations);
        }

        // Returns null for a language key whose value is not an object, so that key is skipped.
        private static final kotlin.Pair parseColumn$lambda$1(JSONObject jSONObject, String str) {
            JSONObject optJSONObject = jSONObject.optJSONObject(str);
            if (optJSONObject == null) {
                return null;
            }
            // A missing title, summary or url becomes "" instead of dropping the localization.
            String optString = optJSONObject.optString("title", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
            String optString2 = optJSONObject.optString("summary", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
            String optString3 = optJSONObject.optString("url", "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");
            return kotlin.TuplesKt.to(str, new ColumnLocalization(optString, optString2, optString3));
        }

        public final ColumnCatalog parse(String str) {
            // Any exception below, from malformed text or a missing "columns" array, ends in a
            // null return rather than a thrown error.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "json");
            Object obj = null;
            try {
                kotlin.Result.Companion companion = kotlin.Result.Companion;
                JSONObject jSONObject = new JSONObject(str);
                JSONArray jSONArray = jSONObject.getJSONArray("columns");
                // Walks indices 0 to length-1; an empty array yields a catalog with no columns,
                // not null.
                Iterable<Integer> indices = kotlin.ranges.RangesKt.until(0, jSONArray.length());
                Collection arrayList = new ArrayList();
                for (Number intValue : indices) {
                    int intValue2 = intValue.intValue();
                    Object obj2 = null;
                    try {
                        kotlin.Result.Companion innerCompanion = kotlin.Result.Companion;
                        // getJSONObject throws when the element is not an object, for example a
                        // bare number, and the inner catch turns that into a skipped column.
                        JSONObject jSONObject2 = jSONArray.getJSONObject(intValue2);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                        obj2 = (parseColumn(jSONObject2));
                    } catch (Throwable th) {
                        kotlin.Result.Companion failureCompanion = kotlin.Result.Companion;
                        obj2 = (kotlin.ResultKt.createFailure(th));
                    }
                    // A column that fails to parse is skipped.
                    if ((obj2 instanceof kotlin.Result.Failure)) {
                        obj2 = null;
                    }
                    ColumnEntry columnEntry = (ColumnEntry) obj2;
                    if (columnEntry != null) {
                        arrayList.add(columnEntry);
                    }
                }
                List list = (List) arrayList;
                // A missing version reads as 0, which isLegacyVersion treats as legacy; a missing
                // updatedAt becomes "".
                int optInt = jSONObject.optInt("version", 0);
                String optString = jSONObject.optString("updatedAt", "");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                obj = (new ColumnCatalog(optInt, optString, list));
            } catch (Throwable th2) {
                kotlin.Result.Companion companion = kotlin.Result.Companion;
                obj = (kotlin.ResultKt.createFailure(th2));
            }
            if ((obj instanceof kotlin.Result.Failure)) {
                return null;
            }
            return (ColumnCatalog) obj;
        }
    }

    public ColumnCatalog(int i, String str, List<ColumnEntry> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "updatedAt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "columns");
        this.version = i;
        this.updatedAt = str;
        this.columns = list;
    }

    // Bit 1, 2 and 4 of the mask keep the current version, updatedAt and columns respectively.
    public static ColumnCatalog copy$default(ColumnCatalog columnCatalog, int i, String str, List<ColumnEntry> list, int i2, Object obj) {
        // Example: withoutDuplicateKeys passes mask 3, so version and updatedAt are taken from
        // this catalog and only the columns argument is used.
        if ((i2 & 1) != 0) {
            i = columnCatalog.version;
        }
        if ((i2 & 2) != 0) {
            str = columnCatalog.updatedAt;
        }
        if ((i2 & 4) != 0) {
            list = columnCatalog.columns;
        }
        return columnCatalog.copy(i, str, list);
    }

    public final ColumnCatalog copy(int i, String str, List<ColumnEntry> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "updatedAt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "columns");
        return new ColumnCatalog(i, str, list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnCatalog)) {
            return false;
        }
        ColumnCatalog columnCatalog = (ColumnCatalog) obj;
        if (this.version != columnCatalog.version) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, columnCatalog.updatedAt)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.columns, columnCatalog.columns)) {
            return false;
        }
        return true;
    }

    public final List<ColumnEntry> getSortedColumns() {
        // Returns a new list and leaves columns in parse order. publishedAt is compared as plain
        // text, so "B" sorts before "A", and entries with equal publishedAt fall back to ascending
        // slug.
        return kotlin.collections.CollectionsKt.sortedWith(this.columns, new ThenByKeyComparator(new DescendingOrderComparator()));
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with the multiplier 31.
        return (((this.version * 31) + this.updatedAt.hashCode()) * 31) + this.columns.hashCode();
    }

    public final boolean isLegacyVersion() {
        // True for version 1, for the parse default 0, and for any negative value.
        return this.version <= 1;
    }

    @Override
    public String toString() {
        return "ColumnCatalog(version=" + this.version + ", updatedAt=" + this.updatedAt + ", columns=" + this.columns + ")";
    }

    public final ColumnCatalog withoutDuplicateKeys() {
        // Returns null for non-legacy catalogs and also when no column survives the filtering.
        // Otherwise it returns a copy that keeps version and updatedAt.
        if (!isLegacyVersion()) {
            return null;
        }
        Iterable<ColumnEntry> iterable = this.columns;
        Collection arrayList = new ArrayList();
        // Each column first passes through filterDemoLocalizations, and a column is dropped when
        // that call gives null.
        for (ColumnEntry column : iterable) {
            ColumnEntry filtered = column.filterDemoLocalizations();
            if (filtered != null) {
                arrayList.add(filtered);
            }
        }
        List list = (List) arrayList;
        Collection arrayList2 = new ArrayList();
        HashSet hashSet = new HashSet();
        for (Object next : list) {
            // HashSet.add returns false for a slug already seen, so only the first column with
            // each slug is kept, in list order; slugs a, b, a become a, b.
            if (hashSet.add(((ColumnEntry) next).getSlug())) {
                arrayList2.add(next);
            }
        }
        List list2 = (List) arrayList2;
        if (list2.isEmpty()) {
            return null;
        }
        return copy$default(this, 0, null, list2, 3, null);
    }
}
