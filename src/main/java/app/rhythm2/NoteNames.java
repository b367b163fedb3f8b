package app.rhythm2;

import id.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import rd.MatchResult;
import rd.Regex;
import rd.StringsKt;
import uc.Lazy;
import uc.LazyKt;
import uc.NoWhenBranchMatchedException;
import uc.TuplesKt;
import vc.CollectionsKt;
import vc.MapsKt;

/**
 * 音名の翻訳。
 *
 * キーはドイツ式の小文字表記 (c, cis, des, ...) で、設定された音名表記 (英・独・日・伊) に変換する。
 */
public final class NoteNames {

    public static final NoteNames INSTANCE = new NoteNames();

    private NoteNames() {}

    public enum NoteSystem {
        ENGLISH, GERMAN, JAPANESE, ITALIAN;

        /**
         * Index is the declaration position, and GameSettings stores it, so reordering or
         * inserting constants changes what saved indices mean.
         */
        public int getIndex() {
            return ordinal();
        }

        public static final NoteSystemFinder finder = new NoteSystemFinder();

        public static final class NoteSystemFinder {
            private NoteSystemFinder() {}
            // 該当する index が無ければ ENGLISH を返す。
            public NoteSystem fromIndex(int index) {
                // A stored index of -1 or 4 matches no constant and takes the fallback.
                NoteSystem entry = null;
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
    private static final t0.g3_2 defaultTransposition =
            t0.k6_2.g(Transposition.CONCERT, null, 2, null);
    /**
     * Returns CONCERT until setDefaultTransposition is first called. GameSettings.setTransposition
     * updates it, but reading the saved setting does not.
     */
    public Transposition getDefaultTransposition() {
        return (Transposition) defaultTransposition.getValue_2();
    }
    public void setDefaultTransposition(Transposition t) {
        defaultTransposition.setValue(t);
    }

    // --- 翻訳テーブル ---

    // 日本語
    private static final Map<String, String> japaneseNames = MapsKt.i(
        TuplesKt.a("ces",   "ド♭"), TuplesKt.a("c",    "ド"),    TuplesKt.a("cis",   "ド♯"),
        TuplesKt.a("cisis", "ド♯♯"), TuplesKt.a("des", "レ♭"),    TuplesKt.a("d",    "レ"),
        TuplesKt.a("dis",   "レ♯"),  TuplesKt.a("es",   "ミ♭"),   TuplesKt.a("e",    "ミ"),
        TuplesKt.a("eis",   "ミ♯"),  TuplesKt.a("fes",  "ファ♭"),  TuplesKt.a("f",    "ファ"),
        TuplesKt.a("fis",   "ファ♯"), TuplesKt.a("fisis","ファ♯♯"), TuplesKt.a("ges",  "ソ♭"),
        TuplesKt.a("g",    "ソ"),    TuplesKt.a("gis",   "ソ♯"),  TuplesKt.a("gisis","ソ♯♯"),
        TuplesKt.a("as",   "ラ♭"),   TuplesKt.a("a",    "ラ"),    TuplesKt.a("ais",  "ラ♯"),
        TuplesKt.a("b",    "シ♭"),   TuplesKt.a("h",    "シ"),    TuplesKt.a("his",  "シ♯"),
        TuplesKt.a("disis","レ♯♯"), TuplesKt.a("eisis","ミ♯♯"), TuplesKt.a("aisis","ラ♯♯"),
        TuplesKt.a("eses", "ミ♭♭"), TuplesKt.a("ases","ラ♭♭"), TuplesKt.a("heses","シ♭♭")
    );

    // 英語
    private static final Map<String, String> englishNames = MapsKt.i(
        TuplesKt.a("ces", "C♭"),  TuplesKt.a("c",    "C"),   TuplesKt.a("cis",   "C♯"),
        TuplesKt.a("cisis","C♯♯"),TuplesKt.a("des",  "D♭"),  TuplesKt.a("d",     "D"),
        TuplesKt.a("dis",  "D♯"), TuplesKt.a("es",   "E♭"),  TuplesKt.a("e",     "E"),
        TuplesKt.a("eis",  "E♯"), TuplesKt.a("fes",  "F♭"),  TuplesKt.a("f",     "F"),
        TuplesKt.a("fis",  "F♯"), TuplesKt.a("fisis","F♯♯"), TuplesKt.a("ges",   "G♭"),
        TuplesKt.a("g",    "G"),  TuplesKt.a("gis",  "G♯"),  TuplesKt.a("gisis", "G♯♯"),
        TuplesKt.a("as",   "A♭"), TuplesKt.a("a",    "A"),   TuplesKt.a("ais",   "A♯"),
        TuplesKt.a("b",    "B♭"), TuplesKt.a("h",    "B"),   TuplesKt.a("his",   "B♯"),
        TuplesKt.a("disis","D♯♯"),TuplesKt.a("eisis","E♯♯"), TuplesKt.a("aisis", "A♯♯"),
        TuplesKt.a("eses", "E♭♭"),TuplesKt.a("ases","A♭♭"), TuplesKt.a("heses",  "B♭♭")
    );

    // ドイツ語
    private static final Map<String, String> germanNames = MapsKt.i(
        TuplesKt.a("ces", "Ces"),  TuplesKt.a("c", "C"),  TuplesKt.a("cis", "Cis"),
        TuplesKt.a("cisis", "Cisis"), TuplesKt.a("des", "Des"), TuplesKt.a("d", "D"),
        TuplesKt.a("dis", "Dis"), TuplesKt.a("es",  "Es"),  TuplesKt.a("e", "E"),
        TuplesKt.a("eis", "Eis"), TuplesKt.a("fes", "Fes"), TuplesKt.a("f",   "F"),
        TuplesKt.a("fis", "Fis"), TuplesKt.a("fisis","Fisis"), TuplesKt.a("ges", "Ges"),
        TuplesKt.a("g",   "G"),   TuplesKt.a("gis", "Gis"), TuplesKt.a("gisis","Gisis"),
        TuplesKt.a("as",  "As"),  TuplesKt.a("a",   "A"),   TuplesKt.a("ais", "Ais"),
        TuplesKt.a("b",   "B"),   TuplesKt.a("h",   "H"),   TuplesKt.a("his", "His"),
        TuplesKt.a("disis","Disis"), TuplesKt.a("eisis","Eisis"), TuplesKt.a("aisis","Aisis"),
        TuplesKt.a("eses","Eses"), TuplesKt.a("ases","Ases"), TuplesKt.a("heses","Heses")
    );

    // イタリア語
    private static final Map<String, String> italianNames = MapsKt.i(
        TuplesKt.a("ces", "Do♭"), TuplesKt.a("c", "Do"), TuplesKt.a("cis", "Do♯"),
        TuplesKt.a("cisis","Do♯♯"),TuplesKt.a("des","Re♭"), TuplesKt.a("d", "Re"),
        TuplesKt.a("dis",  "Re♯"), TuplesKt.a("es", "Mi♭"),  TuplesKt.a("e", "Mi"),
        TuplesKt.a("eis",  "Mi♯"), TuplesKt.a("fes","Fa♭"),  TuplesKt.a("f", "Fa"),
        TuplesKt.a("fis",  "Fa♯"), TuplesKt.a("fisis","Fa♯♯"), TuplesKt.a("ges","Sol♭"),
        TuplesKt.a("g",    "Sol"), TuplesKt.a("gis","Sol♯"), TuplesKt.a("gisis","Sol♯♯"),
        TuplesKt.a("as",   "La♭"), TuplesKt.a("a",    "La"),  TuplesKt.a("ais",  "La♯"),
        TuplesKt.a("b",    "Si♭"), TuplesKt.a("h",    "Si"),  TuplesKt.a("his",  "Si♯"),
        TuplesKt.a("disis","Re♯♯"),TuplesKt.a("eisis","Mi♯♯"),TuplesKt.a("aisis","La♯♯"),
        TuplesKt.a("eses", "Mi♭♭"),TuplesKt.a("ases","La♭♭"),TuplesKt.a("heses", "Si♭♭")
    );

    // 日本語表記からキーへの逆引き。同じ表記が複数あれば先に出たキーを使う。
    private static final Lazy<LinkedHashMap<String, String>> reverseJapaneseMap = LazyKt.a(() -> {
        // Only Japanese labels are indexed, so an English or German label given to translateLabel
        // comes back unchanged. The current Japanese values are all distinct, so the containsKey
        // guard matters only if a duplicate is added.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : japaneseNames.entrySet()) {
            if (!map.containsKey(entry.getValue())) {
                map.put(entry.getValue(), entry.getKey());
            }
        }
        return map;
    });
    private static Map<String, String> getReverseMap() {
        return reverseJapaneseMap.getValue();
    }

