package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeywordsFlowClickListener;
import unnamed.KeywordsFlowGestureListener;
import unnamed.KeywordsFlowHandler;
import unnamed.OnKeywordClickListener;
import unnamed.OnKeywordsFlingListener;

/**
 * The hot-word cloud of the search page: shows the words a page at a time, scattered over its
 * area in a few sizes. While flowing it moves to the next page every few seconds
 * (KeywordsFlowHandler); a fling switches pages (KeywordsFlowGestureListener); a tap on a word
 * goes to the item click listener (KeywordsFlowClickListener).
 */
public class KeywordsFlow extends FrameLayout {
    /** Words shown at once. */
    public static final int PAGE_SIZE = 8;
    private static final long SWITCH_DELAY = 5000;
    private static final int[] GRAVITIES = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };
    private static final int[] TEXT_SIZES = { 22, 16, 19, 14 };
    private static final int[] TEXT_COLORS = { 0xff1e6fd8, 0xffd83a2e, 0xff333333, 0xff2e9c4a };

    private final List words = new ArrayList();
    private int page = 0;
    private boolean flowing = false;
    private OnKeywordClickListener clickListener;
    private OnKeywordsFlingListener flingListener;
    private final KeywordsFlowHandler handler = new KeywordsFlowHandler(this);
    private final GestureDetector gestureDetector;

    public KeywordsFlow(Context context) {
        this(context, null);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new KeywordsFlowGestureListener(this));
    }

    public void setOnItemClickListener(OnKeywordClickListener listener) {
        clickListener = listener;
    }

    public void setOnFlingListener(OnKeywordsFlingListener listener) {
        flingListener = listener;
    }

    public static OnKeywordClickListener getKeywordClickListener(KeywordsFlow flow) {
        return flow.clickListener;
    }

    public static OnKeywordsFlingListener getSwitchListener(KeywordsFlow flow) {
        return flow.flingListener;
    }

    /** The words to show, from the first page. */
    public void setHotTopics(List topics) {
        words.clear();
        if (topics != null) {
            words.addAll(topics);
        }
        page = 0;
        showPage();
    }

    public void startFlow() {
        flowing = true;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, SWITCH_DELAY);
    }

    public void stopFlow() {
        flowing = false;
        handler.removeMessages(1);
    }

    /** Direction 1 shows the next page, 2 the one before (both wrap around). */
    public static void switchKeywords(KeywordsFlow flow, int direction) {
        int pages = flow.getPageCount();
        if (pages > 1) {
            flow.page = (flow.page + (direction == 1 ? 1 : pages - 1)) % pages;
            flow.showPage();
        }
        if (flow.flowing) {
            flow.startFlow();
        }
    }

    private int getPageCount() {
        return (words.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** The words on screen now. */
    private List getShownKeywords() {
        int from = Math.min(page * PAGE_SIZE, words.size());
        return new ArrayList(words.subList(from, Math.min(from + PAGE_SIZE, words.size())));
    }

    private void showPage() {
        removeAllViews();
        List shown = getShownKeywords();
        float density = getResources().getDisplayMetrics().density;
        int rowHeight = (int) (40 * density);
        for (int i = 0; i < shown.size(); i++) {
            String word = (String) shown.get(i);
            TextView view = new TextView(getContext());
            view.setText(word);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZES[(i + page) % TEXT_SIZES.length]);
            view.setTextColor(TEXT_COLORS[(i + 2 * page) % TEXT_COLORS.length]);
            view.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            view.setOnClickListener(new KeywordsFlowClickListener(this, word));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    GRAVITIES[(i + page) % GRAVITIES.length] | Gravity.TOP);
            params.topMargin = i * rowHeight + (int) (((i * 7 + page * 3) % 10) * density);
            addView(view, params);
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(400);
            view.startAnimation(fadeIn);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Flings are seen here as well, so a fling that starts on a word still switches pages.
        gestureDetector.onTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
