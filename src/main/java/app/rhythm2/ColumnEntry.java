/*
 * Holds one column entry: a slug, a publication string, an audio-demo flag, an optional related
 * stage and a map from language tag to ColumnLocalization. filterDemoLocalizations yields a copy
 * that keeps only the valid localizations. findLocalization picks one localization by walking the
 * caller's preferred language tags, then falls back to English or to the alphabetically first key.
 * equals, hashCode and toString cover all five fields, and relatedStage is the only field allowed
 * to be null.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class ColumnEntry {
    public static final int CACHE_SIZE = 8;
    private final boolean hasAudioDemo;
    /**
     * Keys are language tags, matched by exact string and by plain prefix in findLocalization;
     * iteration order is whatever the supplied map gives.
     */
    private final Map<String, ColumnLocalization> localizations;
    private final String publishedAt;
    private final String relatedStage;
    private final String slug;

    public ColumnEntry(String slug, String publishedAt, boolean hasAudioDemo, String relatedStage, Map<String, ColumnLocalization> localizations) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        Intrinsics.checkNotNullParameter(localizations, "localizations");
        this.slug = slug;
        this.publishedAt = publishedAt;
        this.hasAudioDemo = hasAudioDemo;
        this.relatedStage = relatedStage;
        this.localizations = localizations;
    }

    // Each set bit of the mask takes the matching value from columnEntry instead of the argument.
    public static ColumnEntry copy$default(ColumnEntry columnEntry, String slug, String publishedAt, boolean hasAudioDemo, String relatedStage, Map map, int mask, Object unused) {
        if ((mask & 1) != 0) {
            slug = columnEntry.slug;
        }
        if ((mask & 2) != 0) {
            publishedAt = columnEntry.publishedAt;
        }
        if ((mask & 4) != 0) {
            hasAudioDemo = columnEntry.hasAudioDemo;
        }
        if ((mask & 8) != 0) {
            relatedStage = columnEntry.relatedStage;
        }
        if ((mask & 16) != 0) {
            map = columnEntry.localizations;
        }
        // copy runs the non-null checks again, so a null slug, publishedAt or map is rejected
        // there when its mask bit is not set.
        return columnEntry.copy(slug, publishedAt, hasAudioDemo, relatedStage, map);
    }

    public final ColumnEntry copy(String slug, String publishedAt, boolean hasAudioDemo, String relatedStage, Map<String, ColumnLocalization> localizations) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        Intrinsics.checkNotNullParameter(localizations, "localizations");
        return new ColumnEntry(slug, publishedAt, hasAudioDemo, relatedStage, localizations);
    }

    public final ColumnEntry filterDemoLocalizations() {
        // An empty slug rules the entry out before any localization is examined.
        if (this.slug.length() == 0) {
            return null;
        }
        Map<String, ColumnLocalization> map = this.localizations;
        // LinkedHashMap keeps the surviving entries in the source map's iteration order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, ColumnLocalization> entry : map.entrySet()) {
            if (entry.getValue().isValid()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Null when no localization passes isValid, so no entry with an empty map is produced.
        if (linkedHashMap.isEmpty()) {
            return null;
        }
        // Mask 15 sets bits 1, 2, 4 and 8, so slug, publishedAt, hasAudioDemo and relatedStage
        // come from this entry and only the filtered map is new; the null and false arguments are
        // overwritten placeholders.
        return copy$default(this, null, null, false, null, linkedHashMap, 15, null);
    }

    public final ColumnLocalization findLocalization(List<String> preferredLanguages) {
        Intrinsics.checkNotNullParameter(preferredLanguages, "preferredLanguages");
        for (String str : preferredLanguages) {
            // The first part is the language; an empty tag, or one starting with "-", yields an
            // empty language and is skipped.
            List parts = StringsKt.split(str, new String[]{"-"}, false, 0);
            String language = (String) CollectionsKt.firstOrNull(parts);
            if (language != null) {
                if (!(language.length() > 0)) {
                    language = null;
                }
                if (language != null) {
                    // Try the full tag, then language-script, then the bare language.
                    List candidates = CollectionsKt.mutableListOf(str);
                    // A four-character second part is treated as a script subtag: "zh-Hant-TW"
                    // gives candidates "zh-Hant-TW", "zh-Hant" and "zh", while "pt-BR" gives only
                    // "pt-BR" and "pt".
                    if (parts.size() >= 2 && ((CharSequence) parts.get(1)).length() == 4) {
                        candidates.add(language + "-" + parts.get(1));
                    }
                    candidates.add(language);
                    for (String candidate : (List<String>) candidates) {
                        ColumnLocalization columnLocalization = this.localizations.get(candidate);
                        if (columnLocalization != null) {
                            return columnLocalization;
                        }
                    }
                    // With no exact hit, any key starting with the language is taken, sorted so
                    // the choice does not depend on map order: "zh" with keys "zh-Hant" and
                    // "zh-Hans" returns "zh-Hans". A hit here ends the search, so later preferred
                    // tags are never tried.
                    Iterable<String> keySet = this.localizations.keySet();
                    ArrayList arrayList = new ArrayList();
                    for (String key : keySet) {
                        if (StringsKt.startsWith(key, language, false)) {
                            arrayList.add(key);
                        }
                    }
                    String firstMatch = (String) CollectionsKt.firstOrNull(CollectionsKt.sorted(arrayList));
                    if (firstMatch != null) {
                        return this.localizations.get(firstMatch);
                    }
                }
            }
        }
        // Reached when no preferred tag matched, including when the preference list is empty.
        ColumnLocalization englishLocalization = this.localizations.get("en");
        if (englishLocalization == null) {
            // Without English, the entry with the smallest key wins; an empty map returns null.
            Map.Entry firstEntry = (Map.Entry) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(this.localizations.entrySet(), new LocalizationKeyComparator()));
            if (firstEntry != null) {
                return (ColumnLocalization) firstEntry.getValue();
            }
            return null;
        }
        return englishLocalization;
    }

    public final boolean getHasAudioDemo() {
        return this.hasAudioDemo;
    }

    public final String getPublishedAt() {
        return this.publishedAt;
    }

    public final String getSlug() {
        return this.slug;
    }

    @Override
    public String toString() {
        return "ColumnEntry(slug=" + this.slug + ", publishedAt=" + this.publishedAt + ", hasAudioDemo=" + this.hasAudioDemo + ", relatedStage=" + this.relatedStage + ", localizations=" + this.localizations + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnEntry)) {
            return false;
        }
        ColumnEntry columnEntry = (ColumnEntry) obj;
        if (!Intrinsics.areEqual(this.slug, columnEntry.slug) || !Intrinsics.areEqual(this.publishedAt, columnEntry.publishedAt) || this.hasAudioDemo != columnEntry.hasAudioDemo || !Intrinsics.areEqual(this.relatedStage, columnEntry.relatedStage) || !Intrinsics.areEqual(this.localizations, columnEntry.localizations)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all five fields with multiplier 31; a null relatedStage contributes 0, so equal
        // entries hash equally.
        int hashCode = ((((this.slug.hashCode() * 31) + this.publishedAt.hashCode()) * 31) + Boolean.hashCode(this.hasAudioDemo)) * 31;
        String str = this.relatedStage;
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.localizations.hashCode();
    }
}
