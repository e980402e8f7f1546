package unnamed;

import android.os.Bundle;

public abstract class ObservablePage extends BaseFragment {
    private static final String TAG2 = ObservablePage.class.getSimpleName();

    protected PageEventListener listener;
    protected BaseFragment host;
    /** Names the page among its parent's pages (e.g. "allcity"). */
    protected String pageTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parentFragment leaves host null; a parent that is not a BaseFragment throws
        // ClassCastException here.
        host = (BaseFragment) getParentFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** A child page is enabled while it is shown: only then does its parent pass on resume and pause. */
    public boolean isEnabled() {
        return isActive();
    }

    public final void setPageTag(String tag) {
        this.pageTag = tag;
    }

    public final void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    protected final void sendEnableEvent(boolean enable) {
        // Code 1 carries the enable flag; sendAltEnableEvent sends the same flag under code 2.
        ActionEvent event = new ActionEvent(1);
        event.putBoolean("enable", enable);
        dispatchEvent(event);
    }

    protected final void sendAltEnableEvent(boolean enable) {
        ActionEvent event = new ActionEvent(2);
        event.putBoolean("enable", enable);
        dispatchEvent(event);
    }

    /**
     * With no listener set, the event is dropped without notice.
     */
    private void dispatchEvent(ActionEvent event) {
        if (listener != null && event != null) {
            listener.onEvent(this, event);
        }
    }

    public void onEvent(ActionEvent event) {

    }

}
