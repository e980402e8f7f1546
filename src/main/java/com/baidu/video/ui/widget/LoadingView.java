package com.baidu.video.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.LoadingViewAnimStarter;

/**
 * The loading overlay a page shows while it loads: a spinning image and a message.
 */
public class LoadingView extends LinearLayout {
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.base_loading_anim);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.base_overlay_text));
        textView.setText(R.string.base_loading);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        setBackgroundColor(getResources().getColor(R.color.base_overlay_bg));
    }

    public static ImageView getImageView(LoadingView view) {
        return view.imageView;
    }

    public static void setAnimationDrawable(LoadingView view, AnimationDrawable drawable) {
        view.animationDrawable = drawable;
    }

    public static AnimationDrawable getAnimationDrawable(LoadingView view) {
        return view.animationDrawable;
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    /**
     * Type 1 covers the page; the other types (2, 3) leave what is under it in sight. A null
     * message keeps the text shown so far.
     */
    public void show(int type, String message) {
        setBackgroundColor(type == 1 ? getResources().getColor(R.color.base_overlay_bg) : 0);
        if (message != null) {
            textView.setText(message);
        }
        setVisibility(VISIBLE);
        post(new LoadingViewAnimStarter(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onDetachedFromWindow();
    }
}
