/*
 * Gender values pairing a numeric type code with a Chinese display label; forSexType turns a code
 * back into a constant.
 */
package com.baidu.sapi2.social.config;

/**
 * 性别定义
 */
public enum Sex {
    /**
     * 未知
     */
    UNKNOWN(0, "未知"),
    /**
     * 男
     */
    MALE(1, "男"),
    /**
     * 女
     */
    FEMALE(2, "女"),
    ;

    Sex(int sexType, String name) {
        this.sexType = sexType;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    private String name;

    /**
     * 性别类型
     */
    private int sexType;

    /**
     * Maps 1 to MALE and 2 to FEMALE; every other code, including 0 and negatives, yields UNKNOWN.
     */
    public static Sex forSexType(int sexType) {
        Sex sex;
        switch (sexType) {
            case 1: {
                sex = MALE;
            }
            break;
            case 2: {
                sex = FEMALE;
            }
            break;
            default: {
                sex = UNKNOWN;
            }
        }
        return sex;
    }
}
