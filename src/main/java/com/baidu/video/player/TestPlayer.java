/*
 * Runs a full-screen video player screen. onCreate links a PlayController to a PlayerUiController,
 * binds the bars, error view and overlays, and hands the launch intent to the controller unless
 * the keyguard restricts input, in which case onResume does it later. Touch, the back key and the
 * volume keys show the bars and the lock icon and use hideTimer to hide them again, with message 1
 * for the bars and message 2 for the lock icon, each sent 5000 ms ahead. onDestroy saves the
 * engine position, releases the session and drops its references. The static methods that take a
 * TestPlayer read and write its private fields from outside the class.
 */
package com.baidu.video.player;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ConfigManager;
import unnamed.ConfigManagerProvider;
import unnamed.ControlsToggleListener;
import unnamed.EventBus2;
import unnamed.EventListener;
import unnamed.LockToggleListener;
import unnamed.MessageHandler;
import unnamed.PlayController;
import unnamed.PlayerEventListener;
import unnamed.PlayerGestureListener;
import unnamed.PlayerManager;
import unnamed.PlayerMessageHandler;
import unnamed.PlayerUiController;
import unnamed.StringUtils3;
import unnamed.TrackedActivity;
import unnamed.VideoItem2;

public class TestPlayer extends TrackedActivity {
    /**
     * While locked, onTouchEvent skips its down and up handling, the back key shows a toast
     * instead of leaving, and the volume keys restart only message 1.
     */
    private boolean locked = false;
    private GestureDetector gestureDetector = null;

    private TextView brightVolText = null;
    private TextView timeCurrentText = null;
    /**
     * -1 means no gesture is in progress; ACTION_UP always resets it to -1, and setGestureIndex is
     * the only other writer.
     */
    private int gestureIndex = -1;
    private boolean touching = false;
    /**
     * Raised through setSeekPending; the next ACTION_UP not consumed by the gesture detector
     * performs the seek and clears it.
     */
    private boolean seekPending = false;
    
    /**
     * Both positions start at -1; after a committed seek savedPosition takes the value of
     * currentPosition.
     */
    private int savedPosition = -1;
    private int currentPosition = -1;
    
    private int offset = 0;
    private boolean gestureHandled = false;
    private ImageView lockScreenView = null;
    
    /**
     * Read from preferences before the stored flag is cleared, so it stays true for the whole
     * first session until a touch down, the back key or clearFirstRun resets it.
     */
    private boolean firstRun = true;
    private Button guideCloseButton = null;
    private boolean portrait = false;
    /**
     * Holds only the top bar and the bottom bar, added in onCreate; it becomes null in onDestroy,
     * which is why setViewsVisible checks for null.
     */
    private List views = new ArrayList();
    private boolean supported = false;
    private TopBar topBar = null;
    private BottomBar bottomBar = null;
    private RelativeLayout mainLayout = null;
    private ErrorView errorView = null;
    private PlayController controller = null;
    private PlayerUiController playerListener = null;
    private long lastSeekTarget = 0;
    private long seekTarget = 0;
    private ImageView guideView = null;
    private EventListener stateListener = new PlayerEventListener(this);
    /**
     * Records whether the launch intent has reached the controller, so it is handled exactly once,
     * either in onCreate or in the first unrestricted onResume.
     */
    private boolean intentHandled = false;
    private MessageHandler hideTimer = new PlayerMessageHandler(this);
    private KeyguardManager keyguardManager;

