/*
 * Holds one snapshot of everything the trill game screen shows: three texts, many on/off flags, an
 * optional result stamp resource, an optional timer fraction, two tone types, a demo face and two
 * note lists. All fields are final, so a changed screen is built as a new instance through copy or
 * copyWithDefaults$default. copyWithDefaults$default keeps this instance's value for each field
 * whose mask bit is set. The masked constructor fills optional fields with fixed defaults using
 * the same bit layout. equals, hashCode and toString all walk the same 21 fields in declaration
 * order, so states with equal field values compare and hash equal.
 */
package app.game.trill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.rhythm2.ListenMode;

import kotlin.collections.CollectionsKt;

import app.audio.ToneType;

/**
 * 游戏画面状态。
 * 持有所有画面状态字段。
 */
public final class GameScreenState {
    private final String title;
    // 频率文字列
    private final String frequencyText;
    // 速度标签
    private final String speedLabel;
    // IS SLOW 标志
    private final boolean isSlow;
    // 播放中标志
    private final boolean isPlaying;
    // GO 按钮是否启用
    private final boolean goEnabled;
    /**
     * Nullable. The masked constructor sets it to null under bit 64, and equals and hashCode treat
     * null as a value of its own, with hash contribution 0.
     */
    private final Integer resultStampRes;
    private final boolean showBalloon;
    private final boolean showDemoButton;
    private final boolean isChallenge;
    private final boolean isEvening;
    private final boolean isMoon;
    private final boolean isLowRegister;
    /**
     * Nullable Float, null under mask bit 8192 of the masked constructor. No range check is made
     * here, so any float, including values outside 0..1, is stored as given.
     */
    private final Float challengeTimerFraction;
    private final boolean challengeListening;
    private final ToneType ebiTone;
    private final ToneType kakiTone;
    // 背景アニメーション（既定 true）
    private final boolean bgAnimation;
    private final ListenMode demoFace;
    /**
     * Raw List with unchecked element type. Equality and hashing use the list's own equals and
     * hashCode, so two states whose lists hold equal elements in the same order compare equal.
     */
    private final List noteNames;
    private final List noteRoles;

    /**
     * Stores every argument as given. The two lists are kept by reference, not copied, so a caller
     * that later changes a list changes what this state holds.
     */
    public GameScreenState(
        String title,
        String frequencyText,
        String speedLabel,
        boolean isSlow,
        boolean isPlaying,
        boolean goEnabled,
        Integer resultStampRes,
        boolean showBalloon,
        boolean showDemoButton,
        boolean isChallenge,
        boolean isEvening,
        boolean isMoon,
        boolean isLowRegister,
        Float challengeTimerFraction,
        boolean challengeListening,
        ToneType ebiTone,
        ToneType kakiTone,
        boolean bgAnimation,
        ListenMode demoFace,
        List noteNames,
        List noteRoles
    ) {
        // The eight object parameters that may not be null are checked first, so a null among them
        // throws before any field is set. resultStampRes and challengeTimerFraction are the only
        // object parameters allowed to be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(frequencyText, "frequencyText");
        Intrinsics.checkNotNullParameter(speedLabel, "speedLabel");
        Intrinsics.checkNotNullParameter(ebiTone, "ebiTone");
        Intrinsics.checkNotNullParameter(kakiTone, "kakiTone");
        Intrinsics.checkNotNullParameter(demoFace, "demoFace");
        Intrinsics.checkNotNullParameter(noteNames, "noteNames");
        Intrinsics.checkNotNullParameter(noteRoles, "noteRoles");
        this.title = title;
        this.frequencyText = frequencyText;
        this.speedLabel = speedLabel;
        this.isSlow = isSlow;
        this.isPlaying = isPlaying;
        this.goEnabled = goEnabled;
        this.resultStampRes = resultStampRes;
        this.showBalloon = showBalloon;
        this.showDemoButton = showDemoButton;
        this.isChallenge = isChallenge;
        this.isEvening = isEvening;
        this.isMoon = isMoon;
        this.isLowRegister = isLowRegister;
        this.challengeTimerFraction = challengeTimerFraction;
        this.challengeListening = challengeListening;
        this.ebiTone = ebiTone;
        this.kakiTone = kakiTone;
        this.bgAnimation = bgAnimation;
        this.demoFace = demoFace;
        this.noteNames = noteNames;
        this.noteRoles = noteRoles;
    }

