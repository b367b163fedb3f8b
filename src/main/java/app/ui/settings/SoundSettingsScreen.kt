/*
 * Renders the sound settings screen: two voice sections, each with a tone carousel, a volume
 * slider and, in the first section only, a vibrato switch, followed by a button that tests both
 * voices. All state is hoisted, so SoundSettingsScreen only receives current values and reports
 * changes through callbacks, and the caller must pass the new values back in before the UI
 * changes. Test sound is press-and-hold: TestButton calls onTestPress on finger down and
 * onTestRelease on up or cancel, while tapping the large tone image plays a one-second preview.
 * toneInfo and toneNameRes map each ToneType to its icon, version label, optional update label and
 * display name.
 */
package app.ui.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalor.harmonize.R
import app.ui.components.NewBadgeColor
import app.ui.components.SettingsCard
import app.ui.components.SettingsDivider
import app.ui.components.SettingsHeader
import app.ui.components.SettingsRow
import app.rhythm2.BagpipeBadge
import app.rhythm2.PitchTrainer.VoiceType
import app.audio.ToneType
import harmonize.ui.theme.SafeAreaKt
import harmonize.ui.theme.ThemeColors
import harmonize.ui.theme.ThemeTypography
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// カルーセルのサムネイル幅と間隔 (選択音色への自動スクロール計算にも使用)
private val ToneItemWidth = 76.dp
/**
 * These constants also set ToneThumb's size and the Row's spacedBy gap, so the centring maths in
 * ToneCarousel stays correct only while all three places read these same values.
 */
private val ToneItemSpacing = 10.dp

/**
 * SoundSettingsScreen — 音色設定画面。
 *
 * @param ebiTone 現在のエビ音色
 * @param kakiTone 現在のカキ音色
 * @param ebiVolume エビ音量 0-100
 * @param kakiVolume カキ音量 0-100
 * @param vibrato バイブラート
 * @param onBack 戻るコールバック
 * @param onEbiToneSelected エビ音色選択
 * @param onKakiToneSelected カキ音色選択
 * @param onEbiVolumeChange エビ音量変更
 * @param onKakiVolumeChange カキ音量変更
 * @param onVibratoChange vibrato 変更
 * @param onTestPress テストノート再生 (VoiceType 指定)
 * @param onTestRelease テストノート停止
 * @param background アクセント色 (スライダー・スイッチ・テストボタン・選択枠など)
 */
@Composable
@JvmName("SoundSettingsScreen")
fun SoundSettingsScreen(
    ebiTone: ToneType,
    kakiTone: ToneType,
    ebiVolume: Int,
    kakiVolume: Int,
    vibrato: Boolean,
    onBack: () -> Unit,
    onEbiToneSelected: (ToneType) -> Unit,
    onKakiToneSelected: (ToneType) -> Unit,
    onEbiVolumeChange: (Int) -> Unit,
    onKakiVolumeChange: (Int) -> Unit,
    onVibratoChange: (Boolean) -> Unit,
    onTestPress: (VoiceType) -> Unit,
    onTestRelease: () -> Unit,
    background: Color = Color(ThemeColors.INSTANCE.sky.toULong()),
) {
    SafeAreaKt.StatusBarAppearance(false, currentComposer, 6)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(ThemeColors.INSTANCE.surface.toULong())),
    ) {
        // safeAreaPadding comes before verticalScroll in the chain, so the safe-area insets stay
        // fixed around the viewport and the content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .let { SafeAreaKt.safeAreaPadding(it) }
                .verticalScroll(rememberScrollState()),
        ) {
            Header(onBack = onBack)

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // === エビ (Ebi) section ===
                SectionHeader(stringResource(R.string.sound_settings_ebi_header))
                // Each section wraps onTestPress with its own VoiceType, so ToneCarousel and
                // TestButton only ever deal with a no-argument press callback.
                ToneCarousel(
                    selectedTone = ebiTone,
                    onToneSelected = onEbiToneSelected,
                    onTestPress = { onTestPress(VoiceType.EBI) },
                    onTestRelease = onTestRelease,
                    background = background,
                    showTest = true,
                )
                Spacer(Modifier.height(10.dp))
                // The vibrato switch sits only in this first card, and the single vibrato flag and
                // callback are not split per voice.
                SettingsCard {
                    VolumeRow(
                        volume = ebiVolume,
                        onVolumeChange = onEbiVolumeChange,
                        background = background,
                    )
                    SettingsDivider()
                    VibratoRow(
                        enabled = vibrato,
                        onChange = onVibratoChange,
                        background = background,
                    )
                }

                Spacer(Modifier.height(20.dp))

                // === カキ (Kaki) section ===
                SectionHeader(stringResource(R.string.sound_settings_kaki_header))
                ToneCarousel(
                    selectedTone = kakiTone,
                    onToneSelected = onKakiToneSelected,
                    onTestPress = { onTestPress(VoiceType.KAKI) },
                    onTestRelease = onTestRelease,
                    background = background,
                    showTest = true,
                )
                Spacer(Modifier.height(10.dp))
                // The second card has only a volume row, so this section's layout is shorter than
                // the first.
                SettingsCard {
                    VolumeRow(
                        volume = kakiVolume,
                        onVolumeChange = onKakiVolumeChange,
                        background = background,
                    )
                }

                Spacer(Modifier.height(24.dp))

                // === 両方テストボタン ===
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // This button sends VoiceType.BOTH but shares the same onTestRelease as the
                    // per-section buttons, so one release callback must stop whatever any press
                    // started.
                    TestButton(
                        text = stringResource(R.string.sound_settings_test_both),
                        onPress = { onTestPress(VoiceType.BOTH) },
                        onRelease = onTestRelease,
                        background = background,
                    )
                }

                Spacer(Modifier.height(12.dp))

                // === テストに関する注記 ===
                Text(
                    text = stringResource(R.string.sound_settings_test_note),
                    color = Color(ThemeColors.INSTANCE.highlight.toULong()),
                    style = ThemeTypography.caption,
                )

                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

