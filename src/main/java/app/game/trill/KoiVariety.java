/*
 * Describes how one koi looks and moves: body color, a list of colored spots, two type flags, and
 * body, tail and motion values. The nested factory builds a variety from a seed, drawing in order
 * from one SeededRandom2: a type name, then the body color and spot palette for that type, then
 * each spot, extra glitter spots for calico, and finally the shape and motion values. Spot holds
 * one mark's offset, size, stretch, angle and color.
 */
package app.game.trill;

import java.util.ArrayList;
import java.util.List;

import app.compose.ColorBridge;
import app.rhythm2.SeededRandom2;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

public final class KoiVariety {
    /**
     * Packed Compose Color long, taken from one of the palette constants below.
     */
    private final long color;
    /**
     * Stored as passed, not copied. getSpots hands out this same list, so changes through either
     * reference are shared.
     */
    private final List<Spot> spots;
    private final boolean tancho;
    private final boolean kuro;
    private final float bodyWidth;
    private final float bodyLength;
    private final float tailLength;
    private final float tailWidth;
    private final boolean mirrored;
    private final float phase;
    private final float speedFactor;

    /**
     * Fixed palette as packed Compose Color longs. Callers reach it through the static getters and
     * through the factory's delegating copies of them.
     */
    private static final long PRIMARY = ColorKt.Color(0xFF2C2C36L);
    private static final long SECONDARY = ColorKt.Color(0xFF8B98B4L);
    private static final long DARK = ColorKt.Color(0xFFC22F1EL);
    private static final long LIGHT = ColorKt.Color(0xFFFF8C3AL);
    private static final long PALE = ColorKt.Color(0xFFE8442AL);
    private static final long ACCENT = ColorKt.Color(0xFFF4602FL);
    private static final long BASE = ColorKt.Color(0xFFFFF6EAL);

    static public final int MAX_SPOTS = 8;
    static public final KoiVarietyFactory FACTORY = new KoiVarietyFactory();

    public KoiVariety(long color, List<Spot> spots,
                       boolean tancho, boolean kuro,
                       float bodyWidth, float bodyLength, float tailLength, float tailWidth,
                       boolean mirrored, float phase, float speedFactor) {
        this.color = color;
        this.spots = spots;
        this.tancho = tancho;
        this.kuro = kuro;

        this.bodyWidth = bodyWidth;
        this.bodyLength = bodyLength;
        this.tailLength = tailLength;
        this.tailWidth = tailWidth;
        this.mirrored = mirrored;
        this.phase = phase;
        this.speedFactor = speedFactor;
    }

    public static long getPrimary() {
        return PRIMARY;
    }

    public static long getSecondary() {
        return SECONDARY;
    }

    public static long getDark() {
        return DARK;
    }

    public static long getLight() {
        return LIGHT;
    }

    public static long getPale() {
        return PALE;
    }

    public static long getAccent() {
        return ACCENT;
    }

    public static long getBase() {
        return BASE;
    }

