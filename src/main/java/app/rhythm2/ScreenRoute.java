/*
 * Lists the navigation destinations as constants whose route string is each constant's own name in
 * lower case, so no two routes are the same. Game modes mostly follow a chain of category list,
 * stage list, game and result, but coverage differs by mode. The silent mode has no stage-list
 * route, and the goldfish shadow variant has no category list. The harmonics result is declared
 * with the sight-reading block. The remaining constants are standalone utility screens.
 */
package app.rhythm2;

/**
 * 画面遷移で使用する経路名をまとめた列挙型。
 */
public enum ScreenRoute {
    HOME("home"),

    // カテゴリー選択画面
    CATEGORY_LIST_PITCH("category_list_pitch"),
    CATEGORY_LIST_RHYTHM("category_list_rhythm"),
    CATEGORY_LIST_SCALE("category_list_scale"),
    CATEGORY_LIST_ARPEGGIO("category_list_arpeggio"),
    CATEGORY_LIST_ZENVORIO("category_list_zenvorio"),
    /**
     * Silent mode has category, game and result routes but no stage-list constant.
     */
    CATEGORY_LIST_SILENT("category_list_silent"),
    CATEGORY_LIST_POLYRHYTHM("category_list_polyrhythm"),
    CATEGORY_LIST_GOLDFISH("category_list_goldfish"),
    CATEGORY_LIST_MIMIC_TAIKO("category_list_mimic_taiko"),
    CATEGORY_LIST_TRILL("category_list_trill"),
    CATEGORY_LIST_EAR_COPY("category_list_ear_copy"),
    CATEGORY_LIST_HARMONICS("category_list_harmonics"),
    CATEGORY_LIST_DRONE("category_list_drone"),

    // ステージ選択画面
    STAGE_LIST_PITCH("stage_list_pitch"),
    STAGE_LIST_RHYTHM("stage_list_rhythm"),
    STAGE_LIST_SCALE("stage_list_scale"),
    STAGE_LIST_ARPEGGIO("stage_list_arpeggio"),
    STAGE_LIST_ZENVORIO("stage_list_zenvorio"),
    STAGE_LIST_POLYRHYTHM("stage_list_polyrhythm"),
    STAGE_LIST_GOLDFISH("stage_list_goldfish"),
    /**
     * The shadow variant has stage, game and result routes but no category-list constant.
     */
    STAGE_LIST_GOLDFISH_SHADOW("stage_list_goldfish_shadow"),
    STAGE_LIST_MIMIC_TAIKO("stage_list_mimic_taiko"),
    STAGE_LIST_TRILL("stage_list_trill"),
    STAGE_LIST_EAR_COPY("stage_list_ear_copy"),
    STAGE_LIST_HARMONICS("stage_list_harmonics"),
    STAGE_LIST_DRONE("stage_list_drone"),

    /**
     * A single route, outside the harmonics stage, game and result chain.
     */
    HARMONICS_LESSON("harmonics_lesson"),

    // ゲーム画面
    GAME_PITCH("game_pitch"),
    GAME_RHYTHM("game_rhythm"),
    GAME_MIMIC_TAIKO("game_mimic_taiko"),
    GAME_SCALE("game_scale"),
    GAME_ARPEGGIO("game_arpeggio"),
    GAME_ZENVORIO("game_zenvorio"),
    GAME_SILENT("game_silent"),
    GAME_POLYRHYTHM("game_polyrhythm"),
    GAME_GOLDFISH("game_goldfish"),
    GAME_GOLDFISH_SHADOW("game_goldfish_shadow"),
    GAME_TRILL("game_trill"),
    GAME_EAR_COPY("game_ear_copy"),
    GAME_HARMONICS("game_harmonics"),
    GAME_DRONE("game_drone"),

    // リザルト画面
    RESULT_PITCH("result_pitch"),
    RESULT_RHYTHM("result_rhythm"),
    RESULT_MIMIC_TAIKO("result_mimic_taiko"),
    RESULT_SCALE("result_scale"),
    RESULT_ARPEGGIO("result_arpeggio"),
    RESULT_ZENVORIO("result_zenvorio"),
    RESULT_SILENT("result_silent"),
    RESULT_POLYRHYTHM("result_polyrhythm"),
    RESULT_GOLDFISH("result_goldfish"),
    RESULT_GOLDFISH_SHADOW("result_goldfish_shadow"),
    RESULT_TRILL("result_trill"),
    RESULT_EAR_COPY("result_ear_copy"),
    /**
     * This block has no harmonics entry; that result route is declared further down.
     */
    RESULT_DRONE("result_drone"),

    SETTINGS("settings"),
    SOUND_SETTINGS("sound_settings"),
    RHYTHM_SOUND_SETTINGS("rhythm_sound_settings"),
    TUTORIAL("tutorial"),
    HELP("help"),
    ABOUT_DEVELOPER("about_developer"),
    DEVELOPER_SUPPORT("developer_support"),
    UNLOCK_SCREEN("unlock_screen"),
    CHALLENGE_RANKING("challenge_ranking"),
    APP_ICON_SELECTION("app_icon_selection"),
    HOME_CARD_ORDER("home_card_order"),
    METRONOME("metronome"),
    TUNER("tuner"),
    OSS_LICENSES("oss_licenses"),
    OSS_LICENSE_DETAIL("oss_license_detail"),

    // --- sight_reading ---
    CATEGORY_LIST_SIGHT_READING("category_list_sight_reading"),
    STAGE_LIST_SIGHT_READING("stage_list_sight_reading"),
    GAME_SIGHT_READING("game_sight_reading"),
    RESULT_SIGHT_READING("result_sight_reading"),
    /**
     * Its position only affects ordinal(), not the route string.
     */
    RESULT_HARMONICS("result_harmonics"),

    // --- sight_reading_bass ---
    CATEGORY_LIST_SIGHT_READING_BASS("category_list_sight_reading_bass"),
    STAGE_LIST_SIGHT_READING_BASS("stage_list_sight_reading_bass"),
    GAME_SIGHT_READING_BASS("game_sight_reading_bass"),
    RESULT_SIGHT_READING_BASS("result_sight_reading_bass");

    private final String route;

    ScreenRoute(final String route) {
        this.route = route;
    }

    /**
     * Returns the string given at construction, so renaming a constant leaves its route unchanged,
     * while editing the string changes it.
     */
    public final String getRoute() {
        return route;
    }
}
