/*
 * Renders a fixed-height promo strip in the banner slot that either advertises one of the other
 * apps or offers ad removal. On first composition it loads the valid other apps and asks AppPicker
 * whether this turn goes to an app or to the Remove-Ad card. It remembers the result as pick,
 * where null means the Remove-Ad card. A LaunchedEffect then writes the turn to HouseAdStore and
 * logs the impression, and the remote paywall variant chooses between two colour sets. Tapping the
 * card logs a tap and either opens the app's link or starts the paywall activity.
 */
package app.cytevio

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import com.meldalor.harmonize.RemoveAdPaywallActivity
import app.rhythm2.AdPlacement
import app.rhythm2.AnalyticsTracker
import app.rhythm2.AppPicker
import app.rhythm2.HouseAdStore
import app.rhythm2.OtherApp
import app.rhythm2.OtherAppsRepository
import app.rhythm2.CardStyle
import app.rhythm2.RemoteConfigManager
import ui.developer.OtherAppIcon
import app.audio.SoundEffects

/**
 * The banner slot: either a promo card for one of the other apps, or a Remove-Ad card that opens
 * the paywall.
 */
@Composable
fun HouseAdBanner(modifier: Modifier = Modifier) {
    // Captured once and reused by the remembered pick, the effect and both tap handlers, all of
    // which pass it to HouseAdStore or AnalyticsTracker.
    val context = LocalContext.current

    // Decided once per composition so the slot does not change shape between recompositions.
    val pick = remember {
        // Invalid entries are dropped before the choice. A list holding only invalid apps
        // therefore counts as empty, and adOptionFor receives false as its second argument.
        val apps = OtherAppsRepository.loadApps(context).filter { it.isValid() }
        val lastWasApp = HouseAdStore.INSTANCE.wasLastOtherApp(context)
        // The choice takes whether the last shown card was an app. In the OTHER_APP branch,
        // pickOtherApp also receives the last stored app id.
        when (AppPicker.adOptionFor(lastWasApp, apps.isNotEmpty())) {
            AppPicker.AdOption.OTHER_APP -> AppPicker
                .pickOtherApp(apps, HouseAdStore.INSTANCE.getLastAppId(context))
            AppPicker.AdOption.REMOVE_AD -> null
        }
    }

    // Records the turn and the impression once per shown card, keyed on the app it shows.
    LaunchedEffect(pick?.getId()) {
        // Because pick is remembered, the key stays fixed, so this runs once when the banner
        // enters composition, including for the Remove-Ad card's null key. Both branches update
        // HouseAdStore before logging, and the Remove-Ad branch logs "remove_ad" where an app id
        // would go.
        if (pick != null) {
            HouseAdStore.INSTANCE.markOtherApp(context, pick.getId())
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvents.factory().houseAd("shown", pick.getId(), "banner"))
        } else {
            HouseAdStore.INSTANCE.clearOtherApp(context)
            AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvents.factory().houseAd("shown", "remove_ad", "banner"))
        }
    }

    // The paywall style, sampled once.
    val variant = remember { RemoteConfigManager.INSTANCE.getPaywallVariant(context) }
    // Only the STICKER_POP variant switches the colours below, the Remove-Ad title and the extra
    // border. Every other variant gets the default look.
    val pop = variant == CardStyle.STICKER_POP

    val cardBackground = if (pop) Color(0xFFFFF6E9) else Color.White
    val popBorder = Color(0xFFFFE0B8)
    val titleColor = if (pop) Color(0xFFE07A2E) else Color(0xFF1C2B3A)
    val subtitleColor = if (pop) Color(0xFFA9743E) else Color(0xFF6B7B8C)
    val ctaBackground = if (pop) Color(0xFFF39A3E) else Color(0xFF5A82C8)

    // The preferred locale first, so the promo title and description follow the user's language.
    val locales = remember {
        listOf(java.util.Locale.getDefault().toLanguageTag(), java.util.Locale.getDefault().language)
    }
    val appName = pick?.localizeName(locales)
    val appDescription = pick?.localizeDescription(locales)

    val heroTitle = when {
        // With an app picked, its localized name is the title whatever the variant; pop only
        // changes the Remove-Ad title.
        pick != null -> appName!!
        pop -> stringResource(R.string.remove_ad_paywall_title_pop) + " \uD83D\uDC4B"
        else -> stringResource(R.string.remove_ad_hero_title)
    }
    // Falls back to the Remove-Ad chip text when there is no app description.
    val heroSubtitle = appDescription ?: stringResource(R.string.remove_ad_paywall_chip2)
    val cta = when {
        pick != null -> stringResource(R.string.house_ad_other_app_cta)
        else -> stringResource(R.string.remove_ad_hero_cta)
    }

    val cardShape = RoundedCornerShape(14.dp)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Shadow comes before clip so it is drawn outside the rounded outline. Background comes
        // after clip so it fills only the rounded shape.
        val card = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(56.dp)
            .shadow(6.dp, cardShape)
            .clip(cardShape)
            .background(cardBackground)
        // The border is appended after the background so it draws over the card edge. Padding
        // follows clickable, so taps on the padded area also count.
        Row(
            modifier = (if (pop) card.border(1.5.dp, popBorder, cardShape) else card)
                .clickable {
                    if (pick != null) {
                        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvents.factory().houseAd("tap", pick.getId(), "banner"))
                        openOtherAppLink(context, pick)
                    } else {
                        AnalyticsTracker.INSTANCE.logEvent(context, AnalyticsEvents.factory().houseAd("tap", "remove_ad", "banner"))
                        openRemoveAdPaywall(context)
                    }
                }
                .testTag(if (pick != null) "houseAd.otherApp" else "houseAd.removeAd")
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (pick != null) {
                // LEFT — the app's icon.
                OtherAppIcon(pick.getId(), pick.getIconUrl())
            } else {
                // LEFT — the Remove-Ad mark.
                Image(
                    painter = painterResource(R.drawable.ebifurya0),
                    contentDescription = null,
                    modifier = Modifier.height(46.dp).aspectRatio(1.58f),
                    contentScale = ContentScale.Fit,
                )
            }

            // MIDDLE — title and subtitle.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {

                // A title that does not fit on one line shrinks in 0.5sp steps, down to 11sp.
                var titleFontSize by remember { mutableStateOf(14.sp) }

                // Whenever the one-line title overflows, onTextLayout lowers titleFontSize. The
                // state change lays the text out again, and this repeats until the title fits or
                // the size reaches 11sp.
                Text(
                    text = heroTitle,
                    color = titleColor,
                    fontSize = titleFontSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { result ->
                        if (result.didOverflowHeight && titleFontSize.value > 11f) {
                            // From 14sp it takes six steps, 14, 13.5 and so on, to reach 11, after
                            // which the size check stops further shrinking. Because the size is
                            // held in remember, recomposition does not reset it.
                            titleFontSize = (titleFontSize.value - 0.5f).sp
                        }
                    },
                )

                // The subtitle keeps a fixed 11sp and is cut with an ellipsis instead of
                // shrinking.
                Text(
                    text = heroSubtitle,
                    color = subtitleColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // RIGHT — the call-to-action chip.
            Text(
                text = "$cta ›",
                modifier = Modifier
                    .clip(RoundedCornerShape(17.dp))
                    .background(ctaBackground)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 12.5.sp,
                fontWeight = FontWeight.ExtraBold,
                maxLines = 1,
            )
        }
    }
}


/**
 * Sounds are loaded before the URL check, so they load even when the app has no Android URL and
 * the function returns early.
 */
private fun openOtherAppLink(context: Context, app: OtherApp) {
    SoundEffects.loadSounds(context)
    val url = app.getAndroidUrl() ?: return
    try {
        // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that may not be an
        // activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (t: Throwable) {
        // Nothing could open the link; ignore.
    }
}

/**
 * Loads sounds, then starts the paywall activity with the house-ad placement value under the
 * "source" extra.
 */
private fun openRemoveAdPaywall(context: Context) {
    SoundEffects.loadSounds(context)
    context.startActivity(
        Intent(context, RemoveAdPaywallActivity::class.java)
            .putExtra("source", AdPlacement.HOUSE_AD.value),
    )
}
