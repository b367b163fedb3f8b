package tuner;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import b0.b0_2;
import b0.d_2;
import b0.e0_2;
import b0.h3_2;
import b0.k3_2;
import b0.m3_2;
import b0.o3_2;
import b0.o_2;
import b0.r3_2;
import b0.u2_2;
import b0.u_2;

import com.meldalor.harmonize.R;

import app.ui.components.RoundIconButtonKt;

import h3.i_2;
import h3.y_2;

import hd.Function0;
import hd.Function1;
import hd.Function2;

import i0.g_2;

import id.p_2;

import harmonize.ui.theme.SafeAreaKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import k2.q0_2;

import m1.c_2;
import m1.n_2;

import app.rhythm2.ChordSpeller;
import app.rhythm2.GameSettings;
import music.NoteNames;

import od.IntRange;
import od.h_2;

import q0.r5_2;

import app.shadow.f_2;

import t0.g0_2;
import t0.g3_2;
import t0.k6_2;
import t0.l5_2;
import t0.o4_2;
import t0.s6_2;
import t0.t0_2;
import t0.t_2;
import t0.u0_2;
import t0.v_2;
import t0.y0_2;
import t0.z6_2;

import t1.k_2;

import tuner2.DronePitch;
import tuning.PitchClasses;
import tuner2.TunerInputSource;
import tuner2.TunerReading;

import u.a3_2;
import u.e_2;
import u.m_2;
import u.o0_2;

import u1.r1_2;
import u1.t1_2;

import uc.Unit;

import w.a0_2;
import w.h0_2;
import w.j_2;
import w.x2_2;

import z2.s_2;

public abstract class TunerScreenKt {
    /**
     * Colour constants shared by the screen's parts. ColorInTune marks in-tune notes, cents and
     * needle, and ColorRed marks the drone note and the stop button.
     */
    private static final long ColorGreen = t1_2.d(4278851624L);
    private static final long ColorAccent = t1_2.d(4282941625L);
    private static final long ColorInTune = t1_2.d(4284532856L);
    private static final long ColorRed = t1_2.d(4294953070L);
    private static final long ColorCard = t1_2.d(4279248444L);

