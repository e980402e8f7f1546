package unnamed;

import android.content.Context;

import java.util.ArrayList;

/*
 * 事件响应中心
 * */
public final class ShareEventHub {
  private static ShareEventHub instance = null;
  private ListenerRegistry listeners = new ListenerRegistry();
  private ShareDispatcher dispatcher = null;

  private ShareEventHub(Context c) {
    if (c == null) {
      throw new IllegalArgumentException("context cannot be null");
    }
    this.dispatcher = new ShareDispatcher(c);
  }

  public static synchronized ShareEventHub getInstance(Context c) {
    if (instance == null) {
      instance = new ShareEventHub(c);
    }
    return instance;
  }

  public final boolean dispatchTo(ShareEvent e, ArrayList targets) {
    return this.dispatcher.send(e, targets);
  }

  public final boolean dispatch(ShareEvent e) {
    return this.dispatcher.send(e, null);
  }

  public final boolean registerListener(ShareEventListener listener) {
    return this.listeners.addListener(listener);
  }

  public final void broadcast(ShareEvent event) {
    ListenerRegistry listeners = this.listeners;
    if ((event == null) || (listeners.listeners == null)) {
      return;
    }
    synchronized (listeners.listeners) {
      int size = listeners.listeners.size();
      for (int i = 0; i < size; i++) {
        ((ShareEventListener) listeners.listeners.get(i))
            .onEvent(event);
      }
    }
  }
}
