/*
 * Handles date tab events for CinemaDetailFragment2 by writing straight into its package fields.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.List;

final class MovieDateSelectCallback implements
        DayTableItemListener {
    final CinemaDetailFragment2 fragment;

    MovieDateSelectCallback(CinemaDetailFragment2 fragment2) {
        this.fragment = fragment2;
    }

    /**
     * Picking by text only refilters the list from times already loaded.
     */
    @Override
    public final void onTextSelected(String paramString) {
        this.fragment.updateFilms(paramString);
    }

    /**
     * The tab position is mapped to a date through dateModel and stored on both the fragment and
     * cinemaModel. If cinemaModel has no times for that date, the list is emptied and a new
     * request is made. Otherwise onDataLoaded runs directly with NO_EXCEPTION, reusing the cached
     * times without a network call.
     */
    @Override
    public final void onPositionSelected(int paramInt) {
        this.fragment.selectedDate = ((String) this.fragment.dateModel
                .getDates().get(paramInt));
        this.fragment.cinemaModel
                .setCinemaId(this.fragment.selectedDate);
        List localList = this.fragment.cinemaModel
                .getTimesByKey(this.fragment.selectedDate);
        this.fragment.films.clear();
        if ((localList == null) || (localList.size() == 0)) {
            // Notifying here clears the visible rows while the request is in flight.
            this.fragment.timeTableAdapter.notifyDataSetChanged();
            this.fragment.cinemaPresenter
                    .requestTimes(this.fragment.cinemaModel);
        } else {
            this.fragment
                    .onDataLoaded(true,
                            HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        }
    }
}
