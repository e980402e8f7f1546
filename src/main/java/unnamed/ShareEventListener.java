package unnamed;

/**
 * 事件接收器.
 */
public interface ShareEventListener {
 public abstract void onEvent(ShareEvent e);
}
