/*
 * Returns the largest power-of-two inSampleSize that keeps both dimensions at or above minSize,
 * and 1 if any input is non-positive. For example, 4000x3000 with minSize 500 gives 4, because
 * dividing by 8 leaves 3000/8 = 375.
 */
package ui.developer;

public abstract class InSampleSizeKt {
    public static final int inSampleSize(int width, int height, int minSize) {
        int inSampleSize = 1;
        if (width > 0 && height > 0 && minSize > 0) {
            while (true) {
                int doubled = inSampleSize * 2;
                if (width / doubled < minSize || height / doubled < minSize) {
                    break;
                }
                inSampleSize = doubled;
            }
        }
        return inSampleSize;
    }
}
