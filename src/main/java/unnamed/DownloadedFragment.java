/*
 * Shows finished downloads in a list, with an edit mode for selecting and deleting them. A
 * DownloadedListLoader shares the fragment's items list and rebuilds it in a ReloadTask, then
 * posts message 0; handleMessage copies the list into the adapter. A broadcast receiver starts the
 * same reload when the task list changes. The select-all and delete buttons, the back key and
 * action events change editMode and selectAllState, and updateBottomBar keeps the bottom bar and
 * the enable events in step.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.movie.R;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class DownloadedFragment extends ObservablePage implements 
      View.OnClickListener {

   @Override
   public final void handleMessage(final Message msg) {
      switch (msg.what) {
         case 0:
            // Ends the loading state that onActivityCreated starts.
            this.dismissLoading();
            // Read under the list's lock: another reload may be rebuilding it.
            synchronized (this.items) {
               this.adapter.setItems(this.items);
            }

            this.adapter.notifyDataSetChanged();
            break;

        default:
            break;
      }
   }

   @Override
   public final void onCreate(final Bundle savedInstanceState) {
      Log.d(TAG5, "onCreate");

      super.onCreate(savedInstanceState);
      try {
         // Listens for refreshTaskListAction so TaskNotifyReceiver can ask for a reload. Any
         // exception from registration is swallowed, and the page then gets no live updates.
         activity.getBaseContext().registerReceiver(this.receiver, new IntentFilter(ActionConstants.refreshTaskListAction));
      } catch(Exception e) {
         
      }
      
   }

   @Override
   public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
      // With no container there is nothing to attach to, so no view is built.
      if (container == null) {
         return null;
      }

      // The views, loader and adapter are made once and kept across later onCreateView calls.
      if (this.rootView == null) {
         this.context = this.activity.getApplicationContext();
         // Passing this.items makes the loader's list and the fragment's list the same object,
         // which handleMessage reads and ReloadTask locks.
         this.listLoader = new DownloadedListLoader(this.context, this.handler, this.items);

         this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.downloaded_frame, null);
         this.selectAllButton = (Button) this.rootView.findViewById(R.id.select_all);
         this.deleteButton = (Button) this.rootView.findViewById(R.id.delete);
         this.listView = (ListView) this.rootView.findViewById(R.id.per_buf_listview);
         this.editBar = (ViewGroup) this.rootView.findViewById(R.id.bottom_eidt_area);
         this.bottomShadow = this.rootView.findViewById(R.id.bottom_shadow);
         this.tipsLayout = (LinearLayout) this.rootView.findViewById(R.id.tips_no_dowdload);
         this.storePathView = (TextView) this.rootView.findViewById(R.id.store_path);
         
         String filepath = StoragePaths.externalFileDir;
         String m = this.context.getString(R.string.file_storepath_format);
         String store_path = String.format(m, filepath);
         this.storePathView.setText(store_path);
         
         this.adapter = new DownloadedAdapter(this.context);
         this.listView.setAdapter(this.adapter);

         this.selectAllButton.setOnClickListener(this);
         this.deleteButton.setOnClickListener(this);
         
         this.adapter.setSelectionListener(this.selectionListener);
         this.listView.setOnItemClickListener(this.itemClickListener);

         // Focus lets the root view receive key events such as back.
         this.rootView.setFocusableInTouchMode(true);
         this.rootView.requestFocus();
      }
      return super.onCreateView(layoutInflater, container, savedInstanceState);
   }

   @Override
   public final void onActivityCreated(final Bundle savedInstanceState) {
      Log.d(TAG5, "onActivityCreated....");

      super.onActivityCreated(savedInstanceState);
      // listLoader is null only when onCreateView returned early for a missing container.
      // Otherwise edit mode is reset and a reload starts, and loading shows until handleMessage
      // gets message 0.
      if (this.listLoader != null) {
         this.editMode = false;

         this.listLoader.reload();
         this.showLoading();
         this.showErrorView();
         this.updateBottomBar(this.editMode);
         this.adapter.setEditMode(this.editMode);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Unregistered in onDestroy, the pair of onCreate's registration. Exceptions are swallowed
      // here too, e.g. when the receiver was never registered.
      try {
         activity.getBaseContext().unregisterReceiver(this.receiver);
      } catch(Exception e) {
         
      }
      
   }


   /**
    * Toggles edit mode. Entering it shows the edit bar and shadow; leaving it sets the adapter's
    * selected count to zero and hides them. Either way it then clears every selection and sets the
    * select-all state to 0.
    */
   private void hideLoading() {
      this.editMode = !this.editMode;
      this.selectAllState = 0;
      this.adapter.setEditMode(this.editMode);
      if (!this.editMode) {
         this.adapter.setSelectedCount(0);
         this.editBar.setVisibility(View.GONE);
         this.bottomShadow.setVisibility(View.GONE);
      } else {
         this.editBar.setVisibility(View.VISIBLE);
         this.bottomShadow.setVisibility(View.VISIBLE);
      }

      showErrorView();
      updateBottomBar(this.editMode);
   }

   /**
    * Deselects every row through adapter.getContext and restores the select-all label.
    */
   final void showErrorView() {
      this.adapter.getContext();
      this.selectAllButton.setText(R.string.select_all);
   }

   /**
    * In edit mode the bar shows and the alternate enable event gets true. Outside edit mode the
    * bar hides: a non-empty list sends true to the enable event, and an empty one sends false to
    * both events.
    */
   void updateBottomBar(final boolean editMode) {
      if (editMode) {
         this.editBar.setVisibility(View.VISIBLE);
         this.bottomShadow.setVisibility(View.VISIBLE);
         this.sendAltEnableEvent(true);
      } else {
         if (this.adapter.getCount() > 0) {
            this.sendEnableEvent(true);
         } else {
            this.sendAltEnableEvent(false);
            this.sendEnableEvent(false);
         }
         this.editBar.setVisibility(View.GONE);
         this.bottomShadow.setVisibility(View.GONE);
      }
   }

   @Override
   public void onClick(final View v) {
      switch (v.getId()) {
         case R.id.select_all:
            // selectAllState 2 means every row is selected. A second press clears them all and
            // sets the state back to 0.
            if (this.selectAllState != 2) {
               //全选
               this.selectAllState = 2;
               this.adapter.getItems();
               this.selectAllButton.setText(R.string.select_reverse);
                         
            } else {
               //取消
               this.selectAllState = 0;
               this.showErrorView();
               
            }

            break;
         case R.id.delete:
            // Outside edit mode the delete button does nothing. The dialog's OK is handled by
            // DeleteDialogListener.
            if (this.editMode) {
               final PopupDialog dialog = new PopupDialog(this.activity, 
                        new DeleteDialogListener(this));
               dialog.setTitle(dialog.getString(R.string.dialog_title_info))
                        .setMessage(dialog.getString(R.string.dialog_message_delete_file))
                        .setPositiveButton(dialog.getString(R.string.ok))
                        .setNegativeButton(dialog.getString(R.string.cancel)).show();
               
            }
            break;
      }

   }

   
   
   /**
    * Shared with listLoader. handleMessage, ReloadTask and DeleteTask all lock on this list.
    */
   private List items = new LinkedList();

   Button selectAllButton = null;

   Button deleteButton = null;

   private ListView listView = null;

   private ViewGroup editBar;

   private View bottomShadow;

   boolean editMode = false;

   /**
    * Set to 0 or 2 here. SelectionStateListener2 also copies in the state the adapter reports.
    */
   int selectAllState = 0;

   LinearLayout tipsLayout;
   private TextView storePathView;
   DownloadedAdapter adapter = null;
   DownloadedListLoader listLoader;

   static final String TAG5 = DownloadedFragment.class.getSimpleName();

   private BroadcastReceiver receiver = new TaskNotifyReceiver(this);
   
   private AdapterView.OnItemClickListener itemClickListener = new DownloadedItemClickListener(this);

   private EditStateListener selectionListener = new SelectionStateListener2(this);

   @Override
   public final boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
      Log.d(TAG5, "onKeyDown...");

      switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
            // In edit mode, back leaves edit mode and consumes the key. Otherwise the base class
            // handles it.
            if (this.editMode) {
               this.hideLoading();

               return true;
            }
            break;
      }

      return super.onKeyDown(keyCode, keyEvent);
   }
   
   
   
   @Override
   public final void onEvent(final ActionEvent event) {
      // Event type 0 toggles edit mode through the same call the back key uses.
      switch (event.type) {
         case 0:
            this.hideLoading();
            break;
      }
   }

}
