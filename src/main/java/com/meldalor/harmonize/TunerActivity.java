/*
 * Hosts the tuner screen and ties a TunerController to the activity lifecycle and the microphone
 * permission. onCreate builds the controller, prepares it and shows TunerScreen through
 * themedContent and tunerContent. onStart prepares and resumes the controller. Then it starts
 * listening if RECORD_AUDIO is granted, asks for the permission once if it was never asked, and
 * otherwise marks it denied. onStop stops listening and pauses updates; onDestroy releases the
 * controller and drops it. The one-time request is remembered in the tuner SharedPreferences file.
 */
package com.meldalor.harmonize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import app.rhythm2.AnalyticsTracker;
import app.rhythm2.PitchTrainer;
import app.rhythm2.ScreenRoute;

import harmonize.ui.theme.SafeAreaKt;
import harmonize.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tuner.TunerController;
import tuner.TunerScreenKt;

public final class TunerActivity extends AppCompatActivity
{
    public static final Companion Companion = new Companion();

    /**
     * Null before onCreate and after onDestroy. Every use checks for null, so a permission result
     * arriving outside that window does nothing.
     */
    private TunerController tunerController;
    /**
     * Created in the constructor, since registerForActivityResult must be called before the
     * activity starts. Each answer goes to onMicPermissionResult.
     */
    private final ActivityResultLauncher<String> micPermissionLauncher;

    /**
     * Remembers close and settings handlers, rebuilding them only when the activity instance
     * changes, and passes them with the controller to TunerScreen.
     */
    private static final Unit tunerContent(final TunerController tunerController, final TunerActivity activity, final Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1573350082, changed, -1, "com.meldalor.harmonize.TunerActivity.onCreate.<anonymous>.<anonymous> (TunerActivity.kt:59)");
            }
            SafeAreaKt.StatusBarAppearance(false, composer, 6);
            final boolean closeChanged = composer.changedInstance(activity);
            Object closeValue = composer.rememberedValue();
            if (closeChanged || closeValue == Composer.Companion.getEmpty()) {
                closeValue = (Function0<Unit>)() -> close(activity);
                composer.updateRememberedValue(closeValue);
            }
            final Function0 onClose = (Function0)closeValue;
            final boolean settingsChanged = composer.changedInstance(activity);
            Object settingsValue = composer.rememberedValue();
            if (settingsChanged || settingsValue == Composer.Companion.getEmpty()) {
                settingsValue = (Function0<Unit>)() -> openSettings(activity);
                composer.updateRememberedValue(settingsValue);
            }
            TunerScreenKt.TunerScreen(tunerController, onClose, (Function0)settingsValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit close(final TunerActivity activity) {
        activity.finish();
        return Unit.INSTANCE;
    }

    private static final Unit openSettings(final TunerActivity activity) {
        activity.openAppSettings();
        return Unit.INSTANCE;
    }

    /**
     * Opens the system app-details page for this package. Once the one-time request has been used,
     * the user can grant the microphone permission there.
     */
    private final void openAppSettings() {
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.getPackageName(), null));
        this.startActivity(intent);
    }

    /**
     * A grant starts listening at once; a refusal marks the controller as denied.
     */
    private static final void onMicPermissionResult(final TunerActivity activity, final boolean granted) {
        if (granted) {
            final TunerController tunerController = activity.tunerController;
            if (tunerController != null) {
                tunerController.startListening();
            }
        }
        else {
            final TunerController tunerController2 = activity.tunerController;
            if (tunerController2 != null) {
                tunerController2.markPermissionDenied();
            }
        }
    }

    private final boolean hasMicPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0;
    }

    /**
     * Written just before the request is launched, so this activity shows the system dialog at
     * most once while the flag is kept.
     */
    private final void markMicPermissionRequested() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("tuner", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("micPermissionRequested", true).apply();
    }

    private final boolean wasMicPermissionRequested() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("tuner", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("micPermissionRequested", false);
    }

    /**
     * Top-level composable given to setContent; it only wraps tunerContent in HarmonizeTheme.
     */
    private static final Unit themedContent(final TunerController tunerController, final TunerActivity activity, final Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2108035117, changed, -1, "com.meldalor.harmonize.TunerActivity.onCreate.<anonymous> (TunerActivity.kt:58)");
            }
            ThemeKt.HarmonizeTheme((Function2)ComposableLambdaKt.rememberComposableLambda(-1573350082, true, (Function2<Composer, Integer, Unit>)(content, contentChanged) -> tunerContent(tunerController, activity, content, contentChanged), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        PitchTrainer.INSTANCE.loadSettings(this);
        final Context applicationContext = this.getApplicationContext();
        // Built from the application context rather than the activity itself.
        final TunerController tunerController = new TunerController(applicationContext);
        // onStart repeats prepare and resumeUpdates on every start, since onStop pauses updates.
        tunerController.prepare();
        tunerController.resumeUpdates();
        this.tunerController = tunerController;
        final AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        final ScreenRoute screenKey = ScreenRoute.TUNER;
        final String name = this.getClass().getSimpleName();
        instance.logScreen(this, screenKey, name);
        ComponentActivityKt.setContent(this, null, (Function2)ComposableLambdaKt.composableLambdaInstance(-2108035117, true, (Function2<Composer, Integer, Unit>)(composer, changed) -> themedContent(tunerController, this, composer, changed)));
    }

    @Override
    protected void onDestroy()
    {
        final TunerController tunerController = this.tunerController;
        if (tunerController != null) {
            // Released and then set to null, so any later lifecycle or permission callback skips
            // it.
            tunerController.release();
        }
        this.tunerController = null;
        super.onDestroy();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        final TunerController tunerController = this.tunerController;
        if (tunerController != null) {
            tunerController.prepare();
        }
        final TunerController tunerController2 = this.tunerController;
        if (tunerController2 != null) {
            tunerController2.resumeUpdates();
        }
        // Granted starts listening. Never asked sets the flag and launches the system request,
        // whose answer arrives in onMicPermissionResult. Asked before and still not granted only
        // marks the controller denied.
        if (this.hasMicPermission()) {
            final TunerController tunerController3 = this.tunerController;
            if (tunerController3 != null) {
                tunerController3.startListening();
            }
        }
        else if (!this.wasMicPermissionRequested()) {
            this.markMicPermissionRequested();
            this.micPermissionLauncher.launch("android.permission.RECORD_AUDIO");
        }
        else {
            final TunerController tunerController4 = this.tunerController;
            if (tunerController4 != null) {
                tunerController4.markPermissionDenied();
            }
        }
    }

    @Override
    protected void onStop()
    {
        // Listening stops before updates pause, the reverse of onStart, so the microphone is
        // released whenever the activity is stopped.
        final TunerController tunerController = this.tunerController;
        if (tunerController != null) {
            tunerController.stopListening();
        }
        final TunerController tunerController2 = this.tunerController;
        if (tunerController2 != null) {
            tunerController2.pauseUpdates();
        }
        super.onStop();
    }

    public TunerActivity() {
        super();
        // Registered as a field initialiser step, before the activity starts, as the API requires.
        final ActivityResultLauncher<String> registerForActivityResult = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onMicPermissionResult(this, granted));
        this.micPermissionLauncher = registerForActivityResult;
    }

    public static final class Companion
    {

        private Companion() {
        }
    }
}
