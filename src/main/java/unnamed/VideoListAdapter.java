/*
 * Feeds the nearby video list view and keeps recently loaded lists per poi id. setVideos replaces
 * the shown items, wrapping each NearbyVideoInfo in an IllegalVideo that carries its check state.
 * It also records the list in a newest-first history of at most 15 entries, where restoreCached
 * can look up a poi id and swap its list back in. In edit mode rows show a check icon and taps go
 * to the list's item click; otherwise the play and download areas report through
 * onItemActionListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.NearbyVideoInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 附近视频列表适配器类
 * <p>
 * 该类负责缓存、映射、装载附近视频信息并：<br />
 * <ul>
 * <li>编辑模式下，响应点击事件，处理选中状态反馈</li>
 * <li>非编辑模式下，监听播放点击及下载点击并通知监听者</li>
 * </ul>
 * <p>
 * 同时，该类按位置ID缓存最近加载过的视频列表，便于快速找到并显示
 */
public final class VideoListAdapter extends BaseSelectableAdapter {
    /**
     * Receives play and download taps from PlayClickListener2 and DownloadClickListener; while it
     * is null, those taps are dropped.
     */
    OnVideoActionListener onItemActionListener = null;

    /**
     * CachedVideos entries, newest first.
     */
    private LinkedList requestHistory = null;

    public VideoListAdapter(Context context) {
        super(context);
        requestHistory = new LinkedList();
    }

    public final void setVideos(int poiId, ArrayList videos) {
        // 缓存当前列表中的视频数据
        synchronized (items2) {
            items2.clear();
            for (Iterator it = videos.iterator(); it.hasNext();) {
                NearbyVideoInfo videoInfo = (NearbyVideoInfo) it.next();
                items2.add(new IllegalVideo(videoInfo));
            }
        }
        notifyDataSetChanged();

        synchronized (requestHistory) {
            // Dropping the oldest entry at 15 or more, before any add, keeps the history at no
            // more than 15 entries.
            if (requestHistory.size() >= 15) requestHistory.removeLast();
            CachedVideos querySetById = new CachedVideos(videos, poiId);
            // A poi id already in the history is not added again, and an empty list is never
            // cached, so moveToHotspot requests that list again.
            if (!restoreCached(poiId, false)) {
                if (videos.size() > 0) {
                    requestHistory.addFirst(querySetById);
                }
            }
            videos.clear();
        }
    }

    /**
     * Scans from newest to oldest and stops at the first match. With necessary false it only
     * reports whether poiId is cached; with true it also rebuilds items2 from the cached list and
     * refreshes the view.
     */
    public final boolean restoreCached(int poiId, boolean necessary) {
        boolean restored = false;
        for (Iterator it = requestHistory.iterator(); it.hasNext();) {
            CachedVideos cached = (CachedVideos) it.next();
            if (cached.poiId == poiId) {
                if (necessary) {
                    ArrayList videos = cached.videos;
                    items2.clear();
                    for (Iterator it2 = videos.iterator(); it2.hasNext();) {
                        NearbyVideoInfo videoInfo = (NearbyVideoInfo) it2.next();
                        items2.add(new IllegalVideo(videoInfo));
                    }
                    notifyDataSetChanged();
                }
                restored = true;
                break;
            }
        }

        return restored;
    }

    public final void setItemActionListener(OnVideoActionListener listener) {
        onItemActionListener = listener;
    }

    // 空操作
    public static void getHeaderView() {}

    public final void clearCache() {
        synchronized (requestHistory) {
            requestHistory.clear();
        }
    }

    public final void toggleSelection(int position) {
        // Flips the item's check and moves the count by one: a row that becomes checked adds 1 and
        // one that becomes unchecked subtracts 1, so a count of 2 plus a tap on an unchecked row
        // gives 3.
        IllegalVideo video = (IllegalVideo) items2.get(position);
        video.setChecked(!video.isChecked());
        notifyDataSetChanged();
        setSelectedCount(selectedCount + (!video.isChecked() ? -1 : 1));
    }

    public final void selectAll() {
        for (int i = 0; i < items2.size(); i++) {
            ((IllegalVideo) items2.get(i)).setChecked(true);
        }
        // The count is set to the full size, which matches selectState 2 in the fragment.
        setSelectedCount(items2.size());
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        for (int i = 0; i < items2.size(); i++) {
            ((IllegalVideo) items2.get(i)).setChecked(false);
        }
        setSelectedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on each call, but it is replaced by the stored one when a row is
        // reused.
        VideoViewHolder2 holder = new VideoViewHolder2(this, (byte) 0);
        NearbyVideoInfo info = ((IllegalVideo) items2.get(position)).info;

        if (convertView == null) {
            convertView = inflater2.inflate(R.layout.user_video_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.video_name);

            holder.durationView = (TextView) convertView.findViewById(R.id.video_duration);
            holder.updateTimeView = (TextView) convertView.findViewById(R.id.video_update_time);
            holder.separatorView = (ImageView) convertView.findViewById(R.id.seperate_line_img);

            holder.playIcon = (ImageView) convertView.findViewById(R.id.play_ico);
            holder.playArea = (ViewGroup) convertView.findViewById(R.id.play_area);
            holder.downloadArea = (ViewGroup) convertView.findViewById(R.id.download_area);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.edit);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.play_ico);
            holder.editArea = (ViewGroup) convertView.findViewById(R.id.edit_area);

