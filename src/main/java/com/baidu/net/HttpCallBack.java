package com.baidu.net;

import org.apache.http.HttpResponse;

import unnamed.HttpTask;

/**
 * 网络请求回调. ConnectThread calls onStart once the task's request is built, then either
 * onSuccess with the server's response or onFailure with the kind of failure.
 */
public interface HttpCallBack {

    /**
     * Kinds of failure passed to onFailure and on to RequestListener.onFailure.
     */
    enum EXCEPTION_TYPE {
        NO_EXCEPTION,
        PARSE_EXCEPTION,
        NET_EXCEPTION,
        UNKNOW_EXCEPTION,
        SERVER_EXCEPTION,
        IO_EXCEPTION,
        FILE_NOT_FOUND_EXCEPITON
    }

    void onStart();

    void onSuccess(HttpTask task, HttpResponse response);

    void onFailure(HttpTask task, EXCEPTION_TYPE type, Exception e);
}
