package unnamed;

import android.view.View;

import com.baidu.movie.R;

/**
 * Routes title bar clicks by the view's tag to the fragment's navigation or search listener; other
 * tags are ignored.
 */
final class OrderTitleBarClickListener implements View.OnClickListener {
    final PersonalOrderFragment fragment;

    OrderTitleBarClickListener(PersonalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicked views must carry an Integer tag; a missing tag fails when unboxed.
        switch ((Integer) v.getTag()) {
            case R.id.titlebar_navigation:
                if (fragment.navigationClickListener != null){
                    fragment.navigationClickListener.onClick(v);
                }
                break;
            case R.id.titlebar_search:
                if (fragment.searchClickListener != null){
                    fragment.searchClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
