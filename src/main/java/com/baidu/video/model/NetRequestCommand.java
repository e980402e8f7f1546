package com.baidu.video.model;

/**
 * What a page load asks for: the first page, a fresh first page, or the next page (of a search,
 * the next page of the combined result).
 */
public enum NetRequestCommand {
    LOAD,
    REFRESH,
    LOADMORE,
    LOADMORE_POLYMERIC
}
