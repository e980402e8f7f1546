/*
 * Keeps the indicator row under the gallery in step with the gallery's selection and refreshes the
 * fragment's header for the newly selected movie.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.movie.R;

final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
	final PopularMovieFragment fragment;
	
	GalleryItemSelectListener(PopularMovieFragment paramPopularMovieFragment){
		fragment = paramPopularMovieFragment;
	}
	public void onItemSelected(AdapterView parent, View view, int position,
			long long1) {

		fragment.movies.size();
		// Every indicator is reset to the normal drawable first, then only the selected one is
		// marked. This expects the container to hold one child per movie, as onRefreshCompleted
		// builds it.
		for (int index = 0; index < fragment.movies.size(); index++) {

			ImageView iv = (ImageView) fragment.indicatorContainer
					.getChildAt(index);
			iv.setBackgroundResource(R.drawable.popular_indicator);
		}
		ImageView iv = (ImageView) fragment.indicatorContainer
				.getChildAt(fragment.gallery.getSelectedItemPosition());
		iv.setBackgroundResource(R.drawable.popular_indicator_down);
		// The movie is picked by the callback's position, while the highlighted indicator follows
		// the gallery's selected position.
		WorkItem localBasicWorkItem = (WorkItem) fragment.movies.get(position);
		fragment.bindMovie(localBasicWorkItem);
	}

	@Override
	public void onNothingSelected(AdapterView paramAdapterView) {
	}

}
