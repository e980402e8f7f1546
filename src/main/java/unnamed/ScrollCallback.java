/*
 * Callback that receives the horizontal scroll offset when a view scrolls.
 */
package unnamed;

public interface ScrollCallback {
    void onScrolled(int x);
}
