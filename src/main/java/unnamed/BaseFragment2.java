package unnamed;

import android.os.Bundle;

public abstract class BaseFragment2 extends BaseFragment {
    private static final String TAG2 = BaseFragment2.class.getSimpleName();

    protected PageEventListener listener;
    protected BaseFragment host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parentFragment leaves host null; a parent that is not a BaseFragment throws
        // ClassCastException here.
        host = (BaseFragment)parentFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    protected final void sendEnableEvent(boolean enable) {
        // Code 1 carries the enable flag; sendAltEnableEvent sends the same flag under code 2.
        ButtonEvent event = new ButtonEvent(1);
        event.putBoolean("enable", enable);
        dispatchEvent(event);
    }

    protected final void sendAltEnableEvent(boolean enable) {
        ButtonEvent event = new ButtonEvent(2);
        event.putBoolean("enable", enable);
        dispatchEvent(event);
    }

    /**
     * With no listener set, the event is dropped without notice.
     */
    private void dispatchEvent(ButtonEvent event) {
        if (listener != null && event != null) {
            listener.onEvent(this, event);
        }
    }

    public void onEvent(ButtonEvent event) {

    }

}
