/*
 * Login listener holding the order-login click listener that created it.
 */
package unnamed;

final class LoginCallback implements LoginListener {
    final OrderLoginClickListener listener;

    LoginCallback(OrderLoginClickListener listener) {
        this.listener = listener;
    }
}
