/*
 * Translates note keys, which are German-style lowercase names such as "fis" or "es", into display
 * names for one of four naming systems, using four fixed lookup tables. translateKey first passes
 * the key through ChordSpeller.transposeChord and then reads the table for the chosen system,
 * giving "?" when the result is not a table key. translateLabel, formatNameKey,
 * tokenizeAndTranslate and translateSentence each turn a different kind of input into keys and
 * then call translateKey. The overloads without a transposition argument read a shared Compose
 * state holding the default transposition, which GameSettings.setTransposition updates.
 */
package app.rhythm2;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 音名の翻訳。
 *
 * キーはドイツ式の小文字表記 (c, cis, des, ...) で、設定された音名表記 (英・独・日・伊) に変換する。
 */
public final class NoteNames {

    public static final NoteNames INSTANCE = new NoteNames();

    private NoteNames() {}

    /**
     * The ordinal is the index that GameSettings persists, so the order of these constants is part
     * of the stored format.
     */
    public enum NoteSystem {
        ENGLISH, GERMAN, JAPANESE, ITALIAN;

        public int getIndex() {
            return ordinal();
        }

        /**
         * Accessed as NoteSystem.finder.fromIndex(...), as GameSettings does when it decodes the
         * saved index.
         */
        public static final NoteSystemFinder finder = new NoteSystemFinder();

        public static final class NoteSystemFinder {
            private NoteSystemFinder() {}
            // 該当する index が無ければ ENGLISH を返す。
            public NoteSystem fromIndex(int index) {
                NoteSystem entry = null;
                // Linear scan over the four constants: index 2 gives JAPANESE, while 7 or -1 match
                // nothing and fall back to ENGLISH.
                for (NoteSystem noteSystem : NoteSystem.values()) {
                    if (noteSystem.getIndex() == index) {
                        entry = noteSystem;
                        break;
                    }
                }
                if (entry == null) {
                    return NoteSystem.ENGLISH;
                }
                return entry;
            }
        }
    }

    // 既定の移調。初期値は CONCERT で、setDefaultTransposition から更新する。
    private static final androidx.compose.runtime.MutableState defaultTransposition =
            androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Transposition.CONCERT, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    /**
     * A read inside a composable registers with Compose snapshot observation, so UI that calls the
     * default-transposition overloads recomposes after setDefaultTransposition.
     */
    public Transposition getDefaultTransposition() {
        return (Transposition) defaultTransposition.getValue();
    }
    /**
     * With the structural equality policy, setting a value equal to the current one does not count
     * as a change.
     */
    public void setDefaultTransposition(Transposition t) {
        defaultTransposition.setValue(t);
    }

    // --- 翻訳テーブル ---

    // 日本語
    private static final Map<String, String> japaneseNames = MapsKt.mapOf(
        TuplesKt.to("ces",   "ド♭"), TuplesKt.to("c",    "ド"),    TuplesKt.to("cis",   "ド♯"),
        TuplesKt.to("cisis", "ド♯♯"), TuplesKt.to("des", "レ♭"),    TuplesKt.to("d",    "レ"),
        TuplesKt.to("dis",   "レ♯"),  TuplesKt.to("es",   "ミ♭"),   TuplesKt.to("e",    "ミ"),
        TuplesKt.to("eis",   "ミ♯"),  TuplesKt.to("fes",  "ファ♭"),  TuplesKt.to("f",    "ファ"),
        TuplesKt.to("fis",   "ファ♯"), TuplesKt.to("fisis","ファ♯♯"), TuplesKt.to("ges",  "ソ♭"),
        TuplesKt.to("g",    "ソ"),    TuplesKt.to("gis",   "ソ♯"),  TuplesKt.to("gisis","ソ♯♯"),
        TuplesKt.to("as",   "ラ♭"),   TuplesKt.to("a",    "ラ"),    TuplesKt.to("ais",  "ラ♯"),
        TuplesKt.to("b",    "シ♭"),   TuplesKt.to("h",    "シ"),    TuplesKt.to("his",  "シ♯"),
        TuplesKt.to("disis","レ♯♯"), TuplesKt.to("eisis","ミ♯♯"), TuplesKt.to("aisis","ラ♯♯"),
        TuplesKt.to("eses", "ミ♭♭"), TuplesKt.to("ases","ラ♭♭"), TuplesKt.to("heses","シ♭♭")
    );

