/*
 * Holds fixed int ids, one per named entry, whose names cover login, registration, SMS-code,
 * username, password, social and status texts. Entries are sorted by name, not by value, so
 * related ids sit far apart in the list while their values often run in sequence. The values shown
 * lie between 0x7f070000 (sapi_app_name) and 0x7f070071 (sapi_social_loading_refresh). Each field
 * is a public static final int set from a literal, so Java compiles its value into every caller;
 * changing a number here does not reach callers that are already compiled.
 */
package unnamed;

/**
 * Code looks an entry up by its exact constant name, so renaming a field breaks every caller that
 * uses it.
 */
public final class SapiResourceIds {
    public static final int sapi_account_not_activate = 0x7f070023;
    public static final int sapi_agree_link = 0x7f07002f;
    public static final int sapi_agree_tip = 0x7f07002e;
    public static final int sapi_app_name = 0x7f070000;
    public static final int sapi_back = 0x7f070001;
    /**
     * The nine title entries from sapi_status_title to sapi_uid_title take the values 0x7f070058
     * to 0x7f070060, one each, even though sorting by name spreads them through the list.
     */
    public static final int sapi_bduss_title = 0x7f07005d;
    public static final int sapi_bind = 0x7f070002;
    public static final int sapi_binding = 0x7f070003;
    public static final int sapi_cannot_login = 0x7f070026;
    public static final int sapi_cannot_regist = 0x7f07004a;
    public static final int sapi_change = 0x7f070019;
    public static final int sapi_cheat = 0x7f07003f;
    public static final int sapi_check_token_fail = 0x7f070055;
    public static final int sapi_digits = 0x7f070057;
    public static final int sapi_done = 0x7f070045;
    public static final int sapi_email_format_error = 0x7f070027;
    public static final int sapi_email_title = 0x7f07005a;
    public static final int sapi_error_text = 0x7f07001a;
    public static final int sapi_female = 0x7f07002b;
    public static final int sapi_filling = 0x7f070050;
    public static final int sapi_filluname = 0x7f07004f;
    public static final int sapi_filluname_tip = 0x7f07004d;
    public static final int sapi_force_offline_failed = 0x7f070051;
    public static final int sapi_forget_password = 0x7f07001b;
    public static final int sapi_getSuggestName = 0x7f070067;
    public static final int sapi_getting_smscode = 0x7f070049;
    public static final int sapi_hide = 0x7f070018;
    /**
     * Used as named; its value 0x7f070068 falls between sapi_getSuggestName (0x7f070067) and
     * sapi_share_label (0x7f070069).
     */
    public static final int sapi_loga = 0x7f070068;
    public static final int sapi_login = 0x7f070007;
    public static final int sapi_login_account_tip = 0x7f07004b;
    public static final int sapi_login_baidu_account = 0x7f070009;
    public static final int sapi_login_fail_over_limit = 0x7f070056;
    public static final int sapi_login_phone_tip = 0x7f07004c;
    public static final int sapi_login_success = 0x7f07001c;
    public static final int sapi_logining = 0x7f070008;
    public static final int sapi_logout = 0x7f070065;
    public static final int sapi_male = 0x7f07002c;
    public static final int sapi_network_fail = 0x7f070016;
    public static final int sapi_normal_login = 0x7f07000b;
    public static final int sapi_not_get_smscode = 0x7f070048;
    /**
     * The entries ending in 2 are separate from their base names, with their own values:
     * 0x7f07001f here against 0x7f070035 for sapi_password_format_error2, so a caller must pick
     * the exact one.
     */
    public static final int sapi_password_format_error = 0x7f07001f;
    public static final int sapi_password_format_error2 = 0x7f070035;
    public static final int sapi_password_limit = 0x7f070014;
    public static final int sapi_password_over_length = 0x7f070034;
    public static final int sapi_password_tip = 0x7f070010;
    public static final int sapi_password_title = 0x7f07005c;
    public static final int sapi_password_wrong = 0x7f07001e;
    public static final int sapi_phoneNumber_title = 0x7f07005b;
    public static final int sapi_phone_format_error = 0x7f070028;
    public static final int sapi_phone_format_error2 = 0x7f070038;
    public static final int sapi_phone_hint = 0x7f070012;
    public static final int sapi_phone_login = 0x7f07000c;
    public static final int sapi_phone_not_exists = 0x7f070029;
    public static final int sapi_phone_registed = 0x7f070037;
    public static final int sapi_phone_tip = 0x7f07000f;
    public static final int sapi_ptoken_title = 0x7f07005e;
    public static final int sapi_regist = 0x7f070004;
    public static final int sapi_regist_baidu_account = 0x7f07000a;
    public static final int sapi_regist_btn_text = 0x7f070006;
    public static final int sapi_regist_success = 0x7f07001d;
    public static final int sapi_registing = 0x7f070005;
    public static final int sapi_relogin_failed = 0x7f070052;
    public static final int sapi_sex_tip = 0x7f07002d;
    public static final int sapi_share_desctription = 0x7f07006a;
    public static final int sapi_share_label = 0x7f070069;
    public static final int sapi_show = 0x7f070017;
    /**
     * The SMS-code entries are split into two value runs: 0x7f070039 to 0x7f07003e for the resend
     * and error cases, and 0x7f070042 to 0x7f070049 for the code, tip and resend labels.
     */
    public static final int sapi_smscode = 0x7f070043;
    public static final int sapi_smscode_error = 0x7f07003a;
    public static final int sapi_smscode_error_too_much = 0x7f07003e;
    public static final int sapi_smscode_expired = 0x7f07003b;
    public static final int sapi_smscode_over_buget = 0x7f07003d;
    public static final int sapi_smscode_resent = 0x7f070046;
    public static final int sapi_smscode_resent_after_60s = 0x7f070047;
    public static final int sapi_smscode_sent_again = 0x7f070039;
    public static final int sapi_smscode_sent_to = 0x7f070042;
    public static final int sapi_smscode_tip = 0x7f070044;
    public static final int sapi_smscode_too_much = 0x7f07003c;
    /**
     * The seven sapi_social entries take the values 0x7f07006b to 0x7f070071, one each, even
     * though they are not listed in value order.
     */
    public static final int sapi_social_desc = 0x7f070070;
    public static final int sapi_social_fillprofile_start_title = 0x7f07006f;
    public static final int sapi_social_loading = 0x7f07006c;
    public static final int sapi_social_loading_refresh = 0x7f070071;
    public static final int sapi_social_loading_web = 0x7f07006d;
    public static final int sapi_social_other_login_ways = 0x7f07006b;
    public static final int sapi_social_start_title = 0x7f07006e;
    /**
     * The four status entries run from 0x7f070061 for logon to 0x7f070064 for unregist,
     * alternating between the plain and the un- forms.
     */
    public static final int sapi_status_logon = 0x7f070061;
    public static final int sapi_status_regist = 0x7f070063;
    public static final int sapi_status_title = 0x7f070058;
    public static final int sapi_status_unlogin = 0x7f070062;
    public static final int sapi_status_unregist = 0x7f070064;
    public static final int sapi_stoken_title = 0x7f07005f;
    public static final int sapi_suggest_title = 0x7f070066;
    public static final int sapi_sure = 0x7f07004e;
    public static final int sapi_tpl_not_permit = 0x7f070053;
    public static final int sapi_uid_title = 0x7f070060;
    public static final int sapi_unknown_error = 0x7f07002a;
    public static final int sapi_user_has_username = 0x7f070041;
    public static final int sapi_username_cannot_use = 0x7f070033;
    public static final int sapi_username_email = 0x7f070013;
    public static final int sapi_username_exist = 0x7f070040;
    /**
     * This pair and the verifycode_input_error pair below sit on adjacent values, 0x7f070021 and
     * 0x7f070022, while the password and phone pairs are far apart.
     */
    public static final int sapi_username_format_error = 0x7f070021;
    public static final int sapi_username_format_error2 = 0x7f070022;
    public static final int sapi_username_limit = 0x7f070030;
    public static final int sapi_username_not_exists = 0x7f070020;
    public static final int sapi_username_over_length = 0x7f070032;
    public static final int sapi_username_registed = 0x7f070031;
    public static final int sapi_username_tip = 0x7f07000e;
    public static final int sapi_username_tip2 = 0x7f07000d;
    public static final int sapi_username_title = 0x7f070059;
    public static final int sapi_verifycode_hint = 0x7f070015;
    public static final int sapi_verifycode_input_error = 0x7f070024;
    public static final int sapi_verifycode_input_error2 = 0x7f070025;
    public static final int sapi_verifycode_tip = 0x7f070011;
    public static final int sapi_version_too_old = 0x7f070054;
    /**
     * Being last by name says nothing about its value: 0x7f070036 sits between
     * sapi_password_format_error2 (0x7f070035) and sapi_phone_registed (0x7f070037).
     */
    public static final int sapi_weak_password = 0x7f070036;
}
