/*
 * Shows one cinema's showtimes in its time table, as one centered gray text cell per FilmTimes
 * entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.video.model.movie.FilmTimes;

import java.util.ArrayList;
import java.util.List;

public final class FilmTimeAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return this.getFilm(position);
	}

	/**
	 * Filled once by copying the given list, so later changes to the caller's list do not reach
	 * this adapter.
	 */
	private final List films = new ArrayList();
	private Context context;

	public FilmTimeAdapter(Context context, List times) {
		this.context = context;
		this.films.addAll(times);
	}

	@Override
	public int getCount() {
		return this.films.size();
	}

	private FilmTimes getFilm(int position) {
		return (FilmTimes) this.films.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is made on every call and convertView is ignored. Size unit 2 is scaled
		// pixels, and gravity 17 is Gravity.CENTER.
		TextView textView =new TextView(this.context);
		textView.setTextSize(2, 13.0F);
		textView.setGravity(17);
		textView.setTextColor(0xFF888888);
		textView.setText(getFilm(position).getTime());
		return textView;
	}
}
