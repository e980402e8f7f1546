package com.baidu.sapi2.social.config;

/**
 * 第三方登录的账号类型
 */
public enum SocialType {
    /**
     * 未知
     */
    UNKNOWN(0, "未知"),
    /**
     * 新浪微博
     */
    SINA_WEIBO(1, "新浪微博"),
    /**
     * 人人网
     */
    RENREN(2, "人人网"),
    /**
     * QQ
     */
    QQ(3, "QQ"),
    ;

    SocialType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public final int getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    private int type;

    private String name;

    public static SocialType getSocialType(int type) {
        for (SocialType socialType : values()) {
            if (socialType.type == type) {
                return socialType;
            }
        }
        return UNKNOWN;
    }
}
