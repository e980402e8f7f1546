package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * What PinnedHeaderListView asks of its adapter: the sections of the flat list, the header view of
 * a section, and the touches on the pinned header.
 */
public interface PinnedHeaderAdapter {
    int getCount();

    int getSectionForPosition(int position);

    int getSectionCount();

    View getSectionHeaderView(int section, View convertView);

    boolean isSectionHeader(int position);

    /** The flat list position of a section's header. */
    int getListPosition(int section);

    boolean onPinHeaderTouch(View header, int section, MotionEvent event);
}
