/*
 * Shows a list of columns and opens the chosen one's link in a custom tab. onCreate fills a
 * Compose state from the stored catalog, composes the screen from that state and then starts a
 * background refresh, reloading the list only if the refresh reports a change. Each row pairs a
 * catalog entry with a localization picked by the device's language tags.
 */
package com.meldalor.harmonize

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.columns.ColumnListScreenKt
import app.columns.ColumnRowUi
import app.cytevio.AnalyticsEvents
import app.rhythm2.AnalyticsTracker
import app.rhythm2.ColumnsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.games.LocaleUtils

class ColumnListActivity : AppCompatActivity() {

    private val columnsState = mutableStateOf<List<ColumnRowUi>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setColumns(loadColumnList())
        setContent {
            // getColumns reads columnsState inside composition, so each later setColumns call
            // recomposes the screen with the new list.
            ColumnListScreenKt.ColumnListScreen(
                getColumns(),
                { finishActivity() },
                { row: ColumnRowUi ->
                    onColumnClick(row)
                },
                currentComposer,
                0
            )
        }
        // The refresh runs on the IO dispatcher; the list is rebuilt only when it returns true.
        lifecycleScope.launch {
            val updated = withContext(Dispatchers.IO) { ColumnsRepository.refresh(this@ColumnListActivity) }
            if (updated) {
                setColumns(loadColumnList())
            }
        }
    }

    private fun onColumnClick(row: ColumnRowUi) {
        openColumnUrl(row)
    }

    private fun openColumnUrl(row: ColumnRowUi) {
        val url = row.localization.url
        // Only secure links are opened in a custom tab
        if (!url.startsWith("https://", ignoreCase = true)) return
        // The event is logged before launching, so it is recorded even if the tab fails to open.
        AnalyticsTracker.INSTANCE.logEvent(
            this,
            AnalyticsEvents.factory().columnOpen(row.entry.slug, row.entry.hasAudioDemo)
        )
        // Any failure while launching the tab is discarded and the activity stays open.
        runCatching {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(this, Uri.parse(url))
        }
    }

    private fun getColumnPrefs(): List<String> {
        return LocaleUtils.getLanguageTags(this)
    }

    private fun loadColumnList(): List<ColumnRowUi> {
        // A null catalog yields an empty list rather than an error.
        val catalog = ColumnsRepository.loadColumns(this) ?: return emptyList()
        val prefs = getColumnPrefs()
        // Rows keep sortedColumns order, and an entry with no localization matching prefs is
        // dropped: three entries with one unmatched give two rows.
        return catalog.sortedColumns.mapNotNull { entry ->
            entry.findLocalization(prefs)?.let { ColumnRowUi(entry, it) }
        }
    }

    private fun getColumns(): List<ColumnRowUi> = columnsState.value

    private fun setColumns(list: List<ColumnRowUi>) {
        columnsState.value = list
    }

    private fun finishActivity() {
        finish()
    }
}
