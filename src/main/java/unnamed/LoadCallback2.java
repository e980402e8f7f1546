/*
 * Receives title changes, load failures and load starts from the web view clients and the message
 * handler.
 */
package unnamed;

public interface LoadCallback2 {
    public abstract void onTitleChanged(String s);

    public abstract void onLoadFailed(String s);

    public abstract void onLoadStarted(String s);
}
