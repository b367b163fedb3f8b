/*
 * Shows the app icon picker. onCreate reads the current icon id, logs the screen, turns each icon
 * option from AppIconManager into an AppIconItem with its resolved name, and sets Compose content.
 * buildIconPicker wraps composeIconPicker in HarmonizeTheme. composeIconPicker then hands the
 * list, the selected id and two remembered callbacks to AppIconScreen. A tap runs onIconSelected,
 * which applies the icon and writes selectedIconState; because composeIconPicker reads that state,
 * the screen recomposes with the new selection, while back runs finishActivity.
 */
package com.meldalor.harmonize;

import app.compose.RuntimeBridge;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ui.settings.AppIconItem;
import app.ui.settings.AppIconScreenKt;

import app.rhythm2.AnalyticsEvent;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.AppIconManager;
import app.rhythm2.ScreenRoute;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.audio.SoundEffects;

import harmonize.ui.theme.ThemeKt;

public final class AppIconActivity extends AppCompatActivity {
    /**
     * Snapshot state, so a write through setSelectedIcon recomposes any group that read it. The
     * literal only holds until onCreate overwrites it with the current icon id.
     */
    private final MutableState selectedIconState = RuntimeBridge.mutableStateOf("ebifurya");

    private final void setSelectedIcon(String str) {
        this.selectedIconState.setValue(str);
    }

    private final String getSelectedIcon() {
        return (String) this.selectedIconState.getValue();
    }

    private static final Unit buildIconPicker(final List list, final AppIconActivity this$0, Composer composer, int i) {
        // The low two bits of i carry the caller's change flags. When they report no change and
        // the composer allows skipping, the group keeps its previous output and nothing below
        // runs.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2099348947, i, -1, "com.meldalor.harmonize.AppIconActivity.onCreate.<anonymous> (AppIconActivity.kt:41)");
        }
        // The inner lambda is remembered under the same key that composeIconPicker traces with, so
        // it survives recomposition instead of being rebuilt each time.
        ThemeKt.HarmonizeTheme(ComposableLambdaKt.rememberComposableLambda(-1727431234, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return AppIconActivity.composeIconPicker(list, this$0, (Composer) obj, ((Integer) obj2).intValue());
            }
        }, composer, 54), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeIconPicker(List list, final AppIconActivity this$0, Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1727431234, i, -1, "com.meldalor.harmonize.AppIconActivity.onCreate.<anonymous>.<anonymous> (AppIconActivity.kt:42)");
        }
        // Reading the state here subscribes this group, so setSelectedIcon triggers a redraw with
        // the new highlight.
        String selectedIcon = this$0.getSelectedIcon();
        boolean changed = composer.changedInstance(this$0);
        Object rememberedValue = composer.rememberedValue();
        // The callback is cached in the composer's slot and rebuilt only on first composition or
        // when the activity instance changes. This gives AppIconScreen a stable lambda across
        // recompositions.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return AppIconActivity.onIconSelected(this$0, (String) obj);
                }
            };
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 selectCallback = (Function1) rememberedValue;
        // Remembered slots are read in call order, so this second block must stay after the
        // selection callback for each composition to find its own value.
        boolean backChanged = composer.changedInstance(this$0);
        Object backCallback = composer.rememberedValue();
        if (backChanged || backCallback == Composer.Companion.getEmpty()) {
            backCallback = new Function0() {
                @Override
                public final Object invoke() {
                    return AppIconActivity.finishActivity(this$0);
                }
            };
            composer.updateRememberedValue(backCallback);
        }
        AppIconScreenKt.AppIconScreen(list, selectedIcon, selectCallback, (Function0) backCallback, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing when id equals the current selection, so tapping the highlighted icon plays no
     * sound and logs no event. Otherwise it plays feedback, applies the icon through
     * AppIconManager and updates the state that redraws the screen. Only after the change does it
     * log the selection and call setAppIcon on the tracker.
     */
    private static final Unit onIconSelected(AppIconActivity this$0, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (!Intrinsics.areEqual(id, this$0.getSelectedIcon())) {
            SoundEffects.INSTANCE.playGoodForced(this$0);
            AppIconManager.INSTANCE.setIcon(this$0, id);
            this$0.setSelectedIcon(id);
            AnalyticsTracker.INSTANCE.logEvent(this$0, AnalyticsEvent.Companion.appIconSelect(id));
            AnalyticsTracker.INSTANCE.setAppIcon(this$0);
        }
        return Unit.INSTANCE;
    }

    private static final Unit finishActivity(AppIconActivity this$0) {
        this$0.finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Set before setContent so the first frame already highlights the icon in use.
        setSelectedIcon(AppIconManager.INSTANCE.getCurrentIconId(this));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        ScreenRoute screenRoute = ScreenRoute.APP_ICON_SELECTION;
        String simpleName = AppIconActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        analyticsTracker.logScreen(this, screenRoute, simpleName);
        Iterable iconOptions = AppIconManager.INSTANCE.getIconOptions();
        // Presizes the list to the option count when getIconOptions returns a Collection, or to 10
        // otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iconOptions, 10));
        Iterator it = iconOptions.iterator();
        while (it.hasNext()) {
            AppIconManager.IconOption iconOption = (AppIconManager.IconOption) it.next();
            String id = iconOption.getId();
            // Names are resolved to strings here, once per onCreate, so the items passed into
            // composition hold text rather than resource ids.
            String string = getString(iconOption.getDisplayNameRes());
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList.add(new AppIconItem(id, string, iconOption.getPreviewRes()));
        }
        final List list = (List) arrayList;
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(2099348947, true, new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return AppIconActivity.buildIconPicker(list, AppIconActivity.this, (Composer) obj, ((Integer) obj2).intValue());
            }
        }));
    }
}
