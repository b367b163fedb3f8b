/*
 * Shows the open-source licence list loaded once in onCreate, and the text of one licence after it
 * is tapped. A single snapshot state holds the selected entry. While it is null the list shows;
 * otherwise the entry's text shows. Both the system back button and the screen's own back action
 * go through goBack, which first clears the selection and finishes the activity only from the
 * list.
 */
package com.meldalor.harmonize;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import java.util.List;

import app.compose.RuntimeBridge;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.LicenseLoader;
import app.rhythm2.ScreenRoute;
import app.ui.settings.OssLicensesScreenKt;
import harmonize.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Open-source licences: the list from LicenseLoader, and one licence's text once it is tapped.
 * Back from a licence returns to the list.
 */
public final class OssLicensesActivity extends AppCompatActivity {

    /**
     * Snapshot state, so setting it recomposes screenContent; it is a plain field, so a new
     * activity instance starts on the list.
     */
    private final MutableState selectedState = RuntimeBridge.mutableStateOf((LicenseLoader.LicenseEntry) null);
    private List<LicenseLoader.LicenseEntry> entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.OSS_LICENSES, OssLicensesActivity.class.getSimpleName());
        // Loaded before setContent, so screenContent always finds the list set.
        entries = LicenseLoader.INSTANCE.loadLicenses(this);
        // Always enabled, so every system back press is routed through goBack instead of finishing
        // directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-2009410823, true,
                (Function2) (composer, changed) -> themedContent(this, (Composer) composer, (Integer) changed)));
    }

    private void goBack() {
        // From a licence's text, back returns to the list; from the list, it closes the screen.
        if (selectedState.getValue() != null) {
            selectedState.setValue(null);
        } else {
            finish();
        }
    }

    private static Unit themedContent(OssLicensesActivity activity, Composer composer, int changed) {
        // shouldExecute checks the change bits; when the body can be skipped, the composer keeps
        // what it drew before.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-672040562, true,
                (Function2) (inner, innerChanged) -> screenContent(activity, (Composer) inner, (Integer) innerChanged), composer, 54), composer, 6);
        return Unit.INSTANCE;
    }

    private static Unit screenContent(OssLicensesActivity activity, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The screen receives the current selection; tapping an entry stores it, and its back
        // action shares goBack with the system button.
        OssLicensesScreenKt.OssLicensesScreen(activity.entries, (LicenseLoader.LicenseEntry) activity.selectedState.getValue(),
                (Function1) entry -> {
                    activity.selectedState.setValue(entry);
                    return Unit.INSTANCE;
                },
                (Function0) () -> {
                    activity.goBack();
                    return Unit.INSTANCE;
                },
                composer, 0);
        return Unit.INSTANCE;
    }
}
