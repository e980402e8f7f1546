/*
 * A linear layout that inflates the brief-info layout into itself and fills its actor, director,
 * type and description text views from an AlbumInfo. Both constructors bind the child views, so
 * bindVideo can be called right after construction.
 */
package com.baidu.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import unnamed.AlbumInfo;

public class VideoBriefView extends LinearLayout {

    private TextView actorView;
    private TextView directorView;
    private TextView typeView;
    private TextView briefTextView;


    public VideoBriefView(Context paramContext) {
        super(paramContext);
        bindViews();
    }

    public VideoBriefView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        bindViews();
    }

    /**
     * Inflating with this as the parent attaches the layout's views to this view, so findViewById
     * below finds them among its children.
     */
    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_brief, this);
        this.actorView = (TextView) findViewById(R.id.actor);
        this.directorView = (TextView) findViewById(R.id.director);
        this.typeView = (TextView) findViewById(R.id.type);
        this.briefTextView = (TextView) findViewById(R.id.brief_text);
    }


    public final void bindVideo(AlbumInfo albumInfo, int worksType) {
        String str1 = albumInfo.getActorsText();
        String str2 = albumInfo.getDirectorsText();
        // A null actor or director list is shown with the unknown string in its place, so the
        // format calls below never receive null for them.
        if (str1 == null) {
            str1 = getContext().getString(R.string.unknown);
        }
        if (str2 == null) {
            str2 = getContext().getString(R.string.unknown);
        }
        // works type 3 shows a presenter instead of actors and director
        if (worksType == 3) {
            this.actorView.setVisibility(View.GONE);
            this.directorView.setText(String.format(getContext().getString(R.string.presenter), str2));
        } else {
            this.actorView.setText(String.format(getContext().getString(R.string.actor), str1));
            this.directorView.setText(String.format(getContext().getString(R.string.director), str2));
        }
        // The type line and the description are set for every works type; the description view is
        // made visible each time a video is bound.
        this.typeView.setText(String.format(getContext().getString(R.string.type), albumInfo.getTypesText()));
        this.briefTextView.setText(albumInfo.getIntro());
        this.briefTextView.setVisibility(View.VISIBLE);
    }
}
