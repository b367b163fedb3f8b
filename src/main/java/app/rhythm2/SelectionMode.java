/*
 * Three selection modes, each holding a fixed lowercase key string returned by getKey.
 */
package app.rhythm2;

/**
 * 選択モード。各モードはキー文字列を持つ。
 */
public enum SelectionMode {
    EBI("ebi"),
    KAKI("kaki"),
    BOTH("both");  // 上記両方

    private final String key;
    SelectionMode(String key) { this.key = key; }
    public String getKey() { return key; }
}
