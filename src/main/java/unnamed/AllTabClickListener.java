/*
 * Handles taps on the all-results tab. A tap whose tag differs from the adapter's selected tab
 * stores the new tag, forwards the view to the adapter's tab listener and reports a statistics
 * event.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class AllTabClickListener implements View.OnClickListener {
	final SearchTabAdapter owner;

	AllTabClickListener(final SearchTabAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onClick(final View view) {
		Log.d(SearchTabAdapter.TAG, "tabAll is clicked");
		String tag =  (String) view . getTag();
		// A null tag always passes. A tap on the tab that is already selected does nothing.
		if(tag==null || !tag.equals(owner.selectedTab)){
			owner.selectedTab = tag;
			if(owner.tabClickListener != null) {
				owner.tabClickListener.onClick(view);
			}
			StatLogManager.getInstance(owner.context);
			StatLogManager.reportEventStr(owner.context, "search_tab_hot_click");
		}
  	}
}