    private LoadingView loadingView = null;
    private boolean resolutionGuideSkipped = false;
    private boolean guideHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreate");
        super.onCreate(savedInstanceState);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.test_player);
        supported = ((ConfigManager) ConfigManagerProvider.getConfigManager(this)).isGestureOnPlaying();

        SharedPreferences prefs = getSharedPreferences("application", Context.MODE_PRIVATE);
        firstRun = prefs.getBoolean(AppConfig.FIRST_RUN_KEY, true);
        // On the first run three files are deleted from the app's private storage and the flag is
        // stored as false; commit writes it before onCreate goes on.
        if (firstRun) {
            deleteFile("libcyberplayer-core.so");
            deleteFile("libcyberplayer.so");
            deleteFile("libffmpeg.so");
            prefs.edit().putBoolean(AppConfig.FIRST_RUN_KEY, false).commit();
        }
        this.playerListener = new PlayerUiController(this);
        this.controller = new PlayController(playerListener);
        
        // While the keyguard restricts input, the intent is left for onResume, which checks the
        // same condition again.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            controller.handleIntent(this.getIntent());
            this.intentHandled = true;
        }


        this.gestureDetector = new GestureDetector(this, new PlayerGestureListener(this));
        this.topBar = (TopBar) findViewById(R.id.player_top_bar);

        this.bottomBar = (BottomBar) findViewById(R.id.player_bottom_bar);

        this.loadingView = (LoadingView) findViewById(R.id.player_loading_view);

        this.errorView = (ErrorView) findViewById(R.id.player_error_view);

        this.mainLayout = (RelativeLayout) findViewById(R.id.player_main);
        this.guideView = (ImageView) findViewById(R.id.guide_view);
        this.guideView.setVisibility(View.GONE);

        this.topBar.setViewHolder(mainLayout);
        this.bottomBar.setViewHolder(mainLayout);
        this.errorView.setViewHolder(mainLayout);
        this.brightVolText = (TextView) findViewById(R.id.gestrue_bright_vol);
        this.timeCurrentText = (TextView) findViewById(R.id.time_current_big);
        this.guideCloseButton = (Button) findViewById(R.id.btn_gesture_guide_close);
        this.guideCloseButton.setOnClickListener(new ControlsToggleListener(this));
        this.lockScreenView = (ImageView) findViewById(R.id.lock_screen);
        this.lockScreenView.setOnClickListener(new LockToggleListener(this));
        this.views.add(this.topBar);
        this.views.add(this.bottomBar);
        this.topBar.setOnControlOperateListener(this.controller);
        this.bottomBar.setOnControlOperateListener(this.controller);
        this.errorView.setOnControlOperateListener(this.controller);
        // Playback starts here only when the intent was handled above; otherwise onResume starts
        // it after handling the intent.
        if (this.intentHandled) {
            this.playerListener.playVideo(this.controller.getCurrentVideo(), this.controller.getCurrentAlbum());
        }
        // The listener subscribed here is unsubscribed at the end of onDestroy.
        EventBus2.getInstance().subscribe(this.stateListener);
    }

    @Override
    protected void onDestroy() {
        Log.i(getClass().getName(), "onDestroy");
        super.onDestroy();

        PlayController controller = this.controller;
        Log.i(controller.getClass().getName(), "onActivityDestroy");
        // The engine's start position is copied into the current request before the session is
        // released below.
        if (controller.engine != null) {
            controller.session.currentRequest.position = controller.engine.getStartPosition();
        }
        if (controller.session != null) {
            PlayerManager session = controller.session;
            if (session.fromExternalApp) {
                try {
                    // Tell the UC browser plugin host that the player is no longer active
                    if (session.callerPackage != null && session.callerPackage.startsWith("com.UCMobile")) {
                        Intent intent = new Intent("com.UCMobile.PluginApp.ActivityState");
                        intent.putExtra("ActivityState", "inactive");
                        intent.putExtra("PackageName", session.callerPackage);
                        intent.addCategory("android.intent.category.DEFAULT");
                        session.context.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            controller.session.release();
        }
        // Drops any pending hide messages so none reach the views after they are released.
        this.hideTimer.removeAll();

        this.views.clear();
        this.views = null;
        this.gestureDetector = null;
        this.keyguardManager = null;
        PlayController currentController = this.controller;
        // fromExternalApp is read from the session that was just released; when it is true,
        // services are stopped and the whole app exits rather than only this screen.
        if (currentController.session != null ? currentController.session.fromExternalApp : false) {
            VideoApplication.stopServices();
    		VideoApplication.exitApp();
        }
        this.controller = null;
        EventBus2.getInstance().unsubscribe(this.stateListener);
    }

    @Override
    protected void onStart() {
        Log.i(getClass().getName(), "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.i(getClass().getName(), "onStop");
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.i(getClass().getName(), "onResume");
        super.onResume();
        // attach here pairs with topBar.detach in onPause.
        this.bottomBar.refresh();
        this.topBar.attach(this);
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            // On a later resume the controller only resumes; on the first resume after a
            // restricted keyguard the intent is handled and playback started.
            if (this.intentHandled) {
                this.controller.onActivityResume();
            } else {
                controller.handleIntent(this.getIntent());
                if(playerListener != null) {
                	playerListener.playVideo(this.controller.getCurrentVideo(), this.controller.getCurrentAlbum());
                }
                this.intentHandled = true;
            }
        }
    }

    @Override
    public void onPause() {
        Log.i(getClass().getName(), "onPause");
        super.onPause();
        topBar.detach();
        PlayController controller = this.controller;
        Log.i(controller.getClass().getName(), "onActivityPause");
        if (controller.engine != null) {
            controller.engine.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(getClass().getName(),
                "onConfigurationChanged " + newConfig);
        // Turning to landscape with an unrestricted keyguard resumes the controller and refreshes
        // the bottom bar; portrait only sets the flag below.
        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                && !keyguardManager.inKeyguardRestrictedInputMode()) {
            this.controller.onActivityResume();
            this.bottomBar.refresh();
        }

        // This is the only place that sets portrait; clearPortrait resets it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portrait = true;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        Log.i(getClass().getName(), "onBackPressed");
        // Any back press ends the first-run state, even when the screen is locked.
        if (this.firstRun) {
            this.firstRun = false;
        }
        if (this.locked) {
            StringUtils3.showToast(this, getResources().getString(
                    R.string.lock_screen_back));
            // The lock icon is shown again only if it is hidden; it is then hidden after 5000 ms
            // through message 2.
            if ((this.lockScreenView.getVisibility() == View.GONE) || (this.lockScreenView.getVisibility() == View.INVISIBLE)) {
                // Message id 1 pairs with the bars and id 2 with the lock icon. Each use follows
                // the same order: drop the pending id, make the views visible, then schedule the
                // same id 5000 ms later.
                this.hideTimer.stop(2);
                setLockScreenVisible(true);
                this.hideTimer.sendMessageDelayed(2, 5000);
            }
        } else {
            // While the top bar is showing, back closes its popups and restarts both hide timers
            // instead of leaving; only a back press with the bar hidden leaves.
            if (this.topBar.isShowing()) {
                this.topBar.hidePopups();
                this.hideTimer.stop(1);
                this.hideTimer.stop(2);
                setViewsVisible(true);
                setLockScreenVisible(true);
                this.hideTimer.sendMessageDelayed(1, 5000);
                this.hideTimer.sendMessageDelayed(2, 5000);
            } else {
            	// The controller is released before the superclass finishes the activity.
            	controller.release(false);
                super.onBackPressed();
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(getClass().getName(), "onKeyDown keyCode=" + keyCode);
        boolean result = false;
        switch (keyCode) {
            // The back key leaves result false, so it goes to super.onKeyDown below.
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audoMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Volume keys are consumed only while music is active; otherwise they go to the
                // superclass.
                if (audoMgr.isMusicActive()) {
                    result = true;
                    // When locked or on the first run, only message 1 is restarted around the
                    // volume change and the visibility of the views is left as is.
                    if (this.locked || this.firstRun) {
                        this.hideTimer.stop(1);
                    }
                    this.bottomBar.increaseVolume();
                    if (this.locked || this.firstRun) {
                        this.hideTimer.sendMessageDelayed(1, 5000);
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audoMgr2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audoMgr2.isMusicActive()) {
                    result = true;
                    if (this.locked || this.firstRun) {
                        this.hideTimer.stop(1);
                    }
                    this.bottomBar.decreaseVolume();
                    if (this.locked || this.firstRun) {
                        this.hideTimer.sendMessageDelayed(1, 5000);
                    }
                }
                break;
            default:
                break;
        }
        // In the normal state a consumed volume key shows the bars and the lock icon and restarts
        // both 5000 ms timers.
        if (result && (!this.locked) && (!this.firstRun)) {
            this.hideTimer.stop(1);
            this.hideTimer.stop(2);
            setViewsVisible(true);
            setLockScreenVisible(true);
            this.hideTimer.sendMessageDelayed(1, 5000);
            this.hideTimer.sendMessageDelayed(2, 5000);
        }
        if (!result) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public static void setViewsVisible(TestPlayer testPlayer, boolean visible) {
        testPlayer.setViewsVisible(visible);
    }

    private void setViewsVisible(boolean visible) {
        if (this.views != null) {
            Iterator iterator;
            if (visible) {
                // Each view passes through GONE before VISIBLE, so a view that is already visible
                // still goes through a visibility change.
                for (iterator = this.views.iterator(); iterator.hasNext(); ) {
                    View localView = (View) iterator.next();
                    localView.setVisibility(View.GONE);
                    localView.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE keeps the bars' layout space; the bottom bar is also collapsed.
                for (iterator = this.views.iterator(); iterator.hasNext(); ) {
                    View localView = (View) iterator.next();
                    localView.setVisibility(View.INVISIBLE);
                }
                if (this.bottomBar != null) {
                    this.bottomBar.collapse();
                }
            }
        }
    }

    public static void setLockScreenVisible(TestPlayer testPlayer, boolean visible) {
        testPlayer.setLockScreenVisible(visible);

    }

    private void setLockScreenVisible(boolean visible) {
        if (this.lockScreenView != null) {
            if (visible) {
                this.lockScreenView.setVisibility(View.GONE);
                this.lockScreenView.setVisibility(View.VISIBLE);
            } else {
                // When locked the icon passes through GONE, but in both cases it ends INVISIBLE.
                if (this.locked) {
                    this.lockScreenView.setVisibility(View.GONE);
                }
                this.lockScreenView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // An event the gesture detector consumes returns true at once, skipping both the down and
        // up handling and the superclass.
        if (!this.gestureDetector.onTouchEvent(event)) {
            if (!this.locked) {
                int i = event.getAction();
                switch (i) {
                    case MotionEvent.ACTION_DOWN:
                        this.touching = true;
                        // The first touch of a first run dismisses the guide: the background turns
                        // transparent, the guide image is hidden and the controller is told the
                        // touch began.
                        if (this.firstRun) {
                            this.firstRun = false;
                            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                            this.guideView.setVisibility(View.GONE);
                            this.controller.onTouchStart();

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        this.gestureIndex = -1;
                        this.brightVolText.setVisibility(View.INVISIBLE);
                        this.timeCurrentText.setVisibility(View.INVISIBLE);
                        // A seek set up during the gesture is committed only on release:
                        // seekTarget becomes lastSeekTarget, the controller seeks to
                        // currentPosition, and that position is kept as savedPosition.
                        if (this.seekPending) {
                            this.lastSeekTarget = this.seekTarget;
                            this.seekPending = false;
                            this.controller.seekTo(this.currentPosition);
                            this.savedPosition = this.currentPosition;
                        }
                        this.touching = false;
                        this.gestureHandled = false;
                        break;
                    default:
                        break;
                }
            }
            // For events not consumed by the gesture detector, the superclass decides the return
            // value.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    public static MessageHandler getHideTimer(TestPlayer testPlayer) {
        return testPlayer.hideTimer;
    }

    public static TextView getTimeCurrentText(TestPlayer testPlayer) {
        return testPlayer.timeCurrentText;
    }

    public static TextView getBrightVolText(TestPlayer testPlayer) {
        return testPlayer.brightVolText;
    }

    public static int getSavedPosition(TestPlayer testPlayer) {
        return testPlayer.savedPosition;
    }

    public static LoadingView getLoadingView(TestPlayer testPlayer) {
        return testPlayer.loadingView;
    }

    public static boolean isSeekPending(TestPlayer testPlayer) {
        return testPlayer.seekPending;
    }

    public static int getGestureIndex(TestPlayer testPlayer) {
        return testPlayer.gestureIndex;
    }

    public static int getCurrentPosition(TestPlayer testPlayer) {
        return testPlayer.currentPosition;
    }

    public static void setCurrentPosition(TestPlayer testPlayer,
                                          int currentPosition2) {
        testPlayer.currentPosition = currentPosition2;

    }

    public static void setGestureIndex(TestPlayer testPlayer, int i) {
        testPlayer.gestureIndex = i;
    }

    public static void setSeekPending(TestPlayer testPlayer) {
        testPlayer.seekPending = true;
    }

    public static void setOffset(TestPlayer testPlayer, int offset2) {
        testPlayer.offset = offset2;
    }

    public static void setGestureHandled(TestPlayer testPlayer) {
        testPlayer.gestureHandled = true;

    }

    public static boolean isTouching(TestPlayer testPlayer) {
        return testPlayer.touching;
    }

    public static boolean isGestureHandled(TestPlayer testPlayer) {
        return testPlayer.gestureHandled;
    }

    public static int getOffset(TestPlayer testPlayer) {
        return testPlayer.offset;
    }

    public static ImageView getGuideView(TestPlayer testPlayer) {
        return testPlayer.guideView;
    }

    public static ImageView getLockScreenView(TestPlayer testPlayer) {
        return testPlayer.lockScreenView;
    }

    public static PlayController getController(TestPlayer testPlayer) {
        return testPlayer.controller;
    }

    public static void setLocked(TestPlayer testPlayer, boolean b) {
        testPlayer.locked = b;
    }

    public static boolean isLocked(TestPlayer testPlayer) {
        return testPlayer.locked;
    }

    public static boolean isFirstRun(TestPlayer testPlayer) {
        return testPlayer.firstRun;
    }

    public static Button getGuideCloseButton(TestPlayer testPlayer) {
        return testPlayer.guideCloseButton;
    }

    public static void clearFirstRun(TestPlayer testPlayer) {
        testPlayer.firstRun = false;

    }

    public static boolean isPortrait(TestPlayer testPlayer) {
        return testPlayer.portrait;
    }

    public static void clearPortrait(TestPlayer testPlayer) {
        testPlayer.portrait = false;

    }

    public static List getViews(TestPlayer testPlayer) {
        return testPlayer.views;
    }

    public static boolean isSupported(TestPlayer testPlayer) {
        return testPlayer.supported;
    }

    public static TopBar getTopBar(TestPlayer testPlayer) {
        return testPlayer.topBar;
    }

    public static BottomBar getBottomBar(TestPlayer testPlayer) {
        return testPlayer.bottomBar;
    }

    public static RelativeLayout getMainLayout(TestPlayer testPlayer) {
        return testPlayer.mainLayout;
    }

    public static ErrorView getErrorView(TestPlayer testPlayer) {
        return testPlayer.errorView;
    }

    public static PlayerUiController getPlayerListener(TestPlayer testPlayer) {
        return testPlayer.playerListener;
    }

    public static long getLastSeekTarget(TestPlayer testPlayer) {
        return testPlayer.lastSeekTarget;
    }

    public static long getSeekTarget(TestPlayer testPlayer) {
        return testPlayer.seekTarget;
    }

    public static void setSeekTarget(TestPlayer testPlayer,
                                     long seekTarget2) {
        testPlayer.seekTarget = seekTarget2;

    }

    /** The bottom bar shows the progress (setPrepared, setVideoDuration, setCurrentVideoPosition). */
    public static BottomBar getProgressControl(TestPlayer testPlayer) {
        return testPlayer.bottomBar;
    }

    /**
     * The definition guide: on a first run, a video with more than one definition shows where the
     * definition button is, unless it resumes at a saved position.
     */
    public static boolean needsResolutionGuide(TestPlayer testPlayer) {
        // After onDestroy the controller is null, which makes this return false.
        VideoItem2 source = testPlayer.controller != null ? testPlayer.controller.getCurrentSource() : null;
        return testPlayer.firstRun && !testPlayer.resolutionGuideSkipped && source != null
                && source.subItems.size() > 1;
    }

    public static void skipResolutionGuide(TestPlayer testPlayer) {
        testPlayer.resolutionGuideSkipped = true;
    }

    /** Playback that became ready under the first-run guide is paused once, until the guide closes. */
    public static boolean isGuidePending(TestPlayer testPlayer) {
        // Whenever needsResolutionGuide is true this returns false, so at most one of the two
        // guides is pending at a time.
        return testPlayer.firstRun && !testPlayer.guideHandled && !needsResolutionGuide(testPlayer);
    }

    public static void onGuideHandled(TestPlayer testPlayer) {
        testPlayer.guideHandled = true;
    }

}
