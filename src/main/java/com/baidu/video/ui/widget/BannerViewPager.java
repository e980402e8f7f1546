package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DisallowInterceptViewPager;

/**
 * The banner's pager: a DisallowInterceptViewPager, so a sideways swipe on the banner is not
 * taken over by the list it heads.
 */
public class BannerViewPager extends DisallowInterceptViewPager {
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
