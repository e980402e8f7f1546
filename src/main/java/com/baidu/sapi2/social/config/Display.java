/*
 * Third-party login display modes, each carrying a fixed string that getName returns.
 */
package com.baidu.sapi2.social.config;

/**
 * 第三方登录的类型
 */
public enum Display {
    /**
     * 原生的第三方登录
     */
    NATIVE("native"),
    ;

    Display(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    private String name;
}
