/*
 * Base list adapter whose count, items and ids come straight from the raw items list, with the id
 * being the index. Subclasses report events with postFirstEvent, postSecondEvent and
 * postThirdEvent. Each one wraps its Integer in a message with code 1, 2 or 3 on an AdapterHandler
 * bound to this adapter, and that handler forwards it to the listener given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSuggestAdapter extends BaseAdapter {
    AdapterCallback listener = null;
    protected Context context = null;
    protected LayoutInflater inflater = null;
    protected boolean enabled = false;
    protected int lastPosition = 0;
    protected int position = 0;
    protected List items = new ArrayList();

    private final MessageHandler handler = new AdapterHandler(this);

    protected BaseSuggestAdapter(Context context, AdapterCallback listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    protected final void postFirstEvent(Integer obj) {
        handler.sendMessage(handler.obtainMessage(1, obj));
    }

    protected final void postSecondEvent(Integer obj) {
        handler.sendMessage(handler.obtainMessage(2, obj));
    }

    protected final void postThirdEvent(Integer obj) {
        handler.sendMessage(handler.obtainMessage(3, obj));
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Stores the position, then posts a third event and a second event chosen by case. A position
     * of 0 gives (0, 1), a position equal to lastPosition gives (1, 2), a position below
     * lastPosition gives (1, 1), and a position above it posts nothing. With lastPosition 4,
     * setPosition(4) posts 1 then 2, and setPosition(2) posts 1 then 1.
     */
    public final void setPosition(int position) {
        this.position = position;

        if (this.position == 0) {
            // 首项
            postThirdEvent(0);
            postSecondEvent(1);
        } else {
            if (lastPosition == this.position) {
                // 尾项
                postThirdEvent(1);
                postSecondEvent(2);
            } else {
                // 非尾项
                if (this.position < lastPosition) {
                    postThirdEvent(1);
                    postSecondEvent(1);
                }
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }
}
