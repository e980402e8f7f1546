/*
 * Base class for pages hosted in a VideoNavigationActivity. onCreate caches the host activity and
 * its base context. onCreateView hands back a rootView that the subclass builds itself, detaching
 * it from any earlier parent first. Resume and pause are forwarded to the enabled ObservablePage
 * entries in children. Loading and error overlays are lazily created and added into rootView, so
 * rootView must be set before any show call. releaseViews drops rootView and both overlay
 * references, and the next show call then creates fresh views.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.LoadingView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ScreenLifecycle {
    private static final String TAG = BaseFragment.class.getSimpleName();
    protected VideoNavigationActivity activity;
    protected Context context;
    protected ViewGroup rootView;
    protected PageActionListener callback;

    /**
     * Raw list. Each element is cast to ObservablePage in onResume and onPause, so anything else
     * stored here fails with ClassCastException there.
     */
    List children = new LinkedList();
    private LoadingView loadingView;
    /**
     * Obtained from a MessageHandler built around this fragment during field initialization, so
     * the handler exists before onCreate runs.
     */
    protected final Handler handler = new MessageHandler(this).handler;
    private ErrorView errorView;

    /**
     * Starts empty, and setTitle ignores null, so title is never null.
     */
    protected String title = "";
    /**
     * Both params objects are built on the first show unless a subclass supplies its own through
     * setLoadingLayoutParams or setErrorLayoutParams.
     */
    private RelativeLayout.LayoutParams loadingParams;
    private RelativeLayout.LayoutParams errorParams;

    @Override
    public final boolean isActive() {
        // A fragment that is still added but hidden by a transaction counts as inactive.
        return this.isAdded() && !this.isHidden();
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a VideoNavigationActivity, otherwise
        // ClassCastException. context holds the activity's base context, not the activity itself.
        activity = (VideoNavigationActivity) getActivity();
        context = getActivity().getBaseContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is reused across view recreation. A view may not be attached while it still has
        // a parent, so it is removed from its old container first. If the subclass never set
        // rootView, null is returned and the page has no view.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Set in onResume and cleared in onPause; read through isResumedState.
     */
    boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // isEnabled is checked on every pass, so only children enabled at that moment receive the
        // callback.
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ObservablePage page = (ObservablePage) it.next();
            if (page.isEnabled()) {
                page.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        Iterator it = children.iterator();
        while (it.hasNext()) {
            ObservablePage page = (ObservablePage) it.next();
            if (page.isEnabled()) {
                page.onPause();
            }
        }
    }

    /** Messages sent through this page's handler arrive here; pages override it. */
    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    public final Context getContext() {
        return context;
    }

    public final VideoNavigationActivity getNavigationActivity() {
        return activity;
    }

    public final LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    public final void setCallback(PageActionListener callback) {
        this.callback = callback;
    }

    /**
     * Only BACK is routed to handleBackKey, whose default returns false so the caller keeps
     * handling the key; every other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return handleBackKey();
        }
        return false;
    }

    public boolean handleBackKey() {
        return false;
    }

    /**
     * Static no-op hooks; a subclass can only hide them, not override them.
     */
    public static void onPreload() {
    }

    public static void onRelease() {
    }

    /**
     * Default params are built once: -1 for both dimensions plus a rule against R.id.titlebar.
     * Params already set through setLoadingLayoutParams are kept.
     */
    protected void initLoadingParams() {
        if (loadingParams == null) {
            loadingParams = new RelativeLayout.LayoutParams(-1, -1);
            loadingParams.addRule(3, R.id.titlebar);
        }
    }

    /**
     * Static package-level entry point to the private hideLoading.
     */
    static void hideLoadingStatic(BaseFragment baseFragment) {
        baseFragment.hideLoading();
    }

    /**
     * Detaches loadingView and clears the reference so the next show creates a new one; a loading
     * view with no parent keeps its reference and is reused.
     */
    private void hideLoading() {
        if (loadingView != null) {
            if (loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                loadingView = null;
            }
        }
    }

    /**
     * Applied at once to an existing loading view, and kept for later shows because
     * initLoadingParams builds only when loadingParams is null.
     */
    protected final void setLoadingLayoutParams(RelativeLayout.LayoutParams params) {
        loadingParams = params;
        if (loadingView != null) {
            loadingView.setLayoutParams(params);
        }
    }

    protected final void showLoading() {
        // Type 1 is the type that showLoading and showLoadingMessage both pass.
        showLoadingView(1, null);
    }

    protected final void showLoadingOfType(int loadingType) {
        showLoadingView(loadingType, null);
    }

    protected final void showLoadingMessage(String message) {
        showLoadingView(1, message);
    }

    /**
     * Reuses one LoadingView. It is moved into rootView when it has no parent or a different one,
     * and left alone when already a child. A null rootView makes addView throw
     * NullPointerException.
     */
    private void showLoadingView(int loadingType, String message) {
        if (loadingView == null) {
            loadingView = new LoadingView(context);
        }
        ViewGroup parentView = (ViewGroup) loadingView.getParent();
        if (parentView != rootView) {
            if (parentView != null) {
                parentView.removeView(loadingView);
            }
            rootView.addView(loadingView);
        }
        initLoadingParams();
        loadingView.setLayoutParams(loadingParams);
        loadingView.show(loadingType, message);
    }

    protected final void dismissLoading() {
        dismissLoadingAnimated(null);
    }

    /**
     * Without a loading view nothing happens. A null animation hides it immediately; otherwise the
     * animation starts with a LoadingAnimationListener built around this fragment.
     */
    protected final void dismissLoadingAnimated(Animation animation) {
        if (loadingView != null) {
            if (animation == null) {
                hideLoading();
            } else {
                animation.setAnimationListener(new LoadingAnimationListener(this));
                loadingView.startAnimation(animation);
            }
        }
    }

    protected final void setErrorLayoutParams(RelativeLayout.LayoutParams params) {
        errorParams = params;
        if (errorView != null) {
            errorView.setLayoutParams(params);
        }
    }

    protected void onViewCreated(View view) {
    }

    /**
     * Same attach-or-move pattern as the loading view. Each call installs a new ClickDelegate as
     * the error view's click listener.
     */
    private void showErrorView() {
        Log.d(TAG, "addErrorView: " + errorView);
        if (errorView == null) {
            errorView = new ErrorView(context);
        }
        ViewGroup parentView = (ViewGroup) errorView.getParent();
        if (parentView != rootView) {
            if (parentView != null) {
                parentView.removeView(errorView);
            }
            Log.d(TAG, "mViewGroup.addView...");
            rootView.addView(errorView);
        }
        if (errorParams == null) {
            errorParams = new RelativeLayout.LayoutParams(-1, -1);
            errorParams.addRule(3, R.id.titlebar);
        }
        errorView.setLayoutParams(errorParams);
        errorView.setOnClickListener(new ClickDelegate(this));
    }

    protected final void showNetError() {
        showErrorInternal(ErrorView.ErrorType.NetError, null);
    }

    protected final void showErrorOfType(final ErrorView.ErrorType errorType, final String arg) {
        showErrorInternal(errorType, arg);
    }

    private void showErrorInternal(final com.baidu.video.ui.widget.ErrorView.ErrorType errorType, final String arg) {
        // showErrorView guarantees errorView is non-null before show is called on it.
        showErrorView();
        errorView.show(errorType, arg);
    }

    protected final void showErrorMessage(final String message) {
        showErrorView();
        errorView.showMessage(message);
    }

    /**
     * The error view is hidden, detached and dropped, so the next error builds a fresh ErrorView;
     * an error view that is not attached is left as it is.
     */
    protected final void hideErrorView() {
        if (errorView != null && errorView.getParent() != null) {
            errorView.setVisibility(View.GONE);
            ((ViewGroup) errorView.getParent()).removeView(errorView);
            errorView = null;
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        // If the framework launch throws any exception, it is logged and retried through the host
        // activity's startActivityIfNeeded with request code -1. The retry only happens while the
        // fragment still has an activity.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startActivity.error=" + e.toString());
            e.printStackTrace();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.startActivityIfNeeded(intent, -1);
            }
        }
    }

    /**
     * After this, onCreateView returns null, and showLoading or showError throw until a subclass
     * assigns rootView again.
     */
    public void releaseViews() {
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            rootView.removeAllViews();
            rootView = null;
            loadingView = null;
            errorView = null;
        }
    }

    public final boolean isResumedState() {
        return resumed;
    }
}
