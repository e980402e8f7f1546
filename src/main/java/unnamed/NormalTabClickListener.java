/*
 * Handles taps on the normal-results tab the same way as the all-results listener; only the log
 * text and the reported statistics event differ.
 */
package unnamed;

import android.util.Log;
import android.view.View;

final class NormalTabClickListener implements View.OnClickListener {
	final SearchTabAdapter owner;

	NormalTabClickListener(final SearchTabAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onClick(final View view) {
		Log.d(SearchTabAdapter.TAG,
				"tabNormal is clicked");
		String tag = (String) view.getTag();
		// Only a change of tab updates selectedTab, and it is written before the forwarded click
		// so the listener and later redraws see the new tab.
		if((tag==null)||(!tag.equals(owner.selectedTab))) {
			owner.selectedTab = tag;
			if(owner.tabClickListener != null){
				owner.tabClickListener.onClick(view);
			}
			StatLogManager.getInstance(owner.context);
			StatLogManager.reportEventStr(owner.context, "search_tab_other_click");
		}
	}
}
