package com.baidu.sapi2.social.config;

/**
 * 第三方账号的绑定方式
 */
public enum BindType {
    /**
     * 隐式绑定
     */
    IMPLICIT("implicit"),
    ;

    BindType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    private String name;
}
