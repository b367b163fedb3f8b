/*
 * Lays out the weekly challenge result from values the caller passes in, without keeping any state
 * of its own. A one-time effect fires the two sound callbacks in order, 600 ms apart. The question
 * rows pair category ids with cents by index, and the two buttons hand control straight back to
 * the caller.
 */
@file:JvmName("ChallengeResultScreenKt")

package app.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * The weekly challenge's result: grand total (answers plus time bonus), each question's category
 * and cents, the best total and the attempts left. onShown plays as the screen opens, onScoreShown
 * a moment later (new best or applause).
 */
@Composable
fun ChallengeResultScreenPublic(
    grand: Int,
    total: Int,
    max: Int,
    bonus: Int,
    bonusSec: Int,
    best: Int,
    newBest: Boolean,
    remaining: Int,
    catIds: IntArray,
    cents: DoubleArray,
    categoryLabel: (Int) -> String,
    onShown: () -> Unit,
    onScoreShown: () -> Unit,
    onTryAgain: () -> Unit,
    onHome: () -> Unit,
) {
    // Unit as the key runs this once per entry into composition and not on recomposition. If the
    // screen leaves within 600 ms, the delay is cancelled and onScoreShown never fires.
    LaunchedEffect(Unit) {
        onShown()
        delay(600L)
        onScoreShown()
    }
    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.challenge_result_title), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // The grand total is shown exactly as passed; this screen does not add total and bonus
        // itself.
        Text(grand.toString(), fontSize = 48.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.challenge_result_total, total, max))
        Text(stringResource(R.string.challenge_result_bonus, bonus, bonusSec))
        Text(stringResource(R.string.challenge_result_best, best))
        if (newBest) {
            Text(stringResource(R.string.challenge_result_new_best), fontWeight = FontWeight.Bold)
        }
        // Rows follow catIds. With 3 ids but 2 cents, the third row shows "-", and cents beyond
        // the ids are never shown.
        for (i in catIds.indices) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(categoryLabel(catIds[i]))
                // Locale.US keeps a dot as the decimal mark, and the sign is always printed: -4.06
                // shows as "-4.1", and 0.0 as "+0.0".
                Text(if (i < cents.size) String.format(Locale.US, "%+.1f", cents[i]) else "-")
            }
        }
        Text(stringResource(R.string.challenge_result_remaining, remaining))
        Button(onClick = onTryAgain) { Text(stringResource(R.string.challenge_result_try_again)) }
        Button(onClick = onHome) { Text(stringResource(R.string.challenge_result_home)) }
    }
}
