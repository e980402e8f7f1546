/*
 * Re-exports drawable ids from the imported R class under the same names, so code in this package
 * reads them as Drawables.name. Each field is public static final and is set once when the class
 * initializes. Each initializer names a member of R's drawable group, so a name missing there
 * stops the build. Entries are grouped by prefix: radio, show and plain buttons, clear buttons,
 * tabs, title bar, notices, spinner, social icons, input frames and loading frames.
 */
package unnamed;

import com.baidu.movie.R;

public final class Drawables {
	/**
	 * The only entry here without the sapi_ prefix.
	 */
	public static final int ic_launcher 									= R.drawable.ic_launcher;
	/**
	 * Radio set: checked and normal forms plus a selector; all three must keep matching names in
	 * R's drawable group.
	 */
	public static final int sapi_radio_checked								= R.drawable.sapi_radio_checked;
	public static final int sapi_radio_normal								= R.drawable.sapi_radio_normal;
	public static final int sapi_radio_selector								= R.drawable.sapi_radio_selector;
	
	/**
	 * Show-button trio: normal, pressed and a selector.
	 */
	public static final int sapi_show_btn_normal							= R.drawable.sapi_show_btn_normal;
	public static final int sapi_show_btn_pressed							= R.drawable.sapi_show_btn_pressed;
	public static final int sapi_show_btn_selector							= R.drawable.sapi_show_btn_selector;

	/**
	 * Plain button set, four entries: disabled, normal, pressed and selector.
	 */
	public static final int sapi_btn_disabled								= R.drawable.sapi_btn_disabled;
	public static final int sapi_btn_normal									= R.drawable.sapi_btn_normal;
	public static final int sapi_btn_pressed								= R.drawable.sapi_btn_pressed;
	public static final int sapi_btn_selector								= R.drawable.sapi_btn_selector;

	/**
	 * Two clear families, six entries in all: sapi_clear with its normal and pressed forms, and
	 * sapi_clear_btn with normal, pressed and selector.
	 */
	public static final int sapi_clear										= R.drawable.sapi_clear;
	public static final int sapi_clear_normal								= R.drawable.sapi_clear_normal;
	public static final int sapi_clear_pressed								= R.drawable.sapi_clear_pressed;
	public static final int sapi_clear_btn_normal							= R.drawable.sapi_clear_btn_normal;
	public static final int sapi_clear_btn_pressed							= R.drawable.sapi_clear_btn_pressed;
	public static final int sapi_clear_btn_selector							= R.drawable.sapi_clear_btn_selector;

	/**
	 * Tab set: a selector with its normal and pressed forms.
	 */
	public static final int sapi_tab_btn_selector							= R.drawable.sapi_tab_btn_selector;
	public static final int sapi_tab_btn_normal								= R.drawable.sapi_tab_btn_normal;
	public static final int sapi_tab_btn_pressed							= R.drawable.sapi_tab_btn_pressed;
	/**
	 * Named like a color but read from the drawable group, so it must be used wherever a drawable
	 * id is expected.
	 */
	public static final int sapi_tab_text_color								= R.drawable.sapi_tab_text_color;
	/**
	 * Title-bar set: selector, normal and pressed button entries plus the bar background.
	 */
	public static final int sapi_title_btn_selector                             = R.drawable.sapi_title_btn_selector;
    public static final int sapi_title_btn_normal                               = R.drawable.sapi_title_btn_normal;
    public static final int sapi_title_btn_pressed                              = R.drawable.sapi_title_btn_pressed;
    public static final int sapi_title_bg                               		= R.drawable.sapi_title_bg;
	
	/**
	 * Single images with no state variants.
	 */
	public static final int sapi_error                                          = R.drawable.sapi_error;
	public static final int sapi_info                                           = R.drawable.sapi_info;
	public static final int sapi_input                                          = R.drawable.sapi_input;

