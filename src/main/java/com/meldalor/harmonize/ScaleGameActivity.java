package com.meldalor.harmonize;

import android.content.Context;

import app.arpeggio.ArpeggioCategory;
import app.arpeggio.ScaleCatalog;
import app.rhythm2.AnalyticsTracker;
import app.rhythm2.ScreenRoute;
import app.scale.ModeConfigs;
import app.scale.PitchTrainer;

import kotlin.collections.CollectionsKt;

/**
 * Hosts the scale pitch game for the group and mode index that SubMenuActivity passes
 * (scale_category_id, scale_mode_index); the screen and its lifecycle are the arpeggio game's.
 */
public final class ScaleGameActivity extends ArpeggioGameActivity {
    @Override
    protected PitchTrainer createTrainer() {
        // A missing or unknown group id falls back to the first catalog group.
        String stringExtra = getIntent().getStringExtra("scale_category_id");
        ArpeggioCategory foundCategory = ScaleCatalog.INSTANCE.findGroup(stringExtra != null ? stringExtra : ((ArpeggioCategory) CollectionsKt.first(ScaleCatalog.INSTANCE.getAllGroups())).getId());
        if (foundCategory == null) {
            foundCategory = (ArpeggioCategory) CollectionsKt.first(ScaleCatalog.INSTANCE.getAllGroups());
        }
        final int intExtra = getIntent().getIntExtra("scale_mode_index", 0);
        Context applicationContext = getApplicationContext();
        final PitchTrainer game = new PitchTrainer(applicationContext, ModeConfigs.INSTANCE.scaleMode(), foundCategory, intExtra);
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.GAME_SCALE, "ScaleGameActivity");
        return game;
    }
}
