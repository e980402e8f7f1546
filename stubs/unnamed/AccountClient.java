/*
 * Stand-in for the maker's cross-app account service client (unnamed.AccountClient: another
 * installed app of the maker that holds the login for all of them; not available). No such app is
 * on this device, so isAvailable() is false and SapiManager uses the app's own AccountManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AccountClient {
    private static final AccountClient INSTANCE = new AccountClient();

    public static AccountClient get(Context context) {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return false;
    }

    public String getCookie(String name) {
        return null;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void login(String packageName, LoginListener listener, Activity activity) {
    }

    public String getUserName() {
        return null;
    }

    public void logout(String packageName) {
    }

    public void saveUserName(String packageName, String name) {
    }
}
