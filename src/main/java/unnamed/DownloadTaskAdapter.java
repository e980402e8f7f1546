/*
 * List adapter showing one row per VideoTask with its name, formatted speed and state text. Each
 * row inflates debug_task_list_item and caches its three TextViews in a TaskViewHolder stored as
 * the row's tag. setTasks stores the caller's list itself, not a copy.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.download.task.VideoTask;

import java.util.ArrayList;
import java.util.List;

public final class DownloadTaskAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List tasks = new ArrayList();

	public DownloadTaskAdapter(Context ctx) {
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public final int getCount() {
		return this.tasks.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and findViewById lookups.
		if (convertView == null) {
			holder = new TaskViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.debug_task_list_item, null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.name));
			holder.speedView = ((TextView) convertView
					.findViewById(R.id.speed));
			holder.stateView = ((TextView) convertView
					.findViewById(R.id.state));
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		// Every element of tasks must be a VideoTask; any other type throws ClassCastException
		// here.
		VideoTask task = (VideoTask) this.tasks.get(position);
		TextView stateView = holder.stateView;
		stateView.setText(task.getStateText());
		holder.speedView.setText(StringUtils.formatSpeed(task
				.getSpeed()));
		holder.nameView.setText(task.getName());

		return convertView;
	}

	/**
	 * No change notification is sent here, so the caller must call notifyDataSetChanged after
	 * replacing the list.
	 */
	public final void setTasks(List tasks) {
		this.tasks = tasks;
	}
}
