/*
 * Callback for a tap on a row's play or download area, given the tapped view and the row position.
 */
package unnamed;

import android.view.View;

public interface OnVideoActionListener {
    void onAction(View view, int position);
}