    public long getColor() {
        return color;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public float getBodyWidth() {
        return bodyWidth;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public float getPhase() {
        return phase;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }

    public float getBodyLength() {
        return bodyLength;
    }

    public float getTailWidth() {
        return tailWidth;
    }

    public float getTailLength() {
        return tailLength;
    }

    public boolean isKuro() {
        return kuro;
    }

    public boolean isTancho() {
        return tancho;
    }

    public static final class KoiVarietyFactory {

        /**
         * The private constructor means instances can only be made inside KoiVariety; FACTORY is
         * the one created here.
         */
        private KoiVarietyFactory() {}

        /**
         * Every value comes from one generator in a fixed order. Adding, removing or reordering
         * any draw changes what each later draw receives for the same seed.
         */
        public KoiVariety create(long seed) {
            SeededRandom2 rng = new SeededRandom2(seed);
            // "sarasa" appears twice, so it owns two of the seven indices the first draw can pick.
            List<String> variety = CollectionsKt.listOf(new String[]{"sarasa", "sarasa", "calico", "tancho", "aka", "aka2", "kuro"});

            String varietyType = variety.get(rng.nextInt(variety.size()));

            long color;
            List<Color> palette;

            // "kuro" has no case of its own and takes the default: a PRIMARY body with LIGHT
            // spots.
            switch(varietyType) {
                case "sarasa":
                    color = getBase();
                    List<Color> spotPalette = CollectionsKt.listOf(new Color[]{
                            ColorBridge.box(getPale()),
                            ColorBridge.box(getAccent()),
                            ColorBridge.box(getDark())
                    });
                    // Sarasa keeps just one of the three candidate colors, so all its spots share
                    // one color.
                    palette = CollectionsKt.listOf(spotPalette.get(rng.nextInt(3)));
                    break;
                case "tancho":
                    color = getBase();
                    // Tancho gets an empty palette and, below, zero spots.
                    palette = CollectionsKt.emptyList();
                    break;
                case "calico":
                    color = getBase();
                    palette = CollectionsKt.listOf(new Color[]{
                            ColorBridge.box(getLight()),
                            ColorBridge.box(getPrimary()),
                            ColorBridge.box(getSecondary())
                    });
                    break;
                case "aka":
                    // Aka spends an extra nextBoolean draw to pick its body color, and its spots
                    // are always BASE.
                    color = rng.nextBoolean()? getPale() : getAccent();
                    palette = CollectionsKt.listOf(ColorBridge.box(getBase()));
                    break;
                case "aka2":
                    color = getLight();
                    palette = CollectionsKt.listOf(new Color[]{
                            ColorBridge.box(getPale()),
                            ColorBridge.box(getBase())
                    });
                    break;
                default:
                    color = getPrimary();
                    palette = CollectionsKt.listOf(ColorBridge.box(getLight()));
            }

            ArrayList<Spot> spots = new ArrayList<>();
            // Tancho gets no spots. Calico draws nextInt(5) + 2 and the others nextInt(3) + 2; for
            // example, a draw of 2 gives a calico 4 spots.
            int spotCount = varietyType.equals("tancho")? 0 : rng.nextInt((varietyType.equals("calico")? 5 : 3)) + 2;

            for (int i = 0; i < spotCount; i++) {
                // Each main spot draws x, y, size, stretch and angle in that order, then a palette
                // index on the next line.
                float sx = rng.nextFloat(-0.75f, 0.75f);
                float sy = rng.nextFloat(-0.45f, 0.45f);
                float ss = rng.nextFloat(0.18f, 0.48f);
                float st = rng.nextFloat(0.55f, 1.05f);
                // Spot angles cover half a turn, up to pi, while the swim phase below covers a
                // full turn.
                float sa = rng.nextFloat(0.0f, 3.1415927f);
                // Palette entries are boxed Color objects. The chosen one is unboxed to a long
                // before it goes into the Spot.
                Color sc = palette.isEmpty()? ColorBridge.box(getPale()) : palette.get(rng.nextInt(palette.size()));

                spots.add(new Spot(sx, sy, ss, st, sa, ColorBridge.unbox(sc)));
            }

            if (varietyType.equals("calico")) {
                // Calico also adds nextInt(4) + 2 small glitter spots, appended after its main
                // spots in the same list.
                int glitterCount = rng.nextInt(4) + 2;

                for (int i = 0; i < glitterCount; i++) {
                    float sx = rng.nextFloat(-0.8f, 0.8f);
                    float sy = rng.nextFloat(-0.4f, 0.4f);
                    float ss = rng.nextFloat(0.05f, 0.13f);
                    // Glitter spots use a fixed stretch of 1 and angle 0, so each one draws only
                    // x, y and size.
                    float st = 1.0f;
                    float sa = 0.0f;
                    // FACTORY.getPrimary() returns the same PRIMARY constant as the outer getter.
                    Color sc = ColorBridge.box(FACTORY.getPrimary());

                    spots.add(new Spot(sx, sy, ss, st, sa, ColorBridge.unbox(sc)));
                }
            }

            // Body
            float bodyWidth = rng.nextFloat(0.095f, 0.128f);
            float bodyLength = rng.nextFloat(0.46f, 0.6f);
            float tailLength = rng.nextFloat(1.0f, 1.45f);
            float tailWidth = rng.nextFloat(0.34f, 0.6f);
            // The last three draws set the mirror flag, a swim phase over a full turn, and the
            // speed factor.
            boolean mirrored = rng.nextBoolean();
            float phase = rng.nextFloat(0.0f, 6.2831855f);
            float speedFactor = rng.nextFloat(0.037f, 0.070f);

            // Only tancho and kuro keep a flag. Sarasa, calico, aka and aka2 can be told apart
            // afterwards only by their colors and spots.
            return new KoiVariety(color, spots, varietyType.equals("tancho"), varietyType.equals("kuro"), bodyWidth, bodyLength, tailLength, tailWidth, mirrored, phase, speedFactor);
        }

        public long getPrimary() {return KoiVariety.getPrimary();}
        public long getSecondary() {return KoiVariety.getSecondary();}
        public long getDark() {return KoiVariety.getDark();}
        public long getLight() {return KoiVariety.getLight();}
        public long getPale() {return KoiVariety.getPale();}
        public long getAccent() {return KoiVariety.getAccent();}
        public long getBase() {return KoiVariety.getBase();}
    }

    /**
     * One mark on the body. The factory gives main spots x in -0.75 to 0.75, y in -0.45 to 0.45,
     * size 0.18 to 0.48, stretch 0.55 to 1.05 and angle 0 to pi.
     */
    public static final class Spot {
        private final float x;
        private final float y;
        private final float size;
        private final float stretch;
        private final float angle;
        private final long color;

        public Spot(float x, float y, float size, float stretch, float angle, long color) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.stretch = stretch;
            this.angle = angle;
            this.color = color;
        }

        public long getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }

        public float getAngle() {
            return angle;
        }

        public float getStretch() {
            return stretch;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
