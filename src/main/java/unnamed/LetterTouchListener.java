/*
 * Handles touches on the letter index bar. It finds the section for the touched letter and posts a
 * scroll to it. It then shows the letter in the overlay and restarts a 1.5 second timer that hides
 * the overlay again.
 */
package unnamed;

import android.view.View;
import com.baidu.movie.R;

import java.util.List;

final class LetterTouchListener implements OnTouchingLetterChangedListener {
    final CityListFragment fragment;

    private LetterTouchListener(CityListFragment paramCityListFragment) {
        this.fragment = paramCityListFragment;
    }

    LetterTouchListener(CityListFragment paramCityListFragment, byte paramByte) {
        this(paramCityListFragment);
    }

    @Override
    public final void onTouchingLetterChanged(String paramString) {
        List localList = this.fragment.cityData.getIndexLetters();
        // Starts one past the current-city entry when the index has one, so that entry is never
        // matched by letter.
        int i = localList.contains(this.fragment.getString(R.string.current_city)) ? 1 : 0;
        // first index letter equal to or past the touched one; "#" or no match goes to the top
        while (true) {
            if ((i >= localList.size()) || ("#".equals(paramString))) {
                i = 0;
                break;
            }
            // Stops at an equal letter or the first one whose String hashCode is larger; for
            // single-character strings that is character order. Example: with index [current city,
            // "B", "D"], touching "C" passes "B" and stops at "D", section 2.
            if ((((String) localList.get(i)).equals(paramString)) || (((String) localList.get(i)).hashCode() > paramString.hashCode())) {
                break;
            }
            i++;
        }
        this.fragment.handler.post(new ScrollToSectionRunnable(this, i));
        this.fragment.overlayText.setText(paramString);
        this.fragment.overlayText.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the delay, so the overlay stays up while the
        // finger keeps moving.
        this.fragment.handler.removeCallbacks(this.fragment.hideOverlayRunnable);
        this.fragment.handler.postDelayed(this.fragment.hideOverlayRunnable, 1500L);
    }
}
