/*
 * Builds the settings hub as a scrolling column of SettingsCard groups: sound, display, an
 * optional remove-ads card, and about. It stores no setting itself. Each value arrives as a
 * parameter and each change leaves through its callback, so a row changes only after the caller
 * recomposes it with the new value. Its only local state is two flags for the language and
 * reference-pitch dialogs, which are drawn after the column. Icons and dialog parts come as
 * untyped objects from GameSettingsComposables.INSTANCE and are cast with icon().
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rhythm2.CardStyle
import app.rhythm2.LanguageManager
import app.rhythm2.NoteNames
import app.rhythm2.Transposition
import app.ui.components.NewBadgeColor
import app.ui.components.SettingsCard
import app.ui.components.SettingsDivider
import app.ui.components.SettingsHeader
import app.ui.components.SettingsRow
import app.ui.components.SettingsSectionTitle
import com.meldalor.harmonize.R

/**
 * Holds the icon lambdas and dialog parts the rows use. They are read as properties on each
 * composition.
 */
private val settings = GameSettingsComposables.INSTANCE

/**
 * The cast is unchecked, so it relies on each object passed in already being a composable lambda
 * with no parameters.
 */
@Suppress("UNCHECKED_CAST")
private fun icon(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/** The emoji at the start of a settings row. */
@Composable
fun showRowEmoji(emoji: String) {
    // 20 sp is the same emoji size that the remove-ads row and SettingsLinkRow use.
    Text(emoji, fontSize = 20.sp)
}

/**
 * The settings hub. Each value comes with the handler that stores a new one; the rows that open
 * other screens only report the tap. The remove-ads row shows while ads are on, the privacy row
 * while consent applies, the columns row while the columns are enabled.
 */
@Composable
@JvmName("gameSettingsScreen")
fun gameSettingsScreen(
    onBack: () -> Unit,
    onOpenSound: () -> Unit,
    rhythmSoundBadge: Boolean = false,
    onOpenRhythmSound: () -> Unit = {},
    onOpenHelp: () -> Unit,
    onOpenColumns: () -> Unit,
    columnsEnabled: Boolean,
    onShare: () -> Unit,
    onReview: () -> Unit,
    onContact: () -> Unit,
    onRemoveAd: () -> Unit,
    onAppIcon: () -> Unit = {},
    onHomeCardOrder: () -> Unit = {},
    onDeveloperSupport: () -> Unit = {},
    onAboutDeveloper: () -> Unit = {},
    onOssLicenses: () -> Unit = {},
    onPrivacyOptions: () -> Unit = {},
    privacyOptionsRequired: Boolean = false,
    adRemoved: Boolean = false,
    removeAdStyle: CardStyle = CardStyle.CARD_HERO,
    appLocale: String?,
    onAppLocale: (String?) -> Unit,
    noteSystem: NoteNames.NoteSystem,
    onNoteSystem: (NoteNames.NoteSystem) -> Unit,
    transposition: Transposition,
    onTransposition: (Transposition) -> Unit,
    bgAnimationEnabled: Boolean,
    onBgAnimation: (Boolean) -> Unit,
    chordRoleBadgeEnabled: Boolean,
    onChordRoleBadge: (Boolean) -> Unit,
    fukidashiMode: Int,
    onFukidashiMode: (Int) -> Unit,
    referenceHz: Int = 442,
    onReferenceHz: (Int) -> Unit = {},
    seVolume: Float = 1f,
    onSeVolume: (Float) -> Unit = {},
    reduceSe: Boolean = false,
    onReduceSe: (Boolean) -> Unit = {},
    accent: Color = Color(0xFF7BB4E1),
    versionName: String = "",
) {
    // Set true by the language row and back to false by cancel, a tap outside, or choosing a
    // language. It resets to false when the screen leaves composition.
    var languageDialog by remember { mutableStateOf(false) }
    // Works the same way for the A-pitch dialog.
    var pitchDialog by remember { mutableStateOf(false) }
    // One colours object for every switch, so each checked track uses the accent.
    val switchColors = SwitchDefaults.colors(checkedTrackColor = accent)
    // The background comes before safeDrawingPadding, so the colour fills behind the system bars.
    // The padding after verticalScroll applies to the scrolled content.
    Column(
        Modifier.fillMaxSize().background(Color(0xFF261B50)).safeDrawingPadding()
            .verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The two-argument SettingsHeader supplies the usual back label.
        SettingsHeader(stringResource(R.string.game_settings_title), onBack)

        SettingsSectionTitle(stringResource(R.string.game_settings_section_sound), accent)
        SettingsCard {
            // The trailing Arrow marks rows that only report a tap to open another screen.
            SettingsRow(stringResource(R.string.sound_settings_title), leading = icon(settings.soundIcon), onClick = onOpenSound) { Arrow() }
            SettingsDivider()
            // The new badge is drawn before the trailing icon, and only while rhythmSoundBadge is
            // true.
            SettingsRow(stringResource(R.string.rhythm_sound_title), leading = icon(settings.drumIcon), onClick = onOpenRhythmSound) {
                if (rhythmSoundBadge) Text(stringResource(R.string.tone_carousel_new_badge), color = NewBadgeColor, fontSize = 12.sp)
                icon(settings.drumTrailingIcon)()
            }
            SettingsDivider()
            // This row opens the local pitch dialog instead of calling back. It shows referenceHz,
            // which is 442 by default.
            SettingsRow(stringResource(R.string.sound_settings_a_hz), leading = icon(settings.pitchDialogIcon), onClick = { pitchDialog = true }) {
                Text("$referenceHz Hz", color = accent)
            }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_se_volume), leading = icon(settings.waveIcon)) {
                // The slider uses Slider's default 0..1 range, so the default seVolume of 1f puts
                // the thumb at the end. It moves only when the caller feeds onSeVolume's value
                // back.
                Slider(value = seVolume, onValueChange = onSeVolume, modifier = Modifier.fillMaxWidth(0.45f).testTag("settings.seVolume"))
            }
            SettingsDivider()
            // This row has no leading icon, so it gets no 36 dp icon slot.
            SettingsRow(stringResource(R.string.game_settings_reduce_se)) {
                Switch(reduceSe, onReduceSe, Modifier.testTag("settings.reduceSe"), colors = switchColors)
            }
        }

        SettingsSectionTitle(stringResource(R.string.game_settings_section_display), accent)
        SettingsCard {
            SettingsRow(stringResource(R.string.game_settings_language), leading = icon(settings.globeIcon), onClick = { languageDialog = true }) {
                // A null appLocale means following the system, and the system label is shown.
                Text(appLocale?.let { LanguageManager.INSTANCE.getDisplayName(it) } ?: stringResource(R.string.game_settings_language_system), color = accent)
            }
            SettingsDivider()
            // Each tap picks the next NoteSystem entry and wraps at the end. With three entries,
            // ordinal 2 gives (2 + 1) % 3 = 0, the first entry.
            SettingsRow(stringResource(R.string.game_settings_note_names), leading = icon(settings.scoreIcon),
                onClick = { onNoteSystem(NoteNames.NoteSystem.entries[(noteSystem.ordinal + 1) % NoteNames.NoteSystem.entries.size]) }) {
                // The enum name is shown lowercased with its first letter capitalised, so a
                // constant named ABC would read "Abc".
                Text(noteSystem.name.lowercase().replaceFirstChar { it.uppercase() }, color = accent)
            }
            SettingsDivider()
            // Cycles through Transposition the same way, wrapping from the last entry to the
            // first.
            SettingsRow(stringResource(R.string.game_settings_transposition), leading = icon(settings.trumpetIcon),
                onClick = { onTransposition(Transposition.entries[(transposition.ordinal + 1) % Transposition.entries.size]) }) {
                Text(transposition.getKey(), color = accent)
            }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_bg_animation), leading = icon(settings.paletteIcon)) {
                Switch(bgAnimationEnabled, onBgAnimation, Modifier.testTag("settings.bgAnimation"), colors = switchColors)
            }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_chord_role_badge), leading = icon(settings.musicNoteIcon)) {
                Switch(chordRoleBadgeEnabled, onChordRoleBadge, Modifier.testTag("settings.chordRoleBadge"), colors = switchColors)
            }
            SettingsDivider()
            // Each tap steps fukidashiMode 0 -> 1 -> 2 -> 0 through (mode + 1) % 3.
            SettingsRow(stringResource(R.string.game_settings_fukidashi), leading = icon(settings.speechIcon), onClick = { onFukidashiMode((fukidashiMode + 1) % 3) }) {
                // Any value other than 0 or 1 shows the "all" label, including values outside
                // 0..2.
                Text(stringResource(when (fukidashiMode) { 0 -> R.string.game_settings_fukidashi_off; 1 -> R.string.game_settings_fukidashi_some; else -> R.string.game_settings_fukidashi_all }), color = accent)
            }
            SettingsDivider()
            SettingsRow(stringResource(R.string.home_card_order_title), leading = icon(settings.cardsIcon), onClick = onHomeCardOrder) { icon(settings.cardsTrailingIcon)() }
            SettingsDivider()
            // paletteIcon is also the leading icon of the background-animation row.
            SettingsRow(stringResource(R.string.app_icon_title), leading = icon(settings.paletteIcon), onClick = onAppIcon) { icon(settings.paletteTrailingIcon)() }
        }

        // The whole card, with no section title, is left out once adRemoved is true.
        if (!adRemoved) {
            // Only STICKER_POP selects the pop title. Every other style uses the hero title.
            val pop = removeAdStyle == CardStyle.STICKER_POP
            SettingsCard {
                SettingsRow(stringResource(if (pop) R.string.remove_ad_paywall_title_pop else R.string.remove_ad_hero_title),
                    leading = { Text("\uD83D\uDEAB", fontSize = 20.sp) }, onClick = onRemoveAd) { Arrow() }
            }
        }

        SettingsSectionTitle(stringResource(R.string.game_settings_section_about), accent)
        SettingsCard {
            SettingsRow(stringResource(R.string.game_settings_help), leading = icon(settings.questionIcon), onClick = onOpenHelp) { Arrow() }
            // The divider sits inside the condition, so hiding the row leaves no doubled divider.
            // The privacy row below follows the same pattern.
            if (columnsEnabled) {
                SettingsDivider()
                SettingsRow(stringResource(R.string.game_settings_columns), leading = icon(settings.newsIcon), onClick = onOpenColumns) { Arrow() }
            }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_share), leading = icon(settings.outboxIcon), onClick = onShare) { Arrow() }
            SettingsDivider()
            SettingsRow(stringResource(R.string.about_developer_review_button_title), leading = icon(settings.starIcon), onClick = onReview) { Arrow() }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_contact), leading = icon(settings.commentIcon), onClick = onContact) { Arrow() }
            SettingsDivider()
            SettingsRow(stringResource(R.string.developer_support_title), leading = icon(settings.heartIcon), onClick = onDeveloperSupport) { Arrow() }
            SettingsDivider()
            SettingsRow(stringResource(R.string.about_developer_title), leading = icon(settings.personIcon), onClick = onAboutDeveloper) { Arrow() }
            SettingsDivider()
            SettingsRow(stringResource(R.string.game_settings_oss_licenses), leading = icon(settings.documentIcon), onClick = onOssLicenses) { Arrow() }
            if (privacyOptionsRequired) {
                SettingsDivider()
                SettingsRow(stringResource(R.string.game_settings_privacy), leading = icon(settings.shieldIcon), onClick = onPrivacyOptions) { Arrow() }
            }
            SettingsDivider()
            // The version row has no onClick, so it cannot be tapped. With the default empty
            // versionName its title is empty.
            SettingsRow(versionName, leading = icon(settings.infoIcon))
        }
        // Leaves room below the last card at the end of the scroll.
        Spacer(Modifier.height(24.dp))
    }

    // AlertDialog opens in its own window, so drawing it after the Column does not affect the
    // layout.
    if (languageDialog) {
        // null comes first and stands for the system default. Each supported language is cast to
        // String, and that cast throws if an element is not a String.
        val choices = listOf<String?>(null) + LanguageManager.INSTANCE.getSupportedLanguages().map { it as String }
        // A choice is made by tapping a row in the text. The confirm slot only holds the content
        // supplied by settings.
        AlertDialog(
            onDismissRequest = { languageDialog = false },
            confirmButton = icon(settings.firstDialogEmptyContent),
            dismissButton = { TextButton(onClick = { languageDialog = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.game_settings_language)) },
            text = {
                Column {
                    // A tap closes the dialog first and then reports the tag. The entry equal to
                    // appLocale, which is the system row when appLocale is null, is tinted with
                    // the accent.
                    for (tag in choices) {
                        Text(
                            tag?.let { LanguageManager.INSTANCE.getDisplayName(it) } ?: stringResource(R.string.game_settings_language_system),
                            Modifier.fillMaxWidth().clickable { languageDialog = false; onAppLocale(tag) }.padding(vertical = 10.dp),
                            color = if (tag == appLocale) accent else Color.Unspecified,
                        )
                    }
                }
            },
        )
    }
    // Same pattern as the language dialog: a tap on a frequency closes the dialog and reports it.
    if (pitchDialog) {
        AlertDialog(
            onDismissRequest = { pitchDialog = false },
            confirmButton = icon(settings.pitchDialogEmptyContent),
            dismissButton = { TextButton(onClick = { pitchDialog = false }) { Text(stringResource(android.R.string.cancel)) } },
            icon = icon(settings.pitchDialogIcon),
            title = icon(settings.pitchDialogTitle),
            text = {
                Column {
                    // There are seven fixed choices, 440 to 446 inclusive. A referenceHz outside
                    // them, such as 450, leaves no row highlighted.
                    for (hz in 440..446) {
                        Text(
                            "$hz Hz",
                            Modifier.fillMaxWidth().clickable { pitchDialog = false; onReferenceHz(hz) }.padding(vertical = 8.dp),
                            color = if (hz == referenceHz) accent else Color.Unspecified,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            },
        )
    }
}

/**
 * The trailing arrow of rows that open another screen.
 */
@Composable
private fun Arrow() {
    // Same glyph, colour and size as SettingsLinkRow's arrow, so both kinds of row look alike.
    Text("›", color = Color(0xFF6B7B8C), fontSize = 20.sp)
}
