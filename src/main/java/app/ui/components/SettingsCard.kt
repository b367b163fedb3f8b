@file:JvmName("SettingsCardKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.meldalor.harmonize.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import harmonize.ui.theme.ThemeColors

/** Colour of the "new" badges on the settings screens. */
val NewBadgeColor = Color(0xFFE5533D)

/** A white rounded card holding a column of settings rows. */
@Composable
fun SettingsCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White),
        content = content,
    )
}

/** A thin line between two rows of a card. */
@Composable
fun SettingsDivider(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(horizontal = 16.dp).height(1.dp).background(Color(0x1F000000)))
}

/** One row of a card: an optional leading icon, the title, and the trailing control. */
@Composable
fun SettingsRow(
    title: String,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth().heightIn(min = 52.dp)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leading != null) {
            Box(Modifier.width(36.dp)) { leading() }
        }
        Text(title, Modifier.weight(1f), color = Color(0xFF1C2B3A), fontSize = 16.sp)
        trailing()
    }
}

/** The settings title bar: SettingsHeaderKt.settingsHeader with its own defaults. */
@Composable
fun SettingsHeader(title: String, backLabel: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    // settingsHeader is recovered Java: the composer and the default mask (colour, size, arrow
    // and height left to it) are passed by hand.
    SettingsHeaderKt.settingsHeader(title, backLabel, onBack, modifier, 0L, 0L, false, 0f, currentComposer, 0, 16 or 32 or 64 or 128)
}

/** The title bar with the usual back label. */
@Composable
fun SettingsHeader(title: String, onBack: () -> Unit) {
    SettingsHeader(title, stringResource(R.string.game_settings_back_label), onBack)
}

/** The title above a group of cards. */
@Composable
@JvmName("SettingsSectionTitle")
fun SettingsSectionTitle(title: String, color: Color = ThemeColors.INSTANCE.getSky().let { Color(it.toULong()) }, modifier: Modifier = Modifier) {
    Text(title, modifier.padding(start = 4.dp, top = 8.dp, bottom = 6.dp), color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/** A tappable row with an emoji icon and an arrow. */
@Composable
fun SettingsLinkRow(title: String, icon: String, onClick: () -> Unit) {
    SettingsRow(title, leading = { Text(icon, fontSize = 20.sp) }, onClick = onClick) {
        Text("›", color = Color(0xFF6B7B8C), fontSize = 20.sp)
    }
}
