package unnamed;

/**
 * Declares no methods of its own; keeps the listener that started login.
 */
final class LoginCallback implements LoginListener {
    final LoginClickListener listener;

    LoginCallback(LoginClickListener listener) {
        this.listener = listener;
    }
}
