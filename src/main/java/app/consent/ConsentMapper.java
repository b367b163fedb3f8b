/*
 * Stateless decision helpers for AdConsentManager. They map a UMP update result, or an update
 * failure, to the next step. They also decide whether an interstitial is reloaded after privacy
 * options close and build log labels. Results depend only on the arguments.
 */
package app.consent;

/**
 * Android に依存しない、同意状態の判定用の純粋関数群。
 */
public final class ConsentMapper {

    public static final ConsentMapper instance = new ConsentMapper();

    private ConsentMapper() {}

    /** 広告リクエスト可否に応じた、既存広告の処理方針。 */
    public enum ResetMode {
        DROP_AND_RELOAD, /* 既存の広告を破棄して再ロード */
        DROP_ONLY /* 既存の広告を破棄するのみ */
    }

    /** [AdConsentManager.requestConsent] の次アクション（フォーム表示 / SDK 起動 / 待機）。 */
    public enum NextStep {
        PRESENT_FORM,
        START_ADS,
        WAIT
    }

    /** UMP の同意状態を内部向けに正規化した区分。 */
    public enum ConsentStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED,
        OBTAINED
    }

    /**
     * 広告リクエスト可否に対し、既存広告をどう処理するかを決める。
     */
    public static final ResetMode resetModeFor(final boolean canRequestAds) {
        // true means the interstitial is dropped and reloaded; false means it is only dropped.
        return canRequestAds ? ResetMode.DROP_AND_RELOAD : ResetMode.DROP_ONLY;
    }

    /**
     * 同意情報更新の結果から次アクションを決める。
     * フォームが可用で同意取得が必要なら form を提示、許可されているなら SDK 起動、何もなければ待機。
     */
    public static final NextStep nextStepFor(final boolean isConsentFormAvailable, final ConsentStatus status, final boolean canRequestAds) {
            // A form is presented only for REQUIRED with a form available. REQUIRED without a form
            // falls through to canRequestAds. For example, (false, REQUIRED, true) gives
            // START_ADS.
            if (status == ConsentStatus.REQUIRED && isConsentFormAvailable) {
                return NextStep.PRESENT_FORM;
            }
            return canRequestAds ? NextStep.START_ADS : NextStep.WAIT;
        }

    /**
     * 同意情報の更新に失敗した場合の次アクションを決める。
     * 広告リクエスト可能なら SDK 起動、不可なら待機。
     */
    public static final NextStep nextStepWithoutConsent(final boolean canRequestAds) {
        // Ignores status, because no fresh consent information is available after a failed update.
        return canRequestAds ? NextStep.START_ADS : NextStep.WAIT;
    }

    /** ステータス + リクエスト可否 + フォーム可用の組み合わせから、ログ・分析用のラベルを返す。 */
    public static final String statusLabel(final ConsentStatus status, final boolean canRequestAds, final boolean formAvailable) {
        // Only REQUIRED and UNKNOWN look at the flags. For example, UNKNOWN with canRequestAds
        // true gives "unknown_can_request". All four constants have a case, so the default branch
        // is unreachable for current values.
        switch (status) {
            case NOT_REQUIRED:
                return "not_required";
            case OBTAINED:
                return "obtained";
            case REQUIRED:
                return formAvailable ? "required_pending" : "required_no_form";
            case UNKNOWN:
                return canRequestAds ? "unknown_can_request" : "unknown";
            default:
                throw new IllegalStateException();
        }
    }
}
