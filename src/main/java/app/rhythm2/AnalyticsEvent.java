/*
 * Builds named analytics events, each a name plus a small map of parameter values. The constructor
 * is the single gate: every value must be a String, Integer or Double, or it throws, so the
 * factory methods on the nested Companion turn booleans and typed inputs into strings or ints
 * before building. Events with no parameters are created once as static instances and handed out
 * by static accessors, and the Companion's methods of the same names forward to those accessors.
 * Optional parameters are left out of the map when null, and the $default helpers use a bit mask
 * to set omitted arguments to null before calling the real factory.
 */
package app.rhythm2;

import app.audio.RhythmSound;
import app.audio.ToneType;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {

    public static final Companion Companion = new Companion(null);
    public static final int MAX_PARAM_COUNT = 8;
    /**
     * Built once at class load; tutorialStart(), tutorialComplete() and challengeStart() return
     * these same objects on every call rather than new ones.
     */
    private static final AnalyticsEvent TUTORIAL_START = new AnalyticsEvent("tutorial_start", MapsKt.emptyMap());
    private static final AnalyticsEvent TUTORIAL_COMPLETE = new AnalyticsEvent("tutorial_complete", MapsKt.emptyMap());
    private static final AnalyticsEvent CHALLENGE_START = new AnalyticsEvent("challenge_start", MapsKt.emptyMap());
    private final String name;
    /**
     * Keys are parameter names; the constructor limits values to String, Integer or Double.
     */
    private final Map<String, Object> params;

    /**
     * Rejects the whole event with IllegalArgumentException if any single value fails the type
     * test. A null value matches no instanceof check, so it is rejected, and so are Boolean, Long
     * and Float values; an empty map passes with nothing to check.
     */
    @SuppressWarnings("unchecked")
    public AnalyticsEvent(String name, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(params, "params");
        this.name = name;
        // The map is kept as passed, without a copy, so if the caller later changes its own
        // mutable map the event's params change too, and values added that way never go through
        // the type check below.
        this.params = (Map<String, Object>) params;
        boolean valid = false;
        // Only String, Integer and Double values are accepted
        for (Object value : params.values()) {
            if (((value instanceof String) || (value instanceof Integer)) || (value instanceof Double)) {
                valid = true;
            }
            if (!valid) {
                throw new IllegalArgumentException("AnalyticsEvent params は String/Int/Double のみ: " + this.params);
            }
            // Reset so that the next value is judged on its own; without this, one valid value
            // would let every later value through.
            valid = false;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * These return the shared instances, so callers must not expect a fresh object per event.
     */
    public static final AnalyticsEvent challengeStart() {
        return CHALLENGE_START;
    }

    public static final AnalyticsEvent tutorialComplete() {
        return TUTORIAL_COMPLETE;
    }

    public static final AnalyticsEvent tutorialStart() {
        return TUTORIAL_START;
    }

    /**
     * Value equality: two events match when their names and their params maps are equal, so
     * separately built events with the same contents compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent other = (AnalyticsEvent) o;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.params, other.params);
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal events get equal hashes.
        return (this.name.hashCode() * 31) + this.params.hashCode();
    }

    public String toString() {
        return "AnalyticsEvent(name=" + this.name + ", params=" + this.params + ")";
    }

    /**
     * Factories for each event kind; each checks its required arguments for null, builds the
     * params map and passes it through the constructor's type check.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AnalyticsEvent tutorialStart() {
            return AnalyticsEvent.tutorialStart();
        }

        /**
         * Always records the step key and its numeric index; result is added only when non-null,
         * so a step without an outcome produces a two-entry map.
         */
        public final AnalyticsEvent tutorialStep(TutorialStep step, String result) {
            Intrinsics.checkNotNullParameter(step, "step");
            // The index is boxed as an Integer, one of the three value types the constructor
            // accepts.
            Map map = MapsKt.mutableMapOf(TuplesKt.to("step", step.getKey()), TuplesKt.to("index", Integer.valueOf(step.getStep())));
            if (result != null) {
                map.put("result", result);
            }
            return new AnalyticsEvent("tutorial_step", map);
        }

        /**
         * Fills in an omitted result: the bit worth 1 shifted left by n marks parameter n as
         * omitted, so bit 2 (position 1, result) sets it to null before delegating; step has no
         * default.
         */
        public static AnalyticsEvent tutorialStep$default(Companion companion, TutorialStep step, String result, int mask, Object handler) {
            if ((mask & 2) != 0) {
                result = null;
            }
            return companion.tutorialStep(step, result);
        }

        public final AnalyticsEvent tutorialComplete() {
            return AnalyticsEvent.tutorialComplete();
        }

        public final AnalyticsEvent challengeStart() {
            return AnalyticsEvent.challengeStart();
        }

        /**
         * mode is always present; category and level go in only when given, so playStart(mode,
         * null, 3) yields only the keys mode and level.
         */
        public final AnalyticsEvent playStart(ExerciseSection mode, Integer category, Integer level) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("mode", mode.getKey()));
            Integer categoryValue = category;
            if (categoryValue != null) {
                map.put("category", Integer.valueOf(categoryValue.intValue()));
            }
            Integer levelValue = level;
            if (levelValue != null) {
                map.put("level", Integer.valueOf(levelValue.intValue()));
            }
            return new AnalyticsEvent("play_start", map);
        }

        /**
         * Bits 2 and 4 mark category and level as omitted and replace them with null; mask 6 drops
         * both, leaving only mode in the event.
         */
        public static AnalyticsEvent playStart$default(Companion companion, ExerciseSection mode, Integer category, Integer level, int mask, Object handler) {
            if ((mask & 2) != 0) {
                category = null;
            }
            if ((mask & 4) != 0) {
                level = null;
            }
            return companion.playStart(mode, category, level);
        }

        /**
         * Like playStart but with a required star count, always stored as an Integer; category and
         * level are optional and skipped when null.
         */
        public final AnalyticsEvent stageClear(ExerciseSection mode, Integer category, Integer level, int stars) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("mode", mode.getKey()), TuplesKt.to("stars", Integer.valueOf(stars)));
            if (category != null) {
                map.put("category", Integer.valueOf(category.intValue()));
            }
            if (level != null) {
                map.put("level", Integer.valueOf(level.intValue()));
            }
            return new AnalyticsEvent("stage_clear", map);
        }

        /**
         * Same mask rule as playStart$default; stars has no default, so only bits 2 and 4 are
         * read.
         */
        public static AnalyticsEvent stageClear$default(Companion companion, ExerciseSection mode, Integer category, Integer level, int stars, int mask, Object handler) {
            if ((mask & 2) != 0) {
                category = null;
            }
            if ((mask & 4) != 0) {
                level = null;
            }
            return companion.stageClear(mode, category, level, stars);
        }

        /**
         * All three arguments are required and each becomes a String through its own key or route
         * accessor before going into the map.
         */
        public final AnalyticsEvent toneSelect(ToneType tone, SelectionMode voice, SettingsPage source) {
            Intrinsics.checkNotNullParameter(tone, "tone");
            Intrinsics.checkNotNullParameter(voice, "voice");
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("tone_select", MapsKt.mapOf(TuplesKt.to("tone", LabelMapper.voiceKey(tone)), TuplesKt.to("voice", voice.getKey()), TuplesKt.to("source", source.getRoute())));
        }

        public final AnalyticsEvent rhythmPackSelect(RhythmSound pack, NavTarget source) {
            Intrinsics.checkNotNullParameter(pack, "pack");
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("rhythm_pack_select", MapsKt.mapOf(TuplesKt.to("pack", LabelMapper.instrumentKey(pack)), TuplesKt.to("source", source.getKey())));
        }

        /**
         * A Boolean would fail the constructor's type check, so the flag is sent as the string on
         * or off.
         */
        public final AnalyticsEvent slowToggle(ExerciseSection mode, boolean enabled) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            return new AnalyticsEvent("slow_toggle", MapsKt.mapOf(TuplesKt.to("mode", mode.getKey()), TuplesKt.to("value", enabled ? "on" : "off")));
        }

        public final AnalyticsEvent demoPlay(ExerciseSection mode, SessionPhase source) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("demo_play", MapsKt.mapOf(TuplesKt.to("mode", mode.getKey()), TuplesKt.to("source", source.getValue())));
        }

        /**
         * Takes key and source as raw strings, where most factories here derive their values from
         * typed arguments.
         */
        public final AnalyticsEvent transpositionChange(String key, String source) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("transposition_change", MapsKt.mapOf(TuplesKt.to("key", key), TuplesKt.to("source", source)));
        }

        public final AnalyticsEvent share(String source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("share", MapsKt.mapOf(TuplesKt.to("source", source)));
        }

        /**
         * Both step and result are required here, unlike tutorialStep where result may be null.
         */
        public final AnalyticsEvent onboardingStep(OnboardingStep step, String result) {
            Intrinsics.checkNotNullParameter(step, "step");
            Intrinsics.checkNotNullParameter(result, "result");
            return new AnalyticsEvent("onboarding_step", MapsKt.mapOf(TuplesKt.to("step", step.getEventName()), TuplesKt.to("result", result)));
        }

        public final AnalyticsEvent houseAd(String action, String item, String surface) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(surface, "surface");
            return new AnalyticsEvent("house_ad", MapsKt.mapOf(TuplesKt.to("action", action), TuplesKt.to("item", item), TuplesKt.to("surface", surface)));
        }

        /**
         * surface and action are required; item and count are added only when non-null, so the map
         * holds two to four entries.
         */
        public final AnalyticsEvent newContent(String surface, String action, String item, Integer count) {
            Intrinsics.checkNotNullParameter(surface, "surface");
            Intrinsics.checkNotNullParameter(action, "action");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("surface", surface), TuplesKt.to("action", action));
            if (item != null) {
                map.put("item", item);
            }
            if (count != null) {
                map.put("count", Integer.valueOf(count.intValue()));
            }
            return new AnalyticsEvent("new_content", map);
        }

        /**
         * item is parameter 2 and count parameter 3, hence bits 4 and 8; mask 12 omits both.
         */
        public static AnalyticsEvent newContent$default(Companion companion, String surface, String action, String item, Integer count, int mask, Object handler) {
            if ((mask & 4) != 0) {
                item = null;
            }
            if ((mask & 8) != 0) {
                count = null;
            }
            return companion.newContent(surface, action, item, count);
        }

        public final AnalyticsEvent unlock(ExerciseSection type, ProductKind method) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(method, "method");
            return new AnalyticsEvent("unlock", MapsKt.mapOf(TuplesKt.to("type", type.getKey()), TuplesKt.to("method", method.getLabel())));
        }

        /**
         * Only product is required; each of source, tier and variant is added only when non-null.
         */
        public final AnalyticsEvent purchase(String product, String source, String tier, String variant, Double value, String currency) {
            Intrinsics.checkNotNullParameter(product, "product");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("product", product));
            if (source != null) {
                map.put("source", source);
            }
            if (tier != null) {
                map.put("tier", tier);
            }
            if (variant != null) {
                map.put("variant", variant);
            }
            if (value != null) {
                double amount = value.doubleValue();
                // value and currency are recorded together or not at all: both go in only when the
                // amount is above zero and currency is non-empty. With value 4.99 and currency
                // null, or value 0.0 with any currency, neither key appears.
                if (amount > 0.0 && currency != null && currency.length() != 0) {
                    map.put("value", Double.valueOf(amount));
                    map.put("currency", currency);
                }
            }
            return new AnalyticsEvent("purchase", map);
        }

        /**
         * Bits 2, 4, 8, 16 and 32 stand for source, tier, variant, value and currency in that
         * order; each set bit turns its argument into null, so mask 62 leaves only product.
         */
        public static AnalyticsEvent purchase$default(Companion companion, String product, String source, String tier, String variant, Double value, String currency, int mask, Object handler) {
            if ((mask & 2) != 0) {
                source = null;
            }
            if ((mask & 4) != 0) {
                tier = null;
            }
            if ((mask & 8) != 0) {
                variant = null;
            }
            if ((mask & 16) != 0) {
                value = null;
            }
            if ((mask & 32) != 0) {
                currency = null;
            }
            return companion.purchase(product, source, tier, variant, value, currency);
        }

        public final AnalyticsEvent adConsent(String action, String status) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(status, "status");
            return new AnalyticsEvent("ad_consent", MapsKt.mapOf(TuplesKt.to("action", action), TuplesKt.to("status", status)));
        }

        /**
         * All three are required; tier and source go through their label and value accessors,
         * while variant is sent as given.
         */
        public final AnalyticsEvent unlockScreenShow(ProductId tier, AdPlacement source, String variant) {
            Intrinsics.checkNotNullParameter(tier, "tier");
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(variant, "variant");
            return new AnalyticsEvent("unlock_screen_show", MapsKt.mapOf(TuplesKt.to("tier", tier.getLabel()), TuplesKt.to("source", source.getValue()), TuplesKt.to("variant", variant)));
        }

        /**
         * tier, action and variant are required; reason is optional and left out when null.
         */
        public final AnalyticsEvent unlockScreenAction(ProductId tier, BillingEvent action, String variant, String reason) {
            Intrinsics.checkNotNullParameter(tier, "tier");
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(variant, "variant");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("tier", tier.getLabel()), TuplesKt.to("action", action.getKey()), TuplesKt.to("variant", variant));
            if (reason != null) {
                map.put("reason", reason);
            }
            return new AnalyticsEvent("unlock_screen_action", map);
        }

        public final AnalyticsEvent appIconSelect(String iconId) {
            Intrinsics.checkNotNullParameter(iconId, "iconId");
            return new AnalyticsEvent("app_icon_select", MapsKt.mapOf(TuplesKt.to("icon_id", iconId)));
        }

        /**
         * Both counts are primitive ints, boxed to Integer, so no null handling is needed.
         */
        public final AnalyticsEvent reviewRequest(int stars, int playCount) {
            return new AnalyticsEvent("review_request", MapsKt.mapOf(TuplesKt.to("stars", Integer.valueOf(stars)), TuplesKt.to("play_count", Integer.valueOf(playCount))));
        }

        public final AnalyticsEvent restoreTap(PaywallSource source) {
            Intrinsics.checkNotNullParameter(source, "source");
            return new AnalyticsEvent("restore_tap", MapsKt.mapOf(TuplesKt.to("source", source.getKey())));
        }

        public final AnalyticsEvent restoreResult(PaywallSource source, ResultCode result) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(result, "result");
            return new AnalyticsEvent("restore_result", MapsKt.mapOf(TuplesKt.to("source", source.getKey()), TuplesKt.to("result", result.getCode())));
        }

        public final AnalyticsEvent homeCardReorder(String action) {
            Intrinsics.checkNotNullParameter(action, "action");
            return new AnalyticsEvent("home_card_reorder", MapsKt.mapOf(TuplesKt.to("action", action)));
        }

        /**
         * action and play_count are always present; reason is added only when non-null.
         */
        public final AnalyticsEvent adGate(String action, int playCount, String reason) {
            Intrinsics.checkNotNullParameter(action, "action");
            Map map = MapsKt.mutableMapOf(TuplesKt.to("action", action), TuplesKt.to("play_count", Integer.valueOf(playCount)));
            if (reason != null) {
                map.put("reason", reason);
            }
            return new AnalyticsEvent("ad_gate", map);
        }

        /**
         * reason is parameter 2, so bit 4 sets it to null.
         */
        public static AnalyticsEvent adGate$default(Companion companion, String action, int playCount, String reason, int mask, Object handler) {
            if ((mask & 4) != 0) {
                reason = null;
            }
            return companion.adGate(action, playCount, reason);
        }

        public final AnalyticsEvent adRemovalPrompt(ConsentChoice action) {
            Intrinsics.checkNotNullParameter(action, "action");
            return new AnalyticsEvent("ad_removal_prompt", MapsKt.mapOf(TuplesKt.to("action", action.getLabel())));
        }

        /**
         * The flag is stored as the string true or false because the constructor rejects Boolean
         * values.
         */
        public final AnalyticsEvent columnOpen(String slug, boolean hasAudioDemo) {
            Intrinsics.checkNotNullParameter(slug, "slug");
            return new AnalyticsEvent("column_open", MapsKt.mapOf(TuplesKt.to("slug", slug), TuplesKt.to("has_audio_demo", hasAudioDemo ? "true" : "false")));
        }

        public final AnalyticsEvent sharePrompt(String action) {
            Intrinsics.checkNotNullParameter(action, "action");
            return new AnalyticsEvent("share_prompt", MapsKt.mapOf(TuplesKt.to("action", action)));
        }

        public final AnalyticsEvent challengeRankingView(String scope) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            return new AnalyticsEvent("challenge_ranking_view", MapsKt.mapOf(TuplesKt.to("scope", scope)));
        }

        public final AnalyticsEvent challengeScoreSubmit(String result) {
            Intrinsics.checkNotNullParameter(result, "result");
            return new AnalyticsEvent("challenge_score_submit", MapsKt.mapOf(TuplesKt.to("result", result)));
        }

        /**
         * For the same reason the boolean becomes success or failure under the key result.
         */
        public final AnalyticsEvent challengeGcAuth(boolean success) {
            return new AnalyticsEvent("challenge_gc_auth", MapsKt.mapOf(TuplesKt.to("result", success ? "success" : "failure")));
        }

        public final AnalyticsEvent challengeToneSheet(String action) {
            Intrinsics.checkNotNullParameter(action, "action");
            return new AnalyticsEvent("challenge_tone_sheet", MapsKt.mapOf(TuplesKt.to("action", action)));
        }

        /**
         * The event name comes from the caller instead of a fixed string and is not checked
         * against the names used above; only the action value is sent as a parameter.
         */
        public final AnalyticsEvent customAction(String event, String action) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(action, "action");
            return new AnalyticsEvent(event, MapsKt.mapOf(TuplesKt.to("action", action)));
        }
    }
}
