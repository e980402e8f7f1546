package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.ErrorView;
import com.baidu.video.ui.widget.LoadingView;
import com.baidu.video.ui.widget.PersonalTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page built on BaseFragment: loading overlay while it loads, error overlay when the load fails,
 * and a tap on the error's retry loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePageOverlayTest {

    /** A page whose load always fails: the answer comes back through the page's handler. */
    public static class FailingPage extends BaseFragment {
        int loads;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container,
                                 android.os.Bundle savedInstanceState) {
            if (rootView == null) {
                rootView = new RelativeLayout(getActivity());
                PersonalTitleBar titleBar = new PersonalTitleBar(getActivity());
                titleBar.setId(R.id.titlebar);
                rootView.addView(titleBar);
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            load();
        }

        void load() {
            loads++;
            hideErrorView();
            showLoading();
            handler.sendEmptyMessage(1);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismissLoading();
                showNetError();
            }
        }

        @Override
        protected void onViewCreated(View view) {
            if (((Integer) view.getTag()).intValue() == R.id.btn_full_retry) {
                load();
            }
        }
    }

    private static <T extends View> T child(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void loadingThenErrorThenRetryReloads() {
        VideoNavigationActivity activity = Robolectric.buildActivity(VideoNavigationActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.content_frame);
        activity.setContentView(frame);
        FailingPage page = new FailingPage();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ViewGroup root = (ViewGroup) page.getContentView();

        LoadingView loading = child(root, LoadingView.class);
        assertNotNull(loading);
        assertNull(child(root, ErrorView.class));
        assertEquals(R.id.titlebar, ((RelativeLayout.LayoutParams) loading.getLayoutParams()).getRules()[RelativeLayout.BELOW]);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(child(root, LoadingView.class));
        ErrorView error = child(root, ErrorView.class);
        assertNotNull(error);
        assertEquals(R.id.titlebar, ((RelativeLayout.LayoutParams) error.getLayoutParams()).getRules()[RelativeLayout.BELOW]);

        error.performClick();
        assertEquals(2, page.loads);
        assertNull(child(root, ErrorView.class));
        assertNotNull(child(root, LoadingView.class));
    }
}
