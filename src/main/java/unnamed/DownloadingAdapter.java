/*
 * Draws one row per download and keeps the per-row selection used in edit mode. The fragment fills
 * the list with setData from the shared task list, and the selection methods flip flags on those
 * same SelectableTask objects while keeping the selected count in step through setSelectedCount.
 * getView looks each task up again in the download manager, so progress, speed and state are
 * current on every redraw. A tap on a row's control area goes through ItemControlClickListener to
 * the item click listener the fragment installed.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadManager;
import com.baidu.video.download.task.VideoTask;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * List adapter for the download rows. items2 holds SelectableTask entries, and each row is drawn
 * from the VideoTask the download manager returns for the entry's getKey().
 */
public class DownloadingAdapter extends BaseSelectableAdapter {
    private static final String TAG6 = DownloadingAdapter.class.getSimpleName();
    /**
     * Source of live task data for each row, read by getView on every bind.
     */
    private DownloadManager downloadManager = null;

    /**
     * Starts with an empty list; rows appear only after setData.
     */
    public DownloadingAdapter(Context context) {
        super(context);
        context2 = context;
        items2.clear();
        notifyDataSetChanged();
        downloadManager = VideoApplication.getInstance().getDownloadManager();
    }

    /**
     * Replaces the whole list by copying the given entries; later changes to that list itself
     * reach the adapter only on the next setData, but the entries are the same objects, so their
     * selected flags are shared.
     */
    public final void setData(List list) {
        items2.clear();
        items2.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Collects the selected entries first and removes them in one removeAll, so the list is never
     * changed while it is being iterated.
     */
    public final void removeSelected() {
        List removeList = new LinkedList();
        Iterator localIterator = items2.iterator();
        while (localIterator.hasNext()) {
            SelectableTask selectableTask = (SelectableTask) localIterator.next();
            if (selectableTask.isSelected())
                removeList.add(selectableTask);
        }
        items2.removeAll(removeList);
        notifyDataSetChanged();
    }

    /**
     * Flips one entry and moves the count by one in the matching direction, read after the flip:
     * with 3 selected, checking another row gives 4 and unchecking one gives 2.
     */
    public final void toggleSelection(int position) {
        SelectableTask selectableTask = (SelectableTask) items2.get(position);
        selectableTask.setSelected(!selectableTask.isSelected());
        notifyDataSetChanged();
        setSelectedCount(selectedCount + (selectableTask.isSelected() ? 1 : -1));
    }

    /**
     * Marks every entry and sets the count straight to the list size, so with 5 rows the count
     * becomes 5 however many were selected before.
     */
    public final void selectAll() {
        for (int i = 0; i < items2.size(); i++) {
            SelectableTask downloadingSelectableTask = (SelectableTask) items2.get(i);
            downloadingSelectableTask.setSelected(true);
        }
        setSelectedCount(items2.size());
        notifyDataSetChanged();
    }

    /**
     * Clears every flag and resets the count to 0 in one step.
     */
    public final void deselectAll() {
        for (int i = 0; i < items2.size(); i++) {
            SelectableTask localDownloadingSelectableTask = (SelectableTask) items2.get(i);
            localDownloadingSelectableTask.setSelected(false);
        }
        setSelectedCount(0);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's task comes fresh from the download manager by key, so its state and sizes are
        // the manager's current ones, not those held in the list entry.
        VideoTask localTask = downloadManager.find(((SelectableTask) items2.get(position)).task.getKey());
        SelectableTask localDownloadingSelectableTask = (SelectableTask) items2.get(position);
        ViewHolder2 localViewHolder;
        // Inflates and wires a new row only when no recycled view is given; otherwise the holder
        // stored in the view's tag is reused, so each field below has to be set again on every
        // call.
        if (convertView == null) {
            localViewHolder = new ViewHolder2(this, (byte) 0);
            convertView = inflater2.inflate(R.layout.downloading_item, null);
            localViewHolder.checkBox = ((ImageView) convertView.findViewById(R.id.check_box));
            localViewHolder.title = ((TextView) convertView.findViewById(R.id.title));
            localViewHolder.progressStart = ((ProgressBar) convertView.findViewById(R.id.task_progressbar_start));
            localViewHolder.progressPause = ((ProgressBar) convertView.findViewById(R.id.task_progressbar_pause));
            localViewHolder.rightInfo = ((TextView) convertView.findViewById(R.id.task_submit_right_info));
            localViewHolder.leftInfo = ((TextView) convertView.findViewById(R.id.task_submit_left_info));
            localViewHolder.ctrlArea = ((ViewGroup) convertView.findViewById(R.id.task_ctrl_area));
            localViewHolder.thumb = ((ImageView) convertView.findViewById(R.id.task_img));
            localViewHolder.status = ((TextView) convertView.findViewById(R.id.task_status));
            // The control area is tagged with its own id as an Integer; ItemActionCallback
            // switches on this tag to recognise a control-area tap.
            localViewHolder.ctrlArea.setTag(Integer.valueOf(R.id.task_ctrl_area));
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder2) convertView.getTag();
        }
        // The check box shows only in edit mode.
        if (editMode) {
            localViewHolder.checkBox.setVisibility(View.VISIBLE);
            if (localDownloadingSelectableTask.isSelected()) {
                localViewHolder.checkBox.setImageResource(R.drawable.item_check_on_ico);
            } else {
                localViewHolder.checkBox.setImageResource(R.drawable.item_check_off_ico);
            }
        } else {
            localViewHolder.checkBox.setVisibility(View.GONE);
        }
        if (localTask != null) {
            String str1 = localTask.getName();
            // Falls back to the file name when the name is empty.
            if (StringUtils.isEmpty(str1)) {
                str1 = localTask.getFileName();
            }
            localViewHolder.title.setText(str1);
            long l1 = localTask.getTotalSize();
            long l2 = localTask.getDownloadedSize();
            // When the state is 3 the size line is hidden.
            if (localTask.getState() == 3) {
                localViewHolder.rightInfo.setVisibility(View.GONE);
            } else {
                localViewHolder.rightInfo.setVisibility(View.VISIBLE);
                StringBuilder localStringBuilder = new StringBuilder();
                localStringBuilder.append(String.format("%s/%s", StringUtils.formatSize(l2), StringUtils.formatSize(l1)));
                // Marks where the size part ends, so the spans below can colour the size text and
                // the percentage differently.
                int i = localStringBuilder.length();
                String str2 = null;
                // A zero total gives no percentage at all, which also avoids dividing by zero; the
                // ratio multiplies by 100 before dividing, so 512 of 2048 bytes gives 25.00%.
                if (l1 != 0L) {
                    str2 = String.format("%.2f%%", Double.valueOf((double) (100L * l2) / l1));
                }
                if (str2 != null) {
                    localStringBuilder.append(String.format("(%s)", new Object[]{str2}));
                }
                SpannableString localSpannableString = new SpannableString(localStringBuilder);
                // The downloaded/total part is always drawn in gray.
                localSpannableString.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.normal_textcolor_gray)), 0, i, 17);
                // The blue span is added only when a percentage was appended, colouring just the
                // "(25.00%)" part.
                if (localStringBuilder.length() > i) {
                    localSpannableString.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.normal_textcolor_blue)), i, localStringBuilder.length(), 17);
                }
                localViewHolder.rightInfo.setText(localSpannableString);
            }
            // Both bars get the same progress; which one is visible is decided after the state
            // switch.
            localViewHolder.progressStart.setProgress(localTask.getProgress());
            localViewHolder.progressPause.setProgress(localTask.getProgress());
            // Defaults for any state the switch does not list: the start icon, the to_pause label
            // and progressPause shown instead of progressStart.
            boolean showProgressbar = false;
            int thumbResourceId = R.drawable.local_downlaod_start;
            int statusResourceId = R.string.to_pause;
            ColorStateList grayColor = context2.getResources().getColorStateList(R.color.normal_textcolor_gray);
            ColorStateList redColor = context2.getResources().getColorStateList(R.color.normal_textcolor_red);
            // Reset to gray on every bind because the error state turns this text red and rows are
            // recycled.
            localViewHolder.leftInfo.setTextColor(grayColor);
            // State 1 is the only case that shows progressStart and the speed; state 5 keeps the
            // default to_pause label but uses the pause icon.
            switch (localTask.getState()) {
                case 2:
                    localViewHolder.leftInfo.setText(R.string.task_stop);
                    statusResourceId = R.string.to_download;
                    break;
                case 1:
                    localViewHolder.leftInfo.setText(StringUtils.formatSize(localTask.getSpeed()));
                    statusResourceId = R.string.to_pause;
                    showProgressbar = true;
                    thumbResourceId = R.drawable.local_download_pause;
                    break;
                case 5:
                    localViewHolder.leftInfo.setText(R.string.task_queue);
                    thumbResourceId = R.drawable.local_download_pause;
                    break;
                case 4:
                    localViewHolder.leftInfo.setTextColor(redColor);
                    // The error code picks the error text. Any value other than 9, 2, 3 or 12 gets the
                    // generic error.
                    if (localTask.getErrorCode() == 9) {
                        localViewHolder.leftInfo.setText(R.string.task_sniffer_error);
                    } else if ((localTask.getErrorCode() == 2) || (localTask.getErrorCode() == 3)) {
                        localViewHolder.leftInfo.setText(R.string.task_sdcard_full_error);
                    } else if (localTask.getErrorCode() == 12) {
                        localViewHolder.leftInfo.setText(R.string.task_old_path_invalid);
                    } else {
                        localViewHolder.leftInfo.setText(R.string.task_error);
                    }
                    statusResourceId = R.string.to_retry;
                    break;
            }
            localViewHolder.progressStart.setVisibility(showProgressbar ? View.VISIBLE : View.GONE);
            localViewHolder.progressPause.setVisibility(showProgressbar ? View.GONE : View.VISIBLE);
            localViewHolder.thumb.setImageResource(thumbResourceId);
            localViewHolder.status.setTextColor(-3487030);
            localViewHolder.status.setText(context2.getString(statusResourceId));
        }
        // A new listener on each bind captures the current position, so a recycled row reports the
        // position it now shows rather than the one it had before.
        localViewHolder.ctrlArea.setOnClickListener(new ItemControlClickListener(this, position));
        return convertView;
    }
}
