/*
 * Holds one entry for another app: an id, optional icon URL, Android package name and store URL,
 * and per-language name and description maps. isValid checks the fields needed to open the app's
 * store page. localizeName and localizeDescription both hand their map to pickLocalized, which
 * walks the caller's preferred language tags, then falls back to en, ja and the first non-empty
 * value by key. equals and hashCode cover all six fields and compare the maps by content.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 付属アプリ 1 件分。
 * 必須項目が揃っているかは [isValid] で判定する。
 */
public final class OtherApp {

    private final String id;
    private final String iconUrl;
    private final String androidPackageName;
    private final String androidUrl;
    /**
     * Keys are language tags such as "en" or "zh-Hant"; pickLocalized matches them exactly and by
     * prefix, and treats an empty value as absent.
     */
    private final Map names;
    private final Map descriptions;

    /**
     * Only id and the two maps are null-checked; the icon, package and URL may be null.
     */
    public OtherApp(String id, String iconUrl, String androidPackageName, String androidUrl, Map names, Map descriptions) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(names, "names");
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        this.id = id;
        this.iconUrl = iconUrl;
        this.androidPackageName = androidPackageName;
        this.androidUrl = androidUrl;
        this.names = names;
        this.descriptions = descriptions;
    }

    public final String getId() {
        return id;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getAndroidPackageName() {
        return androidPackageName;
    }

    public final String getAndroidUrl() {
        return androidUrl;
    }

    /** ストア遷移に必要な最小条件 (id・パッケージ名・https の URL・名前 1 件以上)。 */
    public final boolean isValid() {
        if (id.length() > 0) {
            CharSequence packageName = this.androidPackageName;
            if (packageName != null && packageName.length() != 0) {
                String url = this.androidUrl;
                if (url != null && StringsKt.startsWith(url, "https://", true) && !names.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String localizeName(List preferredLanguages) {
        Intrinsics.checkNotNullParameter(preferredLanguages, "preferredLanguages");
        return pickLocalized(names, preferredLanguages);
    }

    public final String localizeDescription(List preferredLanguages) {
        Intrinsics.checkNotNullParameter(preferredLanguages, "preferredLanguages");
        return pickLocalized(descriptions, preferredLanguages);
    }

    /**
     * 優先言語ごとに タグそのもの → 言語-文字体系 → 言語 → 言語で前方一致するキー の順に探し、
     * 無ければ en → ja → キー順で最初の空でない値。どれも無ければ空文字。
     */
    private final String pickLocalized(Map translations, List preferredLanguages) {
        Iterator it = preferredLanguages.iterator();
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            String tag = (String) it.next();
            // E.g. "zh-Hant-TW" splits into zh, Hant and TW, with zh as the prefix.
            List parts = StringsKt.split(tag, new String[]{"-"}, false, 0);
            String prefix = (String) CollectionsKt.firstOrNull(parts);
            if (prefix != null) {
                // A tag with an empty first part, such as "" or "-x", is skipped.
                if (prefix.length() <= 0) {
                    z = true;
                }
                if (!z) {
                    List candidates = CollectionsKt.mutableListOf(new String[]{tag});
                    // Only a four-letter second part is taken as a script: "zh-Hant-TW" tries
                    // zh-Hant-TW, zh-Hant, zh, while "en-US" tries en-US then en.
                    if (parts.size() >= 2 && ((String) parts.get(1)).length() == 4) {
                        candidates.add(prefix + "-" + ((String) parts.get(1)));
                    }
                    candidates.add(prefix);
                    Iterator it2 = candidates.iterator();
                    while (it2.hasNext()) {
                        String v = (String) translations.get(it2.next());
                        // Empty strings count as missing, so lookup moves on to the next
                        // candidate.
                        if (v != null && v.length() > 0) {
                            return v;
                        }
                    }
                    // Any key starting with this prefix is accepted, in the map's own iteration
                    // order, before the next preferred tag is tried, so for [pt-BR, en] a pt-PT
                    // entry beats an exact en entry. The match is case-sensitive and letter-based,
                    // so prefix "zh" would also take a key like "zhx".
                    Iterable iterable = (Iterable) translations.keySet();
                    Collection destination = new ArrayList();
                    for (Object item : iterable) {
                        if (StringsKt.startsWith((String) item, prefix, false)) {
                            destination.add(item);
                        }
                    }
                    Iterator it3 = CollectionsKt.toList(destination).iterator();
                    while (it3.hasNext()) {
                        String v2 = (String) translations.get(it3.next());
                        if (v2 != null && v2.length() > 0) {
                            return v2;
                        }
                    }
                }
            }
        }
        // Reached only when no preferred tag found a non-empty value.
        String en = (String) translations.get("en");
        if (en != null && en.length() > 0) {
            return en;
        }
        String ja = (String) translations.get("ja");
        if (ja != null && ja.length() > 0) {
            return ja;
        }
        // Last resort: entries sorted by key, so with only fr and de present and non-empty, de
        // wins.
        Iterable entries = CollectionsKt.sortedWith((Iterable) translations.entrySet(), new KeyComparator());
        Object obj = null;
        Iterator it4 = entries.iterator();
        while (true) {
            if (!it4.hasNext()) {
                break;
            }
            Object element = it4.next();
            if (((CharSequence) ((Map.Entry) element).getValue()).length() > 0) {
                obj = element;
                break;
            }
        }
        Map.Entry entry = (Map.Entry) obj;
        String v;
        // An empty map, or one whose values are all empty, yields the empty string.
        if (entry == null || (v = (String) entry.getValue()) == null) {
            return "";
        }
        return v;
    }

    public static final class KeyComparator implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            // Orders entries by key in natural String order; compareValues puts a null key first.
            return ComparisonsKt.compareValues((String) ((Map.Entry) a).getKey(), (String) ((Map.Entry) b).getKey());
        }
    }



    public static final int $stable = 8;

    public String toString() {
        return "OtherAppEntry(id=" + id + ", iconUrl=" + iconUrl + ", androidPackageName=" + androidPackageName + ", androidUrl=" + androidUrl + ", names=" + names + ", descriptions=" + descriptions + ")";
    }

    public int hashCode() {
        int result = id.hashCode();
        int result2 = result * 31;
        String str = iconUrl;
        int hashCode = (result2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = androidPackageName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = androidUrl;
        // Null optional fields contribute 0, matching equals, which treats two nulls as equal.
        return ((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + names.hashCode()) * 31) + descriptions.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtherApp)) {
            return false;
        }
        OtherApp otherApp = (OtherApp) obj;
        if (!Intrinsics.areEqual(id, otherApp.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconUrl, otherApp.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(androidPackageName, otherApp.androidPackageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(androidUrl, otherApp.androidUrl)) {
            return false;
        }
        // Maps compare by content, so two entries built from separate but equal maps are equal.
        if (!Intrinsics.areEqual(this.names, otherApp.names)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.descriptions, otherApp.descriptions)) {
            return false;
        }
        return true;
    }


}