@Composable
private fun Header(
    onBack: () -> Unit,
) {
    // removePrefix strips a leading "‹ " from the back label when the resource has one and leaves
    // the string unchanged otherwise, so the label never repeats the chevron SettingsHeader is
    // given.
    SettingsHeader(
        title = stringResource(R.string.sound_settings_title),
        backLabel = stringResource(R.string.sound_settings_back_label).removePrefix("‹ "),
        onBack = onBack,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun TestButton(
    text: String,
    onPress: () -> Unit,
    onRelease: () -> Unit,
    background: Color = Color(ThemeColors.INSTANCE.sky.toULong()),
) {
    // Because pointerInput is keyed on Unit, the gesture loop is not restarted when onPress or
    // onRelease change, so it keeps calling the lambdas captured when it first started.
    Surface(
        modifier = Modifier
            .pointerInput(Unit) {
                // 押している間だけ鳴らす
                awaitEachGesture {
                    // awaitEachGesture repeats this block for every new gesture: one press call
                    // per finger down, then one release call once the pointer lifts.
                    awaitFirstDown()
                    onPress()
                    // waitForUpOrCancellation also returns when the gesture is cancelled or
                    // consumed elsewhere, so onRelease still runs and playback started by onPress
                    // is stopped on either path.
                    waitForUpOrCancellation()
                    onRelease()
                }
            },
        shape = RoundedCornerShape(10.dp),
        color = background,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun VibratoRow(
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
    background: Color,
) {
    SettingsRow(
        stringResource(R.string.sound_settings_vibrato),
        leading = { Text("〰") },
    ) {
        // Only the checked track takes the accent colour, and every toggle goes straight to
        // onChange without being stored here.
        Switch(
            checked = enabled,
            onCheckedChange = onChange,
            colors = SwitchDefaults.colors(checkedTrackColor = background),
        )
    }
}

@Composable
private fun VolumeRow(
    volume: Int,
    onVolumeChange: (Int) -> Unit,
    background: Color,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "🔈",
            fontSize = 18.sp,
        )
        Spacer(Modifier.width(10.dp))
        // The slider's range matches the documented 0–100 volume scale, and toInt truncates rather
        // than rounds, so a drag value of 49.7 is reported as 49.
        Slider(
            value = volume.toFloat(),
            onValueChange = { onVolumeChange(it.toInt()) },
            modifier = Modifier.weight(1f),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                thumbColor = background,
                activeTrackColor = background,
            ),
        )
        Spacer(Modifier.width(12.dp))
        // The fixed 40dp width keeps the slider's width steady as the number changes between one
        // and three digits.
        Text(
            text = "$volume",
            modifier = Modifier.width(40.dp),
            color = Color(ThemeColors.INSTANCE.gold.toULong()),
            style = ThemeTypography.number,
        )
    }
}
// ──────────────────────────────────────────────
// ToneCarousel
// ──────────────────────────────────────────────

/**
 * 満幅カルーセル＋詳細カード。
 *
 * @param selectedTone 現在の選択音色
 * @param onToneSelected 選択コールバック
 * @param onTestPress 再生開始 (長押し等)
 * @param onTestRelease 再生終了
 * @param background アクセント色
 * @param showTest テストボタン表示可否
 * @param tones カルーセルに並べる音色
 */
@Composable
internal fun ToneCarousel(
    selectedTone: ToneType,
    onToneSelected: (ToneType) -> Unit,
    onTestPress: () -> Unit,
    onTestRelease: () -> Unit,
    background: Color,
    showTest: Boolean = true,
    tones: List<ToneType> = ToneType.values().toList(),
) {
    // info and isNew are computed for the selected tone only, and isNew reads the clock at
    // composition time, so it is re-checked only when ToneCarousel recomposes.
    val info = toneInfo(selectedTone)
    val isNew = BagpipeBadge.INSTANCE.isOfferActive(selectedTone, System.currentTimeMillis())
    val scope = rememberCoroutineScope()
    // startPreview first cancels any pending preview timer and calls onTestRelease, then presses
    // again and schedules a release after 1000 ms, so repeated taps restart the one-second window
    // instead of stacking timers.
    var previewJob by remember { mutableStateOf<Job?>(null) }
    // 大画像タップで 1 秒間だけ試聴
    val startPreview = {
        previewJob?.cancel()
        onTestRelease()
        onTestPress()
        previewJob = scope.launch {
            // If the scope's composition leaves before the delay ends, the coroutine is cancelled
            // and this release call is skipped.
            delay(1_000)
            onTestRelease()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clickable comes after clip, so the touch area and ripple follow the 26dp rounded
        // corners.
        Box(
            modifier = Modifier
                .size(184.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(Color.White)
                .clickable(onClick = startPreview)
                .testTag("tone.carousel.hero"),
        ) {
            Image(
                painter = painterResource(info.iconRes),
                contentDescription = stringResource(toneNameRes(selectedTone)),
                modifier = Modifier
                    .matchParentSize()
                    .padding(20.dp),
                contentScale = ContentScale.Fit,
            )
            // The version badge is always shown in the top-end corner, built from ToneInfo.version
            // with a "v" prefix.
            Badge(
                "v" + info.version,
                background,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp),
            )

            // Both status badges sit in the same top-start corner, so "new" takes precedence and
            // the "updated" badge shows only when isNew is false and an update label exists; its
            // background is a fixed colour literal, not the accent.
            if (isNew) Badge(
                stringResource(R.string.tone_carousel_new_badge),
                NewBadgeColor,
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp)
                    .testTag("tone.hero.new"),
            )
            else if (info.updatedIn != null) Badge(
                stringResource(R.string.tone_carousel_updated_badge),
                Color(0xFFFF8A00),
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 8.dp),
            )
        }

        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(toneNameRes(selectedTone)),
            color = Color(ThemeColors.INSTANCE.gold.toULong()),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )

        // The caption uses the same precedence as the badge, and the "new" text falls back to an
        // empty argument when no update label is set.
        if (isNew) {
            Text(
                stringResource(R.string.tone_carousel_new_note, info.updatedIn ?: ""),
                color = Color(ThemeColors.INSTANCE.highlight.toULong()),
                style = ThemeTypography.caption,
            )
        } else if (info.updatedIn != null) {
            Text(
                stringResource(R.string.tone_carousel_updated_note, info.updatedIn),
                color = Color(ThemeColors.INSTANCE.highlight.toULong()),
                style = ThemeTypography.caption,
            )
        }

        // The per-carousel test button uses press-and-hold through TestButton, unlike the hero
        // image, which plays a timed preview.
        if (showTest) {
            Spacer(Modifier.height(10.dp))
            TestButton(
                text = stringResource(R.string.sound_settings_test),
                onPress = onTestPress,
                onRelease = onTestRelease,
                background = background,
            )
        }

        Spacer(Modifier.height(14.dp))
        val scrollState = rememberScrollState()
        val density = LocalDensity.current
        // viewportWidth starts at 0, which makes the LaunchedEffect return early until
        // onSizeChanged reports the Row's real width.
        var viewportWidth by remember { mutableIntStateOf(0) }

        // 選択中の音色がビューポート中央に来るようにスクロール
        LaunchedEffect(viewportWidth, scrollState.maxValue, tones) {
            // The effect is keyed on viewport width, maximum scroll and the tones list, not
            // selectedTone, so it re-centres when the layout or list changes; equal lists compare
            // by content and do not restart it.
            val selectedIndex = tones.indexOf(selectedTone)
            // A tone missing from tones gives index -1, and the effect stops without scrolling.
            if (viewportWidth <= 0 || selectedIndex < 0) return@LaunchedEffect

            with(density) {
                // For example, at 2 px per dp the stride is 86dp = 172px and the item width is
                // 152px; for index 3 the centre is 3*172+76 = 592, and with a 400px viewport the
                // target is 592-200 = 392.
                val itemStride = (ToneItemWidth + ToneItemSpacing).toPx()
                val itemWidth = ToneItemWidth.toPx()
                val itemCenter = selectedIndex * itemStride + itemWidth / 2f
                // coerceIn clamps into the real scroll range, so index 0 in the same example
                // (76-200 = -124) scrolls to 0, and items near the end stop at maxValue.
                val target = (itemCenter - viewportWidth / 2f)
                    .roundToInt()
                    .coerceIn(0, scrollState.maxValue)
                scrollState.scrollTo(target)
            }
        }

        // onSizeChanged is placed before horizontalScroll, so it reports the visible viewport
        // width rather than the full content width that the scroll makes measurable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { viewportWidth = it.width }
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(ToneItemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row has no leading padding, which the centring calculation relies on when it
            // treats item i as starting at i times the stride.
            tones.forEach { tone ->
                ToneThumb(
                    tone = tone,
                    selected = tone == selectedTone,
                    background = background,
                    onClick = { onToneSelected(tone) },
                )
            }
        }
    }
}

