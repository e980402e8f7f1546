/*
 * Lays out showtimes as rows of cells, each showing time, type and price, for the cinema detail
 * list. The item list comes from the fragment and is shared by reference, and GridAdapter supplies
 * the column count, header handling and the mapping from list position to data row. A new row
 * builds a horizontal LinearLayout of cells and keeps their holders as its tag. Every call then
 * fills the cells from the items and hides those past the end.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.model.movie.FilmTimes;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends GridAdapter {
    private static final String TAG = TimeTableAdapter.class.getSimpleName();
    private int itemWidth;
    private int itemHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int itemMargin;

    public TimeTableAdapter(Context paramContext, List paramList) {
        super(paramContext, paramList, 3);
    }

    @Override
    protected final void initLayout() {
        super.initLayout();

        paddingLeft = StringUtils2.dipToPx(getContext(), 8.0F);
        paddingRight = StringUtils2.dipToPx(getContext(), 8.0F);
        paddingTop = StringUtils2.dipToPx(getContext(), 4.0F);
        paddingBottom = StringUtils2.dipToPx(getContext(), 4.0F);
        itemMargin = StringUtils2.dipToPx(getContext(), 8.0F);
        // Cell width is what remains after padding and the gaps between cells. With three columns,
        // a 720 px primary size and 16 px for each padding and the margin, the width is
        // (720-16-16-16*2)/3 = 218 px, and the height is 218*72/145 = 108 px.
        itemWidth = ((this.getPrimarySize() - paddingLeft - paddingRight - itemMargin
                * (this.getColumnCount() - 1)) / this.getColumnCount());
        itemHeight = (itemWidth * 72 / 145);
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        Object localObject1;
        // Position 0 is the grid's header when hasHeader is true.
        if ((hasHeader()) && (paramInt == 0)) {
            localObject1 = this.getHeaderView();
        } else {
            ArrayList localArrayList = null;
            LinearLayout localLinearLayout;
            // Only a new row builds cells. A recycled row brings its holder list back from the
            // tag, so that tag must stay that list.
            if (paramView == null) {
                localArrayList = new ArrayList();
                localLinearLayout = new LinearLayout(this.getContext());
                localObject1 = localLinearLayout;
                // Full width and wrap-content height, using the AbsListView params a list row
                // needs.
                localLinearLayout
                        .setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                localLinearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                localLinearLayout.setPadding(this.paddingLeft, this.paddingTop,
                        this.paddingRight, this.paddingBottom);
                localLinearLayout.setClickable(true);
                // The loop runs once per column. paramInt only sets where counting starts, so a
                // row built at one position can be reused at any other.
                for (int i = this.getColumnCount() * paramInt; i < this
                        .getColumnCount() * paramInt + this.getColumnCount(); ++i) {
                    TimeTableHolder localTimeTableHolder = new TimeTableHolder(
                            this);

                    // paramView is reused to hold each new cell; the row itself is returned
                    // through localObject1.
                    paramView = this.inflater.inflate(
                            R.layout.cinema_detail_time_table, null);
                    localTimeTableHolder.rowView = paramView;
                    localTimeTableHolder.timeView = ((TextView) paramView.findViewById(R.id.time));
                    localTimeTableHolder.typeView = ((TextView) paramView.findViewById(R.id.type));
                    localTimeTableHolder.priceView = ((TextView) paramView.findViewById(R.id.price));
                    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                            this.itemWidth, -2);

                    // Every cell except the first gets a left margin, matching the gaps subtracted
                    // when the width was worked out.
                    if (i != this.getColumnCount() * paramInt) {

                        localLayoutParams.setMargins(this.itemMargin, 0, 0, 0);
                    }
                    localArrayList.add(localTimeTableHolder);
                    localLinearLayout.addView(paramView, localLayoutParams);
                }

                localLinearLayout.setTag(localArrayList);
            } else {
                localLinearLayout = (LinearLayout) paramView;
                localObject1 = localLinearLayout;
                localArrayList = (ArrayList) localLinearLayout.getTag();
            }
            // Data index k = columns * data row + cell, where getDataPosition maps the list
            // position to a data row. With three columns and data row 2, the cells show items 6, 7
            // and 8.
            for (int j = 0; j < localArrayList.size(); ++j) {
                TimeTableHolder localTimeTableHolder2 = (TimeTableHolder) localArrayList
                        .get(j);
                int k = this.getColumnCount() * this.getDataPosition(paramInt)
                        + j;
                // Cells past the end of the items are set to GONE, so 7 items leave cells 7 and 8
                // of the last row hidden. A recycled cell that was hidden is shown again.
                if (k >= this.getItems().size()) {
                    localTimeTableHolder2.rowView.setVisibility(View.GONE);
                } else {
                    if (localTimeTableHolder2.rowView.getVisibility() != 0) {
                        localTimeTableHolder2.rowView.setVisibility(View.VISIBLE);
                    }
                    FilmTimes localFilmTimes = ((FilmTimes) this.items.get(k));
                    localTimeTableHolder2.timeView
                            .setText(localFilmTimes.getTime());
                    localTimeTableHolder2.typeView
                            .setText(localFilmTimes.getType());

                    String str = localFilmTimes.getPrice();
                    // The price goes into the price_tip format string.
                    str = String.format(this.context
                            .getString(R.string.price_tip), str);
                    localTimeTableHolder2.priceView.setText(str);
                }
            }
        }
        return ((View) localObject1);
    }

}
