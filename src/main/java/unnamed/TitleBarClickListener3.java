/*
 * Routes title bar clicks to VideoActivity by the clicked view's tag, which must be an Integer
 * holding one of the title bar view ids; any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.movie.R;

final class TitleBarClickListener3 implements View.OnClickListener {
    final VideoListFragment owner;

    TitleBarClickListener3(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(((Integer)view.getTag()).intValue())
        {
            default:
                return;
            case R.id.titlebar_navigation:
                owner.activity3.showNavigation();
                return;
            case R.id.titlebar_yingyin:
                // Passes an empty string, whereas the grid item click passes a video title.
                owner.activity3.openYingyin("");
                return;
            case R.id.titlebar_gmae:
                owner.activity3.openGame();
                return;
            case R.id.titlebar_search:
                owner.activity3.openSearch();
        }
    }

}
