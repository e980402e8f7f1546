/*
 * Handles taps on rows of the fragment's combined list, picking a branch by the tapped view or
 * position. Taps on the load-more footer, the web view footer, the tab row and the normal header
 * only log. A fixed-section row reports a statistics event and then opens the album detail page,
 * or shows the play restriction for a filtered album. A normal-section row is mapped to a data
 * index, wrapped in a video item and launched in the player after reporting.
 */
package unnamed;

import com.baidu.video.ui.SearchActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultFragment owner;

    SearchItemClickListener(final SearchResultFragment fragment)
    {
        owner = fragment;
    }

	/**
	 * 列表item点击处理
	 */

	@Override
    public final void onItemClick(final AdapterView parent, final View view,
                            int position, final long id)
    {
	    Log.d(SearchResultFragment.TAG12, "mListViewOnItemClickListener.position=" + position);

	    //点击加载更多
	    if (view == owner.loadMoreFooterView ) {
		    Log.d(SearchResultFragment.TAG12, "LoadingMoreView clicked");

		    //点击网络搜索
	    } else if( view == owner.webViewFrame  ){
		    Log.d(SearchResultFragment.TAG12, "web clicked");

		    //处理顶部热点点击
	    } else if (position < owner.fixedAdapter.getCount())
	    {

		    // A tap on the fixed adapter's current view is ignored.
		    if( view  ==  owner.fixedAdapter.getCurrentView() )
			    return;

		    //统计点击事件
		    AlbumItem album = owner.fixedItems.get(position);

		    StatLogManager statLogMgr =
			    StatLogManager.getInstance(owner.getNavigationActivity().getApplicationContext());
		    String multiName = "aphMultiNeed_" + album.getSource();
		    statLogMgr.reportSearch(owner.searchData.getKeyword(),
			    multiName,
			    owner.searchData.getStartTimeString(),
			    "spa",
			    position + "",
			    album.getSource() ,
			    album.getId(),
			    album.getUrl(), "");

		    //打开专辑
		    position =
			    SearchResultAdapter.toItemPosition(position);
		    final AlbumItem item =
			    owner.fixedItems.get(position);

		    if(owner.isFiltered(item)){
			    ((SearchActivity) owner.getActivity()).showPlayRestriction( item . getTitle() );
		    }else{
			    owner.getNavigationActivity().openVideoDetailWithTopic( item . getId (),
						    item . getType () ,
							owner.title ) ;
		    }

	    } else if( position == owner.fixedAdapter.getCount() ){
			Log.d(SearchResultFragment.TAG12, "tab clicked");
	    }else if( view ==  owner.normalAdapter.getHeaderView() ){
		    Log.d(SearchResultFragment.TAG12, "header clicked");
	    }else{
		    // Removes the fixed rows and the tab row from the list position. For example, with 3
		    // fixed items and the one tab row, position 6 passes 2 to getDataPosition.
		    int pos = owner.normalAdapter.getDataPosition(
				    position -
						    owner.fixedAdapter.getCount()-
						    owner.tabAdapter.getCount());

		    // An index outside normalItems ends the tap without reporting or launching anything.
		    if( ( pos < 0 ) ||
				    ( pos >= owner.normalItems.size() ) ) {
			    return;
		    }
		    SearchResult result =
				    owner.normalItems.get( pos );
		    VideoItem2 video = new VideoItem2( "search_normal_video_",
				    result . title  ,
                    result . titleUrl,
				    result . imgUrl, (byte) 0 );

		    StatLogManager statLogMgr =
			    StatLogManager.getInstance(owner.getNavigationActivity().getApplicationContext());
		    String multiName = "aphMultiNeed_";
		    statLogMgr.reportSearch(owner.searchData.getKeyword(),
			    multiName,owner.searchData.getStartTimeString(),"normal",pos+"","" ,"",video.referer,"play");
		    PlayerLauncher.launchPlayer(owner.getNavigationActivity(),
				    video . task, video );
	    }
    }
}
