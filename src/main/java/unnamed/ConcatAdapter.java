package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One list made of named sections, each its own adapter, shown in the order they were first set.
 * A section can be taken out and set again; the adapters' row types stay apart.
 */
public class ConcatAdapter extends BaseAdapter {
    private final Map<String, ListAdapter> sections = new LinkedHashMap<String, ListAdapter>();
    /** Every adapter ever set, in order: its row types start after those of the ones before. */
    private final List<ListAdapter> known = new ArrayList<ListAdapter>();

    public void setSection(String name, ListAdapter adapter) {
        sections.put(name, adapter);
        if (!known.contains(adapter)) {
            known.add(adapter);
        }
    }

    public void removeSection(String name) {
        if (sections.containsKey(name)) {
            sections.put(name, null);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter adapter : sections.values()) {
            if (adapter == null) {
                continue;
            }
            count += adapter.getCount();
        }
        return count;
    }

    /** The section adapter holding this row; the row's index in it goes to index[0]. */
    private ListAdapter find(int position, int[] index) {
        for (ListAdapter adapter : sections.values()) {
            if (adapter == null) {
                continue;
            }
            if (position < adapter.getCount()) {
                index[0] = position;
                return adapter;
            }
            position -= adapter.getCount();
        }
        throw new IndexOutOfBoundsException("row " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] index = new int[1];
        return find(position, index).getItem(index[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] index = new int[1];
        return find(position, index).getView(index[0], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter adapter : known) {
            count += adapter.getViewTypeCount();
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int[] index = new int[1];
        ListAdapter adapter = find(position, index);
        int type = adapter.getItemViewType(index[0]);
        if (type < 0) {
            return type;
        }
        for (ListAdapter other : known) {
            if (other == adapter) {
                break;
            }
            type += other.getViewTypeCount();
        }
        return type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] index = new int[1];
        return find(position, index).isEnabled(index[0]);
    }
}
