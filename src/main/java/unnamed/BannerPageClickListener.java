package unnamed;

import android.util.Log;
import android.view.View;

final class BannerPageClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    private final int position;

    BannerPageClickListener(BannerPagerAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Log.d(RecommendBannerView.TAG, (new StringBuilder("onClick.position=")).append(position).toString());
        if (adapter.banner.itemClickListener != null) {
            // Passes no AdapterView, the list index as position and the view id as id.
            adapter.banner.itemClickListener.onItemClick(null, v, position, v.getId());
        }
    }
}
