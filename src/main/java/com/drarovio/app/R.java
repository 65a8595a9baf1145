package com.drarovio.app;

public final class R {

    public static final class attr {
        public static int appBackground = 2130968637;
        public static int appBorder = 2130968639;
        public static int appCard = 2130968640;
        public static int appSurface = 2130968641;
        public static int appTabBar = 2130968642;
        public static int appTextMuted = 2130968643;
        public static int appTextPrimary = 2130968644;

        private attr() {
        }
    }

    public static final class color {
        public static int age_13 = 2131099675;
        public static int age_16 = 2131099676;
        public static int age_18 = 2131099677;
        public static int age_7 = 2131099678;
        public static int background = 2131099681;
        public static int badge_movie_end = 2131099686;
        public static int badge_movie_start = 2131099687;
        public static int badge_series_end = 2131099688;
        public static int badge_series_start = 2131099689;
        public static int black_pure = 2131099690;
        public static int blue_background = 2131099691;
        public static int blue_border = 2131099692;
        public static int blue_card = 2131099693;
        public static int blue_muted = 2131099694;
        public static int blue_surface = 2131099695;
        public static int blue_tab_bar = 2131099696;
        public static int blue_text = 2131099697;
        public static int brand_blue = 2131099698;
        public static int brand_blue_dark = 2131099699;
        public static int brand_red = 2131099700;
        public static int brand_red_dark = 2131099701;
        public static int brand_violet = 2131099702;
        public static int brand_violet_dark = 2131099703;
        public static int card_border = 2131099718;
        public static int chip_bg_selector = 2131099723;
        public static int chip_stroke_selector = 2131099724;
        public static int chip_text_selector = 2131099725;
        public static int dubbed_orange = 2131099768;
        public static int gold_rating = 2131099781;
        public static int gradient_end = 2131099782;
        public static int gradient_mid = 2131099783;
        public static int gradient_start = 2131099784;
        public static int gray_400 = 2131099785;
        public static int gray_600 = 2131099786;
        public static int grey_disabled = 2131099787;
        public static int grey_hint = 2131099788;
        public static int grey_text = 2131099789;
        public static int live_green = 2131099792;
        public static int live_red = 2131099793;
        public static int nav_item_selector = 2131100448;
        public static int surface = 2131100466;
        public static int surface_card = 2131100467;
        public static int surface_elevated = 2131100468;
        public static int tab_bar = 2131100475;
        public static int tab_bar_border = 2131100476;
        public static int white = 2131100479;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131951644;
        public static int home = 2131951730;
        public static int lang_arabic = 2131951733;
        public static int lang_english = 2131951734;
        public static int live = 2131951735;
        public static int live_tv = 2131951736;
        public static int more_info = 2131951781;
        public static int movies = 2131951782;
        public static int no_results = 2131951847;
        public static int open_external = 2131951848;
        public static int open_in_app = 2131951849;
        public static int play_now = 2131951855;
        public static int refreshing = 2131951856;
        public static int retry = 2131951857;
        public static int search = 2131951858;
        public static int see_all = 2131951863;
        public static int see_all_compact = 2131951864;
        public static int series = 2131951865;
        public static int settings = 2131951866;
        public static int settings_about = 2131951867;
        public static int settings_app_language = 2131951868;
        public static int settings_appearance = 2131951869;
        public static int settings_content = 2131951870;
        public static int settings_language_section = 2131951871;
        public static int settings_refresh = 2131951872;
        public static int settings_refresh_desc = 2131951873;
        public static int settings_subtitle_hint = 2131951874;
        public static int settings_subtitle_language = 2131951875;
        public static int settings_theme = 2131951876;
        public static int subtitle_off = 2131951880;
        public static int theme_classic = 2131951881;
        public static int theme_gold = 2131951882;
        public static int theme_royal = 2131951883;

        private string() {
        }
    }

    public static final class dimen {
        public static int home_hero_height = 2131165375;

