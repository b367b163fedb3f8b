/*
 * Sends app analytics to Firebase and runs a one-time onboarding funnel on top of it. Generic
 * events go through logEvent, which turns Integer params into Long, copies String, Long and Double
 * values into a Bundle, logs it, and then checks whether the event is a first play start or a
 * first stage clear. Each funnel step is logged once, guarded by flags in the "onboarding_funnel"
 * preferences, which also hold the first-launch time and the one-time suppression check. Other
 * methods log fixed events (metronome, tuner, screen views, help links) or push user properties
 * gathered from the unlock, billing, player and tone stores.
 */
package app.rhythm2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.audio.ToneType;

/**
 * Stateless singleton whose persistent state all lives in SharedPreferences, so every call works
 * from what is stored there.
 */
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    /**
     * Any value that is not a String, Long or Double is dropped without error, including Integer,
     * Boolean and null. logEvent turns Integer into Long before calling this, so whole-number
     * params survive.
     */
    private final Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            }
        }
        return bundle;
    }

    private final FirebaseAnalytics getAnalytics(Context context) {
        // Resolves the instance through the application context rather than the context passed in.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(...)");
        return firebaseAnalytics;
    }

    /**
     * Bits of mask mark omitted arguments: 4 clears bpm, 8 clears beats and 16 clears durationSec.
     * For example, mask 24 logs only action and bpm. The handler argument is unused.
     */
    public static /* synthetic */ void logMetronome$default(AnalyticsTracker tracker, Context context, String action, Integer bpm, Integer beats, Long durationSec, int mask, Object handler) {
        if ((mask & 4) != 0) {
            bpm = (Integer) null;
        }
        if ((mask & 8) != 0) {
            beats = (Integer) null;
        }
        if ((mask & 16) != 0) {
            durationSec = (Long) null;
        }
        tracker.logMetronome(context, action, bpm, beats, durationSec);
    }

    /**
     * Bit 2 of mask substitutes the current wall-clock time for nowMillis.
     */
    public static /* synthetic */ void recordHomeFirstView$default(AnalyticsTracker tracker, Context context, long nowMillis, int mask, Object handler) {
        if ((mask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        tracker.recordHomeFirstView(context, nowMillis);
    }

    /**
     * Bit 4 of mask drops item, so the tuner event carries only its action.
     */
    public static /* synthetic */ void logTunerAction$default(AnalyticsTracker tracker, Context context, String action, String item, int mask, Object handler) {
        if ((mask & 4) != 0) {
            item = (String) null;
        }
        tracker.logTunerAction(context, action, item);
    }

    /**
     * Maps "play_start" to the first-play step and "stage_clear" to the first-result step, with
     * the event's "mode" param as the step result. Any other event name, or a missing or
     * non-String mode, records nothing.
     */
    private final void trackFirstStep(Context context, AnalyticsEvent analyticsEvent) {
        OnboardingStep onboardingStep;
        String name = analyticsEvent.getName();
        if (Intrinsics.areEqual(name, "play_start")) {
            onboardingStep = OnboardingStep.FIRST_PLAY_START;
        } else if (Intrinsics.areEqual(name, "stage_clear")) {
            onboardingStep = OnboardingStep.FIRST_RESULT;
        } else {
            return;
        }
        Object modeValue = analyticsEvent.getParams().get("mode");
        String mode = modeValue instanceof String ? (String) modeValue : null;
        if (mode != null) {
            recordStepOnce(context, onboardingStep, mode);
        }
    }

    /**
     * Holds the first-launch time, the per-step sent flags and the suppression check, and is
     * always opened from the application context.
     */
    private final SharedPreferences getOnboardingPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("onboarding_funnel", Context.MODE_PRIVATE);
    }

    /**
     * Builds the key for a step's sent flag: a step whose event name is "x" uses "sent_x".
     * recordStepOnce and markSuppressed both rely on this one derivation.
     */
    private final String sentKey(OnboardingStep onboardingStep) {
        String eventName = onboardingStep.getEventName();
        return "sent_" + eventName;
    }

    /**
     * Bit 2 of mask substitutes the current time, which is stored only if no first launch is
     * recorded yet.
     */
    public static /* synthetic */ long getOrSetFirstLaunch$default(AnalyticsTracker tracker, Context context, long nowMillis, int mask, Object handler) {
        if ((mask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        return tracker.getOrSetFirstLaunch(context, nowMillis);
    }

    /**
     * Every value is a String so it can go straight to setUserProperty: numbers through
     * String.valueOf, booleans as "1" or "0" through toFlag, and tones through
     * LabelMapper.voiceKey. For example, totalStars 12 with isPaying true gives "total_stars"="12"
     * and "is_paying"="1".
     */
    public final Map buildUserProperties(int totalStars, boolean chordsUnlocked, boolean moonUnlocked, boolean rhythmUnlocked, boolean isPaying, boolean proUnlocked, int playerSlot, ToneType ebiTone, ToneType kakiTone, String appIconId) {
        Intrinsics.checkNotNullParameter(ebiTone, "ebiTone");
        Intrinsics.checkNotNullParameter(kakiTone, "kakiTone");
        Intrinsics.checkNotNullParameter(appIconId, "appIconId");
        return MapsKt.mapOf(TuplesKt.to("total_stars", String.valueOf(totalStars)), TuplesKt.to("chords_unlocked", toFlag(chordsUnlocked)), TuplesKt.to("moon_unlocked", toFlag(moonUnlocked)), TuplesKt.to("rhythm_unlocked", toFlag(rhythmUnlocked)), TuplesKt.to("is_paying", toFlag(isPaying)), TuplesKt.to("pro_unlocked", toFlag(proUnlocked)), TuplesKt.to("player_slot", String.valueOf(playerSlot)), TuplesKt.to("ebi_tone", LabelMapper.voiceKey(ebiTone)), TuplesKt.to("kaki_tone", LabelMapper.voiceKey(kakiTone)), TuplesKt.to("app_icon", appIconId));
    }

    public final void enableCollection(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // invert(false) is true, so this turns collection on.
        getAnalytics(context).setAnalyticsCollectionEnabled(invert(false));
    }

    public final boolean invert(boolean value) {
        return !value;
    }

    /**
     * Folds the four purchase checks in setUserProperties into the single is_paying flag.
     */
    public final boolean anyOf(boolean a, boolean b, boolean c, boolean d) {
        return a || b || c || d;
    }

    /**
     * Copies params in iteration order into a LinkedHashMap sized for the source, replacing each
     * Integer with an equal Long so toBundle keeps it; for example, {"stars"=3} becomes
     * {"stars"=3L}. Other values pass through unchanged, including ones toBundle will later drop.
     */
    public final Map toLoggableParams(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Map params = event.getParams();
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(params.size()));
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap.put(entry.getKey(), entry.getValue() instanceof Integer ? Long.valueOf(((Number) entry.getValue()).intValue()) : entry.getValue());
        }
        return linkedHashMap;
    }

    public final Long getFirstLaunchMillis(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing key reads as 0, and any stored value of 0 or less is reported as unknown
        // (null).
        Long firstLaunch = Long.valueOf(getOnboardingPrefs(context).getLong("firstLaunchMillis", 0L));
        if (firstLaunch.longValue() > 0) {
            return firstLaunch;
        }
        return null;
    }

    public final String toFlag(boolean value) {
        return value ? "1" : "0";
    }

    public final Map buildHelpLinkParams(String source, String language, String linkId) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        return MapsKt.mapOf(TuplesKt.to("source", source), TuplesKt.to("language", language), TuplesKt.to("link_id", linkId));
    }

    /**
     * The event is logged before funnel tracking. A first play start or first stage clear is
     * therefore logged itself, followed once by its onboarding-step event.
     */
    public final void logEvent(Context context, AnalyticsEvent analyticsEvent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analyticsEvent, "event");
        getAnalytics(context).logEvent(analyticsEvent.getName(), toBundle(toLoggableParams(analyticsEvent)));
        trackFirstStep(context, analyticsEvent);
    }

    public final void logHelpLinkOpen(Context context, String source, String language, String linkId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(linkId, "linkId");
        FirebaseAnalytics analytics = getAnalytics(context);
        Bundle bundle = new Bundle();
        // Help-link params are all strings, so they are copied with putString directly instead of
        // through toBundle.
        Map params = INSTANCE.buildHelpLinkParams(source, language, linkId);
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        Unit unit = Unit.INSTANCE;
        analytics.logEvent("help_link_open", bundle);
    }

    public final void logMetronome(Context context, String action, Integer bpm, Integer beats, Long durationSec) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        FirebaseAnalytics analytics = getAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        // bpm and beats are widened to long. Null values are left out of the bundle rather than
        // logged as zero.
        if (bpm != null) {
            bundle.putLong("bpm", bpm.intValue());
        }
        if (beats != null) {
            bundle.putLong("beats", beats.intValue());
        }
        if (durationSec != null) {
            bundle.putLong("duration_sec", durationSec.longValue());
        }
        Unit unit = Unit.INSTANCE;
        analytics.logEvent("metronome", bundle);
    }

    public final void recordHomeFirstView(Context context, long nowMillis) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The step result is a play-time bucket computed from the first-launch time, which is null
        // if no positive time has been stored yet.
        recordStepOnce(context, OnboardingStep.HOME_FIRST_VIEW, PlayTimeBucket.INSTANCE.bucketPlayTime(getFirstLaunchMillis(context), nowMillis));
    }

    public final void recordStepOnce(Context context, OnboardingStep onboardingStep, String result) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onboardingStep, "step");
        Intrinsics.checkNotNullParameter(result, "result");
        SharedPreferences onboardingPrefs = getOnboardingPrefs(context);
        String sentKey = sentKey(onboardingStep);
        // A set flag means the step was already logged or was suppressed by markSuppressed.
        if (onboardingPrefs.getBoolean(sentKey, false)) {
            return;
        }
        // The flag is set before logging, so a nested logEvent that reaches trackFirstStep again
        // finds it set and stops. apply writes to disk asynchronously, but the in-memory
        // preferences already hold the new value.
        onboardingPrefs.edit().putBoolean(sentKey, true).apply();
        logEvent(context, AnalyticsEvent.Companion.onboardingStep(onboardingStep, result));
    }

    public final void logScreenView(Context context, String screenName, String screenClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        FirebaseAnalytics analytics = getAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        Unit unit = Unit.INSTANCE;
        analytics.logEvent("screen_view", bundle);
    }

    public final void logScreen(Context context, ScreenRoute screenRoute, String screenClass) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screenRoute, "screen");
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        // The route string is what gets logged as screen_name.
        logScreenView(context, screenRoute.getRoute(), screenClass);
    }

    public final void logTunerAction(Context context, String action, String item) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        FirebaseAnalytics analytics = getAnalytics(context);
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        if (item != null) {
            bundle.putString("item", item);
        }
        Unit unit = Unit.INSTANCE;
        analytics.logEvent("tuner", bundle);
    }

    public final long getOrSetFirstLaunch(Context context, long nowMillis) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences onboardingPrefs = getOnboardingPrefs(context);
        // The first call that finds no positive stored value persists its nowMillis, and every
        // later call returns that value and ignores its argument. A stored nowMillis of 0 or less
        // still counts as unset on the next call.
        long storedMillis = onboardingPrefs.getLong("firstLaunchMillis", 0);
        if (storedMillis > 0) {
            return storedMillis;
        }
        onboardingPrefs.edit().putLong("firstLaunchMillis", nowMillis).apply();
        return nowMillis;
    }

    public final void markSuppressed(Context context, boolean suppress) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences onboardingPrefs = getOnboardingPrefs(context);
        // The decision is made only once: after suppressChecked is set, later calls change
        // nothing, whatever suppress is.
        if (onboardingPrefs.getBoolean("suppressChecked", false)) {
            return;
        }
        SharedPreferences.Editor editor = onboardingPrefs.edit().putBoolean("suppressChecked", true);
        // Suppressing marks every onboarding step as sent, so recordStepOnce never logs any of
        // them. With suppress false, no existing flag is cleared.
        if (suppress) {
            for (OnboardingStep onboardingStep : OnboardingStep.values()) {
                editor.putBoolean(INSTANCE.sentKey(onboardingStep), true);
            }
        }
        editor.apply();
    }

    public final void setAppIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setUserProperty(context, "app_icon", AppIconManager.INSTANCE.getCurrentIconId(context));
    }

    public final void setToneProperties(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PitchTrainer pitchTrainer = PitchTrainer.INSTANCE;
        setUserProperty(context, "ebi_tone", LabelMapper.voiceKey(pitchTrainer.getEbiTone()));
        setUserProperty(context, "kaki_tone", LabelMapper.voiceKey(pitchTrainer.getKakiTone()));
    }

    public final void setUserProperties(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RhythmUnlockStore rhythmUnlockStore = RhythmUnlockStore.INSTANCE;
        int points = rhythmUnlockStore.getPoints(context);
        boolean thresholdReached = UnlockChecker2.INSTANCE.isThresholdReached(context);
        MoonUnlock moonUnlock = MoonUnlock.INSTANCE;
        // is_paying is "1" when any of the four purchase checks holds. chords_unlocked comes from
        // the UnlockChecker2 threshold, and total_stars comes from the rhythm store's points.
        Map<String, String> properties = buildUserProperties(points, thresholdReached, moonUnlock.isStarsRequirementMet(context), rhythmUnlockStore.refreshUnlock(context), anyOf(BillingManager.INSTANCE.isAdRemoved(context), moonUnlock.isPurchased(context), rhythmUnlockStore.isPurchased(context), ProUnlock.INSTANCE.isPurchased(context)), ProUnlock.INSTANCE.isAnyUnlocked(context), PlayerStore.INSTANCE.getPlayerId(context), PitchTrainer.INSTANCE.getEbiTone(), PitchTrainer.INSTANCE.getKakiTone(), AppIconManager.INSTANCE.getCurrentIconId(context));
        // Each property is sent with its own setUserProperty call.
        for (Map.Entry<String,String> entry : properties.entrySet()) {
            INSTANCE.setUserProperty(context, (String) entry.getKey(), (String) entry.getValue());
        }
    }

    public final void setUserProperty(Context context, String name, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        getAnalytics(context).setUserProperty(name, value);
    }
}