@Composable
private fun ToneThumb(
    tone: ToneType,
    selected: Boolean,
    background: Color,
    onClick: () -> Unit,
) {
    val info = toneInfo(tone)
    val shape = RoundedCornerShape(14.dp)

    // The border is drawn after clip with the same shape, and the 6dp padding is applied after
    // clickable, so the whole 76dp tile stays tappable while the image is inset.
    Box(
        modifier = Modifier
            .size(ToneItemWidth)
            .clip(shape)
            .background(Color.White)
            .border(
                width = if (selected) 3.dp else 1.dp,
                color = if (selected) background else Color.Black.copy(alpha = 0.12f),
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(info.iconRes),
            contentDescription = stringResource(toneNameRes(tone)),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
        // Each thumbnail asks BagpipeBadge separately with the current time, so the "new" mark can
        // differ per tone and is re-checked only on recomposition.
        if (BagpipeBadge.INSTANCE.isOfferActive(tone, System.currentTimeMillis())) {
            Text(
                text = stringResource(R.string.tone_carousel_new_badge),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 3.dp, y = (-3).dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(NewBadgeColor)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .testTag("tone.thumb.new"),
                color = Color.White,
                style = TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 11.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }
    }
}

@Composable
private fun Badge(text: String, color: Color, modifier: Modifier = Modifier) {
    // Modifier order matters here: the caller's alignment and outer padding come first, then clip,
    // background and inner padding, so the coloured pill is placed by the caller's padding and
    // sized by the inner one.
    Text(
        text,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}

// ──────────────────────────────────────────────
// Sub-components
// ──────────────────────────────────────────────
@Composable
private fun SectionHeader(text: String) {
    // Section titles use the theme's gold colour, the same colour the volume readout and selected
    // tone name use.
    Text(
        text = text,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        color = Color(ThemeColors.INSTANCE.gold.toULong()),
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
    )
}
// ──────────────────────────────────────────────
// Tone metadata
// ──────────────────────────────────────────────

/**
 * ToneType に対する表示メタデータ (icon resId + バージョン文字列 + 更新時期).
 */
private data class ToneInfo(
    @DrawableRes val iconRes: Int,
    val version: String,
    val updatedIn: String? = null,
)

/**
 * The when is an expression over the enum without an else, so adding a ToneType constant fails to
 * compile until it gets an entry here; a null third argument means no "updated" badge or caption.
 */
private fun toneInfo(tone: ToneType): ToneInfo = when (tone) {
    ToneType.DEFAULT            -> ToneInfo(R.drawable.tone_default,            "1.0")
    ToneType.SINE               -> ToneInfo(R.drawable.tone_sine,               "1.0")
    ToneType.ORGAN              -> ToneInfo(R.drawable.tone_organ,              "1.0")

    ToneType.VIOLIN             -> ToneInfo(R.drawable.tone_violin,             "2.0")
    ToneType.PIANO              -> ToneInfo(R.drawable.tone_piano,              "2.0", "2026.7")
    ToneType.ELECTRIC_PIANO     -> ToneInfo(R.drawable.tone_electric_piano,     "2.0", "2026.7")
    ToneType.TUBULAR_BELLS      -> ToneInfo(R.drawable.tone_tubular_bells,      "1.0")
    ToneType.DISTORTION_GUITAR  -> ToneInfo(R.drawable.tone_distortion_guitar,  "2.0", "2026.7")
    ToneType.TRUMPET            -> ToneInfo(R.drawable.tone_trumpet,            "2.0")
    ToneType.TROMBONE           -> ToneInfo(R.drawable.tone_trombone,           "2.0")
    ToneType.SHAKUHACHI         -> ToneInfo(R.drawable.tone_shakuhachi,         "1.0")
    ToneType.FLUTE              -> ToneInfo(R.drawable.tone_flute,              "1.0")
    ToneType.WHISTLE            -> ToneInfo(R.drawable.tone_whistle,            "2.0")
    ToneType.VOICE_A            -> ToneInfo(R.drawable.tone_default,            "1.0")
    ToneType.CONTRABASS         -> ToneInfo(R.drawable.tone_contrabass,         "1.0", "2026.7")
    ToneType.BASS_GUITAR        -> ToneInfo(R.drawable.tone_bass_guitar,        "1.0", "2026.7")
    ToneType.TUBA               -> ToneInfo(R.drawable.tone_tuba,               "1.0", "2026.7")
    ToneType.BASSOON            -> ToneInfo(R.drawable.tone_bassoon,            "1.0", "2026.7")
    ToneType.BAGPIPE_DRONE      -> ToneInfo(R.drawable.tone_default,            "1.0", "2026.9")
    ToneType.BAGPIPE_CHANTER    -> ToneInfo(R.drawable.tone_bagpipe,            "1.0", "2026.9")
}

/**
 * This mapping is also exhaustive over ToneType, and it supplies both the visible tone name and
 * the images' contentDescription in ToneCarousel and ToneThumb.
 */
fun toneNameRes(tone: ToneType): Int = when (tone) {
    ToneType.DEFAULT            -> R.string.tone_default
    ToneType.SINE               -> R.string.tone_sine
    ToneType.ORGAN              -> R.string.tone_organ
    ToneType.VIOLIN             -> R.string.tone_violin
    ToneType.PIANO              -> R.string.tone_piano
    ToneType.ELECTRIC_PIANO     -> R.string.tone_electric_piano
    ToneType.TUBULAR_BELLS      -> R.string.tone_tubular_bells
    ToneType.DISTORTION_GUITAR  -> R.string.tone_distortion_guitar
    ToneType.TRUMPET            -> R.string.tone_trumpet
    ToneType.TROMBONE           -> R.string.tone_trombone
    ToneType.SHAKUHACHI         -> R.string.tone_shakuhachi
    ToneType.FLUTE              -> R.string.tone_flute
    ToneType.WHISTLE            -> R.string.tone_whistle
    ToneType.VOICE_A            -> R.string.tone_voice_a
    ToneType.CONTRABASS         -> R.string.tone_contrabass
    ToneType.BASS_GUITAR        -> R.string.tone_bass_guitar
    ToneType.TUBA               -> R.string.tone_tuba
    ToneType.BASSOON            -> R.string.tone_bassoon
    ToneType.BAGPIPE_DRONE      -> R.string.tone_bagpipe_drone
    ToneType.BAGPIPE_CHANTER    -> R.string.tone_bagpipe_chanter
}