    /**
     * Bit 2^k of the mask stands for the (k+1)-th parameter in declaration order: 1 is title, 2 is
     * frequencyText, and so on up to 1048576 for noteRoles. A set bit keeps $this's current value
     * and a clear bit takes the argument. Example: mask 2097135 (all 21 bits except 16) keeps
     * everything but isPlaying, which comes from z2. The result goes through copy, so the same
     * null checks apply.
     */
    public static /* synthetic */ GameScreenState copyWithDefaults$default(
        GameScreenState $this, String string, String string2, String string3, boolean z, boolean z2, boolean z3, Integer num, boolean z4, boolean z5, boolean z6, boolean z7, boolean z8, boolean z9, Float f, boolean z10, ToneType toneType, ToneType toneType2, boolean z11, ListenMode listenMode, List list, List list2, int i, Object obj) {
        String str = (i & 1) != 0 ? $this.title : string;
        String str2 = (i & 2) != 0 ? $this.frequencyText : string2;
        String str3 = (i & 4) != 0 ? $this.speedLabel : string3;
        boolean z12 = (i & 8) != 0 ? $this.isSlow : z;
        boolean z13 = (i & 16) != 0 ? $this.isPlaying : z2;
        boolean z14 = (i & 32) != 0 ? $this.goEnabled : z3;
        Integer num2 = (i & 64) != 0 ? $this.resultStampRes : num;
        boolean z15 = (i & 128) != 0 ? $this.showBalloon : z4;
        boolean z16 = (i & 256) != 0 ? $this.showDemoButton : z5;
        boolean z17 = (i & 512) != 0 ? $this.isChallenge : z6;
        boolean z18 = (i & 1024) != 0 ? $this.isEvening : z7;
        boolean z19 = (i & 2048) != 0 ? $this.isMoon : z8;
        boolean z20 = (i & 4096) != 0 ? $this.isLowRegister : z9;
        Float f2 = (i & 8192) != 0 ? $this.challengeTimerFraction : f;
        boolean z21 = (i & 16384) != 0 ? $this.challengeListening : z10;
        ToneType tonicEbi = (i & 32768) != 0 ? $this.ebiTone : toneType;
        ToneType tonicKaki = (i & 65536) != 0 ? $this.kakiTone : toneType2;
        boolean z22 = (i & 131072) != 0 ? $this.bgAnimation : z11;
        ListenMode face = (i & 262144) != 0 ? $this.demoFace : listenMode;
        List names = (i & 524288) != 0 ? $this.noteNames : list;
        List roleList = (i & 1048576) != 0 ? $this.noteRoles : list2;
        return $this.copy(str, str2, str3, z12, z13, z14, num2, z15, z16, z17, z18, z19, z20, f2, z21, tonicEbi, tonicKaki, z22, face, names, roleList);
    }

