package unnamed;

import com.baidu.video.ui.SearchActivity;
import android.view.View;
import android.widget.BaseAdapter;

/**
* item click listener for poly video list
*/
final class PolymericClickListener implements GridItemClickListener {
  final SearchFragment2 fragment;

  // constructor
  PolymericClickListener(SearchFragment2 fragment){
      this.fragment = fragment;
  }
  /**
   * called when user clicked poly item
   *
   * @param adapter
   *            The adapter
   * @param view
   *            The item view.
   * @param position
   *            The position of the view in the adapter.
   */
  @Override
  public final void onItemClick(BaseAdapter adapter, View view, int position) {
    VideoCard videoCard = (VideoCard) ((VideoGridAdapter2) adapter).getItem(position);

    // playFilter 2 is always restricted. playFilter 1 is restricted only when searchParams reports
    // a foreign IP. Every other value plays the video.
    if(videoCard.playFilter == 2){
      ((SearchActivity) fragment.getActivity()).showPlayRestriction(videoCard.title);
    } else if (videoCard.playFilter == 1 && fragment.searchParams.isForeignIp()) {
      ((SearchActivity) fragment.getActivity()).showPlayRestriction(videoCard.title);
    } else {
      // play the video
      fragment.getNavigationActivity().openVideoDetailWithTopic(videoCard.id, videoCard.tier, fragment.title);
    }
  }
}