	/**
	 * Spinner still image and its animated counterpart.
	 */
	public static final int sapi_spinner                                        = R.drawable.sapi_spinner;
	public static final int sapi_spinner_animate                                = R.drawable.sapi_spinner_animate;
	
	/**
	 * Four social icons plus a divider entry.
	 */
	public static final int sapi_social_icon_feixin                             = R.drawable.sapi_social_icon_feixin;
	public static final int sapi_social_icon_qq                                 = R.drawable.sapi_social_icon_qq;
	public static final int sapi_social_icon_renren                             = R.drawable.sapi_social_icon_renren;
	public static final int sapi_social_icon_sinaweibo                          = R.drawable.sapi_social_icon_sinaweibo;
	public static final int sapi_social_login_divider                           = R.drawable.sapi_social_login_divider;
	
	/**
	 * Input frames for the top, middle and under positions, each paired with a _wrong variant, six
	 * entries in all.
	 */
	public static final int sapi_input_middle									= R.drawable.sapi_input_middle;
	public static final int sapi_input_middle_wrong								= R.drawable.sapi_input_middle_wrong;
	public static final int sapi_input_top										= R.drawable.sapi_input_top;
	public static final int sapi_input_top_wrong								= R.drawable.sapi_input_top_wrong;
	public static final int sapi_input_under									= R.drawable.sapi_input_under;
	public static final int sapi_input_under_wrong								= R.drawable.sapi_input_under_wrong;


    /**
     * Loading block of 26 entries: the base sapi_loading, twelve numbered frames 001 to 012 each
     * paired with a _b variant, and sapi_loading_blue. Adding frame 013 would mean two new lines
     * here and two matching names in R.
     */
    public static final int sapi_loading                                        = R.drawable.sapi_loading;
	public static final int sapi_loading_001                                    = R.drawable.sapi_loading_001;
	public static final int sapi_loading_001_b                                  = R.drawable.sapi_loading_001_b;
	public static final int sapi_loading_002                                    = R.drawable.sapi_loading_002;
	public static final int sapi_loading_002_b                                  = R.drawable.sapi_loading_002_b;
	public static final int sapi_loading_003                                    = R.drawable.sapi_loading_003;
	public static final int sapi_loading_003_b                                  = R.drawable.sapi_loading_003_b;
	public static final int sapi_loading_004                                    = R.drawable.sapi_loading_004;
	public static final int sapi_loading_004_b                                  = R.drawable.sapi_loading_004_b;
	public static final int sapi_loading_005                                    = R.drawable.sapi_loading_005;
	public static final int sapi_loading_005_b                                  = R.drawable.sapi_loading_005_b;
	public static final int sapi_loading_006                                    = R.drawable.sapi_loading_006;
	public static final int sapi_loading_006_b                                  = R.drawable.sapi_loading_006_b;
	public static final int sapi_loading_007                                    = R.drawable.sapi_loading_007;
	public static final int sapi_loading_007_b                                  = R.drawable.sapi_loading_007_b;
	public static final int sapi_loading_008                                    = R.drawable.sapi_loading_008;
	public static final int sapi_loading_008_b                                  = R.drawable.sapi_loading_008_b;
	public static final int sapi_loading_009                                    = R.drawable.sapi_loading_009;
	public static final int sapi_loading_009_b                                  = R.drawable.sapi_loading_009_b;
	public static final int sapi_loading_010                                    = R.drawable.sapi_loading_010;
	public static final int sapi_loading_010_b                                  = R.drawable.sapi_loading_010_b;
	public static final int sapi_loading_011                                    = R.drawable.sapi_loading_011;
	public static final int sapi_loading_011_b                                  = R.drawable.sapi_loading_011_b;
	public static final int sapi_loading_012                                    = R.drawable.sapi_loading_012;
    public static final int sapi_loading_012_b                                  = R.drawable.sapi_loading_012_b;
    public static final int sapi_loading_blue                                  = R.drawable.sapi_loading_blue;
}
