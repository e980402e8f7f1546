package com.baidu.video.browser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.sniffer.SmallSiteUrl;
import com.baidu.video.util.Turple;

import unnamed.Album;
import unnamed.PlayItemFactory;
import unnamed.SniffDispatcher;
import unnamed.SpecEpisodeClickListener;
import unnamed.SpecSniffCompleteListener;
import unnamed.StringUtils2;
import unnamed.VideoItem2;
import unnamed.VideoNavigationActivity;

/**
 * The episodes of a sniffed web page: the page (extra "SmallSiteUrl", or sniffed again from
 * "BrowSpecRefer", named "BrowSpecName", with "BrowSpecIndex" the episode last played), its source
 * and the playable episodes, each a button that plays it (SpecEpisodeClickListener).
 */
public class BrowserSpecActivity extends VideoNavigationActivity {
    /** The last sniff result shown, which the episode buttons play from. */
    private static SmallSiteUrl smallSiteUrl;
    private TextView titleView;
    private TextView playInfoView;
    private TextView resourceView;
    private GridView episodeGrid;
    private final EpisodeAdapter episodeAdapter = new EpisodeAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_spec);
        titleView = (TextView) findViewById(R.id.brow_spec_title);
        playInfoView = (TextView) findViewById(R.id.brow_spec_play_info);
        resourceView = (TextView) findViewById(R.id.brow_spec_resource);
        episodeGrid = (GridView) findViewById(R.id.brow_spec_episodes);
        episodeGrid.setAdapter(episodeAdapter);
        findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SmallSiteUrl given = (SmallSiteUrl) getIntent().getParcelableExtra("SmallSiteUrl");
        String name = getIntent().getStringExtra("BrowSpecName");
        String index = getIntent().getStringExtra("BrowSpecIndex");
        String episode = StringUtils2.isEmpty(index) ? "1" : index;
        if (given != null) {
            new SpecSniffCompleteListener(this, episode, StringUtils2.isEmpty(name) ? given.getTitle() : name)
                    .onSniffed(given.getPageUrl(), given);
        } else {
            titleView.setText(name);
            String refer = getIntent().getStringExtra("BrowSpecRefer");
            if (!StringUtils2.isEmpty(refer)) {
                new SniffDispatcher().sniff(refer, this, new SpecSniffCompleteListener(this, episode, name));
            }
        }
    }

    public static void setSmallSiteUrl(SmallSiteUrl url) {
        smallSiteUrl = url;
    }

    public static SmallSiteUrl getSmallSiteUrl() {
        return smallSiteUrl;
    }

    /** The episode ("1" is the first) of the sniffed page as an item the player sniffs by its page. */
    public static VideoItem2 createVideoItem(SmallSiteUrl url, String episode) {
        VideoItem2 video = PlayItemFactory.createItem(false).asVideo();
        int index = Math.max(0, Math.min(parse(episode) - 1, url.getSniffedItems().size() - 1));
        Turple item = (Turple) url.getSniffedItems().get(index);
        video.videoId = "browser_yingyin_" + StringUtils2.encode((String) item.getFirst());
        video.referer = (String) item.getFirst();
        video.episode = String.valueOf(index + 1);
        video.name = url.getTitle() + " " + item.getSecond();
        video.type = 6;
        // A page that is its own video plays at once.
        if (url.getSniffedItems().size() == 1 && !StringUtils2.isEmpty(url.getPlayUrl())) {
            video.pageUrl = url.getPlayUrl();
        }
        return video;
    }

    /** The sniffed page as a browser album, its current video that episode. */
    public static Album createAlbum(SmallSiteUrl url, String episode) {
        Album album = new Album();
        album.id = "browser_yingyin_" + StringUtils2.encode(url.getPageUrl());
        album.title = url.getTitle();
        album.refer = url.getPageUrl();
        album.type = 6;
        album.sourceType = 3;
        album.episodeCount = url.getSniffedItems().size();
        album.currentVideo = createVideoItem(url, episode);
        album.currentVideo.task = album;
        return album;
    }

    private static int parse(String episode) {
        try {
            return Integer.parseInt(episode);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static TextView getTitleView(BrowserSpecActivity activity) {
        return activity.titleView;
    }

    public static TextView getPlayInfoView(BrowserSpecActivity activity) {
        return activity.playInfoView;
    }

    public static TextView getResourceView(BrowserSpecActivity activity) {
        return activity.resourceView;
    }

    public static void refreshEpisodes(BrowserSpecActivity activity) {
        activity.episodeAdapter.notifyDataSetChanged();
    }

    /** One button per playable episode of the last sniff, tagged with its index. */
    private final class EpisodeAdapter extends BaseAdapter {
        private final SpecEpisodeClickListener clickListener = new SpecEpisodeClickListener(BrowserSpecActivity.this);

        @Override
        public int getCount() {
            return smallSiteUrl == null ? 0 : smallSiteUrl.getSniffedItems().size();
        }

        @Override
        public Object getItem(int position) {
            return smallSiteUrl.getSniffedItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView button = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) getLayoutInflater().inflate(R.layout.browser_spec_episode, parent, false);
            button.setText((String) ((Turple) getItem(position)).getSecond());
            button.setTag(Integer.valueOf(position));
            button.setOnClickListener(clickListener);
            return button;
        }
    }
}
