/*
 * Immutable value for one stage intro card: accent color, kicker text, title, message and icon
 * resource ids, an optional link title and link kind, and an analytics event name.
 * StageIntroRegistry builds one for each intro key. equals, hashCode and toString use all eight
 * fields, and only the two link fields may be null, since hashCode calls hashCode on kicker and
 * eventName without a null check.
 */
package com.meldalor.harmonize;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.Color;

/** Configuration of a stage intro card; content is passed as resources. */
final class StageIntroConfig {
    /**
     * Raw long of a Compose Color, as the ThemeColors getters supply it.
     */
    private final long accent;
    private final String kicker;
    private final int titleRes;
    private final int messageRes;
    private final int iconRes;
    /**
     * Null means the card has no link; linkKind is null in the same case.
     */
    private final Integer linkTitleRes;
    private final LinkKind linkKind;
    private final String eventName;

    /**
     * Forwards the fields unchanged; the marker argument is ignored.
     */
    public /* synthetic */ StageIntroConfig(long accent, String kicker, int titleRes, int messageRes, int iconRes, Integer linkTitleRes, LinkKind linkKind, String eventName, DefaultConstructorMarker defaultConstructorMarker) {
        this(accent, kicker, titleRes, messageRes, iconRes, linkTitleRes, linkKind, eventName);
    }

    private StageIntroConfig(long accent, String kicker, int titleRes, int messageRes, int iconRes, Integer linkTitleRes, LinkKind linkKind, String eventName) {
        this.accent = accent;
        this.kicker = kicker;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
        this.linkTitleRes = linkTitleRes;
        this.linkKind = linkKind;
        this.eventName = eventName;
    }

    /** Bit 32 of the mask defaults linkTitleRes to null, bit 64 defaults linkKind to null. */
    public /* synthetic */ StageIntroConfig(long accent, String kicker, int titleRes, int messageRes, int iconRes, Integer linkTitleRes, LinkKind linkKind, String eventName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 96 is 32 + 64, so both link fields become null; the mimic_taiko card is built this
        // way.
        this(accent, kicker, titleRes, messageRes, iconRes, (mask & 32) != 0 ? null : linkTitleRes, (mask & 64) != 0 ? null : linkKind, eventName, (DefaultConstructorMarker) null);
    }

    public final long getAccent() {
        return this.accent;
    }

    public final String getKicker() {
        return this.kicker;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final Integer getLinkTitleRes() {
        return this.linkTitleRes;
    }

    public final LinkKind getLinkKind() {
        return this.linkKind;
    }

    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StageIntroConfig)) {
            return false;
        }
        StageIntroConfig stageIntroConfig = (StageIntroConfig) other;
        // Colors are compared as raw longs, so they are equal only when bit-identical.
        if ((this.accent != stageIntroConfig.accent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kicker, stageIntroConfig.kicker)) {
            return false;
        }
        if (this.titleRes != stageIntroConfig.titleRes) {
            return false;
        }
        if (this.messageRes != stageIntroConfig.messageRes) {
            return false;
        }
        if (this.iconRes != stageIntroConfig.iconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkTitleRes, stageIntroConfig.linkTitleRes)) {
            return false;
        }
        // Enum constants are compared by identity, which also works when either value is null.
        if (this.linkKind != stageIntroConfig.linkKind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventName, stageIntroConfig.eventName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.accent);
        // Folds the fields in declaration order with multiplier 31; ints are added as they are,
        // and overflow wraps.
        int result2 = ((((((((result * 31) + this.kicker.hashCode()) * 31) + this.titleRes) * 31) + this.messageRes) * 31) + this.iconRes) * 31;
        Integer num = this.linkTitleRes;
        // A null link field adds 0 before the next multiply.
        int rHashCode = ((result2 + (num == null ? 0 : num.hashCode())) * 31) + (this.linkKind == null ? 0 : this.linkKind.hashCode());
        return (rHashCode * 31) + this.eventName.hashCode();
    }

    @Override
    public String toString() {
        // The label is StageIntroCfg, and accent goes through ColorBridge.box instead of being
        // printed as a raw long.
        return "StageIntroCfg(accent=" + app.compose.ColorBridge.box(this.accent) + ", kicker=" + this.kicker + ", titleRes=" + this.titleRes + ", messageRes=" + this.messageRes + ", iconRes=" + this.iconRes + ", linkTitleRes=" + this.linkTitleRes + ", linkKind=" + this.linkKind + ", eventName=" + this.eventName + ")";
    }
}
