package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Flattens groups into one list: each group's header row followed by its child rows. Subclasses
 * give the groups, their children and the two kinds of row.
 */
public abstract class BaseExpandableAdapter extends BaseAdapter implements PinnedHeaderAdapter {

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /** The flat position of a group's header row. */
    public abstract int getGlobalPosition(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    /** A touch on the pinned header; not taken unless a subclass handles it. */
    public boolean onHeaderTouch(View header, int groupPosition, MotionEvent event) {
        return false;
    }

    public abstract View getGroupView(int groupPosition, View convertView);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView);

    @Override
    public int getCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += getChildrenCount(g) + 1;
        }
        return count;
    }

    @Override
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int end = start + getChildrenCount(g) + 1;
            if (position < end) {
                return g;
            }
            start = end;
        }
        return Math.max(0, getGroupCount() - 1);
    }

    /** The child index of a flat position, -1 for a header row. */
    private int getChildForPosition(int position) {
        return position - getGlobalPosition(getSectionForPosition(position)) - 1;
    }

    @Override
    public int getSectionCount() {
        return getGroupCount();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView) {
        return getGroupView(section, convertView);
    }

    @Override
    public boolean isSectionHeader(int position) {
        return position >= 0 && position < getCount() && getChildForPosition(position) == -1;
    }

    @Override
    public int getListPosition(int section) {
        return getGlobalPosition(section);
    }

    @Override
    public boolean onPinHeaderTouch(View header, int section, MotionEvent event) {
        return onHeaderTouch(header, section, event);
    }

    @Override
    public Object getItem(int position) {
        int child = getChildForPosition(position);
        return child < 0 ? null : getChild(getSectionForPosition(position), child);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int group = getSectionForPosition(position);
        int child = getChildForPosition(position);
        return child < 0 ? getGroupView(group, convertView) : getChildView(group, child, convertView);
    }
}
