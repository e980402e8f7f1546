/*
 * One registration in the event bus: the id it listens for, where eAll means every id, and the
 * listener to call.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class EventSubscription
{
  final EventBus2 owner;
  EventId eventId;
  EventListener listener;

  public EventSubscription(EventBus2 paramEventBus2, EventId paramEventId, EventListener paramEventListener)
  {
    this.owner = paramEventBus2;
    this.eventId = paramEventId;
    this.listener = paramEventListener;
  }
}
