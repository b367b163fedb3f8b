/*
 * Ties each finger constant to a fixed number, from 1 for INDEX up to 4 for LITTLE.
 */
package app.rhythm2;

/**
 * 指番号。
 */
public enum Finger {
    INDEX(1),   // 人差し指
    MIDDLE(2),  // 中指
    RING(3),    // 薬指
    LITTLE(4);  // 小指

    private final int number;
    Finger(int number) { this.number = number; }

    public int getNumber() { return number; }
}
