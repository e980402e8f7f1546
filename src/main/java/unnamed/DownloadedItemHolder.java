/*
 * Caches one row's checkbox, play icon, title and size views. DownloadedAdapter.getView stores it
 * as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadedItemHolder {

   private DownloadedItemHolder(DownloadedAdapter owner) {
      this.owner = owner;
   }

   /**
    * The byte argument is ignored.
    */
   DownloadedItemHolder(DownloadedAdapter owner, byte unused) {
      this(owner);
   }

   private final DownloadedAdapter owner;
   
   TextView title;

   ImageView checkBox;
   ImageView playIcon;
   
   TextView size;
   
}
