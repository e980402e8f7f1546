/*
 * Callback contract for events delivered through the event bus, together with the event's id.
 */
package unnamed;

import com.baidu.video.event.EventId;

public abstract interface EventListener
{
  public abstract void onEvent(EventId paramEventId, Event paramEvent);
}
