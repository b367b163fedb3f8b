/*
 * Chooses the app's help, reference and share URLs and builds a contact URL with query parameters.
 * The per-page getters pick a page by the prefix of a language string and fall back to an English
 * page. getClubShareUrl and getContactUrl encode values with URLEncoder and rethrow its checked
 * exception unchecked through sneakyThrow. getLanguageTag maps a Locale to one of a small set of
 * tags, which getContactUrl sends as lang.
 */
package app.links;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WebLinks {

    public static final WebLinks INSTANCE = new WebLinks();

    private WebLinks() {
    }

    public final String getHowToUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // Prefix tests are case-sensitive, so "ja" and "ja-JP" match but "JA" falls through to
        // English. The checks run in order and the first match wins. A language with no page of
        // its own, such as "de", gets the English page.
        if (StringsKt.startsWith(language, "ja", false)) {
            return "https://studio.example/apps/harmonize/how-to/";
        }
        // Any string starting with zh gets the same page, whatever its script or region.
        if (StringsKt.startsWith(language, "zh", false)) {
            return "https://studio.example/apps/harmonize/how-to/zh-hant/";
        }
        if (StringsKt.startsWith(language, "es", false)) {
            return "https://studio.example/apps/harmonize/how-to/es/";
        }
        if (StringsKt.startsWith(language, "fr", false)) {
            return "https://studio.example/apps/harmonize/how-to/fr/";
        }
        return "https://studio.example/apps/harmonize/how-to/en/";
    }

    public final String getChordsUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // Only a ja prefix has its own page here, as in the getters that follow; every other
        // language gets the English page.
        if (StringsKt.startsWith(language, "ja", false)) {
            return "https://studio.example/apps/harmonize/chords/";
        }
        return "https://studio.example/apps/harmonize/chords/en/";
    }

    public final String getScalesUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (StringsKt.startsWith(language, "ja", false)) {
            return "https://studio.example/apps/harmonize/scales/";
        }
        return "https://studio.example/apps/harmonize/scales/en/";
    }

    public final String getDroneUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (StringsKt.startsWith(language, "ja", false)) {
            return "https://studio.example/drone-hurdygurdy-bagpipe/";
        }
        return "https://studio.example/drone-hurdygurdy-bagpipe/en/";
    }

    public final String getSilentUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (StringsKt.startsWith(language, "ja", false)) {
            return "https://studio.example/apps/harmonize/silent/";
        }
        return "https://studio.example/apps/harmonize/silent/en/";
    }

    public final String getHowToPlayUrl(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (StringsKt.startsWith(language, "ja", false)) {
            // Both URLs carry the same fixed campaign query parameters; only the page path depends
            // on the language.
            return "https://studio.example/harmonize-how-to-play.html?utm_source=harmonize_android&utm_medium=app&utm_campaign=help";
        }
        return "https://studio.example/harmonize-how-to-play-en.html?utm_source=harmonize_android&utm_medium=app&utm_campaign=help";
    }

    /**
     * Returns a key, not a URL: help_ja for strings with a ja prefix and help_en for all others.
     */
    public final String getHelpPageKey(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        if (StringsKt.startsWith(language, "ja", false)) {
            return "help_ja";
        }
        return "help_en";
    }

    public final String getClubShareUrl(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        try {
            // The source is form-encoded, so spaces become + and reserved characters are escaped;
            // for example, "main menu" is appended as main+menu. UTF-8 is a charset every Java
            // platform must support, so the catch only satisfies the checked-exception rule.
            String encoded = URLEncoder.encode(source, "UTF-8");
            return "https://studio.example/apps/harmonize/club/?utm_source=harmonize_android&utm_medium=in_app&utm_campaign=share&utm_content=" + encoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getContactUrl(Locale locale, String appVersion, String osVersion) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        // Parameters keep their insertion order: app first, then lang when getLanguageTag returns
        // a tag, then platform, then appv and osv only when they are non-empty. Example: Locale
        // ja_JP, appVersion "x" and an empty osVersion give app, lang=ja, platform=android and
        // appv=x, with no osv.
        List<Pair<String, String>> params = CollectionsKt.mutableListOf(TuplesKt.to("app", "harmonize"));
        String lang = getLanguageTag(locale);
        if (lang != null) {
            params.add(TuplesKt.to("lang", lang));
        }
        params.add(TuplesKt.to("platform", "android"));
        if (appVersion.length() > 0) {
            params.add(TuplesKt.to("appv", appVersion));
        }
        if (osVersion.length() > 0) {
            params.add(TuplesKt.to("osv", osVersion));
        }
        // encodePair leaves keys unchanged and encodes only values, so a value such as "zh-Hant"
        // passes through as is, while one containing spaces or & is escaped.
        String query = CollectionsKt.joinToString(params, "&", "", "", -1, "...", WebLinks::encodePair);
        return "https://studio.example/contact/?" + query;
    }

    public final String getLanguageTag(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        String language = locale.getLanguage();
        // For zh, an explicit script takes precedence; without one, the country decides. TW, HK
        // and MO give zh-Hant, and any other country, or none, gives zh-Hans. Example: zh_TW with
        // no script returns zh-Hant, and zh_CN returns zh-Hans.
        if (Intrinsics.areEqual(language, "zh")) {
            String script = locale.getScript();
            if (Intrinsics.areEqual(script, "Hant")) {
                return "zh-Hant";
            }
            if (Intrinsics.areEqual(script, "Hans")) {
                return "zh-Hans";
            }
            Set<String> traditional = SetsKt.setOf("TW", "HK", "MO");
            return traditional.contains(locale.getCountry()) ? "zh-Hant" : "zh-Hans";
        }
        // Only these six languages come back as their bare code, without country or script. Any
        // other language returns null, and getContactUrl then leaves out lang.
        if (Intrinsics.areEqual(language, "ja") || Intrinsics.areEqual(language, "en") || Intrinsics.areEqual(language, "ko") || Intrinsics.areEqual(language, "es") || Intrinsics.areEqual(language, "fr") || Intrinsics.areEqual(language, "de")) {
            return locale.getLanguage();
        }
        return null;
    }

    /**
     * Turns one key/value pair into key=value, with the value form-encoded as UTF-8; it serves as
     * the transform for joinToString.
     */
    private static CharSequence encodePair(Pair<String, String> pair) {
        try {
            Intrinsics.checkNotNullParameter(pair, "<destruct>");
            String key = (String) pair.getFirst();
            String value = (String) pair.getSecond();
            return key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception escape without being wrapped. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
