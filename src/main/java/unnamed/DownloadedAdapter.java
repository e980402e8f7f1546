/*
 * Backs the downloaded-videos list. It holds SelectableTask rows in the inherited items2 list and
 * keeps their selected flags and the selected count in step. Each row is drawn with a checkbox in
 * edit mode or a play icon otherwise. The fragment and its listeners drive selection through
 * toggleItem, getItems, getContext and getHeaderView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.download.task.VideoTask;

import java.util.LinkedList;
import java.util.List;

public class DownloadedAdapter extends BaseSelectableAdapter {

   private static final String TAG4 = DownloadedAdapter.class.getSimpleName();

   /**
    * Starts with an empty list and refreshes any attached view.
    */
   public DownloadedAdapter(final Context context) {
      super(context);
      this.context2 = context;
      super.items2.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Copies the elements instead of keeping the list. The caller's list (the loader's, rebuilt
    * under a lock) can then change without affecting what is shown until the next call.
    */
   public final void setItems(final List items) {
      super.items2.clear();
      super.items2.addAll(items);
      this.notifyDataSetChanged();
   }

   /**
    * Removes every selected row. The rows are gathered first and removed in one removeAll, because
    * removing during the for-each loop would throw ConcurrentModificationException. The selected
    * count is not changed here.
    */
   public final void getHeaderView() {
      List ll = new LinkedList();
      for (SelectableTask downloadItem : (List<SelectableTask>) super.items2) {
         if (downloadItem.isSelected()) {
            ll.add(downloadItem);
         }
      }
      super.items2.removeAll(ll);
      this.notifyDataSetChanged();
   }

   /**
    * Flips one row and moves the count by one. With a count of 2, a row turning selected gives 3
    * and a row turning unselected gives 1. An index outside items2 throws from get.
    */
   public final void toggleItem(int rowIndex) {
      SelectableTask dpi2 = (SelectableTask) super.items2.get(rowIndex);
      dpi2.setSelected(!dpi2.isSelected());
      this.notifyDataSetChanged();
      this.setSelectedCount(super.selectedCount + ((dpi2.isSelected()) ? 1 : -1));
   }

   /**
    * Marks every row selected and sets the count to the row count, so 4 rows give a count of 4.
    */
   public final void getItems() {
      for (int i = 0; i < super.items2.size(); i++) {
         SelectableTask item = (SelectableTask) super.items2.get(i);
         item.setSelected(true);
      }
      this.setSelectedCount(super.items2.size());
      this.notifyDataSetChanged();
   }

   /**
    * Clears every row's selection and sets the count to 0. DownloadedFragment.showErrorView relies
    * on this.
    */
   public final void getContext() {
      for (int i = 0; i < super.items2.size(); i++) {
         SelectableTask item = (SelectableTask) super.items2.get(i);
         item.setSelected(false);
      }
      this.setSelectedCount(0);
      this.notifyDataSetChanged();
   }

   @Override
   public View getView(final int itemIndex, View convertView, final ViewGroup viewGroup) {
      VideoTask vt = ((SelectableTask) super.items2.get(itemIndex)).task;
      SelectableTask item = (SelectableTask) super.items2.get(itemIndex);
      
      DownloadedItemHolder itemView; 
      // Reuses a recycled row and the holder kept in its tag. A new row is inflated only when none
      // is offered.
      if (null != convertView) {
         itemView = (DownloadedItemHolder) convertView.getTag();
      } else {
         itemView = new DownloadedItemHolder(this, (byte) 0);
         convertView = super.inflater2.inflate(R.layout.downloaded_item, null);
         itemView.checkBox = (ImageView) convertView.findViewById(R.id.check_box);        
         itemView.playIcon = (ImageView) convertView.findViewById(R.id.play);        
         itemView.title = (TextView) convertView.findViewById(R.id.title);
         itemView.size = (TextView) convertView.findViewById(R.id.size);
         convertView.setTag(itemView);
      }

      if (null != vt) {
         if (super.editMode) {
            itemView.checkBox.setVisibility(View.VISIBLE);
            itemView.playIcon.setVisibility(View.GONE);
            if (item.isSelected()) {
               itemView.checkBox.setImageResource(R.drawable.item_check_on_ico);
            } else {
               itemView.checkBox.setImageResource(R.drawable.item_check_off_ico);
            }
         } else {
            itemView.checkBox.setVisibility(View.GONE);
            itemView.playIcon.setVisibility(View.VISIBLE);
         }
         // Uses the file name when the task's name is empty by StringUtils.isEmpty.
         String temp = vt.getName();
         String sName = "";
         if (StringUtils.isEmpty(temp)) {
            temp = vt.getFileName();
            sName = temp;
         } else {
            sName = temp;
         }
         itemView.title.setText(sName);
         itemView.size.setText(StringUtils.formatSize(vt.getTotalSize()));
      }
      return convertView;
   }

}
