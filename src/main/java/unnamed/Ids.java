/*
 * Re-exports view ids from the id group of the imported R class under identical names, one public
 * static final int each, set once at class initialization. Every initializer must name an existing
 * member of that group, or the build fails. Many names come in a plain and a phone_ form, such as
 * password and phone_password, or normal_frame and phone_frame, and the groups below follow that
 * split.
 */
package unnamed;

import com.baidu.movie.R;

public final class Ids {
    /**
     * Social list ids, with a phone_ form of the list container.
     */
    public static final int sapi_phone_social_ways                              = R.id.sapi_phone_social_ways;
	public static final int sapi_social_ways									= R.id.sapi_social_ways;
	public static final int sapi_social_item_text								= R.id.sapi_social_item_text;
	public static final int sapi_social_item_image								= R.id.sapi_social_item_image;
	/**
	 * Containers for the username, password and verify-code rows.
	 */
	public static final int password_layout										= R.id.password_layout;
	public static final int username_layout										= R.id.username_layout;
	public static final int verifycode_layout									= R.id.verifycode_layout;

	/**
	 * Input fields, their clear buttons and the forget-password links; phone_password and
	 * phone_forget_password are the phone_ forms.
	 */
	public static final int username											= R.id.username;
	public static final int verifycode											= R.id.verifycode;
	public static final int clear_username										= R.id.clear_username;
	public static final int clear_password										= R.id.clear_password;
	public static final int password											= R.id.password;
	public static final int phone_password										= R.id.phone_password;
	public static final int done                                                = R.id.done;
    public static final int phone                                               = R.id.phone;
	public static final int phone_forget_password								= R.id.phone_forget_password;
	public static final int forget_password                                     = R.id.forget_password;
	
	/**
	 * Verify-code image and SMS-code ids; resent sits in this group.
	 */
	public static final int phone_verifycodeImg									= R.id.phone_verifycodeImg;
	public static final int verifycodeImg										= R.id.verifycodeImg;
	public static final int clear_smscode										= R.id.clear_smscode;
	public static final int clear_phone											= R.id.clear_phone;
	public static final int smscode												= R.id.smscode;
	public static final int smscode_layout										= R.id.smscode_layout;
	public static final int phone_verifycode									= R.id.phone_verifycode;
	public static final int resent												= R.id.resent;
	
	/**
	 * Error display, title-bar buttons, verify-code change, and four loading ids, two plain and
	 * two with the phone_ prefix.
	 */
	public static final int error_tip											= R.id.error_tip;
	public static final int error_text											= R.id.error_text;
	public static final int title_btn_left                                      = R.id.title_btn_left;
	public static final int title_btn_right                                     = R.id.title_btn_right;
    public static final int title                                               = R.id.title;
	public static final int change_verifycode									= R.id.change_verifycode;
    public static final int loading                                             = R.id.loading;
    public static final int verify_loading                                      = R.id.verify_loading;
    public static final int phone_verify_loading                                = R.id.phone_verify_loading;
    public static final int phone_loading                                       = R.id.phone_loading;
    
	/**
	 * Binding, account, show-password and registration ids.
	 */
	public static final int bind_phone_button                                   = R.id.bind_phone_button;
	public static final int bind_edit                                           = R.id.bind_edit;
	public static final int bind_text                                           = R.id.bind_text;
	public static final int login_account                                       = R.id.login_account;
	public static final int login_account_tip                                   = R.id.login_account_tip;
	public static final int account_tip                                         = R.id.account_tip;
	public static final int show_password                                       = R.id.show_password;
	public static final int regist                                              = R.id.regist;
	public static final int regist_text                                         = R.id.regist_text;

	/**
	 * Agreement id and three tip ids.
	 */
	public static final int agree                                               = R.id.agree;
	public static final int smscode_tip                                         = R.id.smscode_tip;
	public static final int phone_tip                                           = R.id.phone_tip;
	public static final int normal_tip                                          = R.id.normal_tip;
	
	/**
	 * Four ids sharing the sapi_social_start prefix.
	 */
	public static final int sapi_social_start_viewswitcher						= R.id.sapi_social_start_viewswitcher;
	public static final int sapi_social_start_progressbar						= R.id.sapi_social_start_progressbar;
	public static final int sapi_social_start_wv_show							= R.id.sapi_social_start_wv_show;
	public static final int sapi_social_start_refresh							= R.id.sapi_social_start_refresh;

	/**
	 * Done and login buttons, frames and work layouts, mostly in a plain and a phone_ form; frame
	 * alone has neither.
	 */
	public static final int done_text                                           = R.id.done_text;
    public static final int login_text                                          = R.id.login_text;
    public static final int login                                               = R.id.login;
    public static final int normal_frame                                        = R.id.normal_frame;
    public static final int phone_frame                                         = R.id.phone_frame;
    public static final int frame                                         = R.id.frame;
    public static final int phone_worklayout                                    = R.id.phone_worklayout;
    public static final int phone_change_verifycode                             = R.id.phone_change_verifycode;
    public static final int phone_layout                                        = R.id.phone_layout;
    public static final int worklayout                                          = R.id.worklayout;


    /**
     * Tab ids in a normal and a phone_ form.
     */
    public static final int normal_login_tab                                    = R.id.normal_login_tab;
    public static final int phone_login_tab                                     = R.id.phone_login_tab;

    /**
     * Phone-form ids whose plain counterparts appear above, such as phone_error_text for
     * error_text.
     */
    public static final int phone_login_text                                     = R.id.phone_login_text;
	public static final int phone_login                                     = R.id.phone_login;
	public static final int phone_password_layout                                     = R.id.phone_password_layout;
	public static final int phone_verifycode_layout                                     = R.id.phone_verifycode_layout;
	public static final int phone_clear_password                                     = R.id.phone_clear_password;
	public static final int phone_error_text = R.id.phone_error_text;
}
