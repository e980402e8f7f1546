/*
 * Process-wide publish/subscribe hub. Listeners register either for one event id or for all of
 * them, and post calls each matching listener synchronously on the posting thread. The subscriber
 * list is its own lock: post copies it under that lock and calls listeners outside it, so a
 * listener may subscribe or unsubscribe during delivery without breaking the loop.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.ArrayList;
import java.util.List;

public final class EventBus2
{
  /**
   * Created lazily by getInstance, which is synchronized so that two threads cannot each build
   * one.
   */
  private static EventBus2 instance = null;
  private List subscribers = new ArrayList();

  public static synchronized EventBus2 getInstance()
  {
    if (instance == null)
      instance = new EventBus2();
    return instance;
  }

  private EventBus2()
  {
  }

  public final void post(EventId paramEventId, Event paramEvent)
  {
    List localList;
    // Snapshot the subscribers so listeners run outside the lock.
    synchronized (this.subscribers)
    {
      List localSubscribers = this.subscribers;
      localList = new ArrayList();
      for (Object localObject : localSubscribers)
        localList.add(localObject);
    }
    for (EventSubscription localEventSubscription : (List<EventSubscription>) localList)
    {
      // An eAll subscription receives every event; if the posted id is itself eAll, both checks
      // match and that listener is called twice.
      if (localEventSubscription.eventId == EventId.eAll)
        localEventSubscription.listener.onEvent(paramEventId, paramEvent);
      if (localEventSubscription.eventId == paramEventId)
        localEventSubscription.listener.onEvent(paramEventId, paramEvent);
    }
  }

  public final void subscribe(EventListener paramEventListener)
  {
    synchronized (this.subscribers)
    {
      this.subscribers.add(new EventSubscription(this, EventId.eAll, paramEventListener));
    }
  }

  public final void subscribe(EventId paramEventId, EventListener paramEventListener)
  {
    synchronized (this.subscribers)
    {
      this.subscribers.add(new EventSubscription(this, paramEventId, paramEventListener));
    }
  }

  /**
   * Drops every subscription of this listener whatever id it was registered for, matching by
   * identity rather than equals.
   */
  public final void unsubscribe(EventListener paramEventListener)
  {
    List localList = new ArrayList();
    synchronized (this.subscribers)
    {
      for (EventSubscription localEventSubscription : (List<EventSubscription>) this.subscribers)
      {
        if (localEventSubscription.listener == paramEventListener)
          localList.add(localEventSubscription);
      }
      this.subscribers.removeAll(localList);
    }
  }
}