    /**
     * All four tables hold the same 30 keys. A key added to only one of them gives "?" in the
     * other systems. In these keys "b" is B flat and "h" is B natural.
     */
    private static Map<String, String> namesFor(NoteSystem onmeiSystem) {
        switch (onmeiSystem) {
            case JAPANESE: return japaneseNames;
            case ITALIAN: return italianNames;
            case ENGLISH: return englishNames;
            case GERMAN: return germanNames;
        }
        // This is unreachable for the current constants. Java still needs a throw or return after
        // the switch, and a new constant without a case fails here at runtime.
        throw new NoWhenBranchMatchedException();
    }

    // キーを移調してからテーブルを引く。見つからなければ "?"。
    public String translateKey(String chordKey, NoteSystem onmeiSystem) {
        // Uses the shared default, so the output follows the last setDefaultTransposition call.
        return translateKey(chordKey, onmeiSystem, getDefaultTransposition());
    }
    public String translateKey(String chordKey, NoteSystem onmeiSystem, Transposition transposition) {
        // The key is transposed before lookup, so the returned name is for the transposed key, not
        // the key passed in.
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
        // The label is looked up exactly as given. Transposition applies only after it has been
        // turned back into a key.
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
        String pairHint = CollectionsKt.g0(solfege, "", null, null, 0, null, null, 62, null);
        String singleHint = CollectionsKt.g0(CollectionsKt.t0(solfege), "", null, null, 0, null, null, 62, null);
        if (!Intrinsics.d(baseNoteName, pairHint) && !Intrinsics.d(baseNoteName, singleHint)) {
            return baseNoteName;
        }
        List<String> translatedParts = new ArrayList<>(CollectionsKt.w(solfege, 10));
        for (String part : solfege) {
            // Each part goes through translateLabel, so a part that is not a Japanese label stays
            // as written while the others are translated.
            translatedParts.add(INSTANCE.translateLabel(part, onmeiSystem, transposition));
        }
        // When baseNoteName equals both hints, pairHint wins and the original order is kept.
        List<String> orderedParts = Intrinsics.d(baseNoteName, pairHint)
                ? translatedParts : CollectionsKt.t0(translatedParts);
        return (onmeiSystem == NoteSystem.JAPANESE)
                ? CollectionsKt.g0(orderedParts, "", null, null, 0, null, null, 62, null)
                : CollectionsKt.g0(orderedParts, " ", null, null, 0, null, null, 62, null);
    }

