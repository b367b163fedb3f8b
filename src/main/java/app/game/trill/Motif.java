/*
 * Immutable record for one decorative motif: a drawable resource, its description text, and size,
 * position and timing values. It overrides hashCode and toString but keeps the generated equals
 * and accessors.
 */
package app.game.trill;

record Motif(
        int drawableRes,
        String contentDescription,
        float widthFrac,
        float aspect,
        float centerYFrac,
        float durationSec,
        float phase,
        boolean bob
) {
    @Override
    public int hashCode() {
        // Folds the components in declaration order with multiplier 31. A null description adds 0,
        // and floats contribute their bit patterns, so 0.0f and -0.0f hash differently.
        int result = drawableRes;
        result = result * 31 + (contentDescription == null ? 0 : contentDescription.hashCode());
        result = result * 31 + Float.floatToIntBits(widthFrac);
        result = result * 31 + Float.floatToIntBits(aspect);
        result = result * 31 + Float.floatToIntBits(centerYFrac);
        result = result * 31 + Float.floatToIntBits(durationSec);
        result = result * 31 + Float.floatToIntBits(phase);
        result = result * 31 + Boolean.hashCode(bob);
        return result;
    }

    @Override
    public String toString() {
        return "Motif(drawableRes=" + drawableRes + ", contentDescription=" + contentDescription + ", widthFrac="
                + widthFrac + ", aspect=" + aspect + ", centerYFrac=" + centerYFrac + ", durationSec=" + durationSec
                + ", phase=" + phase + ", bob=" + bob + ")";
    }
}
