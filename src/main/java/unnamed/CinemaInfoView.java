/*
 * Header view showing a cinema's district, address and overall rating from a CinemaInfo. It
 * inflates its layout into itself and sends clicks through CinemaInfoClickForwarder to the
 * listener set by setViewOnClickListener. Nothing redraws on its own, so refreshView must be
 * called after the CinemaInfo changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;

public final class CinemaInfoView extends RelativeLayout {
    private CinemaInfo cinemaInfo;
    View.OnClickListener clickListener;
    private TextView nameView;
    private TextView locationView;
    private RatingBar ratingBar;
    private ViewGroup rootView;
    private ImageView locationPointView;

    public CinemaInfoView(Context context, CinemaInfo cinemaInfo) {
        super(context);
        this.cinemaInfo = cinemaInfo;
        // With attachToRoot true, inflate returns this view itself, so rootView and the click
        // listener set on it belong to this view.
        this.rootView = ((ViewGroup) ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.cinema_detail_location, this, true));
        this.nameView = ((TextView) this.rootView
                .findViewById(R.id.cinema_name));
        this.locationView = ((TextView) this.rootView
                .findViewById(R.id.cinema_location_detail_info));
        this.ratingBar = ((RatingBar) this.rootView
                .findViewById(R.id.movie_ratingbar));
        this.locationPointView = ((ImageView) this.rootView
                .findViewById(R.id.cinema_location_point));

        this.rootView.setOnClickListener(new CinemaInfoClickForwarder(this));
        refreshView();
    }

    /**
     * Only replaces the reference; call refreshView afterwards to show the new data.
     */
    public final void setCinmalData(CinemaInfo cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public final void setViewOnClickListener(
            View.OnClickListener paramOnClickListener) {
        this.clickListener = paramOnClickListener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        return true;
    }

    /**
     * Null info or an empty district puts the unknown-address text in the name field and leaves
     * the address and rating untouched. An empty address on its own puts that text in the address
     * field instead.
     */
    public final void refreshView() {
        if (cinemaInfo == null) {
            nameView.setText(getContext().getString(R.string.address_unkown));
        } else {
            String str = cinemaInfo.getDistrict();
            if (StringUtils2.isEmpty(str)) {
                this.nameView.setText(getContext().getString(
                        R.string.address_unkown));
            } else {
                this.nameView.setText(str);
                String address = this.cinemaInfo.getAddress();
                if (StringUtils2.isEmpty(address)) {
                    this.locationView.setText(getContext().getString(
                            R.string.address_unkown));
                } else {
                    this.locationView.setText(address);
                }
                // The overall rating is cast to float for the RatingBar.
                this.ratingBar
                        .setRating((float) this.cinemaInfo.getOverallRating());
            }
        }
    }
}