    // 空白区切りの各トークンを音名キーに直して翻訳する。
    // 「b」は「h」に読み替え、末尾が「#」なら「is」を付ける。
    public List<String> tokenizeAndTranslate(String question, NoteSystem onmeiSystem) {
        List<String> tokens = new ArrayList<>();
        // Empty pieces are dropped, so the result has one entry per non-empty token.
        for (String part : (List<String>) StringsKt.u0((CharSequence) StringsKt.D0(question).toString(), new String[]{" "}, false, 0, 6, null)) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        List<String> result = new ArrayList<>(CollectionsKt.w(tokens, 10));
        for (String token : tokens) {
            String word = StringsKt.I0(token, 1).toLowerCase(Locale.ROOT);
            // In the tables "b" is B flat, so an input B is remapped to "h" to mean B natural.
            if (Intrinsics.d(word, "b")) {
                word = "h";
            }
            if (StringsKt.K(token, "#", false, 2, null)) {
                // The sharp suffix is added after the b to h step, so "h" becomes "his".
                word = word + "is";
            }
            // Uses the default transposition, because this method takes no transposition argument.
            result.add(INSTANCE.translateKey(word, onmeiSystem));
        }
        return result;
    }

    // tokenizeAndTranslate の結果を空白区切りで連結する。
    public String translateQuestion(String question, NoteSystem onmeiSystem) {
        return CollectionsKt.g0(tokenizeAndTranslate(question, onmeiSystem), " ", null, null, 0, null, null, 62, null);
    }

    // トークン中で最初に現れる英字の並びを小文字で返す。無ければ空文字。
    public String extractLetters(String token) {
        MatchResult m = Regex.b(new Regex("([a-zA-Z]+)"), StringsKt.D0(token).toString(), 0, 2, null);
        String lowerCase = (m == null || m.getValue() == null) ? null : m.getValue().toLowerCase(Locale.ROOT);
        return lowerCase == null ? "" : lowerCase;
    }

    // 空白区切りの各トークンの英字部分をキーとして翻訳し、空白で連結する。
    public String translateSentence(String question, NoteSystem onmeiSystem) {
        return translateSentence(question, onmeiSystem, getDefaultTransposition());
    }
    public String translateSentence(String question, NoteSystem onmeiSystem, Transposition transposition) {
        List<String> tokens = new ArrayList<>();
        for (String part : (List<String>) StringsKt.u0((CharSequence) StringsKt.D0(question).toString(), new String[]{" "}, false, 0, 6, null)) {
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        return CollectionsKt.g0(tokens, " ", null, null, 0, null,
                given0 -> {
                    String token = (String) given0;
                    return formatToken(onmeiSystem, transposition, token);
                }, 30, null);
    }

    private static CharSequence formatToken(NoteSystem onmeiSystem, Transposition transposition, String it) {
        Intrinsics.h(it, "it");
        NoteNames noteNames = INSTANCE;
        // Unlike tokenizeAndTranslate, no b to h remap or sharp suffix is applied here. A token
        // "B" looks up "b", which the tables treat as B flat. A token with no letters passes an
        // empty key.
        return noteNames.translateKey(noteNames.extractLetters(it), onmeiSystem, transposition);
    }
}