        private dimen() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static int badge_live = 2131230841;
        public static int badge_live_bg = 2131230842;
        public static int badge_movie = 2131230843;
        public static int badge_rating = 2131230844;
        public static int badge_rating_bg = 2131230845;
        public static int badge_series = 2131230846;
        public static int bg_episode_item = 2131230847;
        public static int bg_search = 2131230848;
        public static int btn_circle_dark = 2131230853;
        public static int card_bottom_scrim = 2131230858;
        public static int card_gradient_overlay = 2131230859;
        public static int channel_logo_bg = 2131230860;
        public static int channel_logo_bg_square = 2131230861;
        public static int hero_dot = 2131230946;
        public static int hero_gradient_scrim = 2131230947;
        public static int ic_arrow_back = 2131230948;
        public static int ic_channel_placeholder = 2131230956;
        public static int ic_chevron_left = 2131230957;
        public static int ic_chevron_right = 2131230958;
        public static int ic_heart_filled = 2131230961;
        public static int ic_heart_outline = 2131230962;
        public static int ic_home = 2131230963;
        public static int ic_info = 2131230964;
        public static int ic_language = 2131230966;
        public static int ic_live_tv = 2131230967;
        public static int ic_movie = 2131230971;
        public static int ic_open_external = 2131230976;
        public static int ic_palette = 2131230977;
        public static int ic_play_circle = 2131230978;
        public static int ic_refresh = 2131230979;
        public static int ic_search = 2131230980;
        public static int ic_series = 2131230982;
        public static int ic_settings = 2131230983;
        public static int ic_subtitles = 2131230984;
        public static int live_dot = 2131230986;
        public static int placeholder_dark = 2131231068;
        public static int player_top_scrim = 2131231069;
        public static int theme_swatch_classic = 2131231071;
        public static int theme_swatch_gold = 2131231072;
        public static int theme_swatch_royal = 2131231073;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_channels_to_detail = 2131361851;
        public static int action_home_to_detail = 2131361855;
        public static int action_home_to_settings = 2131361856;
        public static int action_movies_to_detail = 2131361863;
        public static int action_search_to_detail = 2131361864;
        public static int action_series_to_detail = 2131361865;
        public static int bottom_nav = 2131361894;
        public static int btn_back = 2131361905;
        public static int btn_favorite = 2131361906;
        public static int btn_hero_play = 2131361907;
        public static int btn_open_external = 2131361908;
        public static int btn_play_external = 2131361909;
        public static int btn_play_main = 2131361910;
        public static int btn_retry = 2131361911;
        public static int btn_search_toggle = 2131361912;
        public static int btn_see_all = 2131361913;
        public static int btn_see_channels = 2131361914;
        public static int btn_see_movies = 2131361915;
        public static int btn_see_series = 2131361916;
        public static int btn_settings = 2131361917;
        public static int btn_try_external = 2131361918;
        public static int channel_logo_container = 2131361933;
        public static int chip_group = 2131361936;
        public static int content_group = 2131361951;
        public static int episodes_group = 2131362005;
        public static int error_view = 2131362006;
        public static int fullscreen_container = 2131362079;
        public static int hero_backdrop = 2131362091;
        public static int hero_container = 2131362092;
        public static int hero_desc = 2131362093;
        public static int hero_dots = 2131362094;
        public static int hero_meta = 2131362095;
        public static int hero_more = 2131362096;
        public static int hero_next = 2131362097;
        public static int hero_play = 2131362098;
        public static int hero_prev = 2131362099;
        public static int hero_title = 2131362100;
        public static int iv_backdrop = 2131362122;
        public static int iv_channel_logo = 2131362123;
        public static int iv_hero = 2131362124;
        public static int iv_logo = 2131362125;
        public static int iv_poster = 2131362126;
        public static int iv_poster_float = 2131362127;
        public static int live_badge = 2131362141;
        public static int loading_indicator = 2131362142;
        public static int nav_channels = 2131362207;
        public static int nav_detail = 2131362209;
        public static int nav_graph = 2131362210;
        public static int nav_home = 2131362211;
        public static int nav_host_fragment = 2131362212;
        public static int nav_movies = 2131362214;
        public static int nav_search = 2131362215;
        public static int nav_series = 2131362216;
        public static int nav_settings = 2131362217;
        public static int player_view = 2131362269;
        public static int progress_bar = 2131362274;
        public static int rating_layout = 2131362279;
        public static int recycler_view = 2131362282;
        public static int row_language = 2131362294;
        public static int row_refresh = 2131362295;
        public static int row_subtitle = 2131362296;
        public static int row_theme = 2131362297;
        public static int rv_channels = 2131362299;
        public static int rv_episodes = 2131362300;
        public static int rv_movies = 2131362301;
        public static int rv_row = 2131362302;
        public static int rv_series = 2131362303;
        public static int search_view = 2131362323;
        public static int season_chip_group = 2131362325;
        public static int shimmer_layout = 2131362331;
        public static int source_chip_group = 2131362346;
        public static int sources_group = 2131362347;
        public static int stats_row = 2131362368;
        public static int swatch_classic = 2131362376;
        public static int swatch_gold = 2131362377;
        public static int swatch_royal = 2131362378;
        public static int swipe_refresh = 2131362379;
        public static int tv_category = 2131362431;
        public static int tv_channel_name = 2131362432;
        public static int tv_count = 2131362433;
        public static int tv_description = 2131362434;
        public static int tv_episode_label = 2131362435;
        public static int tv_episode_sub = 2131362436;
        public static int tv_episode_title = 2131362437;
        public static int tv_episodes_count = 2131362438;
        public static int tv_error = 2131362439;
        public static int tv_hero_meta = 2131362440;
        public static int tv_hero_rating = 2131362441;
        public static int tv_hero_title = 2131362442;
        public static int tv_hint = 2131362443;
        public static int tv_language_value = 2131362444;
        public static int tv_meta = 2131362445;
        public static int tv_name = 2131362446;
        public static int tv_rating = 2131362447;
        public static int tv_refresh_value = 2131362448;
        public static int tv_row_title = 2131362449;
        public static int tv_seasons_count = 2131362450;
        public static int tv_sources_title = 2131362451;
        public static int tv_subtitle_value = 2131362452;
        public static int tv_theme_value = 2131362453;
        public static int tv_title = 2131362454;
        public static int tv_version = 2131362455;
        public static int type_badge = 2131362456;
        public static int web_view = 2131362472;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_channel_player = 2131558428;
        public static int activity_main = 2131558429;
        public static int activity_web_player = 2131558430;
        public static int fragment_detail = 2131558459;
        public static int fragment_home = 2131558460;
        public static int fragment_list = 2131558461;
        public static int fragment_search = 2131558462;
        public static int fragment_settings = 2131558463;
        public static int item_category_row = 2131558466;
        public static int item_channel_card = 2131558467;
        public static int item_content_card = 2131558468;
        public static int item_content_card_grid = 2131558469;
        public static int item_episode = 2131558470;
        public static int item_hero = 2131558471;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;

        private menu() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131820544;

        private navigation() {
        }
    }

    public static final class style {
        public static int SettingsRow = 2132017525;
        public static int SettingsRowChevron = 2132017526;
        public static int SettingsRowIcon = 2132017527;
        public static int SettingsRowText = 2132017528;
        public static int SettingsRowTitle = 2132017529;
        public static int SettingsRowValue = 2132017530;
        public static int SettingsSectionHeader = 2132017531;
        public static int TextAppearance_DraroVio_Title = 2132017678;
        public static int Theme_DraroVio = 2132017748;
        public static int Theme_DraroVio_FullScreen = 2132017749;
        public static int Theme_DraroVio_Gold = 2132017750;
        public static int Theme_DraroVio_Royal = 2132017751;
        public static int Widget_DraroVio_Chip = 2132018029;

        private style() {
        }
    }

    private R() {
    }
}
