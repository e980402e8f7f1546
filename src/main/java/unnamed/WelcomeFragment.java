/*
 * Splash screen at launch: it shows a cached splash bitmap or a default background, runs start-up
 * work on each resume, and switches to the main video activity once message 1 reports that work
 * done. Counters.rxBytes holds the resume time and Counters.txBytes the completion time; their gap
 * sets how long the splash stays. hideLoading starts the main activity once per resume, whichever
 * trigger fires first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.movie.R;
import com.baidu.video.ui.VideoActivity;

public class WelcomeFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = WelcomeFragment.class.getSimpleName();
	/**
	 * Minimum splash time in milliseconds when a splash bitmap is shown.
	 */
	private final static int SPLASH_SHOW_DEFAULT_MIN = 3000;
	/**
	 * Kept apart from 1, the id that StartupInitTask sends.
	 */
	private final static int FINISH_LAUNCHER = -1;
	private Context appContext;
	private ViewGroup rootView2;
	private Bitmap splashBitmap = null;
	private SplashManager splashCache;
	private boolean jumpedToMain = false;
	private ConfigManager settings;
	private StartupController startupManager;
	private ImageView backgroundImage, topImage, skipButton;
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case FINISH_LAUNCHER:
			hideLoading();
			break;

		case 1:
			Counters.txBytes = System.currentTimeMillis();
			// The shortcut is created once and then marked done.
			if (!startupManager.isReady()) {
				Log.d(TAG, "to create shortCut..");
				StringUtils2
						.createShortcut(activity, getString(R.string.app_name));
				startupManager.activate();
			}

			if (settings.isFirstBoot()) {
				settings.setFirstBootDone();
			}
			// E.g. start-up took 1200 ms: with a bitmap the skip button appears, a tap on the root
			// ends early, and FINISH_LAUNCHER follows after 3000 - 1200 = 1800 ms; without one it
			// follows after 200 ms, and at 3000 ms or more the switch is immediate.
			if (Counters.txBytes - Counters.rxBytes < SPLASH_SHOW_DEFAULT_MIN) {
				if (splashBitmap != null) {

					skipButton.setVisibility(View.VISIBLE);
					rootView2.setOnClickListener(this);
					handler.sendEmptyMessageDelayed(FINISH_LAUNCHER,
							(SPLASH_SHOW_DEFAULT_MIN - (Counters.txBytes - Counters.rxBytes)));
				} else {
					handler.sendEmptyMessageDelayed(FINISH_LAUNCHER, 200);
				}
			} else {
				hideLoading();
			}

			break;
			
		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = activity.getApplicationContext();
		startupManager = new StartupController(appContext, handler);
		splashCache = (SplashManager) SplashManagerProvider.getInstance(appContext);
		settings = (ConfigManager) ConfigManagerProvider.getConfigManager(appContext);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = null;
		// Views are inflated only when a container is given; otherwise null is returned.
		if (container != null) {
			rootView2 = (ViewGroup) activity.getLayoutInflater().inflate(
					R.layout.welcome_layout, null);
			backgroundImage = (ImageView) rootView2
					.findViewById(R.id.welcome_bg);
			topImage=(ImageView)rootView2.findViewById(R.id.welcome_top);
			skipButton=(ImageView)rootView2.findViewById(R.id.loading_skip);

			splashBitmap = splashCache.getSplashBitmap();
			if (splashBitmap != null) {
				backgroundImage.setImageBitmap(splashBitmap);
			} else {
				backgroundImage.setImageResource(R.drawable.welcome_bg);
			}

			rootView = rootView2;

		}
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public final void onResume() {
		super.onResume();
		// Both the timestamp and initAll run on every resume, not only the first.
		Counters.rxBytes = System.currentTimeMillis();
		startupManager.initAll();
		jumpedToMain = false;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (splashBitmap != null) {
			splashBitmap.recycle();
		}
	}

	/**
	 * Synchronized, and with the flag it ensures one launch; the activity then finishes with a
	 * slide transition.
	 */
	private synchronized void hideLoading() {
		if (!jumpedToMain) {
			jumpedToMain = true;
			Intent localIntent = new Intent();
			localIntent.setClassName(appContext.getPackageName(),
					VideoActivity.class.getName());
			startActivity(localIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);

		}
	}

	@Override
	public void onClick(View v) {
		hideLoading();

	}


}
