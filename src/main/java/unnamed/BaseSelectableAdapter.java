/*
 * Base list adapter for rows that can be picked in an edit mode. Subclasses fill items2 and render
 * rows, while this class keeps the selected count and reports it to an EditStateListener. Callers
 * change the count through setSelectedCount, which compares it with getCount to report a none,
 * some or all state. Each notifyDataSetChanged first tells the listener whether any items remain.
 * editMode is only stored here; subclasses read it when building rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectableAdapter extends BaseAdapter {

    protected Context context2 = null;

    protected LayoutInflater inflater2 = null;

    protected EditStateListener selectionListener = null;

    protected ItemClickListener itemClickListener2;

    protected List items2 = new ArrayList();

    protected boolean editMode = false;

    /**
     * Subclasses keep this in step through setSelectedCount; it is never recomputed from the
     * items, so it matches the items' flags only if every selection change goes through that
     * setter.
     */
    int selectedCount = 0;

    protected BaseSelectableAdapter(Context context) {
        context2 = context;
        inflater2 = (LayoutInflater)LayoutInflater.from(context);
    }

    public final void setSelectionListener(EditStateListener listener) {
        this.selectionListener = listener;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener2 = listener;
    }

    public final List getDataList() {
        return this.items2;
    }

    public final int getSelectedCount() {
        return this.selectedCount;
    }

    // state passed to the listener: 0 none, 1 some, 2 all selected
    public final void setSelectedCount(int count) {
        selectedCount = count;

        // Without a listener only the count is stored. A count above getCount matches no branch
        // and fires no callback. For example, 3 of 3 gives state 2 with actions shown, 1 of 3
        // gives state 1, and 0 hides the actions.
        if (this.selectionListener != null) {
            if (selectedCount == 0) {
                this.selectionListener.onActionsVisibilityChanged(false);
                this.selectionListener
                        .onSelectionStateChanged(0);
            }
            else if (getCount() == selectedCount) {
                this.selectionListener.onActionsVisibilityChanged(true);
                this.selectionListener
                        .onSelectionStateChanged(2);
            }
            else if (selectedCount < getCount()) {
                this.selectionListener.onActionsVisibilityChanged(true);
                this.selectionListener
                        .onSelectionStateChanged(1);
            }
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items2.size();
    }

    @Override
    public Object getItem(int position) {
        return items2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The emptiness flag goes out before the base refresh, so the listener learns of it even
        // when the list has just emptied.
        if (this.selectionListener != null) {
            this.selectionListener.onHasItemsChanged(items2.size() > 0);
        }
        super.notifyDataSetChanged();
    }
}
