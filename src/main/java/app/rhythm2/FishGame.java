/*
 * Runs one round of a goldfish-scooping game. The constructor shuffles the problem's voices with a
 * seeded generator, numbers each as a Fish by its shuffled position, and picks a random target
 * voice. tapFish sends each tap to onTargetFish or onWrongFish. onTargetFish removes the fish and
 * draws the next target from those left. onWrongFish counts consecutive misses and raises level on
 * every second one. These steps share the fishes list, target, level, streak and one generator.
 * The round ends when no fish remain or level reaches 3, and later taps are ignored.
 */
package app.rhythm2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * 金魚すくいのゲームロジック。
 *
 * ターゲットの魚をすくうと次のターゲットが選ばれ、全部すくうとラウンドクリア。
 * ターゲット以外を 2 回続けてタップするとポイが 1 枚破け、3 枚破けるとゲームオーバー。
 */
public final class FishGame {

    public static final int $stable = 8;

    /** ラウンドのスコア算出。 */
    public static final class Scoring {
        private Scoring() {}

        /** クリアしていなければ 0、クリア時は破けたポイが少ないほど高い (最低 1)。 */
        public final int penaltyFor(boolean roundClear, int poiBreaks) {
            if (!roundClear) return 0;
            // Clearing with 0, 1 or 2 broken pois gives 3, 2 or 1; max keeps any larger break
            // count at 1.
            return Math.max(1, 3 - poiBreaks);
        }
    }

    /**
     * A fish's id is its index in the shuffled voice list, so ids run from 0 and are unique within
     * one game; taps name fish by id.
     */
    public static final class Fish {
        private final int id;
        private final GoldfishVoice voice;

        public Fish(int id, GoldfishVoice voice) {
            // A null voice fails here, so every fish carries a voice for target comparison.
            Intrinsics.checkNotNullParameter(voice, "voice");
            this.id = id;
            this.voice = voice;
        }

        public final int getId() {
            return id;
        }

