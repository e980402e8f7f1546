package com.baidu.sapi2.social.config;

/**
 * 通行证服务的域名
 */
public enum Domain {
    /**
     * 线上域名
     */
    DOMAIN_ONLINE("http://passport.example"),
    ;

    Domain(String url) {
        this.url = url;
    }

    /**
     * 域名地址
     */
    public final String a() {
        return url;
    }

    /**
     * 更换域名地址(切换通行域名时使用)
     */
    public final void a(String url) {
        this.url = url;
    }

    private String url;
}
