package com.baidu.sapi2.loginshare;

/**
 * 登录共享的事件: 账号有效(登录)或失效(退出)
 */
public enum LoginShareEvent {
    VALID,
    INVALID,
}
