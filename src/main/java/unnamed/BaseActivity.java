package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * The app's base activity: a support FragmentActivity, so that its pages are support Fragments.
 */
public class BaseActivity extends FragmentActivity {
}
