/*
 * Forwards login-share events to an AccountManager: VALID stores the event's session on it,
 * INVALID runs its invalid-session handling, and any other state is ignored.
 */
package unnamed;

import com.baidu.sapi2.loginshare.LoginShareEvent;

final class LoginShareEventHandler implements LoginShareListener {
    final AccountManager owner;

    LoginShareEventHandler(AccountManager accountManager) {
        owner = accountManager;
    }

    @Override
    public final void onEvent(AccountSession accountSession) {
        if (accountSession.state == LoginShareEvent.VALID) {
            // Overwrites the manager's previous session with this event's session.
            owner.session = accountSession;
            if (owner.loginShareCallback != null) {
                final LoginShareCallback loginShareCallback = owner.loginShareCallback;
            }
        } else if (accountSession.state == LoginShareEvent.INVALID){
            owner.handleInvalidSession();
        }
    }
}
