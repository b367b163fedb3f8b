/*
 * Wraps Firebase Remote Config to choose the paywall card style. The Firebase instance is fetched
 * lazily on first use. initialize sets a one-hour minimum fetch interval and the defaults, then
 * starts a fetch. getPaywallVariant reads the "paywall_variant" string.
 */
package app.rhythm2;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RemoteConfigManager {

    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private static final Lazy remoteConfig$delegate = LazyKt.lazy(() -> createRemoteConfig());

    public static final int $stable = 8;

    private RemoteConfigManager() {
    }

    private final FirebaseRemoteConfig getRemoteConfig() {
        Object value = remoteConfig$delegate.getValue();
        return (FirebaseRemoteConfig) value;
    }

    private static final FirebaseRemoteConfig createRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    public final void initialize() {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        getRemoteConfig().setConfigSettingsAsync(settings);
        // Map plus lets ColumnsRepository's defaults override the paywall_variant entry if they
        // share that key. The three async calls are started in order but none is awaited.
        getRemoteConfig().setDefaultsAsync(MapsKt.plus(MapsKt.mapOf(TuplesKt.to("paywall_variant", CardStyle.CARD_HERO.getLabel())), ColumnsRepository.INSTANCE.defaultConfig()));
        getRemoteConfig().fetchAndActivate();
    }

    public final CardStyle getPaywallVariant(Context context) {
        Objects.requireNonNull(context, "context");
        // A label that fromLabel does not recognize falls back to CARD_HERO.
        CardStyle variant = CardStyle.Companion.fromLabel(getRemoteConfig().getString("paywall_variant"));
        return variant == null ? CardStyle.CARD_HERO : variant;
    }
}
