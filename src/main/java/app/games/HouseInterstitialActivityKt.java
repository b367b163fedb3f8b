package app.games;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.h2_2;
import androidx.compose.ui.viewinterop.e_2;

import b0.b0_2;
import b0.d_2;
import b0.e0_2;
import b0.f0_2;
import b0.o3_2;
import b0.o_2;
import b0.u2_2;
import b0.u4_2;
import b0.u_2;

import com.meldalor.harmonize.R;

import ui.developer.OtherAppIconKt;

import h3.i_2;
import h3.y_2;

import hd.a_2;
import hd.l_2;

import app.rhythm2.HouseAdCatalog;
import app.rhythm2.OtherAppEntry;

import id.p_2;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import k2.q0_2;

import m1.c_2;
import m1.n_2;

import m2.g_2;

import q0.r5_2;

import app.shadow.f_2;

import t0.g0_2;
import t0.g3_2;
import t0.k6_2;
import t0.l5_2;
import t0.o4_2;
import t0.t_2;
import t0.v_2;
import t0.z6_2;

import u1.r1_2;
import u1.t1_2;

import vc.s_2;

import w.h0_2;
import w.j_2;
import w.l1_2;

/**
 * Two full-screen house-ad screens for another app: a static card with header, icon, name,
 * description, CTA and close, and a video variant that falls back to a still image once playback
 * stops.
 */
public abstract class HouseInterstitialActivityKt {
    public static VideoView createVideoView(HouseAdCatalog.AdAsset ads, a_2 onVideoComplete, g3_2 videoEnded, Context context) {
        return houseInterstitialVideoScreen$lambda$15$lambda$14(ads, onVideoComplete, videoEnded, context);
    }

    public static uc.c0_2 restartHouseInterstitialVideoScreen(OtherAppEntry otherApp, HouseAdCatalog.AdAsset ads, a_2 onCtaClick,
            a_2 onCloseClick, a_2 onVideoComplete, int $changed, t_2 $composer, int $default) {
        return houseInterstitialVideoScreen$lambda$27(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $changed,
                $composer, $default);
    }

    public static uc.c0_2 restartHouseInterstitialScreen(OtherAppEntry otherApp, a_2 onCtaClick, a_2 onCloseClick, int $changed,
            t_2 $composer, int $default) {
        return houseInterstitialScreen$lambda$8(otherApp, onCtaClick, onCloseClick, $changed, $composer, $default);
    }