    // 英語
    private static final Map<String, String> englishNames = MapsKt.mapOf(
        TuplesKt.to("ces", "C♭"),  TuplesKt.to("c",    "C"),   TuplesKt.to("cis",   "C♯"),
        TuplesKt.to("cisis","C♯♯"),TuplesKt.to("des",  "D♭"),  TuplesKt.to("d",     "D"),
        TuplesKt.to("dis",  "D♯"), TuplesKt.to("es",   "E♭"),  TuplesKt.to("e",     "E"),
        TuplesKt.to("eis",  "E♯"), TuplesKt.to("fes",  "F♭"),  TuplesKt.to("f",     "F"),
        TuplesKt.to("fis",  "F♯"), TuplesKt.to("fisis","F♯♯"), TuplesKt.to("ges",   "G♭"),
        TuplesKt.to("g",    "G"),  TuplesKt.to("gis",  "G♯"),  TuplesKt.to("gisis", "G♯♯"),
        TuplesKt.to("as",   "A♭"), TuplesKt.to("a",    "A"),   TuplesKt.to("ais",   "A♯"),
        TuplesKt.to("b",    "B♭"), TuplesKt.to("h",    "B"),   TuplesKt.to("his",   "B♯"),
        TuplesKt.to("disis","D♯♯"),TuplesKt.to("eisis","E♯♯"), TuplesKt.to("aisis", "A♯♯"),
        TuplesKt.to("eses", "E♭♭"),TuplesKt.to("ases","A♭♭"), TuplesKt.to("heses",  "B♭♭")
    );

    // ドイツ語
    private static final Map<String, String> germanNames = MapsKt.mapOf(
        TuplesKt.to("ces", "Ces"),  TuplesKt.to("c", "C"),  TuplesKt.to("cis", "Cis"),
        TuplesKt.to("cisis", "Cisis"), TuplesKt.to("des", "Des"), TuplesKt.to("d", "D"),
        TuplesKt.to("dis", "Dis"), TuplesKt.to("es",  "Es"),  TuplesKt.to("e", "E"),
        TuplesKt.to("eis", "Eis"), TuplesKt.to("fes", "Fes"), TuplesKt.to("f",   "F"),
        TuplesKt.to("fis", "Fis"), TuplesKt.to("fisis","Fisis"), TuplesKt.to("ges", "Ges"),
        TuplesKt.to("g",   "G"),   TuplesKt.to("gis", "Gis"), TuplesKt.to("gisis","Gisis"),
        TuplesKt.to("as",  "As"),  TuplesKt.to("a",   "A"),   TuplesKt.to("ais", "Ais"),
        TuplesKt.to("b",   "B"),   TuplesKt.to("h",   "H"),   TuplesKt.to("his", "His"),
        TuplesKt.to("disis","Disis"), TuplesKt.to("eisis","Eisis"), TuplesKt.to("aisis","Aisis"),
        TuplesKt.to("eses","Eses"), TuplesKt.to("ases","Ases"), TuplesKt.to("heses","Heses")
    );

    // イタリア語
    private static final Map<String, String> italianNames = MapsKt.mapOf(
        TuplesKt.to("ces", "Do♭"), TuplesKt.to("c", "Do"), TuplesKt.to("cis", "Do♯"),
        TuplesKt.to("cisis","Do♯♯"),TuplesKt.to("des","Re♭"), TuplesKt.to("d", "Re"),
        TuplesKt.to("dis",  "Re♯"), TuplesKt.to("es", "Mi♭"),  TuplesKt.to("e", "Mi"),
        TuplesKt.to("eis",  "Mi♯"), TuplesKt.to("fes","Fa♭"),  TuplesKt.to("f", "Fa"),
        TuplesKt.to("fis",  "Fa♯"), TuplesKt.to("fisis","Fa♯♯"), TuplesKt.to("ges","Sol♭"),
        TuplesKt.to("g",    "Sol"), TuplesKt.to("gis","Sol♯"), TuplesKt.to("gisis","Sol♯♯"),
        TuplesKt.to("as",   "La♭"), TuplesKt.to("a",    "La"),  TuplesKt.to("ais",  "La♯"),
        TuplesKt.to("b",    "Si♭"), TuplesKt.to("h",    "Si"),  TuplesKt.to("his",  "Si♯"),
        TuplesKt.to("disis","Re♯♯"),TuplesKt.to("eisis","Mi♯♯"),TuplesKt.to("aisis","La♯♯"),
        TuplesKt.to("eses", "Mi♭♭"),TuplesKt.to("ases","La♭♭"),TuplesKt.to("heses", "Si♭♭")
    );

