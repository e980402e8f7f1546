package unnamed;

import java.util.ArrayList;

/*
 * 事件接收器注册表
 */
public final class ListenerRegistry {
  ArrayList listeners = new ArrayList();

  ListenerRegistry() {
  }

  final boolean addListener(ShareEventListener listener) {
    boolean result = false;
    if (listener == null) {
      return result;
    }
    synchronized (this.listeners) {
      if (!this.listeners.contains(listener)) {
        result = this.listeners.add(listener);
      }
    }
    
    return result;
  }
}
