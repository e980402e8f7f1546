package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class CityBackClickListener implements View.OnClickListener {
    final CityListFragment fragment;

    CityBackClickListener(CityListFragment paramCityListFragment) {
        this.fragment = paramCityListFragment;
    }

    @Override
    public final void onClick(View paramView) {
        // The tag must be an Integer view id. Only the back button id acts; other ids are ignored.
        switch (((Integer) paramView.getTag()).intValue()) {
            default:
                break;
            case R.id.titlebar_back:
                this.fragment.showErrorView();
        }
    }
}
