/*
 * Shows one cinema's details and its showtimes grouped by date. onCreateView builds the view tree
 * once and keeps it in rootView. onActivityCreated fills the date tabs and asks TimesLoader, which
 * is given this fragment's handler, for times. Messages 3 and 4 reaching handleMessage become
 * onDataLoaded, which refreshes the headers and date tabs; updateFilms then copies the chosen
 * day's times into the list shared with TimeTableAdapter. The listener objects declared at the
 * bottom call back into the package-visible fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.widget.DayTableView;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CinemaDetailFragment2 extends BaseFragment {
    private static final String TAG = CinemaDetailFragment2.class
            .getSimpleName();

    private ListView listView;

    Cinema2 cinemaModel = new Cinema2();
    private CinemaInfoView cinemaInfoView;
    private CinemaContactView cinemaInfoHeader;
    private DayTableView dayTableView;
    TimesLoader cinemaPresenter;
    TimeTableAdapter timeTableAdapter;
    private View emptyView;
    private CinemaInfo cinemaInfo = new CinemaInfo();
    /**
     * Backing list shared by reference with TimeTableAdapter. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current rows.
     */
    final List films = new ArrayList();
    DateTabs dateModel;
    String selectedDate;

    /**
     * Stores the four values on cinemaModel, which the next requestTimes call and the comments
     * screen read; the second value also becomes the title.
     */
    public final void setCinemaData(String paramString1, String paramString2,
            String paramString3, String paramString4) {
        this.cinemaModel.setMovieName(paramString1);
        this.cinemaModel.setCinemaName(paramString2);
        this.cinemaModel.setWorksId(paramString3);
        this.cinemaModel.setName(paramString4);
        setTitle(paramString2);
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Message 3 is treated as success and 4 as failure. obj is cast to EXCEPTION_TYPE in both
        // cases, so senders must put one there; other codes are ignored.
        switch (paramMessage.what) {
        case 3:
            onDataLoaded(true,
                    (HttpCallBack.EXCEPTION_TYPE) paramMessage.obj);
            break;
        case 4:
            onDataLoaded(false,
                    (HttpCallBack.EXCEPTION_TYPE) paramMessage.obj);
        }
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    private ThirdaryTitleBar titleBar;
    private View.OnClickListener commentsClickListener = new CommentsClickListener(
            this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        // With no container there is nothing to attach to, so no view is built.
        if (paramViewGroup == null) {
            return null;
        }
        // The tree is built only on the first call. Later calls reuse rootView and the listeners
        // already set on it, so anything added here runs once per fragment instance.
        if (this.rootView == null) {
            this.rootView = ((ViewGroup) this.activity
                    .getLayoutInflater().inflate(
                            R.layout.cimema_detail_frame, null));
            this.cinemaPresenter = new TimesLoader(getContext(),
                    this.handler);
            this.timeTableAdapter = new TimeTableAdapter(getContext(),
                    this.films);
            this.titleBar = ((ThirdaryTitleBar) this.rootView
                    .findViewById(R.id.titlebar));
            this.listView = ((ListView) this.rootView
                    .findViewById(R.id.list_vew));
            this.cinemaInfoView = new CinemaInfoView(getContext(),
                    this.cinemaInfo);
            this.cinemaInfoHeader = new CinemaContactView(getContext(),
                    this.cinemaInfo);
            this.dayTableView = new DayTableView(getContext());
            this.emptyView = getLayoutInflater().inflate(
                    R.layout.cinema_detail_timetable_empty, null);
            // The order of these calls is the order the headers appear above the showtimes:
            // contact, info, schedule title, then date tabs. All are added before setAdapter
            // below.
            this.listView.addHeaderView(this.cinemaInfoHeader);
            this.listView.addHeaderView(this.cinemaInfoView);
            ListView localListView = this.listView;
            String str = this.context.getString(R.string.movie_schedules);

            LayoutInflater inflater = LayoutInflater.from(context);
            View headerView = inflater.inflate(
                    R.layout.cinema_movie_header, null);
            TextView movieHeader = (TextView) headerView
                    .findViewById(R.id.header);
            movieHeader.setText(str);

            localListView.addHeaderView(headerView);
            this.listView.addHeaderView(this.dayTableView);

            this.cinemaInfoView
                    .setViewOnClickListener(this.commentsClickListener);
            this.listView.setAdapter(this.timeTableAdapter);
            this.titleBar.setTag(this.title);
            this.titleBar
                    .setOnClickListener(this.titleBarClickListener);
            this.dayTableView.setOnItemClickListener(this.dateSelectListener);
            this.dayTableView.setCtrlViewVisibility(View.GONE);
        }
        return super.onCreateView(paramLayoutInflater, paramViewGroup,
                paramBundle);
    }

    @Override
    public final void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // DateTabs supplies the tab labels, and its first date is the initial selection. That date
        // is stored on cinemaModel through setCinemaId before the request, just as the date
        // callback does when a tab is picked.
        showLoading();
        this.dateModel = new DateTabs();
        this.selectedDate = dateModel.getFirstDate();
        dayTableView.setDateList(this.dateModel.getLabels());
        cinemaModel.setCinemaId(this.selectedDate);
        this.cinemaPresenter.requestTimes(cinemaModel);
    }

    @Override
    protected final void onViewCreated(View paramView) {
        // Reloads with the current cinemaModel after clearing any error view.
        hideErrorView();
        showLoading();
        cinemaPresenter.requestTimes(cinemaModel);
    }

    /**
     * Runs for both success and failure. The loading indicator is dismissed in both cases, and the
     * date tabs and list are rebuilt from whatever cinemaModel holds. Only NET_EXCEPTION shows an
     * error view; any other failure type goes straight to the rebuild.
     */
    void onDataLoaded(boolean paramBoolean,
            HttpCallBack.EXCEPTION_TYPE paramEXCEPTION_TYPE) {
        dismissLoading();
        if (paramBoolean) {
            // Info is copied from cinemaModel into the CinemaInfo shared by both header views
            // before each one redraws.
            cinemaInfo.applyMovieInfo(cinemaModel);
            this.cinemaInfoView.refreshView();
            this.cinemaInfoHeader.refreshPhones();
        } else {
            switch (paramEXCEPTION_TYPE) {
            case NET_EXCEPTION:
                Log.d(this.TAG, "net exception....");
                showNetError();
                break;
            }
        }
        dayTableView.setTypeList(this.cinemaModel.getDates());
        updateFilms(dayTableView.getCurrentType());
    }

    /**
     * Replaces the adapter's rows with cinemaModel's times for this date and toggles emptyView as
     * the only footer. For example, switching to a day with no times adds the footer once; the
     * footer count check stops a second switch from adding it again, and a later day that has
     * times removes it.
     */
    void updateFilms(String date) {
        films.clear();
        films.addAll(this.cinemaModel.getTimesOn(date));
        timeTableAdapter.notifyDataSetChanged();

        if (films.size() == 0) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(this.emptyView);
            }
        } else {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(this.emptyView);
            }
        }
    }

    /**
     * These listeners are field initializers, so they exist before onCreateView registers them.
     */
    private DayTableItemListener dateSelectListener = new MovieDateSelectCallback(
            this);
    private View.OnClickListener titleBarClickListener = new TitleBarClickListener10(
            this);

}