    // 日本語表記からキーへの逆引き。同じ表記が複数あれば先に出たキーを使う。
    private static final Lazy<LinkedHashMap<String, String>> reverseJapaneseMap = LazyKt.lazy(() -> {
        // Built once, on first access, from the Japanese table. With the current entries every
        // Japanese label is distinct, so each of the 30 labels maps back to exactly one key.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : japaneseNames.entrySet()) {
            // The containsKey check keeps the first key for a repeated label instead of letting a
            // later put overwrite it. mapOf keeps insertion order, so "first" means first listed.
            if (!map.containsKey(entry.getValue())) {
                map.put(entry.getValue(), entry.getKey());
            }
        }
        return map;
    });
    private static Map<String, String> getReverseMap() {
        return reverseJapaneseMap.getValue();
    }

    private static Map<String, String> namesFor(NoteSystem onmeiSystem) {
        // All four tables hold the same 30 keys, with "b" for the flat and "h" for the natural. A
        // new NoteSystem constant needs a case here, or the code falls through to
        // NoWhenBranchMatchedException.
        switch (onmeiSystem) {
            case JAPANESE: return japaneseNames;
            case ITALIAN: return italianNames;
            case ENGLISH: return englishNames;
            case GERMAN: return germanNames;
        }
        throw new NoWhenBranchMatchedException();
    }

    // キーを移調してからテーブルを引く。見つからなければ "?"。
    public String translateKey(String chordKey, NoteSystem onmeiSystem) {
        // Uses whatever default is current at call time, so the same key can translate differently
        // after setTransposition.
        return translateKey(chordKey, onmeiSystem, getDefaultTransposition());
    }
    public String translateKey(String chordKey, NoteSystem onmeiSystem, Transposition transposition) {
        // The lookup uses the transposed key, not chordKey itself, so a name is found only when
        // transposeChord returns one of the 30 table keys; any other result, such as "deses",
        // yields "?".
        String transposedKey = ChordSpeller.INSTANCE.transposeChord(chordKey, transposition);
        Map<String,String> namesMap = namesFor(onmeiSystem);
        String value = namesMap.get(transposedKey);
        return value == null ? "?" : value;
    }

    // 日本語表記のラベルを逆引きでキーに戻して翻訳する。逆引きできなければラベルをそのまま返す。
    public String translateLabel(String key, NoteSystem onmeiSystem) {
        return translateLabel(key, onmeiSystem, getDefaultTransposition());
    }
    public String translateLabel(String key, NoteSystem onmeiSystem, Transposition transposition) {
        // Only exact Japanese labels resolve: "ソ" becomes "g" and is then translated with the
        // transposition applied. An English label such as "G" is not in the reverse map, so it
        // comes back unchanged and untransposed.
        String noteKey = getReverseMap().get(key);
        return (noteKey == null) ? key : translateKey(noteKey, onmeiSystem, transposition);
    }

    // nameKey が solfege を順または逆順に連結したものと一致するときだけ、各要素を翻訳して同じ順で連結する。
    // 日本語は区切りなし、それ以外は空白区切り。一致しなければ nameKey をそのまま返す。
    public String formatNameKey(String baseNoteName, List<String> solfege, NoteSystem onmeiSystem) {
        return formatNameKey(baseNoteName, solfege, onmeiSystem, getDefaultTransposition());
    }
    public String formatNameKey(String baseNoteName, List<String> solfege,
                                       NoteSystem onmeiSystem, Transposition transposition) {
        // Both joins use no separator, so solfege ["ド", "ミ"] gives pairHint "ドミ" and singleHint
        // "ミド". The limit of -1 means nothing is truncated, so the "..." marker never appears.
        String pairHint = CollectionsKt.joinToString(solfege, "", "", "", -1, "...", null);
        String singleHint = CollectionsKt.joinToString(CollectionsKt.reversed(solfege), "", "", "", -1, "...", null);
        // An empty solfege makes both hints empty, so only an empty baseNoteName passes, and the
        // result is then empty as well.
        if (!Intrinsics.areEqual(baseNoteName, pairHint) && !Intrinsics.areEqual(baseNoteName, singleHint)) {
            return baseNoteName;
        }
        List<String> translatedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(solfege, 10));
        for (String part : solfege) {
            // Each part goes through translateLabel, so the parts must be Japanese labels; a part
            // that does not match stays unchanged in the joined result.
            translatedParts.add(INSTANCE.translateLabel(part, onmeiSystem, transposition));
        }
        // When both hints match, as with a palindromic list, the forward order wins. For
        // baseNoteName "ミド" the translated parts are reversed back to that order.
        List<String> orderedParts = Intrinsics.areEqual(baseNoteName, pairHint)
                ? translatedParts : CollectionsKt.reversed(translatedParts);
        // Example with a transposition under which transposeChord leaves keys unchanged: "ドミ"
        // gives "C E" for ENGLISH and "ドミ" for JAPANESE.
        return (onmeiSystem == NoteSystem.JAPANESE)
                ? CollectionsKt.joinToString(orderedParts, "", "", "", -1, "...", null)
                : CollectionsKt.joinToString(orderedParts, " ", "", "", -1, "...", null);
    }

    // 空白区切りの各トークンを音名キーに直して翻訳する。
    // 「b」は「h」に読み替え、末尾が「#」なら「is」を付ける。
    public List<String> tokenizeAndTranslate(String question, NoteSystem onmeiSystem) {
        List<String> tokens = new ArrayList<>();
        // Splits on single spaces after trimming and drops empty pieces, so "C  E" yields two
        // tokens; tabs and other whitespace inside the string do not separate tokens.
        for (String part : (List<String>) StringsKt.split((CharSequence) StringsKt.trim(question).toString(), new String[]{" "}, false, 0)) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        List<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokens, 10));
        for (String token : tokens) {
            // Only the first character counts, lowercased, so "Bb" and "B" both become "b" and
            // then "h"; any flat spelling after the letter is ignored.
            String word = StringsKt.take(token, 1).toLowerCase(Locale.ROOT);
            if (Intrinsics.areEqual(word, "b")) {
                word = "h";
            }
            // A trailing "#" appends "is": "F#" gives "fis", and together with the letter step
            // "B#" gives "his".
            if (StringsKt.endsWith(token, "#", false)) {
                word = word + "is";
            }
            // Uses the overload with the default transposition, whereas translateSentence can also
            // take a transposition explicitly.
            result.add(INSTANCE.translateKey(word, onmeiSystem));
        }
        return result;
    }

    // tokenizeAndTranslate の結果を空白区切りで連結する。
    public String translateQuestion(String question, NoteSystem onmeiSystem) {
        return CollectionsKt.joinToString(tokenizeAndTranslate(question, onmeiSystem), " ", "", "", -1, "...", null);
    }

    // トークン中で最初に現れる英字の並びを小文字で返す。無ければ空文字。
    public String extractLetters(String token) {
        // Takes only the first run of ASCII letters: " Fis7 " gives "fis", "C#" gives "c" because
        // "#" is not matched, and "7" gives the empty string.
        MatchResult m = new Regex("([a-zA-Z]+)").find(StringsKt.trim(token).toString(), 0);
        String lowerCase = (m == null || m.getValue() == null) ? null : m.getValue().toLowerCase(Locale.ROOT);
        return lowerCase == null ? "" : lowerCase;
    }

    // 空白区切りの各トークンの英字部分をキーとして翻訳し、空白で連結する。
    public String translateSentence(String question, NoteSystem onmeiSystem) {
        return translateSentence(question, onmeiSystem, getDefaultTransposition());
    }
    public String translateSentence(String question, NoteSystem onmeiSystem, Transposition transposition) {
        List<String> tokens = new ArrayList<>();
        // Splits the same way as tokenizeAndTranslate, but each token keeps all of its leading
        // letters through extractLetters rather than only the first, so "Cis Es" becomes the keys
        // "cis" and "es".
        for (String part : (List<String>) StringsKt.split((CharSequence) StringsKt.trim(question).toString(), new String[]{" "}, false, 0)) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        // The lambda passed to joinToString translates each token as it is joined, with a single
        // space as the separator.
        return CollectionsKt.joinToString(tokens, " ", "", "", -1, "...",
                given0 -> {
                    String token = (String) given0;
                    return formatToken(onmeiSystem, transposition, token);
                });
    }

    /**
     * A token with no letters becomes an empty key, which is still passed through translateKey.
     */
    private static CharSequence formatToken(NoteSystem onmeiSystem, Transposition transposition, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NoteNames noteNames = INSTANCE;
        return noteNames.translateKey(noteNames.extractLetters(it), onmeiSystem, transposition);
    }
}