            // Each area's tag is its own id, which VideoActionHandler switches on to tell play
            // from download.
            holder.editArea.setTag(Integer.valueOf(R.id.edit_area));
            holder.playArea.setTag(Integer.valueOf(R.id.play_area));
            holder.downloadArea.setTag(Integer.valueOf(R.id.download_area));
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder2) convertView.getTag();
        }

        String videoDuration = "";
        String updateText = "";
        int duration = info.getDuration();
        // A zero duration hides the duration and its separator; otherwise the duration divided by
        // 60 (integer division) is shown with the minute string, so 125 gives 2.
        if (duration != 0) {
            videoDuration = duration / 60 + context2.getResources().getString(R.string.nearby_video_duration_minute);
            holder.separatorView.setVisibility(View.VISIBLE);
            holder.durationView.setVisibility(View.VISIBLE);
            holder.durationView.setText(videoDuration);
        } else {
            holder.separatorView.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.INVISIBLE);
        }
        // The update time is split on '-', '+' and ':' into year, month, day, hour, minute and
        // second; a missing separator or a non-numeric part throws.
        if (!TextUtils.isEmpty(info.getUpdateTime())) {
            // 时间格式：年-月-日+时:分:秒
            String str_string = "";
            str_string = info.getUpdateTime().substring(0, info.getUpdateTime().indexOf("-"));
            int i_year = Integer.parseInt(str_string);
            String limitTime = info.getUpdateTime().substring(info.getUpdateTime().indexOf("-") + 1);
            String str_month = limitTime.substring(0, limitTime.indexOf("-"));
            int i_month = Integer.parseInt(str_month);
            String dayAndTime = limitTime.substring(limitTime.indexOf("-") + 1);
            String str_day = dayAndTime.substring(0, dayAndTime.indexOf("+"));
            int i_day = Integer.parseInt(str_day);
            String str_time = dayAndTime.substring(dayAndTime.indexOf("+") + 1);
            System.out.println("time = " + str_time);
            String str_hour = str_time.substring(0, str_time.indexOf(":"));
            int i_hour = Integer.parseInt(str_hour);
            str_time = str_time.substring(str_time.indexOf(":") + 1);
            System.out.println("time = " + str_time);
            String str_mitutes = str_time.substring(0, str_time.indexOf(":"));
            int i_mitutes = Integer.parseInt(str_mitutes);
            str_time = str_time.substring(str_time.indexOf(":") + 1);
            System.out.println("time = " + str_time);
            int i_seconds = Integer.parseInt(str_time.trim());
            // The Date constructor takes the year minus 1900 and a zero-based month, and works in
            // the device's time zone.
            Date videoPubDate = new Date(i_year - 1900, i_month - 1, i_day, i_hour, i_mitutes, i_seconds);

            // The age in seconds picks a bucket: under one day is today, under two days yesterday;
            // under 7, 30, 90 and 365 days give the following strings, and anything older gets the
            // one-year string. For example, 200,000 seconds lies between 172,800 and 604,800, so
            // it shows the three-days string.
            long elapsedSeconds = (System.currentTimeMillis() - videoPubDate.getTime()) / 1000;
            if (elapsedSeconds < 24 * 60 * 60) {
                updateText = context2.getString(R.string.radar_video_today);
            } else if (elapsedSeconds < 24 * 60 * 60 * 2) {
                updateText = context2.getString(R.string.radar_video_yesterday);
            } else if (elapsedSeconds < 24 * 60 * 60 * 7) {
                updateText = context2.getString(R.string.radar_video_3days_ago);
            } else if (elapsedSeconds < 24 * 60 * 60 * 30) {
                updateText = context2.getString(R.string.radar_video_1week_ago);
            } else if (elapsedSeconds < 24 * 60 * 60 * 90) {
                updateText = context2.getString(R.string.radar_video_1month_ago);
            } else if (elapsedSeconds < 24 * 60 * 60 * 365) {
                updateText = context2.getString(R.string.radar_video_3month_ago);
            } else {
                updateText = context2.getString(R.string.radar_video_1year_ago);
            }
        }
        // With no update time, only the update suffix is shown.
        holder.updateTimeView.setText(updateText + context2.getString(R.string.radar_video_update));

        holder.nameView.setText(info.getTitle());

        // In edit mode the play and download areas are hidden and made unclickable, so a tap falls
        // through to the list's item click and toggles the check; outside edit mode each area gets
        // a listener bound to this position.
        if (editMode) {
            IllegalVideo video = (IllegalVideo) items2.get(position);
            holder.editArea.setVisibility(View.VISIBLE);
            holder.editIcon.setImageResource(video.isChecked() ? R.drawable.item_check_on_ico
                    : R.drawable.item_check_off_ico);

            holder.playIcon.setVisibility(View.GONE);
            holder.downloadArea.setVisibility(View.GONE);
            holder.playArea.setClickable(false);
            holder.downloadArea.setClickable(false);
            holder.editArea.setClickable(false);
        } else {
            holder.editArea.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.downloadArea.setVisibility(View.VISIBLE);
            holder.playArea.setOnClickListener(new PlayClickListener2(this, position));
            holder.downloadArea.setOnClickListener(new DownloadClickListener(this, position));
        }
        return convertView;
    }
}