    /**
     * Content of the reference-pitch dialog: a title row, then one row per whole Hz value with a
     * checkmark on the selected one.
     */
    private static final Unit HzPickerContent(Function1 onSelect, int selectedHz, t_2 composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (v_2.k()) {
                v_2.o(1932461545, changed, -1,
                        "com.meldalor.harmonize.ui.tool.AHzPickerDialog.<anonymous> (TunerScreen.kt:430)");
            }
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 background = j_2.d(f_2.a(modifierCompanion, g_2.c(i_2.s(16))), t1_2.d(4279248444L), null, 2, null);
            float rowPadding = 12;
            n_2 columnModifier = u2_2.p(background, 0.0F, i_2.s(rowPadding), 1, null);
            q0_2 columnPolicy = b0_2.a(d_2.a.i(), c_2.a.k(), composer, 0);
            int keyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 localMap = composer.I();
            n_2 materialized = m1.j_2.e(composer, columnModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(constructor);
            } else {
                composer.K();
            }
            t_2 updater = z6_2.b(composer);
            z6_2.f(updater, columnPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            String label = r2.g_2.a(R.string.tuner_pitch_a_label, composer, 6);
            long labelColor = r1_2.k(r1_2.b.f(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
            long labelSize = y_2.f(13);
            s_2 fontWeight = s_2.x.b();
            float horizontalPadding = 20;
            r5_2.g(label, u2_2.o(modifierCompanion, i_2.s(horizontalPadding), i_2.s(6)), labelColor, null, labelSize,
                    null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0,
                    262056);
            composer.X(-1218717032);
            // The dialog offers 440 through 446 Hz inclusive, seven rows. A selectedHz outside
            // that range appears nowhere and gets no checkmark.
            for (int hz = 440; hz < 447; hz++) {
                n_2.a_2 optionCompanion = n_2.a_5;
                n_2 fillWidth = o3_2.h(optionCompanion, 0.0F, 1, null);
                boolean invalid = composer.W(onSelect) | composer.h(hz);
                Object onClick = composer.f();
                if (invalid || onClick == t_2.a.a()) {
                    // hz changes on every pass, so each row's lambda captures its own copy.
                    int hzValue = hz;
                    onClick = (Function0) () -> selectHz(onSelect, hzValue);
                    composer.M(onClick);
                }
                n_2 rowModifier = u2_2.o(h0_2.o(fillWidth, false, null, null, null, (Function0) onClick, 15, null),
                        i_2.s(horizontalPadding), i_2.s(rowPadding));
                c_2.c_3 centerVertically = c_2.a.i();
                q0_2 rowPolicy = h3_2.b(d_2.a.p(i_2.s(rowPadding)), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
                g0_2 rowLocalMap = composer.I();
                n_2 rowMaterialized = m1.j_2.e(composer, rowModifier);
                m2.g_2.a_2 rowNode = m2.g_2.n;
                Function0 rowConstructor = rowNode.b();
                if (!Objects.nonNull(composer.w())) {
                    t0.n_2.c();
                }
                composer.t();
                if (composer.m()) {
                    composer.s(rowConstructor);
                } else {
                    composer.K();
                }
                t_2 rowUpdater = z6_2.b(composer);
                z6_2.f(rowUpdater, rowPolicy, rowNode.d());
                z6_2.f(rowUpdater, rowLocalMap, rowNode.f());
                z6_2.f(rowUpdater, rowKeyHash, rowNode.c());
                z6_2.d(rowUpdater, rowNode.a());
                z6_2.f(rowUpdater, rowMaterialized, rowNode.e());
                m3_2 rowScope = m3_2.a;
                String optionLabel = hz + " Hz";
                long optionColor = r1_2.b.f();
                long optionSize = y_2.f(16);
                r5_2.g(optionLabel, k3_2.a(rowScope, optionCompanion, 1.0F, false, 2, null), optionColor, null,
                        optionSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24960,
                        0, 262120);
                if (hz == selectedHz) {
                    composer.X(-860519855);
                    r5_2.g("\u2713", null, ColorAccent, null, y_2.f(18), null, s_2.x.b(), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
                    composer.L();
                } else {
                    composer.X(-860423755);
                    composer.L();
                }
                composer.U();
            }
            composer.L();
            composer.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return Unit.INSTANCE;
    }

    private static final Unit selectHz(Function1 onSelect, int hz) {
        onSelect.invoke(hz);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AHzPickerDialog with the arguments captured at first composition.
     */
    private static final Unit HzPickerDialogWithArgs(int selectedHz, Function1 onSelect, Function0 onDismiss,
            int changed, t_2 composer, int force) {
        AHzPickerDialog(selectedHz, onSelect, onDismiss, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Horizontal cents meter. cents is null when there is nothing to show, and the needle then
     * fades instead of jumping. inTune only switches the needle colour to ColorInTune.
     */
    private static final void CentMeter(Double cents, boolean inTune, n_2 modifier, t_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        t_2 restartGroup = composer.q(1818247610);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.W(cents) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.c(inTune) ? 32 : 16;
        }
        // Bit 4 of defaults means the caller left modifier at its default. The modifier companion
        // is then substituted when drawing.
        int modifierDefault = defaults & 4;
        n_2 meterModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            meterModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            meterModifier = modifier;
            dirty |= restartGroup.W(modifier) ? 256 : 128;
        } else {
            meterModifier = modifier;
        }
        if (restartGroup.E((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                meterModifier = n_2.a_5;
            }
            if (v_2.k()) {
                v_2.o(1818247610, dirty, -1, "com.meldalor.harmonize.ui.tool.CentMeter (TunerScreen.kt:320)");
            }
            // The cents state is created once, at 0, when the slot is still empty. Later
            // compositions reuse it.
            Object remembered = restartGroup.f();
            t_2.a_2 composerCompanion = t_2.a;
            if (remembered == composerCompanion.a()) {
                remembered = k6_2.g(0.0F, null, 2, null);
                restartGroup.M(remembered);
            }
            g3_2 centsState = (g3_2) remembered;
            // Only non-null readings update the stored cents. When cents becomes null the last
            // value stays, so the needle fades out where it stood instead of sliding back to the
            // centre.
            if (cents != null) {
                setCents(centsState, (float) cents.doubleValue());
            }
            // The stored cents are bounded by -50 and 50 and then divided by 50, giving a needle
            // position in -1..1. For example, +25 cents becomes 0.5, and anything beyond ±50 pins
            // the needle at the end of the track.
            s6_2 position = e_2.e(h_2.n(getCents(centsState), -50.0F, 50.0F) / 50.0F,
                    m_2.n(80, 0, o0_2.d(), 2, null), 0.0F, "tunerCents", null, restartGroup, 3072, 20);
            // The indicator is fully visible exactly when a reading is present. Its alpha animates
            // between 0 and 1, and drawing stops at 0.
            float targetAlpha = cents != null ? 1.0F : 0.0F;
            a3_2 alphaSpec = m_2.n(150, 0, null, 6, null);
            s6_2 alpha = e_2.e(targetAlpha, alphaSpec, 0.0F, "tunerIndicatorAlpha", null, restartGroup, 3120, 20);
            long needleColor;
            if (inTune) {
                needleColor = ColorInTune;
            } else {
                needleColor = r1_2.b.f();
            }
            // The draw lambda captures the needle colour and both animated states, so it is
            // rebuilt whenever any of them differs.
            boolean invalid = restartGroup.W(alpha) | restartGroup.W(position) | restartGroup.i(needleColor);
            Object draw = restartGroup.f();
            if (invalid || draw == composerCompanion.a()) {
                long color = needleColor;
                draw = (Function1) drawScope -> drawCentMeter(color, alpha, position, (w1.g_2) drawScope);
                restartGroup.M(draw);
            }
            a0_2.b(meterModifier, (Function1) draw, restartGroup, dirty >> 6 & 0xe);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        // meterModifier is reassigned above, so the restart lambda captures a final copy of the
        // resolved modifier. defaults still travels unchanged.
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            n_2 finalModifier = meterModifier;
            scope.a((next, force) -> CentMeterWithArgs(cents, inTune, finalModifier, changed, defaults, (t_2) next,
                    (Integer) force));
        }
    }

    private static final float getCents(g3_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final void setCents(g3_2 state, float value) {
        state.setValue(value);
    }

    private static final float getNeedlePosition(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final float getIndicatorAlpha(s6_2 state) {
        return ((Number) state.getValue_2()).floatValue();
    }

    private static final Unit drawCentMeter(long color, s6_2 alpha, s6_2 position, w1.g_2 drawScope) {
        p_2.h(drawScope, "$this$Canvas");
        // Offsets and sizes are packed as two raw float bit patterns in one long.
        float width = Float.intBitsToFloat((int) (drawScope.a() >> 32));
        // centerY is half the height, which comes from the low 32 bits of the size. The high 32
        // bits, read on the line above, give the width.
        float centerY = Float.intBitsToFloat((int) (drawScope.a() & 0xffffffffL)) / 2.0F;
        float centerX = width / 2.0F;
        float trackHeight = drawScope.R0(i_2.s(8));
        long trackColor = r1_2.k(r1_2.b.f(), 0.1F, 0.0F, 0.0F, 0.0F, 14, null);
        // The y bits are masked with 0xffffffffL because a negative float has a negative int bit
        // pattern. Widening that int to long would sign-extend ones over the x half. Here centerY
        // - trackHeight / 2 goes negative once the canvas is shorter than the 8 dp track.
        long trackTopLeft = t1.e_2.e((long) Float.floatToRawIntBits(0.0F) << 32
                | Float.floatToRawIntBits(centerY - trackHeight / 2.0F) & 0xffffffffL);
        long trackSize = k_2.d((long) Float.floatToRawIntBits(width) << 32
                | Float.floatToRawIntBits(trackHeight) & 0xffffffffL);
        float cornerRadius = drawScope.R0(i_2.s(4));
        w1.f_2.p(drawScope, trackColor, trackTopLeft, trackSize,
                t1.a_2.b((long) Float.floatToRawIntBits(cornerRadius) << 32
                | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL), null,
                0.0F, null, 0, 240, null);
        float tickHeight = drawScope.R0(i_2.s(20));
        float oneDp = 1;
        float tickWidth = drawScope.R0(i_2.s(oneDp));
        // halfRange is the distance from the centre to where ±50 cents lands, 12 dp in from each
        // edge. The needle radius is 11 dp, so at full deflection 1 dp is left between the needle
        // and the canvas edge. For example, on a 360 px wide canvas at density 1, centerX is 180
        // and halfRange is 168.
        float halfRange = centerX - drawScope.R0(i_2.s(12));
        // Tick positions are in cents. Zero is left out because the centre marker is drawn
        // separately below. The loop uses a fixed count of 8, so adding or removing a tick means
        // changing both the array and the bound.
        int[] ticks = {-40, -30, -20, -10, 10, 20, 30, 40};
        for (int index = 0; index < 8; index++) {
            // Cents map linearly onto the track. With the numbers above, -40 gives 180 - 0.8 × 168
            // = 45.6 px. The tick's left edge is then moved back by half its width so the tick is
            // centred on that x.
            float tickX = centerX + ticks[index] / 50.0F * halfRange;
            w1.f_2.n(drawScope, r1_2.k(r1_2.b.f(), 0.25F, 0.0F, 0.0F, 0.0F, 14, null),
                    t1.e_2.e((long) Float.floatToRawIntBits(tickX - tickWidth / 2.0F) << 32
                    | Float.floatToRawIntBits(centerY - tickHeight / 2.0F) & 0xffffffffL),
                    k_2.d((long) Float.floatToRawIntBits(tickWidth) << 32
                    | Float.floatToRawIntBits(tickHeight) & 0xffffffffL), 0.0F,
                    null, null, 0, 120, null);
        }
        r1_2.a_2 colors = r1_2.b;
        long markerColor = r1_2.k(colors.f(), 0.8F, 0.0F, 0.0F, 0.0F, 14, null);
        // The marker is 2 dp wide, so starting it 1 dp left of centre centres it. Its top is 22 dp
        // above centerY and its height is 44 dp, so it is also symmetric about the track.
        float markerX = centerX - drawScope.R0(i_2.s(oneDp));
        float markerY = centerY - drawScope.R0(i_2.s(22));
        long markerXBits = Float.floatToRawIntBits(markerX);
        // This uses the same packing as elsewhere with the operands swapped: x bits in the high
        // half, masked y bits in the low half.
        long markerTopLeft = t1.e_2.e(Float.floatToRawIntBits(markerY) & 0xffffffffL | markerXBits << 32);
        float twoDp = 2;
        float markerWidth = drawScope.R0(i_2.s(twoDp));
        float markerHeight = drawScope.R0(i_2.s(44));
        long markerWidthBits = Float.floatToRawIntBits(markerWidth);
        w1.f_2.n(drawScope, markerColor, markerTopLeft,
                k_2.d(Float.floatToRawIntBits(markerHeight) & 0xffffffffL | markerWidthBits << 32), 0.0F, null, null,
                0, 120, null);
        // Nothing is drawn once the indicator alpha has faded to zero. That is the case after
        // cents turns null and the fade has finished.
        if (getIndicatorAlpha(alpha) > 0.0F) {
            // position is already in -1..1, so the needle uses the same scale as the ticks. On the
            // example canvas, +25 cents (0.5) lands at 180 + 84 = 264 px.
            float needleX = centerX + getNeedlePosition(position) * halfRange;
            float needleRadius = drawScope.R0(i_2.s(11));
            // The glow is a second circle with the same radius, 2 dp lower and at 35% of the
            // current indicator alpha. It is drawn before the needle so the needle covers it.
            long glowColor = r1_2.k(colors.a(), getIndicatorAlpha(alpha) * 0.35F, 0.0F, 0.0F, 0.0F, 14, null);
            float glowY = centerY + drawScope.R0(i_2.s(twoDp));
            w1.f_2.f(drawScope, glowColor, needleRadius,
                    t1.e_2.e((long) Float.floatToRawIntBits(needleX) << 32
                    | Float.floatToRawIntBits(glowY) & 0xffffffffL),
                    0.0F, null, null, 0, 120, null);
            w1.f_2.f(drawScope, r1_2.k(color, getIndicatorAlpha(alpha), 0.0F, 0.0F, 0.0F, 14, null), needleRadius,
                    t1.e_2.e((long) Float.floatToRawIntBits(needleX) << 32
                    | Float.floatToRawIntBits(centerY) & 0xffffffffL),
                    0.0F, null, null, 0, 120, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CentMeter. It reuses the captured arguments, passing defaults unchanged
     * and setting the low bit of changed.
     */
    private static final Unit CentMeterWithArgs(Double cents, boolean inTune, n_2 modifier, int changed,
            int defaults, t_2 composer, int force) {
        CentMeter(cents, inTune, modifier, composer, o4_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Rounded, clickable text chip. Bit 4 of defaults replaces background with ColorAccent, and
     * bit 8 replaces textColor with the default colour, whatever values were passed.
     */
    private static final void DroneButton(String text, Function0 onClick, long background, long textColor,
            t_2 composer, int changed, int defaults) {
        int dirty = changed;
        t_2 restartGroup = composer.q(508935556);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.W(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.k(onClick) ? 32 : 16;
        }
        int backgroundDefault = defaults & 4;
        if (backgroundDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartGroup.i(background) ? 256 : 128;
        }
        int textColorDefault = defaults & 8;
        if (textColorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartGroup.i(textColor) ? 2048 : 1024;
        }
        if (restartGroup.E((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are resolved inside the drawing branch, so the restart lambda below
            // captures the resolved colours.
            background = backgroundDefault != 0 ? ColorAccent : background;
            textColor = textColorDefault != 0 ? r1_2.b.f() : textColor;
            if (v_2.k()) {
                v_2.o(508935556, dirty, -1, "com.meldalor.harmonize.ui.tool.DroneButton (TunerScreen.kt:553)");
            }
            long fontSize = y_2.f(15);
            s_2 fontWeight = s_2.x.b();
            int centerAlign = g3.i_2.b.a();
            r5_2.g(text,
                    u2_2.o(h0_2.o(j_2.d(f_2.a(n_2.a_5, g_2.c(i_2.s(22))), background, null, 2, null), false, null,
                    null, null, onClick, 15, null), i_2.s(16), i_2.s(12)), textColor, null, fontSize, null,
                    fontWeight, null, 0L, null, g3.i_2.h(centerAlign), 0L, 0,
                    false, 0, 0, null, null, restartGroup, dirty & 0xe | 0x186000 | dirty >> 3 & 0x380, 0, 261032);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        // background and textColor are reassigned above, so final copies are captured for the
        // restart lambda.
        long finalTextColor = textColor;
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            long finalBackground = background;
            scope.a((next, force) -> DroneButtonWithArgs(text, onClick, finalBackground, finalTextColor, changed,
                    defaults, (t_2) next, (Integer) force));
        }
    }

    private static final Unit DroneButtonWithArgs(String text, Function0 onClick, long background, long textColor,
            int changed, int defaults, t_2 composer, int force) {
        DroneButton(text, onClick, background, textColor, composer, o4_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Dialog that lists items with a checkmark on selectedIndex. onSelect receives the tapped
     * position in items, and dismissing calls onDismiss. A selectedIndex that matches no position
     * shows no checkmark.
     */
    private static final void DronePickerDialog(String title, List items, int selectedIndex, Function1 onSelect,
            Function0 onDismiss, t_2 composer, int changed) {
        t_2 restartGroup = composer.q(-985692178);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartGroup.W(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.k(items) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.h(selectedIndex) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartGroup.k(onSelect) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartGroup.k(onDismiss) ? 16384 : 8192;
        }
        if (restartGroup.E((dirty & 0x2493) != 9362, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-985692178, dirty, -1, "com.meldalor.harmonize.ui.tool.DronePickerDialog (TunerScreen.kt:576)");
            }
            androidx.compose.ui.window.a_2.a(onDismiss, null,
                    f1.k_2.d(1655102327, true,
                    (Function2) (next, force) -> DronePickerContent(title, items, onSelect, selectedIndex,
                    (t_2) next, (Integer) force), restartGroup,
                    54), restartGroup, dirty >> 12 & 0xe | 0x180, 2);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> DronePickerDialogWithArgs(title, items, selectedIndex, onSelect, onDismiss,
                    changed, (t_2) next, (Integer) force));
        }
    }

    /**
     * Every element of items must be a String; each one is cast as its row is built.
     */
    private static final Unit DronePickerContent(String title, List items, Function1 onSelect, int selectedIndex,
            t_2 composer, int changed) {
        if (composer.E((changed & 3) != 2, changed & 1)) {
            if (v_2.k()) {
                v_2.o(1655102327, changed, -1,
                        "com.meldalor.harmonize.ui.tool.DronePickerDialog.<anonymous> (TunerScreen.kt:578)");
            }
            n_2.a_2 modifierCompanion = n_2.a_5;
            // The background literal is the same value as ColorCard.
            n_2 background = j_2.d(f_2.a(modifierCompanion, g_2.c(i_2.s(16))), t1_2.d(4279248444L), null, 2, null);
            float rowPadding = 12;
            n_2 columnModifier = u2_2.p(background, 0.0F, i_2.s(rowPadding), 1, null);
            d_2 arrangements = d_2.a;
            d_2.m_2 top = arrangements.i();
            c_2.a_2 alignments = c_2.a;
            q0_2 columnPolicy = b0_2.a(top, alignments.k(), composer, 0);
            int keyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 localMap = composer.I();
            n_2 materialized = m1.j_2.e(composer, columnModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(constructor);
            } else {
                composer.K();
            }
            t_2 updater = z6_2.b(composer);
            z6_2.f(updater, columnPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            long titleColor = r1_2.k(r1_2.b.f(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
            long titleSize = y_2.f(13);
            s_2 fontWeight = s_2.x.b();
            float horizontalPadding = 20;
            r5_2.g(title, u2_2.o(modifierCompanion, i_2.s(horizontalPadding), i_2.s(6)), titleColor, null,
                    titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 1597872, 0, 262056);
            n_2 scrollModifier = x2_2.i(o3_2.k(modifierCompanion, 0.0F, i_2.s(360), 1, null),
                    x2_2.d(0, composer, 0, 1), false, null, false, 14, null);
            q0_2 listPolicy = b0_2.a(arrangements.i(), alignments.k(), composer, 0);
            int listKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
            g0_2 listLocalMap = composer.I();
            n_2 listMaterialized = m1.j_2.e(composer, scrollModifier);
            Function0 listConstructor = node.b();
            if (!Objects.nonNull(composer.w())) {
                t0.n_2.c();
            }
            composer.t();
            if (composer.m()) {
                composer.s(listConstructor);
            } else {
                composer.K();
            }
            t_2 listUpdater = z6_2.b(composer);
            z6_2.f(listUpdater, listPolicy, node.d());
            z6_2.f(listUpdater, listLocalMap, node.f());
            z6_2.f(listUpdater, listKeyHash, node.c());
            z6_2.d(listUpdater, node.a());
            z6_2.f(listUpdater, listMaterialized, node.e());
            composer.X(-2064749214);
            // index counts positions in items. It is compared with selectedIndex and passed to
            // onSelect.
            int index = 0;
            for (Object item : items) {
                int nextIndex = index + 1;
                if (index < 0) {
                    vc.s_2.v();
                }
                String itemLabel = (String) item;
                n_2.a_2 optionCompanion = n_2.a_5;
                n_2 fillWidth = o3_2.h(optionCompanion, 0.0F, 1, null);
                // Each row's click lambda captures onSelect and that row's index, so it is rebuilt
                // when either changes.
                boolean invalid = composer.W(onSelect) | composer.h(index);
                Object onClick = composer.f();
                if (invalid || onClick == t_2.a.a()) {
                    // The loop variable keeps changing, so each lambda gets its own copy of the
                    // index.
                    int itemIndex = index;
                    onClick = (Function0) () -> selectDroneItem(onSelect, itemIndex);
                    composer.M(onClick);
                }
                n_2 rowModifier = u2_2.o(h0_2.o(fillWidth, false, null, null, null, (Function0) onClick, 15, null),
                        i_2.s(horizontalPadding), i_2.s(rowPadding));
                c_2.c_3 centerVertically = c_2.a.i();
                q0_2 rowPolicy = h3_2.b(d_2.a.p(i_2.s(rowPadding)), centerVertically, composer, 54);
                int rowKeyHash = Long.hashCode(t0.n_2.b(composer, 0));
                g0_2 rowLocalMap = composer.I();
                n_2 rowMaterialized = m1.j_2.e(composer, rowModifier);
                m2.g_2.a_2 rowNode = m2.g_2.n;
                Function0 rowConstructor = rowNode.b();
                if (!Objects.nonNull(composer.w())) {
                    t0.n_2.c();
                }
                composer.t();
                if (composer.m()) {
                    composer.s(rowConstructor);
                } else {
                    composer.K();
                }
                t_2 rowUpdater = z6_2.b(composer);
                z6_2.f(rowUpdater, rowPolicy, rowNode.d());
                z6_2.f(rowUpdater, rowLocalMap, rowNode.f());
                z6_2.f(rowUpdater, rowKeyHash, rowNode.c());
                z6_2.d(rowUpdater, rowNode.a());
                z6_2.f(rowUpdater, rowMaterialized, rowNode.e());
                m3_2 rowScope = m3_2.a;
                long itemColor = r1_2.b.f();
                long itemSize = y_2.f(16);
                r5_2.g(itemLabel, k3_2.a(rowScope, optionCompanion, 1.0F, false, 2, null), itemColor, null, itemSize,
                        null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 24960, 0, 262120);
                if (index == selectedIndex) {
                    composer.X(-832906319);
                    r5_2.g("\u2713", null, ColorAccent, null, y_2.f(18), null, s_2.x.b(), null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
                    composer.L();
                } else {
                    composer.X(-832767935);
                    composer.L();
                }
                composer.U();
                index = nextIndex;
            }
            // The group started before the loop is closed first, then the list column and the
            // outer column, in the reverse order of opening.
            composer.L();
            composer.U();
            composer.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            composer.C();
        }
        return Unit.INSTANCE;
    }

    private static final Unit selectDroneItem(Function1 onSelect, int index) {
        onSelect.invoke(index);
        return Unit.INSTANCE;
    }

    private static final Unit DronePickerDialogWithArgs(String title, List items, int selectedIndex,
            Function1 onSelect, Function0 onDismiss, int changed, t_2 composer, int force) {
        DronePickerDialog(title, items, selectedIndex, onSelect, onDismiss, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A row with three buttons (drone note, drone octave and play/stop) plus the two picker
     * dialogs the first two open.
     */
    private static final void DroneRow(TunerController vm, t_2 composer, int changed) {
        int dirty = changed;
        t_2 restartGroup = composer.q(-333820391);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.k(vm) ? 4 : 2) | changed;
        }
        if (restartGroup.E((dirty & 3) != 2, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-333820391, dirty, -1, "com.meldalor.harmonize.ui.tool.DroneRow (TunerScreen.kt:474)");
            }
            Context context = (Context) restartGroup.Y(AndroidCompositionLocals_androidKt.c());
            Object remembered = restartGroup.f();
            t_2.a_2 composerCompanion = t_2.a;
            // The note system is read from GameSettings only when the slot is empty; later
            // compositions reuse that value. A changed setting is therefore not picked up until
            // the row is composed afresh.
            if (remembered == composerCompanion.a()) {
                remembered = GameSettings.INSTANCE.getNoteSystem(context);
                restartGroup.M(remembered);
            }
            NoteNames.NoteSystem noteSystem = (NoteNames.NoteSystem) remembered;
            Object rememberedNotePicker = restartGroup.f();
            // Both picker flags start false and are reused on later compositions.
            if (rememberedNotePicker == composerCompanion.a()) {
                rememberedNotePicker = k6_2.g(Boolean.FALSE, null, 2, null);
                restartGroup.M(rememberedNotePicker);
            }
            g3_2 dronePickerShown = (g3_2) rememberedNotePicker;
            Object rememberedOctavePicker = restartGroup.f();
            if (rememberedOctavePicker == composerCompanion.a()) {
                rememberedOctavePicker = k6_2.g(Boolean.FALSE, null, 2, null);
                restartGroup.M(rememberedOctavePicker);
            }
            g3_2 octavePickerShown = (g3_2) rememberedOctavePicker;
            d_2.e_2 spacing = d_2.a.p(i_2.s(8));
            c_2.c_3 centerVertically = c_2.a.i();
            n_2.a_2 modifierCompanion = n_2.a_5;
            q0_2 rowPolicy = h3_2.b(spacing, centerVertically, restartGroup, 54);
            int keyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 localMap = restartGroup.I();
            n_2 materialized = m1.j_2.e(restartGroup, modifierCompanion);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(constructor);
            } else {
                restartGroup.K();
            }
            t_2 updater = z6_2.b(restartGroup);
            z6_2.f(updater, rowPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            m3_2 rowScope = m3_2.a;
            NoteNames noteNames = NoteNames.INSTANCE;
            String noteLabel = NoteNames.translateNote$default(noteNames, vm.getPitch().getNoteName(), noteSystem,
                    null, 4, null);
            Object showNotes = restartGroup.f();
            if (showNotes == composerCompanion.a()) {
                showNotes = (Function0) () -> showDronePicker(dronePickerShown);
                restartGroup.M(showNotes);
            }
            // A defaults mask of 12 sets bits 4 and 8. DroneButton therefore ignores the two 0L
            // colours passed here and uses ColorAccent with its default text colour.
            DroneButton(noteLabel, (Function0) showNotes, 0L, 0L, restartGroup, 48, 12);
            String octaveLabel = String.valueOf(vm.getPitch().getOctave() + ((Number) ChordSpeller.INSTANCE
                    .resolveChord(vm.getPitch().getNoteName(), noteNames.getDefaultTransposition()).d()).intValue());
            Object showOctaves = restartGroup.f();
            if (showOctaves == composerCompanion.a()) {
                showOctaves = (Function0) () -> showOctavePicker(octavePickerShown);
                restartGroup.M(showOctaves);
            }
            DroneButton(octaveLabel, (Function0) showOctaves, 0L, 0L, restartGroup, 48, 12);
            String playLabel = r2.g_2.a(vm.isPlaying() ? R.string.tuner_drone_stop : R.string.tuner_drone_play,
                    restartGroup, 0);
            // The stop state uses ColorRed with ColorCard text, and the play state uses
            // ColorAccent with the default text colour. Both are passed explicitly with a defaults
            // mask of 0.
            long playBackground = vm.isPlaying() ? ColorRed : ColorAccent;
            long playTextColor = vm.isPlaying() ? ColorCard : r1_2.b.f();
            boolean vmChanged = restartGroup.k(vm);
            Object togglePlayback = restartGroup.f();
            if (vmChanged || togglePlayback == composerCompanion.a()) {
                // The toggle decides between start and stop from isPlaying() at click time, not
                // from the label shown.
                togglePlayback = (Function0) () -> toggleDronePlayback(vm);
                restartGroup.M(togglePlayback);
            }
            DroneButton(playLabel, (Function0) togglePlayback, playBackground, playTextColor, restartGroup, 0, 0);
            restartGroup.U();
            if (isDronePickerShown(dronePickerShown)) {
                restartGroup.X(-1992866317);
                String noteTitle = r2.g_2.a(R.string.tuner_drone_note_title, restartGroup, 6);
                // The note picker lists the keys in PitchClasses order, and the chosen row index
                // is later used as the pitch class. That order must therefore match pitch-class
                // numbering, and the checkmark compares row index with getPitchClass().
                Iterable noteKeys = (Iterable) PitchClasses.INSTANCE.getNoteKeys();
                ArrayList noteLabels = new ArrayList<>(vc.s_2.w(noteKeys, 10));
                for (String noteKey : (Iterable<String>) noteKeys) {
                    noteLabels.add(NoteNames.translateNote$default(NoteNames.INSTANCE, noteKey, noteSystem, null, 4,
                            null));
                }
                int selectedNote = vm.getPitch().getPitchClass();
                boolean noteVmChanged = restartGroup.k(vm);
                Object onNoteSelected = restartGroup.f();
                if (noteVmChanged || onNoteSelected == t_2.a.a()) {
                    // Choosing a note keeps the current octave and closes the note dialog.
                    onNoteSelected = (Function1) index -> selectDroneNote(vm, dronePickerShown, (Integer) index);
                    restartGroup.M(onNoteSelected);
                }
                Function1 onNoteSelect = (Function1) onNoteSelected;
                Object hideNotes = restartGroup.f();
                if (hideNotes == t_2.a.a()) {
                    hideNotes = (Function0) () -> hideDronePicker(dronePickerShown);
                    restartGroup.M(hideNotes);
                }
                DronePickerDialog(noteTitle, noteLabels, selectedNote, onNoteSelect, (Function0) hideNotes,
                        restartGroup, 24576);
                restartGroup.L();
            } else {
                restartGroup.X(-1992476151);
                restartGroup.L();
            }
            if (isOctavePickerShown(octavePickerShown)) {
                restartGroup.X(-1992421529);
                // Octave choices run from 1 through 6. If the current octave is outside that
                // range, indexOf returns -1 and no row shows a checkmark.
                List octaves = vc.s_2.I0(new IntRange(1, 6));
                String octaveTitle = r2.g_2.a(R.string.tuner_drone_octave_title, restartGroup, 6);
                Iterable octaveIterable = (Iterable) octaves;
                ArrayList octaveLabels = new ArrayList<>(vc.s_2.w(octaveIterable, 10));
                for (Number number : (Iterable<Number>) octaveIterable) {
                    int octave = number.intValue();
                    DronePitch pitch = new DronePitch(vm.getPitch().getPitchClass(), octave);
                    NoteNames names = NoteNames.INSTANCE;
                    String name = NoteNames.translateNote$default(names, pitch.getNoteName(), noteSystem, null, 4,
                            null);
                    int displayOctave = octave + ((Number) ChordSpeller.INSTANCE
                            .resolveChord(pitch.getNoteName(), names.getDefaultTransposition()).d()).intValue();
                    id.h0_2 stringCompanion = id.h0_2.a;
                    // Each entry is the note name, the display octave and the frequency in
                    // full-width parentheses. For example, name "A", octave 4 and 440.0 give
                    // "A4（440.0 Hz）". Locale.US fixes the decimal mark.
                    String entry = String.format(Locale.US, "%s%d\uff08%.1f Hz\uff09",
                            Arrays.copyOf(new Object[]{name, Integer.valueOf(displayOctave),
                            Double.valueOf(pitch.getFrequency(vm.getPitchClass()))}, 3));
                    p_2.g(entry, "format(...)");
                    octaveLabels.add(entry);
                }
                int selectedOctave = octaves.indexOf(vm.getPitch().getOctave());
                boolean octaveInvalid = restartGroup.k(vm) | restartGroup.k(octaves);
                Object onOctaveSelected = restartGroup.f();
                if (octaveInvalid || onOctaveSelected == t_2.a.a()) {
                    // The dialog hands back an index into octaves, not an octave number;
                    // selectOctave maps it back through octaves.get.
                    onOctaveSelected = (Function1) index -> selectOctave(vm, octaves, octavePickerShown,
                            (Integer) index);
                    restartGroup.M(onOctaveSelected);
                }
                Function1 onOctaveSelect = (Function1) onOctaveSelected;
                Object hideOctaves = restartGroup.f();
                if (hideOctaves == t_2.a.a()) {
                    hideOctaves = (Function0) () -> hideOctavePicker(octavePickerShown);
                    restartGroup.M(hideOctaves);
                }
                DronePickerDialog(octaveTitle, octaveLabels, selectedOctave, onOctaveSelect, (Function0) hideOctaves,
                        restartGroup, 24576);
                restartGroup.L();
            } else {
                restartGroup.X(-1991466295);
                restartGroup.L();
            }
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> DroneRowWithArgs(vm, changed, (t_2) next, (Integer) force));
        }
    }

    private static final Unit hideDronePicker(g3_2 state) {
        setDronePickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * index must be valid for octaves, or List.get throws IndexOutOfBoundsException. The pitch
     * class is kept and the dialog closes.
     */
    private static final Unit selectOctave(TunerController vm, List octaves, g3_2 state, int index) {
        vm.setPitch(new DronePitch(vm.getPitch().getPitchClass(), ((Number) octaves.get(index)).intValue()));
        setOctavePickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit hideOctavePicker(g3_2 state) {
        setOctavePickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit DroneRowWithArgs(TunerController vm, int changed, t_2 composer, int force) {
        DroneRow(vm, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    private static final boolean isDronePickerShown(g3_2 state) {
        return (Boolean) state.getValue_2();
    }

    private static final void setDronePickerShown(g3_2 state, boolean shown) {
        state.setValue(shown);
    }

    private static final boolean isOctavePickerShown(g3_2 state) {
        return (Boolean) state.getValue_2();
    }

    private static final void setOctavePickerShown(g3_2 state, boolean shown) {
        state.setValue(shown);
    }

    private static final Unit showDronePicker(g3_2 state) {
        setDronePickerShown(state, true);
        return Unit.INSTANCE;
    }

    private static final Unit showOctavePicker(g3_2 state) {
        setOctavePickerShown(state, true);
        return Unit.INSTANCE;
    }

    /**
     * Start or stop is chosen from the playing state at the moment of the click.
     */
    private static final Unit toggleDronePlayback(TunerController vm) {
        if (vm.isPlaying()) {
            vm.stopDrone();
        } else {
            vm.startDrone();
        }
        return Unit.INSTANCE;
    }

    /**
     * pitchClass is the note picker's row index. The current octave is kept.
     */
    private static final Unit selectDroneNote(TunerController vm, g3_2 state, int pitchClass) {
        vm.setPitch(new DronePitch(pitchClass, vm.getPitch().getOctave()));
        setDronePickerShown(state, false);
        return Unit.INSTANCE;
    }

    /**
     * Shown in place of the reading column when microphone access is denied. Its button calls
     * onOpenSettings.
     */
    private static final void MicDeniedPlaceholder(Function0 onOpenSettings, t_2 composer, int changed) {
        int dirty = changed;
        t_2 restartGroup = composer.q(1315759820);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.k(onOpenSettings) ? 4 : 2) | changed;
        }
        if (restartGroup.E((dirty & 3) != 2, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(1315759820, dirty, -1, "com.meldalor.harmonize.ui.tool.MicDeniedPlaceholder (TunerScreen.kt:392)");
            }
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 columnModifier = u2_2.r(o3_2.h(modifierCompanion, 0.0F, 1, null), 0.0F, i_2.s(64), 0.0F, 0.0F, 13,
                    null);
            c_2.b_2 centerHorizontally = c_2.a.g();
            d_2 arrangements = d_2.a;
            float spacing = 20;
            q0_2 columnPolicy = b0_2.a(arrangements.p(i_2.s(spacing)), centerHorizontally, restartGroup, 54);
            int keyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 localMap = restartGroup.I();
            n_2 materialized = m1.j_2.e(restartGroup, columnModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(constructor);
            } else {
                restartGroup.K();
            }
            t_2 updater = z6_2.b(restartGroup);
            z6_2.f(updater, columnPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            r5_2.g("\ud83c\udfa4", null, 0L, null, y_2.f(56), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartGroup, 24582, 0, 262126);
            String message = r2.g_2.a(R.string.tuner_mic_denied, restartGroup, 6);
            r1_2.a_2 colors = r1_2.b;
            long messageColor = r1_2.k(colors.f(), 0.85F, 0.0F, 0.0F, 0.0F, 14, null);
            long messageSize = y_2.f(15);
            int centerAlign = g3.i_2.b.a();
            r5_2.g(message, u2_2.p(modifierCompanion, i_2.s(16), 0.0F, 2, null), messageColor, null, messageSize,
                    null, null, null, 0L, null, g3.i_2.h(centerAlign), 0L,
                    0, false, 0, 0, null, null, restartGroup, 25008, 0, 261096);
            String settingsLabel = r2.g_2.a(R.string.tuner_open_settings, restartGroup, 6);
            long settingsColor = colors.f();
            long settingsSize = y_2.f(15);
            s_2 fontWeight = s_2.x.b();
            r5_2.g(settingsLabel,
                    u2_2.o(h0_2.o(j_2.d(f_2.a(modifierCompanion, g_2.c(i_2.s(22))), ColorAccent, null, 2, null), false,
                    null, null, null, onOpenSettings,
                    15, null), i_2.s(spacing), i_2.s(12)), settingsColor, null, settingsSize, null, fontWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartGroup, 1597824, 0, 262056);
            restartGroup.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> MicDeniedPlaceholderWithArgs(onOpenSettings, changed, (t_2) next,
                    (Integer) force));
        }
    }

    private static final Unit MicDeniedPlaceholderWithArgs(Function0 onOpenSettings, int changed, t_2 composer,
            int force) {
        MicDeniedPlaceholder(onOpenSettings, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the note, octave, cents meter, cents and frequency text, a status line and the input
     * source. While the drone plays, the drone's own pitch takes the place of the reading.
     */
    private static final void ReadingColumn(TunerController vm, t_2 composer, int changed) {
        t_2 restartGroup = composer.q(1826647517);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartGroup.k(vm) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (restartGroup.E((dirty & 3) != 2, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(1826647517, dirty, -1, "com.meldalor.harmonize.ui.tool.ReadingColumn (TunerScreen.kt:159)");
            }
            Context context = (Context) restartGroup.Y(AndroidCompositionLocals_androidKt.c());
            Object remembered = restartGroup.f();
            // The note system is read once, when the slot is empty, and reused afterwards.
            if (remembered == t_2.a.a()) {
                remembered = GameSettings.INSTANCE.getNoteSystem(context);
                restartGroup.M(remembered);
            }
            NoteNames.NoteSystem noteSystem = (NoteNames.NoteSystem) remembered;
            // While the drone plays, the microphone reading is discarded. The meter then fades,
            // the cents line is blank, and the note and frequency come from the drone pitch.
            boolean playing = vm.isPlaying();
            TunerReading reading;
            if (playing) {
                reading = null;
            } else {
                reading = vm.getReading();
            }
            boolean inTune;
            // In tune means within ±3 cents inclusive: -3.0 and +3.0 count, 3.1 does not. A null
            // reading is never in tune.
            if (reading != null && Math.abs(reading.getCents()) <= 3.0) {
                inTune = true;
            } else {
                inTune = false;
            }
            long noteColor = inTune ? ColorInTune : r1_2.b.f();
            n_2.a_2 modifierCompanion = n_2.a_5;
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(24)), restartGroup, 6);
            c_2.c_3 bottomAlignment = c_2.a.a();
            q0_2 rowPolicy = h3_2.b(d_2.a.h(), bottomAlignment, restartGroup, 48);
            int keyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 localMap = restartGroup.I();
            n_2 materialized = m1.j_2.e(restartGroup, modifierCompanion);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(constructor);
            } else {
                restartGroup.K();
            }
            t_2 updater = z6_2.b(restartGroup);
            z6_2.f(updater, rowPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            m3_2 rowScope = m3_2.a;
            // The large note line always has content: the drone note in ColorRed while playing,
            // the detected note otherwise, and a dash when there is no reading.
            if (playing) {
                restartGroup.X(1935736949);
                NoteNames noteNames = NoteNames.INSTANCE;
                s_2.a_2 fontWeights = s_2.x;
                r5_2.g(NoteNames.translateNote$default(noteNames, vm.getPitch().getNoteName(), noteSystem, null, 4,
                        null), null, ColorRed, null, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        new w2.r3_2(0L, y_2.f(110), fontWeights.b(), null, null, null, null, 0L, null, null, null, 0L,
                        null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null), restartGroup, 384,
                        12582912, 131066);
                // The shown octave is the stored octave plus the integer taken from
                // ChordSpeller.resolveChord for this note and the default transposition, so it can
                // differ from getOctave(). The reading branch and DroneRow apply the same
                // adjustment, and they must stay in step for the same pitch to be labelled alike.
                String octaveText = String.valueOf(vm.getPitch().getOctave() + ((Number) ChordSpeller.INSTANCE
                        .resolveChord(vm.getPitch().getNoteName(), noteNames.getDefaultTransposition()).d())
                        .intValue());
                long octaveColor = r1_2.k(r1_2.b.f(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
                w2.r3_2 octaveStyle = new w2.r3_2(0L, y_2.f(34), fontWeights.b(), null, null, null, null, 0L, null,
                        null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
                r5_2.g(octaveText, u2_2.r(modifierCompanion, i_2.s(4), 0.0F, 0.0F, i_2.s(20), 6, null), octaveColor,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, octaveStyle, restartGroup, 432, 12582912, 131064);
                restartGroup.L();
            } else if (reading != null) {
                restartGroup.X(1936345324);
                NoteNames noteNames = NoteNames.INSTANCE;
                s_2.a_2 fontWeights = s_2.x;
                r5_2.g(NoteNames.translateNote$default(noteNames, reading.getNoteKey(), noteSystem, null, 4, null),
                        null, noteColor, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        new w2.r3_2(0L, y_2.f(110), fontWeights.b(), null, null, null, null, 0L, null, null, null, 0L,
                        null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null), restartGroup, 0,
                        12582912, 131066);
                String octaveText = String.valueOf(reading.getOctave() + ((Number) ChordSpeller.INSTANCE
                        .resolveChord(reading.getNoteKey(), noteNames.getDefaultTransposition()).d()).intValue());
                long octaveColor = r1_2.k(r1_2.b.f(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
                w2.r3_2 octaveStyle = new w2.r3_2(0L, y_2.f(34), fontWeights.b(), null, null, null, null, 0L, null,
                        null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
                r5_2.g(octaveText, u2_2.r(modifierCompanion, i_2.s(4), 0.0F, 0.0F, i_2.s(20), 6, null), octaveColor,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, octaveStyle, restartGroup, 432, 12582912, 131064);
                restartGroup.L();
            } else {
                restartGroup.X(1936868201);
                r5_2.g("\u2013", null, r1_2.k(r1_2.b.f(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null), null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new w2.r3_2(0L, y_2.f(110), s_2.x.b(), null, null, null, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null), restartGroup, 390,
                        12582912, 131066);
                restartGroup.L();
            }
            restartGroup.U();
            float gap = 8;
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(gap)), restartGroup, 6);
            // The cents passed here are null whenever reading is null, which includes the whole
            // time the drone plays.
            CentMeter(reading != null ? Double.valueOf(reading.getCents()) : null, inTune,
                    o3_2.i(o3_2.h(modifierCompanion, 0.0F, 1, null), i_2.s(72)), restartGroup, 384, 0);
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(gap)), restartGroup, 6);
            // inputLabel starts as a single space and stays that way while the drone plays. Only
            // the non-playing branches further down replace it.
            String inputLabel = " ";
            String centsText;
            if (reading != null) {
                id.h0_2 stringCompanion = id.h0_2.a;
                // Locale.US keeps '.' as the decimal mark whatever the device locale. "%+.0f"
                // always prints a sign and rounds to whole cents: 2.4 gives "+2¢" and -0.4 gives
                // "-0¢".
                centsText = String.format(Locale.US, "%+.0f\u00a2",
                        Arrays.copyOf(new Object[]{Double.valueOf(reading.getCents())}, 1));
                p_2.g(centsText, "format(...)");
            } else {
                centsText = " ";
            }
            r5_2.g(centsText, null, inTune ? ColorInTune : r1_2.b.f(), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null,
                    new w2.r3_2(0L, y_2.f(28), s_2.x.b(), null, null, z2.h_2.b.b(), null, 0L, null, null, null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null), restartGroup, 0, 0,
                    131066);
            String frequencyText;
            if (playing) {
                id.h0_2 stringCompanion = id.h0_2.a;
                // With the drone playing, the frequency is the drone pitch's, computed from the
                // value returned by getPitchClass(). A result of 440 prints as "440.0 Hz".
                frequencyText = String.format(Locale.US, "%.1f Hz",
                        Arrays.copyOf(new Object[]{Double.valueOf(vm.getPitch().getFrequency(vm.getPitchClass()))},
                        1));
                p_2.g(frequencyText, "format(...)");
            } else if (reading != null) {
                id.h0_2 stringCompanion = id.h0_2.a;
                frequencyText = String.format(Locale.US, "%.1f Hz",
                        Arrays.copyOf(new Object[]{Double.valueOf(reading.getFrequency())}, 1));
                p_2.g(frequencyText, "format(...)");
            } else {
                frequencyText = " ";
            }
            r1_2.a_2 colors = r1_2.b;
            r5_2.g(frequencyText, null, r1_2.k(colors.f(), 0.6F, 0.0F, 0.0F, 0.0F, 14, null), null, y_2.f(16), null,
                    null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, restartGroup, 24960, 0, 262122);
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(12)), restartGroup, 6);
            // Status checks run in a fixed priority: drone playing, drone start failure, tuner
            // start failure, not listening, then waiting for a reading. Only a live reading while
            // listening leaves the line blank. Reordering the checks changes which message wins
            // when several conditions hold at once.
            String statusText;
            if (playing) {
                restartGroup.X(-1233269367);
                statusText = r2.g_2.a(R.string.tuner_drone_playing, restartGroup, 6);
                restartGroup.L();
            } else if (vm.isDroneStartFailed()) {
                restartGroup.X(-1233267122);
                statusText = r2.g_2.a(R.string.tuner_drone_start_failed, restartGroup, 6);
                restartGroup.L();
            } else if (vm.isStartFailed()) {
                restartGroup.X(-1233264888);
                statusText = r2.g_2.a(R.string.tuner_start_failed, restartGroup, 6);
                restartGroup.L();
            } else if (!vm.isListening()) {
                restartGroup.X(-1233262871);
                statusText = r2.g_2.a(R.string.tuner_status_paused, restartGroup, 6);
                restartGroup.L();
            } else if (reading == null) {
                restartGroup.X(-1233260758);
                statusText = r2.g_2.a(R.string.tuner_status_waiting, restartGroup, 6);
                restartGroup.L();
            } else {
                restartGroup.X(423676448);
                restartGroup.L();
                statusText = " ";
            }
            long statusColor = r1_2.k(colors.f(), 0.7F, 0.0F, 0.0F, 0.0F, 14, null);
            long statusSize = y_2.f(14);
            g3.i_2.a_2 textAligns = g3.i_2.b;
            r5_2.g(statusText, null, statusColor, null, statusSize, null, null, null, 0L, null,
                    g3.i_2.h(textAligns.a()), 0L, 0, false, 0, 0, null, null,
                    restartGroup, 24960, 0, 261098);
            TunerInputSource inputSource = vm.getInputSource();
            CharSequence portName;
            // A built-in input always shows the localized built-in label. Any other kind uses the
            // port name it reports, which may be empty.
            if (inputSource.getKind() == TunerInputSource.SourceKind.BUILT_IN) {
                restartGroup.X(424180850);
                portName = r2.g_2.a(R.string.tuner_input_builtin, restartGroup, 6);
                restartGroup.L();
            } else {
                restartGroup.X(424236464);
                restartGroup.L();
                portName = inputSource.getPortName();
            }
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(4)), restartGroup, 6);
            if (playing) {
                restartGroup.X(424366880);
                restartGroup.L();
            } else if (portName.length() == 0) {
                restartGroup.X(-1233235735);
                inputLabel = r2.g_2.a(R.string.tuner_input_unknown, restartGroup, 6);
                restartGroup.L();
            } else {
                restartGroup.X(-1233233933);
                inputLabel = r2.g_2.b(R.string.tuner_input_format, new Object[]{portName}, restartGroup, 6);
                restartGroup.L();
            }
            // External inputs are highlighted in ColorAccent, while any other input is dimmed to
            // 45% alpha.
            r5_2.g(inputLabel, null,
                    inputSource.isExternal() ? ColorAccent : r1_2.k(colors.f(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null),
                    null, y_2.f(13), null,
                    null, null, 0L, null, g3.i_2.h(textAligns.a()), 0L, 0, false, 0, 0, null, null, restartGroup,
                    24576, 0, 261098);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> ReadingColumnWithArgs(vm, changed, (t_2) next, (Integer) force));
        }
    }

    private static final Unit ReadingColumnWithArgs(TunerController vm, int changed, t_2 composer, int force) {
        ReadingColumn(vm, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point of the tuner screen. It keeps the display on while shown, lays out the top bar,
     * the reading or permission placeholder and the drone row, and owns the flag for the
     * reference-pitch picker.
     */
    public static final void TunerScreen(TunerController vm, Function0 onClose, Function0 onOpenSettings,
            t_2 composer, int changed) {
        int dirty = changed;
        p_2.h(vm, "vm");
        p_2.h(onClose, "onClose");
        p_2.h(onOpenSettings, "onOpenSettings");
        t_2 restartGroup = composer.q(-1562945335);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.k(vm) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.k(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.k(onOpenSettings) ? 256 : 128;
        }
        if (restartGroup.E((dirty & 0x93) != 146, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-1562945335, dirty, -1, "com.meldalor.harmonize.ui.tool.TunerScreen (TunerScreen.kt:94)");
            }
            View view = (View) restartGroup.Y(AndroidCompositionLocals_androidKt.g());
            Unit unit = Unit.INSTANCE;
            boolean viewChanged = restartGroup.k(view);
            Object keepScreenOn = restartGroup.f();
            // The keep-screen-on effect is keyed on Unit, so it runs once when the screen enters.
            // ScreenOnEffect clears the flag when the screen leaves. The lambda is rebuilt only if
            // the View changes.
            if (viewChanged || keepScreenOn == t_2.a.a()) {
                keepScreenOn = (Function1) scope -> enableKeepScreenOn(view, (u0_2) scope);
                restartGroup.M(keepScreenOn);
            }
            y0_2.a(unit, (Function1) keepScreenOn, restartGroup, 6);
            Object rememberedPicker = restartGroup.f();
            t_2.a_2 composerCompanion = t_2.a;
            if (rememberedPicker == composerCompanion.a()) {
                rememberedPicker = k6_2.g(Boolean.FALSE, null, 2, null);
                restartGroup.M(rememberedPicker);
            }
            g3_2 hzPickerShown = (g3_2) rememberedPicker;
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 rootModifier = j_2.d(o3_2.f(modifierCompanion, 0.0F, 1, null), ColorGreen, null, 2, null);
            c_2.a_2 alignments = c_2.a;
            q0_2 boxPolicy = o_2.i(alignments.o(), false);
            int keyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 localMap = restartGroup.I();
            n_2 materialized = m1.j_2.e(restartGroup, rootModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(constructor);
            } else {
                restartGroup.K();
            }
            t_2 updater = z6_2.b(restartGroup);
            z6_2.f(updater, boxPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            u_2 boxScope = u_2.a;
            n_2 columnModifier = u2_2.o(SafeAreaKt.safeAreaPadding(o3_2.f(modifierCompanion, 0.0F, 1, null)),
                    i_2.s(20), i_2.s(8));
            c_2.b_2 centerHorizontally = alignments.g();
            d_2 arrangements = d_2.a;
            q0_2 columnPolicy = b0_2.a(arrangements.i(), centerHorizontally, restartGroup, 48);
            int columnKeyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 columnLocalMap = restartGroup.I();
            n_2 columnMaterialized = m1.j_2.e(restartGroup, columnModifier);
            Function0 columnConstructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(columnConstructor);
            } else {
                restartGroup.K();
            }
            t_2 columnUpdater = z6_2.b(restartGroup);
            z6_2.f(columnUpdater, columnPolicy, node.d());
            z6_2.f(columnUpdater, columnLocalMap, node.f());
            z6_2.f(columnUpdater, columnKeyHash, node.c());
            z6_2.d(columnUpdater, node.a());
            z6_2.f(columnUpdater, columnMaterialized, node.e());
            b0.g0_2 columnScope = b0.g0_2.a;
            // The value from getPitchClass() is what the top bar shows after "A=" and what the
            // picker treats as the selected Hz.
            int pitchClass = vm.getPitchClass();
            Object showPicker = restartGroup.f();
            if (showPicker == composerCompanion.a()) {
                showPicker = (Function0) () -> showHzPicker(hzPickerShown);
                restartGroup.M(showPicker);
            }
            TunerTopBar(pitchClass, onClose, (Function0) showPicker, restartGroup, dirty & 0x70 | 0x180);
            n_2 contentModifier = e0_2.a(columnScope, o3_2.w(modifierCompanion, 0.0F, i_2.s(420), 1, null), 1.0F,
                    false, 2, null);
            c_2.b_2 contentAlignment = alignments.g();
            q0_2 contentPolicy = b0_2.a(arrangements.i(), contentAlignment, restartGroup, 48);
            int contentKeyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 contentLocalMap = restartGroup.I();
            n_2 contentMaterialized = m1.j_2.e(restartGroup, contentModifier);
            Function0 contentConstructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(contentConstructor);
            } else {
                restartGroup.K();
            }
            t_2 contentUpdater = z6_2.b(restartGroup);
            z6_2.f(contentUpdater, contentPolicy, node.d());
            z6_2.f(contentUpdater, contentLocalMap, node.f());
            z6_2.f(contentUpdater, contentKeyHash, node.c());
            z6_2.d(contentUpdater, node.a());
            z6_2.f(contentUpdater, contentMaterialized, node.e());
            // When microphone access is denied, the reading column is replaced entirely. The drone
            // row below is shown either way.
            if (vm.isMicDenied()) {
                restartGroup.X(1097095098);
                MicDeniedPlaceholder(onOpenSettings, restartGroup, dirty >> 6 & 0xe);
                restartGroup.L();
            } else {
                restartGroup.X(1097206884);
                ReadingColumn(vm, restartGroup, dirty & 0xe);
                restartGroup.L();
            }
            r3_2.a(e0_2.a(columnScope, modifierCompanion, 1.0F, false, 2, null), restartGroup, 0);
            DroneRow(vm, restartGroup, dirty & 0xe);
            r3_2.a(o3_2.i(modifierCompanion, i_2.s(16)), restartGroup, 6);
            // Three closes, one each for the content column, the main column and the root box,
            // innermost first.
            restartGroup.U();
            restartGroup.U();
            restartGroup.U();
            if (isHzPickerShown(hzPickerShown)) {
                restartGroup.X(37200059);
                int selectedHz = vm.getPitchClass();
                boolean vmChanged = restartGroup.k(vm);
                Object onHzSelected = restartGroup.f();
                if (vmChanged || onHzSelected == composerCompanion.a()) {
                    // Choosing a value stores it through setPitchClass and closes the dialog in
                    // the same call.
                    onHzSelected = (Function1) hz -> selectPitchClass(vm, hzPickerShown, (Integer) hz);
                    restartGroup.M(onHzSelected);
                }
                Function1 onHzSelect = (Function1) onHzSelected;
                Object hidePicker = restartGroup.f();
                if (hidePicker == composerCompanion.a()) {
                    hidePicker = (Function0) () -> hideHzPicker(hzPickerShown);
                    restartGroup.M(hidePicker);
                }
                // The dialog is composed only while the flag is true; dismissing it clears the
                // flag.
                AHzPickerDialog(selectedHz, onHzSelect, (Function0) hidePicker, restartGroup, 384);
                restartGroup.L();
            } else {
                restartGroup.X(37351897);
                restartGroup.L();
            }
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> TunerScreenWithArgs(vm, onClose, onOpenSettings, changed, (t_2) next,
                    (Integer) force));
        }
    }

    /**
     * Sets the flag on this view and returns a handle whose disposal clears it on the same view.
     */
    private static final t0_2 enableKeepScreenOn(View view, u0_2 effectScope) {
        p_2.h(effectScope, "$this$DisposableEffect");
        view.setKeepScreenOn(true);
        return new ScreenOnEffect(view);
    }

    private static final boolean isHzPickerShown(g3_2 state) {
        return (Boolean) state.getValue_2();
    }

    private static final void setHzPickerShown(g3_2 state, boolean shown) {
        state.setValue(shown);
    }

    private static final Unit showHzPicker(g3_2 state) {
        setHzPickerShown(state, true);
        return Unit.INSTANCE;
    }

    private static final Unit selectPitchClass(TunerController vm, g3_2 state, int hz) {
        vm.setPitchClass(hz);
        setHzPickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit hideHzPicker(g3_2 state) {
        setHzPickerShown(state, false);
        return Unit.INSTANCE;
    }

    private static final Unit TunerScreenWithArgs(TunerController vm, Function0 onClose, Function0 onOpenSettings,
            int changed, t_2 composer, int force) {
        TunerScreen(vm, onClose, onOpenSettings, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Top bar with a close button, a title and a clickable chip showing the reference pitch.
     * onPickHz runs when the chip is tapped.
     */
    private static final void TunerTopBar(int referenceHz, Function0 onClose, Function0 onPickHz, t_2 composer,
            int changed) {
        int dirty = changed;
        t_2 restartGroup = composer.q(-222118286);
        if ((changed & 6) == 0) {
            dirty = (restartGroup.h(referenceHz) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.k(onClose) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.k(onPickHz) ? 256 : 128;
        }
        if (restartGroup.E((dirty & 0x93) != 146, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(-222118286, dirty, -1, "com.meldalor.harmonize.ui.tool.TunerTopBar (TunerScreen.kt:281)");
            }
            n_2.a_2 modifierCompanion = n_2.a_5;
            n_2 barModifier = o3_2.h(modifierCompanion, 0.0F, 1, null);
            c_2.a_2 alignments = c_2.a;
            q0_2 boxPolicy = o_2.i(alignments.o(), false);
            int keyHash = Long.hashCode(t0.n_2.b(restartGroup, 0));
            g0_2 localMap = restartGroup.I();
            n_2 materialized = m1.j_2.e(restartGroup, barModifier);
            m2.g_2.a_2 node = m2.g_2.n;
            Function0 constructor = node.b();
            if (!Objects.nonNull(restartGroup.w())) {
                t0.n_2.c();
            }
            restartGroup.t();
            if (restartGroup.m()) {
                restartGroup.s(constructor);
            } else {
                restartGroup.K();
            }
            t_2 updater = z6_2.b(restartGroup);
            z6_2.f(updater, boxPolicy, node.d());
            z6_2.f(updater, localMap, node.f());
            z6_2.f(updater, keyHash, node.c());
            z6_2.d(updater, node.a());
            z6_2.f(updater, materialized, node.e());
            b0.t_2 boxScope = u_2.a;
            y1.c_2 closeIcon = r2.d_2.c(R.drawable.ios_pause, restartGroup, 6);
            String closeLabel = r2.g_2.a(R.string.close_button, restartGroup, 6);
            float buttonSize = i_2.s(44);
            long accent = ColorAccent;
            RoundIconButtonKt.PainterRoundIconButton(closeIcon, closeLabel, onClose,
                    boxScope.b(modifierCompanion, alignments.h()), buttonSize, false, accent, 0L, restartGroup,
                    0x186000 | y1.c_2.g | dirty << 3 & 0x380, 160);
            String title = r2.g_2.a(R.string.tuner_title, restartGroup, 6);
            r1_2.a_2 colors = r1_2.b;
            long titleColor = colors.f();
            s_2.a_2 fontWeights = s_2.x;
            w2.r3_2 titleStyle = new w2.r3_2(0L, y_2.f(17), fontWeights.b(), null, null, null, null, 0L, null, null,
                    null, 0L,
                    null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
            r5_2.g(title, boxScope.b(modifierCompanion, alignments.e()), titleColor, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restartGroup, 384, 12582912, 131064);
            // For example, a referenceHz of 442 reads "A=442".
            String hzLabel = "A=" + referenceHz;
            long hzColor = colors.f();
            long hzSize = y_2.f(15);
            s_2 fontWeight = fontWeights.b();
            r5_2.g(hzLabel,
                    u2_2.o(h0_2.o(j_2.d(f_2.a(boxScope.b(modifierCompanion, alignments.f()), g_2.c(i_2.s(22))),
                    accent, null, 2, null), false, null,
                    null, null, onPickHz, 15, null), i_2.s(14), i_2.s(12)), hzColor, null, hzSize, null, fontWeight,
                    null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, restartGroup, 1597824, 0, 262056);
            restartGroup.U();
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> TunerTopBarWithArgs(referenceHz, onClose, onPickHz, changed, (t_2) next,
                    (Integer) force));
        }
    }

    private static final Unit TunerTopBarWithArgs(int referenceHz, Function0 onClose, Function0 onPickHz,
            int changed, t_2 composer, int force) {
        TunerTopBar(referenceHz, onClose, onPickHz, composer, o4_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    private static final void AHzPickerDialog(int selectedHz, Function1 onSelect, Function0 onDismiss,
            t_2 composer, int changed) {
        t_2 restartGroup = composer.q(860929696);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartGroup.h(selectedHz) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartGroup.k(onSelect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartGroup.k(onDismiss) ? 256 : 128;
        }
        if (restartGroup.E((dirty & 0x93) != 146, dirty & 1)) {
            if (v_2.k()) {
                v_2.o(860929696, dirty, -1, "com.meldalor.harmonize.ui.tool.AHzPickerDialog (TunerScreen.kt:428)");
            }
            androidx.compose.ui.window.a_2.a(onDismiss, null,
                    f1.k_2.d(1932461545, true,
                    (Function2) (next, force) -> HzPickerContent(onSelect, selectedHz, (t_2) next, (Integer) force),
                    restartGroup, 54), restartGroup,
                    dirty >> 6 & 0xe | 0x180, 2);
            if (v_2.k()) {
                v_2.n();
            }
        } else {
            restartGroup.C();
        }
        l5_2 scope = restartGroup.y();
        if (scope != null) {
            scope.a((next, force) -> HzPickerDialogWithArgs(selectedHz, onSelect, onDismiss, changed, (t_2) next,
                    (Integer) force));
        }
    }
}