        public final GoldfishVoice getVoice() {
            return voice;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Fish)) return false;
            Fish o = (Fish) obj;
            return id == o.id && Intrinsics.areEqual(voice, o.voice);
        }

        public int hashCode() {
            return id * 31 + voice.hashCode();
        }

        public String toString() {
            return "Fish(id=" + id + ", voice=" + voice + ")";
        }
    }

    /**
     * The private constructor lets only classes nested in FishGame extend this, so tapFish's
     * results are limited to Ignored, Scooped and Missed.
     */
    public static abstract class FishEvent {
        private FishEvent() {}

        /** タップしても何も起きない (ラウンド終了後 / 該当する魚が無い)。 */
        public static final class Ignored extends FishEvent {
            public static final Ignored INSTANCE = new Ignored();

            private Ignored() {}

            public boolean equals(Object obj) {
                if (this == obj) return true;
                return obj instanceof Ignored;
            }

            public int hashCode() {
                return -1450759732;
            }

            public String toString() {
                return "Ignored";
            }
        }

        /**
         * ターゲットをすくった。
         * @param newTarget 次のターゲット (isCleared が true なら null)
         * @param isCleared ラウンドクリア (全部すくった)
         */
        public static final class Scooped extends FishEvent {
            private final Fish fish;
            private final GoldfishVoice newTarget;
            private final boolean cleared;

            public Scooped(Fish fish, GoldfishVoice newTarget, boolean cleared) {
                Intrinsics.checkNotNullParameter(fish, "fish");
                this.fish = fish;
                this.newTarget = newTarget;
                this.cleared = cleared;
            }

            public final Fish getFish() {
                return fish;
            }

            public final GoldfishVoice getNewTarget() {
                return newTarget;
            }

            public final boolean isCleared() {
                return cleared;
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Scooped)) return false;
                Scooped o = (Scooped) obj;
                return Intrinsics.areEqual(fish, o.fish) && Intrinsics.areEqual(newTarget, o.newTarget) && cleared == o.cleared;
            }

            public int hashCode() {
                int i = fish.hashCode() * 31;
                GoldfishVoice goldfishVoice = newTarget;
                // A null newTarget, as on a clear, adds 0 here.
                return ((i + (goldfishVoice == null ? 0 : goldfishVoice.hashCode())) * 31) + Boolean.hashCode(cleared);
            }

            public String toString() {
                return "Scooped(fish=" + fish + ", newTarget=" + newTarget + ", isCleared=" + cleared + ")";
            }
        }

        /**
         * ターゲット以外の魚をタップした。
         * @param poiBroke この外しでポイが破けたか
         * @param poisLeft 残りのポイ枚数
         * @param isGameOver ポイを使い切った
         */
        public static final class Missed extends FishEvent {
            private final Fish fish;
            private final boolean poiBroke;
            private final int poisLeft;
            private final boolean gameOver;

            /**
             * poisLeft is passed in already computed as 3 minus level, so it is 0 on the game-over
             * miss.
             */
            public Missed(Fish fish, boolean poiBroke, int poisLeft, boolean gameOver) {
                Intrinsics.checkNotNullParameter(fish, "fish");
                this.fish = fish;
                this.poiBroke = poiBroke;
                this.poisLeft = poisLeft;
                this.gameOver = gameOver;
            }

            public final boolean isPoiBroke() {
                return poiBroke;
            }

            public final int getPoisLeft() {
                return poisLeft;
            }

            public final boolean isGameOver() {
                return gameOver;
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Missed)) return false;
                Missed o = (Missed) obj;
                return Intrinsics.areEqual(fish, o.fish) && poiBroke == o.poiBroke && poisLeft == o.poisLeft
                        && gameOver == o.gameOver;
            }

            public int hashCode() {
                return ((fish.hashCode() * 31 + Boolean.hashCode(poiBroke)) * 31 + poisLeft) * 31
                        + Boolean.hashCode(gameOver);
            }

            public String toString() {
                return "Missed(fish=" + fish + ", poiBroke=" + poiBroke + ", poisLeft=" + poisLeft
                        + ", isGameOver=" + gameOver + ")";
            }
        }

    }

    private final GoldfishProblem problem;
    /**
     * One generator serves the shuffle, the first target and every later target pick, so all of
     * them draw from one sequence.
     */
    private final SeededRandom2 rng;
    /**
     * Each scoop replaces this with a new filtered list; this code never edits a list in place, so
     * a list returned earlier by getFishes keeps its old contents.
     */
    private List fishes;
    /**
     * A voice, not a fish: any fish whose voice equals it counts as a hit.
     */
    private GoldfishVoice target;
    // すくった匹数
    private int scoops;
    // 外した回数
    private int misses;
    // 破けたポイの枚数
    private int level;
    // 続けて外した回数 (2 でポイが破ける)
    private int streak;

    public FishGame(GoldfishProblem problem, long seed) {
        Intrinsics.checkNotNullParameter(problem, "problem");
        this.problem = problem;
        this.rng = new SeededRandom2(seed);
        Iterable shuffledVoices = rng.shuffle(problem.getVoices());
        Collection indexedFishes = new ArrayList(CollectionsKt.collectionSizeOrDefault(shuffledVoices, 10));
        int index = 0;
        for (Object item : shuffledVoices) {
            int i = index;
            index++;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negative ids.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            GoldfishVoice voice = (GoldfishVoice) item;
            indexedFishes.add(new Fish(i, voice));
        }
        List initialFishes = (List) indexedFishes;
        this.fishes = initialFishes;
        // The first target is drawn from the fishes' own voices, so it always matches at least one
        // fish.
        this.target = ((Fish) initialFishes.get(rng.nextInt(initialFishes.size()))).getVoice();
    }

    /**
     * When mask has bit value 2 set, the seed argument is ignored and Random.Default supplies a
     * fresh one.
     */
    public FishGame(GoldfishProblem problem, long seed, int mask, DefaultConstructorMarker constructorMarker) {
        this(problem, (mask & 2) != 0 ? Random.Default.nextLong() : seed);
    }

    /**
     * Linear scan by id; returns null for an id never dealt or already scooped, which tapFish
     * turns into Ignored.
     */
    public final Fish fishById(int id) {
        for (Object element : fishes) {
            Fish it = (Fish) element;
            if (it.getId() == id) {
                return (Fish) element;
            }
        }
        return null;
    }

    public final GoldfishVoice getTarget() {
        return target;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * E.g. level 1 after two consecutive misses gives 2 pois left.
     */
    public final int getPoisLeft() {
        return 3 - level;
    }

    public final int getStreak() {
        return streak;
    }

    public final int getScoops() {
        return scoops;
    }

    /**
     * Stays 0 until every fish is scooped; a clear with one broken poi gives 2.
     */
    public final int getScore() {
        return Companion.penaltyFor(hasNoFish(), level);
    }

    public final List getFishes() {
        return fishes;
    }

    public final boolean isGameOver() {
        return level >= 3;
    }

    public final boolean isRoundOver() {
        return hasNoFish() || isGameOver();
    }

    public final boolean hasNoFish() {
        return fishes.isEmpty();
    }

    public final FishEvent tapFish(int id) {
        // Checked first so that a finished round, cleared or lost, changes no counters.
        if (isRoundOver()) {
            return FishEvent.Ignored.INSTANCE;
        }
        Fish fish = fishById(id);
        if (fish == null) {
            return FishEvent.Ignored.INSTANCE;
        }
        if (Intrinsics.areEqual(fish.getVoice(), target)) {
            return onTargetFish(fish);
        }
        return onWrongFish(fish);
    }

    private final FishEvent onTargetFish(Fish fish) {
        Iterable remaining = fishes;
        Collection kept = new ArrayList();
        for (Object element : remaining) {
            Fish it = (Fish) element;
            if (it.getId() != fish.getId()) {
                kept.add(element);
            }
        }
        fishes = (List) kept;
        scoops++;
        // A scoop resets streak, so a break needs two misses with no scoop between them.
        streak = 0;
        if (!fishes.isEmpty()) {
            // Draws from the remaining fishes, e.g. with 3 left the next target is one of their 3
            // voices, and the event reports cleared false.
            target = ((Fish) fishes.get(rng.nextInt(fishes.size()))).getVoice();
            return new FishEvent.Scooped(fish, target, false);
        }
        // The last fish leaves the list empty: target keeps its old voice but the event carries
        // null and cleared true, and hasNoFish now ends the round.
        return new FishEvent.Scooped(fish, null, true);
    }

    private final FishEvent onWrongFish(Fish fish) {
        misses++;
        boolean poiBroke = true;
        // Every second consecutive miss breaks a poi and resets streak. The first miss gives streak 1
        // and no break; the second breaks a poi. From level 2, a break makes level 3, with 0 pois
        // left and the game over.
        if (++streak >= 2) {
            streak = 0;
            level++;
        } else {
            poiBroke = false;
        }
        // getPoisLeft and isGameOver are read after level changes, so the event describes the
        // state after this miss.
        return new FishEvent.Missed(fish, poiBroke, getPoisLeft(), isGameOver());
    }

    public static final Scoring Companion = new Scoring();
}