    /**
     * Builds a new state from all 21 values after repeating the constructor's null checks, so a
     * null in a required argument fails at this call.
     */
    public final GameScreenState copy(String title, String frequencyText, String speedLabel, boolean isSlow, boolean isPlaying, boolean goEnabled, Integer resultStampRes, boolean showBalloon, boolean showDemoButton, boolean isChallenge, boolean isEvening, boolean isMoon, boolean isLowRegister, Float challengeTimerFraction, boolean challengeListening, ToneType ebiTone, ToneType kakiTone, boolean bgAnimation, ListenMode demoFace, List noteNames, List noteRoles) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(frequencyText, "frequencyText");
        Intrinsics.checkNotNullParameter(speedLabel, "speedLabel");
        Intrinsics.checkNotNullParameter(ebiTone, "ebiTone");
        Intrinsics.checkNotNullParameter(kakiTone, "kakiTone");
        Intrinsics.checkNotNullParameter(demoFace, "demoFace");
        Intrinsics.checkNotNullParameter(noteNames, "noteNames");
        Intrinsics.checkNotNullParameter(noteRoles, "noteRoles");
        return new GameScreenState(title, frequencyText, speedLabel, isSlow, isPlaying, goEnabled, resultStampRes, showBalloon, showDemoButton, isChallenge, isEvening, isMoon, isLowRegister, challengeTimerFraction, challengeListening, ebiTone, kakiTone, bgAnimation, demoFace, noteNames, noteRoles);
    }
    
    public final boolean getBgAnimation() {
        return bgAnimation;
    }
    
    public final boolean getChallengeListening() {
        return challengeListening;
    }
    
    /**
     * May return null.
     */
    public final Float getChallengeTimerFraction() {
        return challengeTimerFraction;
    }
    
    /**
     * Checks identity first, then compares field by field in declaration order and returns false
     * at the first mismatch. Strings, the nullable Integer and Float, and both lists go through
     * Intrinsics.areEqual, which accepts nulls.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameScreenState)) {
            return false;
        }
        GameScreenState rhs = (GameScreenState) other;
        if (!Intrinsics.areEqual(this.title, rhs.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequencyText, rhs.frequencyText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speedLabel, rhs.speedLabel)) {
            return false;
        }
        if (this.isSlow != rhs.isSlow) {
            return false;
        }
        if (this.isPlaying != rhs.isPlaying) {
            return false;
        }
        if (this.goEnabled != rhs.goEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultStampRes, rhs.resultStampRes)) {
            return false;
        }
        if (this.showBalloon != rhs.showBalloon) {
            return false;
        }
        if (this.showDemoButton != rhs.showDemoButton) {
            return false;
        }
        if (this.isChallenge != rhs.isChallenge) {
            return false;
        }
        if (this.isEvening != rhs.isEvening) {
            return false;
        }
        if (this.isMoon != rhs.isMoon) {
            return false;
        }
        if (this.isLowRegister != rhs.isLowRegister) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeTimerFraction, rhs.challengeTimerFraction)) {
            return false;
        }
        if (this.challengeListening != rhs.challengeListening) {
            return false;
        }
        // Compared by reference with !=, not equals, and the same applies to kakiTone and demoFace
        // below.
        if (this.ebiTone != rhs.ebiTone) {
            return false;
        }
        if (this.kakiTone != rhs.kakiTone) {
            return false;
        }
        if (this.bgAnimation != rhs.bgAnimation) {
            return false;
        }
        if (this.demoFace != rhs.demoFace) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noteNames, rhs.noteNames)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noteRoles, rhs.noteRoles)) {
            return false;
        }
        return true;
    }
    
    public final ListenMode getDemoFace() {
        return demoFace;
    }
    
    public final ToneType getEbiTone() {
        return ebiTone;
    }
    
    public final String getFrequencyText() {
        return frequencyText;
    }
    
    /**
     * Uses a 31-multiplier chain over the same fields in the same order as equals, so equal states
     * give equal hashes. Nulls in resultStampRes and challengeTimerFraction add 0, and arithmetic
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = (((((this.title.hashCode() * 31 + this.frequencyText.hashCode()) * 31 + this.speedLabel.hashCode()) * 31 + Boolean.hashCode(this.isSlow)) * 31 + Boolean.hashCode(this.isPlaying)) * 31 + Boolean.hashCode(this.goEnabled)) * 31;
        result = (((((((result + (this.resultStampRes == null ? 0 : this.resultStampRes.hashCode())) * 31 + Boolean.hashCode(this.showBalloon)) * 31 + Boolean.hashCode(this.showDemoButton)) * 31 + Boolean.hashCode(this.isChallenge)) * 31 + Boolean.hashCode(this.isEvening)) * 31 + Boolean.hashCode(this.isMoon)) * 31 + Boolean.hashCode(this.isLowRegister)) * 31;
        return (((((((result + (this.challengeTimerFraction == null ? 0 : this.challengeTimerFraction.hashCode())) * 31 + Boolean.hashCode(this.challengeListening)) * 31 + this.ebiTone.hashCode()) * 31 + this.kakiTone.hashCode()) * 31 + Boolean.hashCode(this.bgAnimation)) * 31 + this.demoFace.hashCode()) * 31 + this.noteNames.hashCode()) * 31 + this.noteRoles.hashCode();
    }
    
    public final boolean getGoEnabled() {
        return goEnabled;
    }
    
    public final ToneType getKakiTone() {
        return kakiTone;
    }
    
    public final List getNoteNames() {
        return noteNames;
    }
    
    public final List getNoteRoles() {
        return noteRoles;
    }

    public final Integer getResultStampRes() {
        return resultStampRes;
    }
    
    public final boolean getShowBalloon() {
        return showBalloon;
    }
    
    public final boolean getShowDemoButton() {
        return showDemoButton;
    }
    
    public final String getSpeedLabel() {
        return speedLabel;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final boolean isChallenge() {
        return isChallenge;
    }
    
    public final boolean isEvening() {
        return isEvening;
    }
    
    public final boolean isLowRegister() {
        return isLowRegister;
    }
    
    /**
     * Lists all 21 fields as name=value in declaration order. Lists print through their own
     * toString, and a null stamp or timer prints as "null".
     */
    @Override
    public String toString() {
        return "GameScreenState(title=" + this.title + ", frequencyText=" + this.frequencyText + ", speedLabel=" + this.speedLabel + ", isSlow=" + this.isSlow + ", isPlaying=" + this.isPlaying + ", goEnabled=" + this.goEnabled + ", resultStampRes=" + this.resultStampRes + ", showBalloon=" + this.showBalloon + ", showDemoButton=" + this.showDemoButton + ", isChallenge=" + this.isChallenge + ", isEvening=" + this.isEvening + ", isMoon=" + this.isMoon + ", isLowRegister=" + this.isLowRegister + ", challengeTimerFraction=" + this.challengeTimerFraction + ", challengeListening=" + this.challengeListening + ", ebiTone=" + this.ebiTone + ", kakiTone=" + this.kakiTone + ", bgAnimation=" + this.bgAnimation + ", demoFace=" + this.demoFace + ", noteNames=" + this.noteNames + ", noteRoles=" + this.noteRoles + ")";
    }
    
    public final boolean isMoon() {
        return isMoon;
    }
    
    public final boolean isPlaying() {
        return isPlaying;
    }
    
    public final boolean isSlow() {
        return isSlow;
    }

    // 带默认值的构造：defaults 的各位表示对应参数取默认值
    public GameScreenState(String title, String frequencyText, String speedLabel, boolean isSlow, boolean isPlaying, boolean goEnabled, Integer resultStampRes, boolean showBalloon, boolean showDemoButton, boolean isChallenge, boolean isEvening, boolean isMoon, boolean isLowRegister, Float challengeTimerFraction, boolean challengeListening, ToneType ebiTone, ToneType kakiTone, boolean bgAnimation, ListenMode demoFace, List noteNames, List noteRoles, int defaults, DefaultConstructorMarker marker) {
        // Only bit 8 and bits 64 through 1048576 are consulted. title, frequencyText, speedLabel,
        // isPlaying and goEnabled (bits 1, 2, 4, 16, 32) are always used as passed. The defaults
        // are false for the flags except showDemoButton and bgAnimation, which default to true.
        // The stamp and timer default to null, the tones to ToneType.DEFAULT, the face to
        // ListenMode.NONE and the lists to empty. Example: defaults = 8|256 yields isSlow false
        // and showDemoButton true whatever was passed.
        this(title, frequencyText, speedLabel, (defaults & 8) != 0 ? false : isSlow, isPlaying, goEnabled,
                (defaults & 64) != 0 ? null : resultStampRes,
                (defaults & 128) != 0 ? false : showBalloon,
                (defaults & 256) != 0 ? true : showDemoButton,
                (defaults & 512) != 0 ? false : isChallenge,
                (defaults & 1024) != 0 ? false : isEvening,
                (defaults & 2048) != 0 ? false : isMoon,
                (defaults & 4096) != 0 ? false : isLowRegister,
                (defaults & 8192) != 0 ? null : challengeTimerFraction,
                (defaults & 16384) != 0 ? false : challengeListening,
                (defaults & 32768) != 0 ? ToneType.DEFAULT : ebiTone,
                (defaults & 65536) != 0 ? ToneType.DEFAULT : kakiTone,
                (defaults & 131072) != 0 ? true : bgAnimation,
                (defaults & 262144) != 0 ? ListenMode.NONE : demoFace,
                (defaults & 524288) != 0 ? CollectionsKt.emptyList() : noteNames,
                (defaults & 1048576) != 0 ? CollectionsKt.emptyList() : noteRoles);
    }
    
}
