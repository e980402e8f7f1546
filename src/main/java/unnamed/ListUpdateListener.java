/*
 * Reloads an EditableListFragment's items when a play list or collection update event arrives.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class ListUpdateListener implements EventListener {

   ListUpdateListener(final EditableListFragment owner) {
      this.owner = owner;
   }

   private final EditableListFragment owner;

   @Override
   public final void onEvent(final EventId eventId, final Event event) {
      switch (eventId) {
         case ePlayListUpdate:
         case eCollectUpdate:
            // These events are dropped unless the page is active and resumed. Other event ids are
            // ignored.
            if (this.owner.isActive() && this.owner.isResumedState()) {
               this.owner.presenter.loadItems(this.owner.items);
            }
            break;
      }
      
   }

}