    private static final void houseInterstitialScreen(OtherAppEntry otherApp, a_2 onCtaClick, a_2 onCloseClick, t_2 $composer,
            int $changed) {
        int $dirty = $changed;
        t_2 composer = $composer.q(187608583);
        // Record which parameters changed so the group can be skipped
        if (($changed & 6) == 0) {
            // Each parameter owns a 3-bit slot (otherApp 0x7, onCtaClick 0x70, onCloseClick
            // 0x380). A slot is filled here only when the caller left it empty: 4 when the check
            // is true, 2 otherwise. Bit 8 of the caller's flags picks which of the two checks
            // applies to otherApp.
            $dirty = ((($changed & 8) == 0 ? composer.W(otherApp) : composer.k(otherApp)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.k(onCtaClick) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.k(onCloseClick) ? 256 : 128;
        }
        // The body is skipped only when every parameter slot reads 2 and bit 0 is clear. 0x93
        // keeps bits 0, 1, 4 and 7, and 146 (0x92) is 2 + 16 + 128, meaning all three slots show
        // the "same" value.
        if (composer.E(($dirty & 0x93) != 146, $dirty & 1)) {
            if (v_2.k()) {
                v_2.o(187608583, $dirty, -1,
                        "com.example.harmonize.HouseInterstitialScreen (HouseInterstitialActivity.kt:120)");
            }
            Context context = (Context) composer.Y(AndroidCompositionLocals_androidKt.c());
            // The full language tag goes ahead of the bare language, e.g. "pt-BR" then "pt", so
            // localizeName and localizeDescription get both forms in that order.
            List locales = s_2.p(new String[]{Locale.getDefault().toLanguageTag(), Locale.getDefault().getLanguage()});
            long ctaBackgroundColor = t1_2.d(4284121800L);
            long accentColor = t1_2.d(4280036154L);
            long mutedColor = t1_2.d(4285234060L);
            c_2.a_2 alignments = c_2.a;
            c_2 centerAlignment = alignments.e();
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 fullSizeModifier = o3_2.f(modifierCompanion, 0.0F, 1, null);
            r1_2.a_2 colors = r1_2.b;
            n_2 backgroundModifier = j_2.d(fullSizeModifier, r1_2.k(colors.a(), 0.55F, 0.0F, 0.0F, 0.0F, 14, null), null, 2,
                    null);
            q0_2 boxMeasurePolicy = o_2.i(centerAlignment, false);
            int boxKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 boxLocals = composer.I();
            n_2 boxModifier = m1.j_2.e(composer, backgroundModifier);
            g_2.a_2 nodes = g_2.n;
            a_2 boxFactory = nodes.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(boxFactory);
            } else {
                composer.K();
            }
            t_2 boxUpdater = z6_2.b(composer);
            z6_2.f(boxUpdater, boxMeasurePolicy, nodes.d());
            z6_2.f(boxUpdater, boxLocals, nodes.f());
            z6_2.f(boxUpdater, boxKeyHash, nodes.c());
            z6_2.d(boxUpdater, nodes.a());
            z6_2.f(boxUpdater, boxModifier, nodes.e());
            u_2 boxScope = u_2.a;
            c_2.b_2 horizontalAlignment = alignments.g();
            d_2 arrangement = d_2.a;
            float spacing = 14;
            d_2.e_2 spacedBy = arrangement.p(i_2.s(spacing));
            float outerPadding = 24;
            n_2 cardModifier = h2_2.a(u2_2.n(j_2.d(f_2.a(o3_2.w(u2_2.n(modifierCompanion, i_2.s(outerPadding)), 0.0F,
                    i_2.s(420), 1, null), i0.g_2.c(i_2.s(spacing))), colors.f(), null, 2, null), i_2.s(outerPadding)),
                    "houseInterstitial");
            q0_2 columnMeasurePolicy = b0_2.a(spacedBy, horizontalAlignment, composer, 54);
            int columnKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 columnLocals = composer.I();
            n_2 columnModifier = m1.j_2.e(composer, cardModifier);
            a_2 columnFactory = nodes.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(columnFactory);
            } else {
                composer.K();
            }
            t_2 columnUpdater = z6_2.b(composer);
            z6_2.f(columnUpdater, columnMeasurePolicy, nodes.d());
            z6_2.f(columnUpdater, columnLocals, nodes.f());
            z6_2.f(columnUpdater, columnKeyHash, nodes.c());
            z6_2.d(columnUpdater, nodes.a());
            z6_2.f(columnUpdater, columnModifier, nodes.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            String headerText = r2.g_2.a(R.string.about_developer_other_apps_header, composer, 6);
            long headerFontSize = y_2.f(13);
            z2.s_2.a_2 fontWeights = z2.s_2.x;
            r5_2.g(headerText, null, mutedColor, null, headerFontSize, null, fontWeights.b(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597824, 0, 262058);
            OtherAppIconKt.OtherAppIcon(otherApp.getId(), otherApp.getIconUrl(), composer, 0);
            String appName = otherApp.localizeName(locales);
            long nameFontSize = y_2.f(20);
            z2.s_2 nameFontWeight = fontWeights.b();
            g3.i_2.a_2 textAligns = g3.i_2.b;
            r5_2.g(appName, null, accentColor, null, nameFontSize, null, nameFontWeight, null, 0L, null,
                    g3.i_2.h(textAligns.a()), 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261034);
            r5_2.g(otherApp.localizeDescription(locales), null, mutedColor, null, y_2.f(14), null, null, null, 0L, null,
                    g3.i_2.h(textAligns.a()), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261098);
            String ctaText = r2.g_2.a(R.string.house_ad_other_app_cta, composer, 6);
            long ctaColor = colors.f();
            long ctaFontSize = y_2.f(16);
            z2.s_2 ctaFontWeight = fontWeights.b();
            int ctaTextAlign = textAligns.a();
            n_2 ctaModifier = j_2.d(f_2.a(o3_2.h(modifierCompanion, 0.0F, 1, null), i0.g_2.c(i_2.s(22))),
                    ctaBackgroundColor, null, 2, null);
            // The CTA lambda is rebuilt only when the onCtaClick slot reads 32 or nothing is
            // stored yet. Otherwise the stored lambda is reused, so the clickable keeps the same
            // instance across recompositions.
            int ctaChanged = ($dirty & 0x70) == 32 ? 1 : 0;
            Object ctaClick = composer.f();
            if (ctaChanged != 0 || ctaClick == t_2.a.a()) {
                ctaClick = (a_2) () -> houseInterstitialScreen$lambda$5$lambda$4$lambda$3(onCtaClick);
                composer.M(ctaClick);
            }
            r5_2.g(ctaText,
                    h2_2.a(u2_2.p(h0_2.o(ctaModifier, false, null, null, null, (a_2) ctaClick, 15, null), 0.0F,
                            i_2.s(12), 1, null), "houseInterstitial.cta"), ctaColor, null, ctaFontSize, null,
                    ctaFontWeight, null, 0L, null, g3.i_2.h(ctaTextAlign), 0L, 0, false, 0, 0, null, null, composer,
                    1597824, 0, 261032);
            String closeText = r2.g_2.a(R.string.close_button, composer, 6);
            long closeFontSize = y_2.f(15);
            int closeTextAlign = textAligns.a();
            n_2 closeModifier = o3_2.h(modifierCompanion, 0.0F, 1, null);
            // The same rule applies to onCloseClick, whose slot is 0x380 with 256 as the "changed"
            // value.
            int closeChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object closeClick = composer.f();
            if (closeChanged != 0 || closeClick == t_2.a.a()) {
                closeClick = (a_2) () -> houseInterstitialScreen$lambda$7$lambda$6$lambda$5(onCloseClick);
                composer.M(closeClick);
            }
            r5_2.g(closeText, u2_2.p(h0_2.o(closeModifier, false, null, null, null, (a_2) closeClick, 15, null), 0.0F,
                    i_2.s(10), 1, null), mutedColor, null, closeFontSize, null, null, null, 0L, null,
                    g3.i_2.h(closeTextAlign), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096);
            // These two calls pair with the column and box opened above, innermost first. Adding
            // or removing a nested layout needs a matching change here.
            composer.U();
            composer.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        l5_2 endRestartGroup = composer.y();
        if (endRestartGroup != null) {
            // The restart replays with the caller's original $changed, not $dirty, so the slots
            // are worked out again on the next pass.
            endRestartGroup.a((nextComposer, force) -> restartHouseInterstitialScreen(otherApp, onCtaClick, onCloseClick,
                    $changed, (t_2) nextComposer, (Integer) force));
        }
    }

    private static final uc.c0_2 houseInterstitialScreen$lambda$5$lambda$4$lambda$3(a_2 onCtaClick) {
        onCtaClick.c();
        return uc.c0_2.a;
    }

    private static final uc.c0_2 houseInterstitialScreen$lambda$7$lambda$6$lambda$5(a_2 onCloseClick) {
        onCloseClick.c();
        return uc.c0_2.a;
    }

    private static final uc.c0_2 houseInterstitialScreen$lambda$8(OtherAppEntry otherApp, a_2 onCtaClick, a_2 onCloseClick,
            int $changed, t_2 $composer, int $default) {
        // Bit 0 is set in the flags before they are handed on, so the restarted call is not
        // treated like a normal skip-eligible call.
        houseInterstitialScreen(otherApp, onCtaClick, onCloseClick, $composer, o4_2.a($changed | 1));
        return uc.c0_2.a;
    }

    private static final void houseInterstitialVideoScreen(OtherAppEntry otherApp, HouseAdCatalog.AdAsset ads, a_2 onCtaClick,
            a_2 onCloseClick, a_2 onVideoComplete, t_2 $composer, int $changed) {
        int $dirty = $changed;
        t_2 composer = $composer.q(1742695704);
        // Record which parameters changed so the group can be skipped
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? composer.W(otherApp) : composer.k(otherApp)) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.W(ads) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.k(onCtaClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.k(onCloseClick) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.k(onVideoComplete) ? 16384 : 8192;
        }
        // There are five slots here. 0x2493 keeps bits 0, 1, 4, 7, 10 and 13, and 9362 (0x2492) is
        // 2 + 16 + 128 + 1024 + 8192. The body is skipped only if all five read 2 and bit 0 is
        // clear.
        if (composer.E(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (v_2.k()) {
                v_2.o(1742695704, $dirty, -1,
                        "com.example.harmonize.HouseInterstitialVideoScreen (HouseInterstitialActivity.kt:204)");
            }
            Context context = (Context) composer.Y(AndroidCompositionLocals_androidKt.c());
            List locales = s_2.p(new String[]{Locale.getDefault().toLanguageTag(), Locale.getDefault().getLanguage()});
            long ctaBackgroundColor = t1_2.d(4284121800L);
            Object remembered = composer.f();
            t_2.a_2 composerCompanion = t_2.a;
            // The video-ended flag starts as false and is stored once per composition. The shown
            // code only ever sets it to true, so after the first end or error this screen keeps
            // showing the image.
            if (remembered == composerCompanion.a()) {
                remembered = k6_2.g(Boolean.FALSE, null, 2, null);
                composer.M(remembered);
            }
            g3_2 videoEnded = (g3_2) remembered;
            c_2.a_2 alignments = c_2.a;
            c_2 centerAlignment = alignments.e();
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 fullSizeModifier = o3_2.f(modifierCompanion, 0.0F, 1, null);
            r1_2.a_2 colors = r1_2.b;
            n_2 backgroundModifier = j_2.d(fullSizeModifier, r1_2.k(colors.a(), 0.85F, 0.0F, 0.0F, 0.0F, 14, null), null, 2,
                    null);
            q0_2 boxMeasurePolicy = o_2.i(centerAlignment, false);
            int boxKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 boxLocals = composer.I();
            n_2 boxModifier = m1.j_2.e(composer, backgroundModifier);
            g_2.a_2 nodes = g_2.n;
            a_2 boxFactory = nodes.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(boxFactory);
            } else {
                composer.K();
            }
            t_2 boxUpdater = z6_2.b(composer);
            z6_2.f(boxUpdater, boxMeasurePolicy, nodes.d());
            z6_2.f(boxUpdater, boxLocals, nodes.f());
            z6_2.f(boxUpdater, boxKeyHash, nodes.c());
            z6_2.d(boxUpdater, nodes.a());
            z6_2.f(boxUpdater, boxModifier, nodes.e());
            u_2 boxScope = u_2.a;
            c_2.b_2 horizontalAlignment = alignments.g();
            d_2 arrangement = d_2.a;
            float spacing = 12;
            d_2.e_2 spacedBy = arrangement.p(i_2.s(spacing));
            n_2 barsPaddedModifier = u4_2.z(o3_2.f(modifierCompanion, 0.0F, 1, null));
            float contentPadding = 16;
            n_2 contentModifier = u2_2.n(barsPaddedModifier, i_2.s(contentPadding));
            q0_2 columnMeasurePolicy = b0_2.a(spacedBy, horizontalAlignment, composer, 54);
            int columnKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 columnLocals = composer.I();
            n_2 columnModifier = m1.j_2.e(composer, contentModifier);
            a_2 columnFactory = nodes.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(columnFactory);
            } else {
                composer.K();
            }
            t_2 columnUpdater = z6_2.b(composer);
            z6_2.f(columnUpdater, columnMeasurePolicy, nodes.d());
            z6_2.f(columnUpdater, columnLocals, nodes.f());
            z6_2.f(columnUpdater, columnKeyHash, nodes.c());
            z6_2.d(columnUpdater, nodes.a());
            z6_2.f(columnUpdater, columnModifier, nodes.e());
            f0_2 columnScope = b0.g0_2.a;
            String closeText = r2.g_2.a(R.string.close_button, composer, 6);
            long whiteColor = colors.f();
            long closeFontSize = y_2.f(15);
            z2.s_2.a_2 fontWeights = z2.s_2.x;
            z2.s_2 closeFontWeight = fontWeights.b();
            n_2 closeBackground = j_2.d(f_2.a(columnScope.b(modifierCompanion, alignments.j()), i0.g_2.c(i_2.s(18))),
                    r1_2.k(colors.a(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), null, 2, null);
            int closeChanged = ($dirty & 0x1c00) == 2048 ? 1 : 0;
            Object closeClick = composer.f();
            if (closeChanged != 0 || closeClick == composerCompanion.a()) {
                closeClick = (a_2) () -> houseInterstitialVideoScreen$lambda$11$lambda$10$lambda$9(onCloseClick);
                composer.M(closeClick);
            }
            n_2 closeModifier = h2_2.a(u2_2.o(h0_2.o(closeBackground, false, null, null, null, (a_2) closeClick, 15, null),
                    i_2.s(contentPadding), i_2.s(8)), "houseInterstitial.close");
            r5_2.g(closeText, closeModifier, whiteColor, null, closeFontSize, null, closeFontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262056);
            c_2 videoAlignment = alignments.e();
            n_2 videoBackground = j_2.d(f_2.a(o3_2.h(e0_2.a(columnScope, modifierCompanion, 1.0F, false, 2, null), 0.0F,
                    1, null), i0.g_2.c(i_2.s(14))), colors.a(), null, 2, null);
            q0_2 videoMeasurePolicy = o_2.i(videoAlignment, false);
            int videoKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 videoLocals = composer.I();
            n_2 videoModifier = m1.j_2.e(composer, videoBackground);
            a_2 videoFactory = nodes.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(videoFactory);
            } else {
                composer.K();
            }
            t_2 videoUpdater = z6_2.b(composer);
            z6_2.f(videoUpdater, videoMeasurePolicy, nodes.d());
            z6_2.f(videoUpdater, videoLocals, nodes.f());
            z6_2.f(videoUpdater, videoKeyHash, nodes.c());
            z6_2.d(videoUpdater, nodes.a());
            z6_2.f(videoUpdater, videoModifier, nodes.e());
            // Play the video until it ends or fails, then show the still image
            if (!isVideoEnded(videoEnded)) {
                // The two branches use different numbers so the video branch and the image branch
                // keep their stored values apart when the flag flips.
                composer.X(-617867516);
                // The view factory is rebuilt when onVideoComplete (0xe000 == 16384) or ads (0x70
                // == 32) is flagged. videoEnded is left out because the same stored state is
                // passed every time.
                int factoryChanged = (($dirty & 0xe000) == 16384 ? 1 : 0) | (($dirty & 0x70) == 32 ? 1 : 0);
                Object viewFactory = composer.f();
                if (factoryChanged != 0 || viewFactory == composerCompanion.a()) {
                    viewFactory = (l_2) viewContext -> createVideoView(ads, onVideoComplete, videoEnded,
                            (Context) viewContext);
                    composer.M(viewFactory);
                }
                e_2.b((l_2) viewFactory, o3_2.f(modifierCompanion, 0.0F, 1, null), null, composer, 48, 4);
                composer.L();
            } else {
                composer.X(-617230187);
                y1.c_2 imagePainter = r2.d_2.c(ads.getImageResId(), composer, 0);
                k2.i_2 contentScale = k2.i_2.a.b();
                l1_2.c(imagePainter, null, o3_2.f(modifierCompanion, 0.0F, 1, null), null, contentScale, 0.0F, null,
                        composer, y1.c_2.g | 0x61b0, 104);
                composer.L();
            }
            // This closes the video box. The two calls after the CTA then close the column and the
            // outer box.
            composer.U();
            // U+FF5C (fullwidth vertical line) joins the name and description into a single
            // summary line.
            String summaryText = otherApp.localizeName(locales) + "\uff5c" + otherApp.localizeDescription(locales);
            long summaryColor = colors.f();
            long summaryFontSize = y_2.f(13);
            g3.i_2.a_2 textAligns = g3.i_2.b;
            r5_2.g(summaryText, null, summaryColor, null, summaryFontSize, null, null, null, 0L, null,
                    g3.i_2.h(textAligns.a()), 0L, 0, false, 2, 0, null, null, composer, 24960, 24576, 244714);
            String ctaText = r2.g_2.a(R.string.house_ad_other_app_cta, composer, 6);
            long ctaColor = colors.f();
            long ctaFontSize = y_2.f(16);
            z2.s_2 ctaFontWeight = fontWeights.b();
            int ctaTextAlign = textAligns.a();
            n_2 ctaModifier = j_2.d(f_2.a(o3_2.h(modifierCompanion, 0.0F, 1, null), i0.g_2.c(i_2.s(22))),
                    ctaBackgroundColor, null, 2, null);
            int ctaChanged = ($dirty & 0x380) == 256 ? 1 : 0;
            Object ctaClick = composer.f();
            if (ctaChanged != 0 || ctaClick == composerCompanion.a()) {
                ctaClick = (a_2) () -> houseInterstitialVideoScreen$lambda$22$lambda$21$lambda$20(onCtaClick);
                composer.M(ctaClick);
            }
            r5_2.g(ctaText,
                    h2_2.a(u2_2.p(h0_2.o(ctaModifier, false, null, null, null, (a_2) ctaClick, 15, null), 0.0F,
                            i_2.s(spacing), 1, null), "houseInterstitial.cta"), ctaColor, null, ctaFontSize, null,
                    ctaFontWeight, null, 0L, null, g3.i_2.h(ctaTextAlign), 0L, 0, false, 0, 0, null, null, composer,
                    1597824, 0, 261032);
            composer.U();
            composer.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        l5_2 endRestartGroup = composer.y();
        if (endRestartGroup != null) {
            endRestartGroup.a((nextComposer, force) -> restartHouseInterstitialVideoScreen(otherApp, ads, onCtaClick,
                    onCloseClick, onVideoComplete, $changed, (t_2) nextComposer, (Integer) force));
        }
    }

    /**
     * The unboxing cannot meet null, because the state is created as Boolean.FALSE and only ever
     * set to true.
     */
    private static final boolean isVideoEnded(g3_2 videoEnded) {
        return (Boolean) videoEnded.getValue_2();
    }

    private static final void setVideoEnded(g3_2 videoEnded, boolean value) {
        videoEnded.setValue(value);
    }

    private static final uc.c0_2 houseInterstitialVideoScreen$lambda$11$lambda$10$lambda$9(a_2 onCloseClick) {
        onCloseClick.c();
        return uc.c0_2.a;
    }

    /**
     * Builds the player view for the ad's raw video resource. Playback starts only after
     * preparation, and it ends by completion or by error.
     */
    private static final VideoView houseInterstitialVideoScreen$lambda$15$lambda$14(HouseAdCatalog.AdAsset ads,
            a_2 onVideoComplete, g3_2 videoEnded, Context ctx) {
        p_2.h(ctx, "ctx");
        VideoView videoView = new VideoView(ctx);
        // 0 means no audio focus is requested, so opening the ad does not interrupt other audio.
        // This matches the muted playback set on prepare.
        videoView.setAudioFocusRequest(0);
        videoView.setVideoURI(Uri.parse("android.resource://" + ctx.getPackageName() + "/" + ads.getVideoResId()));
        // start() waits for preparation so the volume can be zeroed first. Starting earlier could
        // play sound before the mute is applied.
        videoView.setOnPreparedListener(player -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$13(videoView, player));
        videoView.setOnCompletionListener(player -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$15(onVideoComplete,
                videoEnded, player));
        videoView.setOnErrorListener((player, what, extra) -> houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$16(
                videoEnded, player, what, extra));
        return videoView;
    }

    private static final void houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$13(VideoView videoView,
            MediaPlayer player) {
        player.setVolume(0.0F, 0.0F);
        videoView.start();
    }

    /**
     * The flag is set before the callback, so the next composition shows the still image whatever
     * onVideoComplete does.
     */
    private static final void houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$15(a_2 onVideoComplete,
            g3_2 videoEnded, MediaPlayer player) {
        setVideoEnded(videoEnded, true);
        onVideoComplete.c();
    }

    /**
     * Returning true marks the error as handled, so the player does not go on to call the
     * completion listener. A failed video therefore shows the image but never calls
     * onVideoComplete.
     */
    private static final boolean houseInterstitialVideoScreen$lambda$15$lambda$14$lambda$16(g3_2 videoEnded,
            MediaPlayer player, int what, int extra) {
        setVideoEnded(videoEnded, true);
        return true;
    }

    private static final uc.c0_2 houseInterstitialVideoScreen$lambda$22$lambda$21$lambda$20(a_2 onCtaClick) {
        onCtaClick.c();
        return uc.c0_2.a;
    }

    private static final uc.c0_2 houseInterstitialVideoScreen$lambda$27(OtherAppEntry otherApp, HouseAdCatalog.AdAsset ads,
            a_2 onCtaClick, a_2 onCloseClick, a_2 onVideoComplete, int $changed, t_2 $composer, int $default) {
        houseInterstitialVideoScreen(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $composer,
                o4_2.a($changed | 1));
        return uc.c0_2.a;
    }

    /**
     * Public entry point for the static card. The caller's flags pass through unchanged.
     */
    public static final void showHouseInterstitial(OtherAppEntry otherApp, a_2 onCtaClick, a_2 onCloseClick, t_2 $composer,
            int $changed) {
        houseInterstitialScreen(otherApp, onCtaClick, onCloseClick, $composer, $changed);
    }

    /**
     * Public entry point for the video variant. ads supplies both the video resource and the
     * fallback image resource.
     */
    public static final void showHouseInterstitialVideo(OtherAppEntry otherApp, HouseAdCatalog.AdAsset ads, a_2 onCtaClick,
            a_2 onCloseClick, a_2 onVideoComplete, t_2 $composer, int $changed) {
        houseInterstitialVideoScreen(otherApp, ads, onCtaClick, onCloseClick, onVideoComplete, $composer, $changed);
    }
}
