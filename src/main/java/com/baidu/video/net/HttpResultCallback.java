package com.baidu.video.net;

/**
 * Result of an HttpFetcher fetch: the outcome, the URL fetched and the page text (null on failure).
 */
public interface HttpResultCallback {

    enum HttpDownloaderResult {
        eSuccessful,
        eFailed
    }

    void onResult(HttpDownloaderResult result, String url, String content);
}
