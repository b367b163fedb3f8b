/*
 * Controls the app's language through AppCompat's per-app locale setting, which it both writes and
 * reads back. Eight language tags are offered, and getDisplayName shows each one in its own
 * language. getCurrentLanguage maps the active locale back onto one of those tags so it can be
 * compared with the supported list.
 */
package app.rhythm2;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.core.os.LocaleListCompat;

public final class LanguageManager {

    public static final int $stable = 8;

    public static final LanguageManager INSTANCE;

    /**
     * This order is the order callers receive, and getCurrentLanguage checks the tags in the same
     * order.
     */
    private static final List SUPPORTED_LANGUAGES;

    static {
        LanguageManager languageManager = new LanguageManager();
        INSTANCE = languageManager;
        SUPPORTED_LANGUAGES = CollectionsKt.listOf("en", "ja", "fr", "de", "es", "zh-CN", "ko", "it");
    }

    private LanguageManager() {
    }

    public final void applyLanguage(String languageCode) {
        LocaleListCompat localeList;
        if (languageCode == null || languageCode.length() == 0) {
            // Resets to system default.
            localeList = LocaleListCompat.getEmptyLocaleList();
        } else {
            localeList = LocaleListCompat.forLanguageTags(languageCode);
        }
        AppCompatDelegate.setApplicationLocales(localeList);
    }

    public final String getDisplayName(String tag) {
        Objects.requireNonNull(tag, "tag");
        // Switches on the tag's hash and confirms each case with equals, so only an exact,
        // case-sensitive tag gets a native name. Anything else, such as "EN" or "en-US", is
        // returned unchanged.
        switch (tag.hashCode()) {
            case 3201:
                if (tag.equals("de")) {
                    return "Deutsch";
                }
                break;
            case 3241:
                if (tag.equals("en")) {
                    return "English";
                }
                break;
            case 3246:
                if (tag.equals("es")) {
                    return "Español";
                }
                break;
            case 3276:
                if (tag.equals("fr")) {
                    return "Français";
                }
                break;
            case 3371:
                if (tag.equals("it")) {
                    return "Italiano";
                }
                break;
            case 3383:
                if (tag.equals("ja")) {
                    return "日本語";
                }
                break;
            case 3428:
                if (tag.equals("ko")) {
                    return "한국어";
                }
                break;
            case 115813226:
                if (tag.equals("zh-CN")) {
                    return "简体中文";
                }
                break;
        }
        return tag;
    }

    public final String getCurrentLanguage() {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        // An empty list means no app-specific locale is set and the system language applies; that
        // case is reported as null.
        if (locales.isEmpty()) {
            return null;
        }
        Locale locale = locales.get(0);
        String languageTag = locale == null ? null : locale.toLanguageTag();
        if (languageTag == null) {
            return null;
        }
        String match = null;
        for (Object item : SUPPORTED_LANGUAGES) {
            String candidate = (String) item;
            // A tag matches a candidate exactly, or as a prefix followed by a hyphen,
            // case-sensitively. So "fr-CA" gives "fr" and "zh-CN" matches itself, but "zh-TW"
            // matches nothing and is returned as is.
            if (Intrinsics.areEqual(languageTag, candidate) || StringsKt.startsWith(languageTag, candidate + "-", false)) {
                match = candidate;
                break;
            }
        }
        return match == null ? languageTag : match;
    }

    public final List getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }
}
