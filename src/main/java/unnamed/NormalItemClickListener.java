package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
* item click listener for onormal video list
*/
final class NormalItemClickListener implements AdapterView.OnItemClickListener {
  final SearchFragment2 fragment;

  // constructor
  NormalItemClickListener(SearchFragment2 fragment){
      this.fragment = fragment;
  }
  /**
   * called when use clicks on the item.
   *
   * @param parent
   *            The AdapterView where the click happened.
   * @param view
   *            The view within the AdapterView that was clicked.
   * @param position
   *            The position of the view in the adapter.
   * @param id
   *            The row id of the item that was clicked.
   */
  @Override
  public final void onItemClick(AdapterView parent, View view, int position,
      long id) {
    Log.d(SearchFragment2.TAG11,
        ("mListViewOnItemClickListener.position=" + position));
    // Footer and header clicks are recognised by view identity and do nothing.
    if (view == fragment.normalFooter) {
      // on footer clicked, nothing to do here
    } else if (view == fragment.normalAdapter.getHeaderView()) {     
      Log.d(SearchFragment2.TAG11, "header clicked");
    } else {
      // The position includes the header row, so it is converted to a data index. The range check
      // skips positions outside normalItems, such as the footer's.
      final int index = fragment.normalAdapter
          .getDataPosition(position);// data position
      if (index >= 0 && index < fragment.normalItems.size()) {
        final SearchResult item = (SearchResult) fragment.normalItems
            .get(index);
        // The player gets the result's title, page URL and image URL under the
        // "search_normal_video_" prefix.
        VideoItem2 info = new VideoItem2(
            "search_normal_video_",
            item.title, item.titleUrl, item.imgUrl, (byte) 0);
        PlayerLauncher.launchPlayer(fragment.getNavigationActivity(), info.task, info);
      }
    }
  }
}
