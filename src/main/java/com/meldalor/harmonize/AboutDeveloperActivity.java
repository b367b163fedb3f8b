/*
 * Shows the about-developer screen and keeps the list of other apps in one Compose state field.
 * onCreate fills that state from the bundled data before the first frame. A background thread then
 * asks OtherAppsRepository to refresh and, when it reports a change, rebuilds the rows there and
 * posts them back to the main thread. themedContent wraps screenContent in the app theme, and
 * screenContent wires each button of the screen to an activity call. loadRows is called from both
 * threads, and openUrl is called from the row callback.
 */
package com.meldalor.harmonize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.WindowCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.compose.RuntimeBridge;
import app.links.RatingPrompt;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.OtherApp;
import app.rhythm2.OtherAppsRepository;
import app.rhythm2.ScreenRoute;
import harmonize.ui.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.developer.AboutDeveloperScreenKt;
import ui.developer.OtherAppRowUi;

/**
 * About the developer: profile, support, review and blog links, and the developer's other apps
 * (bundled list first, refreshed from the network when it answers).
 */
public final class AboutDeveloperActivity extends AppCompatActivity {

    /**
     * Holds the rows as Compose state. screenContent reads it during composition, so each setValue
     * redraws the list. It starts empty until onCreate sets the bundled rows.
     */
    private final MutableState otherAppsState = RuntimeBridge.mutableStateOf(new ArrayList<OtherAppRowUi>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.ABOUT_DEVELOPER, AboutDeveloperActivity.class.getSimpleName());
        // Set before setContent, so the first frame already lists the bundled apps rather than an
        // empty list.
        otherAppsState.setValue(loadRows());
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1417360513, true,
                (Function2) (composer, changed) -> themedContent(this, (Composer) composer, (Integer) changed)));
        // The network refresh runs off the main thread; the rows are rebuilt when it changed the list.
        new Thread(() -> {
            // refresh runs synchronously on this worker thread, and a false result leaves the rows
            // from onCreate in place.
            if (OtherAppsRepository.INSTANCE.refresh(getApplicationContext())) {
                List<OtherAppRowUi> rows = loadRows();
                // The rows are built on the worker thread, and only the state write is posted, so
                // the state is written on the main thread alone.
                runOnUiThread(() -> otherAppsState.setValue(rows));
            }
        }).start();
    }

    private static Unit themedContent(AboutDeveloperActivity activity, Composer composer, int changed) {
        // This is Compose's skip check: when the parameters report no change and skipping is
        // allowed, the group is skipped and its previous output kept.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(1907125604, true,
                (Function2) (inner, innerChanged) -> screenContent(activity, (Composer) inner, (Integer) innerChanged), composer, 54), composer, 6);
        return Unit.INSTANCE;
    }

    private static Unit screenContent(AboutDeveloperActivity activity, Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The four callbacks, in order, finish the screen, open DeveloperSupportActivity, ask
        // RatingPrompt for a review and open ColumnListActivity. The row callback opens that row's
        // URL.
        AboutDeveloperScreenKt.aboutDeveloperScreen(
                (Function0<Unit>) () -> { activity.finish(); return Unit.INSTANCE; },
                (Function0<Unit>) () -> { activity.startActivity(new Intent(activity, DeveloperSupportActivity.class)); return Unit.INSTANCE; },
                (Function0<Unit>) () -> { RatingPrompt.INSTANCE.requestReview(activity); return Unit.INSTANCE; },
                (Function0<Unit>) () -> { activity.startActivity(new Intent(activity, ColumnListActivity.class)); return Unit.INSTANCE; },
                (List<OtherAppRowUi>) activity.otherAppsState.getValue(),
                (Function1<OtherAppRowUi, Unit>) row -> { activity.openUrl(row.getUrl()); return Unit.INSTANCE; },
                composer, 0);
        return Unit.INSTANCE;
    }

    /** Valid apps only, named and described in the user's language. */
    private List<OtherAppRowUi> loadRows() {
        // The localize calls receive the full tag first and then the bare language, for example
        // "pt-BR" and then "pt".
        List<String> languages = new ArrayList<>();
        languages.add(Locale.getDefault().toLanguageTag());
        languages.add(Locale.getDefault().getLanguage());
        List<OtherAppRowUi> rows = new ArrayList<>();
        for (OtherApp app : OtherAppsRepository.INSTANCE.loadApps(this)) {
            // Apps that fail isValid are dropped, so the screen can show fewer rows than the
            // repository returns.
            if (app.isValid()) {
                rows.add(new OtherAppRowUi(app.getId(), app.localizeName(languages), app.localizeDescription(languages), app.getIconUrl(), app.getAndroidUrl()));
            }
        }
        return rows;
    }

    private void openUrl(String url) {
        // A row without a link does nothing on tap.
        if (url == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            // No app takes the link; the screen stays as it is.
        }
    }
}
