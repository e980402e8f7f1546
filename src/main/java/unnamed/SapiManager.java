/*
 * Process-wide account front end. Each call checks AccountClient.get(context).isAvailable() and
 * routes to AccountClient when it is true, or else to the AccountManager singleton. init must run
 * first, since it stores the context that every later call passes to AccountClient.get, and it
 * sets up AccountManager with the config.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.common.util.DeviceId;

public final class SapiManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built object.
     */
    private static volatile SapiManager instance = null;
    private static Object lock = new Object();
    /**
     * Passed to AccountClient for login, logout and saving the user name.
     */
    private final String packageName = "com.baidu";
    private Context context;

    /**
     * Public, so an instance made here bypasses getInstance and has no context until its own init.
     */
    public SapiManager() {
    }

    public static SapiManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SapiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null arguments throw. The session id is overwritten with the device id before AccountManager
     * sees the config, and the result is always true.
     */
    public final boolean init(Context context, SapiConfig sapiConfig) {
        boolean ret = true;

        if (context == null || sapiConfig == null) {
            throw new IllegalArgumentException();
        }

        sapiConfig.sessionId = DeviceId.getDeviceID(context);

        AccountManager.getInstance().init(context, sapiConfig);
        // Stored only after AccountManager's init returns, so if that call throws, the old context
        // stays.
        this.context = context;

        return ret;
    }

    /**
     * A null, empty or all-whitespace domain such as "  " returns null without asking either
     * backend.
     */
    public final String getCookie(String domain) {
        String ck = null;
        if (domain != null && domain.trim().length() != 0) {
            if (AccountClient.get(context).isAvailable()) {
                ck = AccountClient.get(context).getCookie(domain);
            } else {
                ck = AccountManager.getInstance().getCookie(domain);
            }
        }

        return ck;
    }

    public final boolean isLoggedIn() {
        if (AccountClient.get(context).isAvailable()) {
            return AccountClient.get(context).isLoggedIn();
        } else {
            return AccountManager.getInstance().isLoggedIn();
        }
    }

    public final void login(LoginListener loginListener, Activity activity) {
        if (loginListener == null) {
            throw new IllegalArgumentException();
        }

        if (AccountClient.get(context).isAvailable()) {
            AccountClient.get(context).login(packageName, loginListener, activity);
        } else {
            // When AccountManager already reports a login, the user name is fetched and dropped,
            // and the listener is not called.
            if (isLoggedIn()) {
                getUserName();
            } else {
                AccountManager.getInstance().login(loginListener, activity);
            }
        }
    }

    private String getUserName() {
        if (AccountClient.get(context).isAvailable()) {
            return AccountClient.get(context).getUserName();
        } else {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            return userInfo.userName;
        }
    }

    public final void logout() {
        if (AccountClient.get(context).isAvailable()) {
            AccountClient.get(context).logout(packageName);
        } else {
            if (AccountClient.get(context).isAvailable()) {
                if (isLoggedIn()) {
                    AccountClient.get(context).saveUserName(packageName, getUserName());
                }
            } else {
                AccountManager.getInstance().removeCookies();
            }
            // Clearing the session and releasing AccountManager happen on every logout that does
            // not go through AccountClient.
            AccountManager.getInstance().clearSession();
            AccountManager.getInstance().release();
        }
    }
}
