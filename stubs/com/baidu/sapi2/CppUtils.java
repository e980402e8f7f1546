/*
 * Stand-in for the account SDK's native library (com.baidu.sapi2.CppUtils, JNI in the maker's SDK,
 * not available). It answers the pass domains and the request paths of the sign-in stand-in in the
 * server replacement (stubs/stubserver/AccountArea.java); the app's one server setting
 * points the domain's host at this machine. The password call hands the password on as typed.
 */
package com.baidu.sapi2;

public final class CppUtils {
    /** Host of the sign-in stand-in; requests to it go to the server replacement. */
    static final String PASS_DOMAIN = "http://passport.example";

    public CppUtils() {
    }

    /** The text that is encrypted with the service's certificate for a login or registration. */
    public String nativeGetPassword(String password, String time) {
        return password;
    }

    public String nativeConfigPassDoman1() {
        return PASS_DOMAIN;
    }

    public String nativeConfigPassDoman2() {
        return PASS_DOMAIN;
    }

    public String nativeConfigPassDoman3() {
        return PASS_DOMAIN;
    }

    public String nativeConfigLogin() {
        return "/sapi/login";
    }

    public String nativeConfigApplyregcode() {
        return "/sapi/applyregcode";
    }

    public String nativeConfigPhoneregverify() {
        return "/sapi/phoneregverify";
    }

    public String nativeConfigRegdatacheck() {
        return "/sapi/regdatacheck";
    }

    public String nativeConfigLogout() {
        return "/sapi/logout";
    }
}
