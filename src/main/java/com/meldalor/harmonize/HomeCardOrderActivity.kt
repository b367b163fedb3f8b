/*
 * Lets the user reorder the home cards one step at a time. The list lives in orderState, which is
 * loaded from HomeCardOrder on create. move swaps a card with its neighbour, saves the new order,
 * adjusts the scroll position and then publishes the list. reset asks HomeCardOrder to reset and
 * reloads the order it reports. The LazyColumn is keyed by card id, so the stored ids must be
 * unique, and cardTitle maps each id to its string resource.
 */
package com.meldalor.harmonize

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.rhythm2.AnalyticsTracker
import app.rhythm2.HomeCardOrder
import app.rhythm2.ScreenRoute

/**
 * Home card order: the home cards in their saved order, each moved up or down one place; every
 * move is saved through HomeCardOrder, which the home screen reads when it is built.
 */
class HomeCardOrderActivity : AppCompatActivity() {

    /**
     * This is Compose state read by the list, so assigning a new list redraws it. It is empty
     * until onCreate loads the saved order.
     */
    private val orderState = mutableStateOf<List<String>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsTracker.INSTANCE.logScreen(this, ScreenRoute.HOME_CARD_ORDER, HomeCardOrderActivity::class.java.simpleName)
        // getOrdered's result is cast to a list of card id strings.
        @Suppress("UNCHECKED_CAST")
        orderState.value = HomeCardOrder.INSTANCE.getOrdered(this) as List<String>
        setContent {
            Column(Modifier.fillMaxSize().background(Color(0xFFF4F1EA)).safeDrawingPadding()) {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { finish() }) { Text(stringResource(R.string.game_settings_back_label)) }
                    Text(stringResource(R.string.home_card_order_title), Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    TextButton(onClick = { reset() }) { Text(stringResource(R.string.home_card_order_reset)) }
                }
                val listState = rememberLazyListState()
                LazyColumn(Modifier.fillMaxSize(), listState) {
                    // Keys are card ids, so Compose tracks each row by its card rather than by its
                    // position. Compose rejects duplicate keys.
                    itemsIndexed(orderState.value, key = { _, id -> id }) { index, id ->
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(cardTitle(id), Modifier.weight(1f), fontSize = 16.sp)
                            // The top card cannot go up and the bottom card cannot go down. move
                            // checks the range again anyway.
                            TextButton(onClick = { move(index, -1, listState) }, enabled = index > 0) { Text("▲") }
                            TextButton(onClick = { move(index, 1, listState) }, enabled = index < orderState.value.size - 1) { Text("▼") }
                        }
                    }
                }
            }
        }
    }

    private fun move(index: Int, step: Int, listState: LazyListState) {
        // A copy is changed and then assigned, so the state receives a new list rather than a
        // mutation of the old one.
        val order = orderState.value.toMutableList()
        val target = index + step
        if (target !in order.indices) return
        // Swaps the two entries. With [tutorial, rhythm, trill], move(0, 1) gives [rhythm,
        // tutorial, trill].
        order[index] = order[target].also { order[target] = order[index] }
        // The order is saved before the state changes, so the stored order matches what the screen
        // shows next.
        HomeCardOrder.INSTANCE.saveOrder(this, order)
        // The keyed list would follow its first visible card to its new index (▼ on the top card
        // hides the new first card above); hold the position by index, or go up to the moved card.
        listState.requestScrollToItem(minOf(listState.firstVisibleItemIndex, target), listState.firstVisibleItemScrollOffset)
        orderState.value = order
    }

    private fun reset() {
        // getOrdered is read again after the reset, so the list shows whatever order HomeCardOrder
        // now reports.
        HomeCardOrder.INSTANCE.resetOrder(this)
        @Suppress("UNCHECKED_CAST")
        orderState.value = HomeCardOrder.INSTANCE.getOrdered(this) as List<String>
    }

    /**
     * Any id not in this list gets the tuner card's title.
     */
    private fun cardTitle(id: String): String = getString(
        when (id) {
            "tutorial" -> R.string.home_card_tutorial_title
            "doubleStop" -> R.string.home_card_double_title
            "chords" -> R.string.home_card_chords_title
            "moon" -> R.string.home_card_moon_title
            "drone" -> R.string.home_card_drone_title
            "lowRegister" -> R.string.home_card_low_register_title
            "trill" -> R.string.home_card_trill_title
            "rhythm" -> R.string.home_card_rhythm_title
            "polyrhythm" -> R.string.home_card_polyrhythm_title
            "mimicTaiko" -> R.string.home_card_mimic_taiko_title
            "zenvorio" -> R.string.home_card_zenvorio_title
            "goldfish" -> R.string.home_card_goldfish_title
            "scale" -> R.string.home_card_scale_title
            "arpeggio" -> R.string.home_card_arpeggio_title
            "alsaNo" -> R.string.home_card_ear_copy_title
            "renmeVex" -> R.string.home_card_sight_reading_title
            "harmonics" -> R.string.home_card_harmonics_title
            "silent" -> R.string.home_card_silent_title
            "metronome" -> R.string.home_card_metronome_title
            else -> R.string.home_card_tuner_title
        }
    )
}
