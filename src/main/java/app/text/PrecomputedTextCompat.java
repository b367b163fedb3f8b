/*
 * Describes how text is to be laid out. Params bundles a TextPaint, a text direction heuristic, a
 * break strategy and a hyphenation frequency, and on API 29 and above it also keeps an equivalent
 * platform PrecomputedText.Params. A Params comes either from its Builder, which starts from
 * defaults and is filled through chained setters, or from wrapping an existing platform object.
 * equals, hashCode and toString read the paint's attributes directly and branch on the API level:
 * they use the locale list from API 24 and print font variation settings from API 26.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class PrecomputedTextCompat implements Spannable {

    public static final class Params {

        /**
         * Platform parameters. Both constructors set this only on API 29 and above and leave it
         * null on older releases.
         */
        final PrecomputedText.Params params;
        private final int breakStrategy;
        private final int hyphenationFrequency;
        private final TextDirectionHeuristic textDirection;
        private final TextPaint textPaint;

        /**
         * Compares the paint attributes below plus break strategy and hyphenation frequency, and
         * returns false at the first difference. Text direction is left out here and is checked by
         * equals instead.
         */
        public boolean equalsParameters(Params other) {
            int i = Build.VERSION.SDK_INT;
            if (breakStrategy != other.getBreakStrategy()) {
                return false;
            }
            if (hyphenationFrequency != other.getHyphenationFrequency()) {
                return false;
            }
            // Floats are compared with !=, so only exactly equal sizes, scales, skews and spacings
            // pass.
            if (textPaint.getTextSize() != other.getTextPaint().getTextSize()) {
                return false;
            }
            if (textPaint.getTextScaleX() != other.getTextPaint().getTextScaleX()) {
                return false;
            }
            if (textPaint.getTextSkewX() != other.getTextPaint().getTextSkewX()) {
                return false;
            }
            if (textPaint.getLetterSpacing() != other.getTextPaint().getLetterSpacing()) {
                return false;
            }
            if (textPaint.isElegantTextHeight() != other.getTextPaint().isElegantTextHeight()) {
                return false;
            }
            if (!TextUtils.equals(textPaint.getFontFeatureSettings(), other.getTextPaint().getFontFeatureSettings())) {
                return false;
            }
            if (textPaint.getFlags() != other.getTextPaint().getFlags()) {
                return false;
            }
            // API 24 and above compare the whole locale list. Older releases compare the single
            // text locale.
            if (i >= 24) {
                if (!textPaint.getTextLocales().equals(other.getTextPaint().getTextLocales())) {
                    return false;
                }
            } else if (!textPaint.getTextLocale().equals(other.getTextPaint().getTextLocale())) {
                return false;
            }
            // A null typeface matches only another null typeface, which avoids calling equals on
            // null.
            if (textPaint.getTypeface() == null) {
                if (other.getTextPaint().getTypeface() != null) {
                    return false;
                }
            } else if (!textPaint.getTypeface().equals(other.getTextPaint().getTypeface())) {
                return false;
            }
            return true;
        }

        public int getBreakStrategy() {
            return breakStrategy;
        }

        public int getHyphenationFrequency() {
            return hyphenationFrequency;
        }

        public TextDirectionHeuristic getTextDirection() {
            return textDirection;
        }

        public TextPaint getTextPaint() {
            return textPaint;
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-circuits the field comparisons.
            if (o == this) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            if (!equalsParameters(other)) {
                return false;
            }
            // The direction is compared by reference, so two heuristics match only when they are
            // the same object, such as the same TextDirectionHeuristics constant.
            return textDirection == other.getTextDirection();
        }

        @Override
        public int hashCode() {
            // Hashes the same attributes that equals checks, except font feature settings. It
            // picks the locale list or the single locale by API level, in the same way as
            // equalsParameters.
            if (Build.VERSION.SDK_INT >= 24) {
                return androidx.core.util.ObjectsCompat.hash(
                        textPaint.getTextSize(),
                        textPaint.getTextScaleX(),
                        textPaint.getTextSkewX(),
                        textPaint.getLetterSpacing(),
                        textPaint.getFlags(),
                        textPaint.getTextLocales(),
                        textPaint.getTypeface(),
                        textPaint.isElegantTextHeight(),
                        textDirection,
                        breakStrategy,
                        hyphenationFrequency
                );
            }

            return androidx.core.util.ObjectsCompat.hash(
                    textPaint.getTextSize(),
                    textPaint.getTextScaleX(),
                    textPaint.getTextSkewX(),
                    textPaint.getLetterSpacing(),
                    textPaint.getFlags(),
                    textPaint.getTextLocale(),
                    textPaint.getTypeface(),
                    textPaint.isElegantTextHeight(),
                    textDirection,
                    breakStrategy,
                    hyphenationFrequency
            );
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("{");
            builder.append("textSize=" + textPaint.getTextSize());
            builder.append(", textScaleX=" + textPaint.getTextScaleX());
            builder.append(", textSkewX=" + textPaint.getTextSkewX());
            // Read once so that the locale branch and the variation-settings branch below use the
            // same level.
            int i = Build.VERSION.SDK_INT;
            builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
            builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
            if (i >= 24) {
                builder.append(", textLocale=" + textPaint.getTextLocales());
            } else {
                builder.append(", textLocale=" + textPaint.getTextLocale());
            }
            builder.append(", typeface=" + textPaint.getTypeface());
            // Font variation settings are printed only on API 26 and above. Neither equals nor
            // hashCode uses them.
            if (i >= 26) {
                builder.append(", variationSettings=" + textPaint.getFontVariationSettings());
            }
            builder.append(", textDir=" + textDirection);
            builder.append(", breakStrategy=" + breakStrategy);
            builder.append(", hyphenationFrequency=" + hyphenationFrequency);
            builder.append("}");
            return builder.toString();
        }

        /**
         * Builder.build calls this. On API 29 and above it also builds platform params from the
         * same four inputs through TextParamsFactory, so both views hold matching values.
         */
        Params(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
            if (Build.VERSION.SDK_INT >= 29) {
                params = TextParamsFactory.newBuilder(textPaint)
                        .setBreakStrategy(breakStrategy)
                        .setHyphenationFrequency(hyphenationFrequency)
                        .setTextDirection(textDirection)
                        .build();
            } else {
                params = null;
            }
            this.textPaint = textPaint;
            this.textDirection = textDirection;
            this.breakStrategy = breakStrategy;
            this.hyphenationFrequency = hyphenationFrequency;
        }

        /**
         * Wraps existing platform params and copies out their four values. The platform object is
         * kept only on API 29 and above, matching the other constructor, so params stays null
         * below 29 even though the argument exists.
         */
        public Params(PrecomputedText.Params params) {
            this.textPaint = params.getTextPaint();
            this.textDirection = params.getTextDirection();
            this.breakStrategy = params.getBreakStrategy();
            this.hyphenationFrequency = params.getHyphenationFrequency();
            this.params = Build.VERSION.SDK_INT < 29 ? null : params;
        }

        /**
         * Mutable collector for the three settable values. The paint is fixed at construction, and
         * each build call makes a new Params from the current values, so a builder can be reused.
         */
        public static class Builder {

            private final TextPaint textPaint;
            private int breakStrategy;
            private int hyphenationFrequency;
            private TextDirectionHeuristic textDirection;

            /**
             * Defaults are break strategy 1, hyphenation frequency 1 and FIRSTSTRONG_LTR
             * direction, which apply whenever the matching setter is not called.
             */
            public Builder(TextPaint params) {
                textPaint = params;
            breakStrategy = 1;
        hyphenationFrequency = 1;

                textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            }

            public Params build() {
                return new Params(textPaint, textDirection, breakStrategy, hyphenationFrequency);
            }

            /**
             * Each setter returns this so calls can be chained before build.
             */
            public Builder setBreakStrategy(int breakStrategy) {
                this.breakStrategy = breakStrategy;
                return this;
            }

            public Builder setHyphenationFrequency(int hyphenationFrequency) {
                this.hyphenationFrequency = hyphenationFrequency;
                return this;
            }

            public Builder setTextDirection(TextDirectionHeuristic textDir) {
                textDirection = textDir;
                return this;
            }
        }
    }
}
