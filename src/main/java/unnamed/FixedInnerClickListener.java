/*
 * Handles taps on buttons inside a fixed-section row: play, first episode, second episode and
 * more. Each case converts the adapter position to an index into the fragment's fixedItems, then
 * shows the play restriction and stops if the album is filtered. The play and episode cases build
 * a VideoItem2 for what to play and an Album describing the album. They report a search statistics
 * event with the keyword, start time and source, then pass both to PlayerLauncher. The more case
 * opens the album detail page instead.
 */
package unnamed;

import com.baidu.video.ui.SearchActivity;
import android.util.Log;
import android.view.View;

import com.baidu.movie.R;

import java.util.ArrayList;

final class FixedInnerClickListener implements ItemClickListener5 {
	final SearchResultFragment owner;

	FixedInnerClickListener(final SearchResultFragment fragment) {
		owner = fragment;
	}

	/**
	 * 顶部搜索结果点击事件
	 */

	@Override
	public final void onItemClicked(final View view, int position) {
		Log.d(SearchResultFragment.TAG12,
				"mFixedOnInnerViewClickedListener.onClick.pos=" + position);
		// The position is converted once, so every case indexes fixedItems and reports with the
		// converted value.
		position
			= SearchResultAdapter.toItemPosition(position);

		// The tag must be an Integer holding one of the resource ids; any other id falls to the
		// default case and does nothing.
		switch ((Integer) view.getTag()) {
			//播放点击
			case R.id.play: {

				AlbumItem album = owner.fixedItems.get(position);
				if (owner.isFiltered(album)) {
					((SearchActivity) owner.getActivity()).showPlayRestriction(album.getTitle());
					return;
				}

				ArrayList<SearchItemGroup> seriesList = album.getGroups();
				// An album with no groups cannot be played; only its first group is used.
				if ((seriesList == null) || (seriesList.size() == 0)) {
					return;
				}
				SearchItemGroup group = seriesList.get(0);
				ArrayList<SearchEpisode> episodeList = group.episodes;
				String titleName = "";
				String referer = "";
				// With episodes, the title appends the album's episode and the first episode's url
				// becomes the referer. Without episodes, the bare album title and the group url
				// are used.
				if( episodeList != null && episodeList . size ()  > 0  ){
					titleName = album.getTitle() + album.getEpisode();
					referer = episodeList.get(0).url;
				}else{
					titleName = album.getTitle();
					referer = group.url;
				}
				VideoItem2 video = new VideoItem2(album.getId(),
						titleName, referer,
                        album . getType ());
				video.episode = "" + album . getEpisode ();
				Album task = new Album();
				task.id = album . getId ();
				task . imgUrl = album.getImageUrl ();
				task.title = album.getTitle();
				task.url = group.url;
				task.currentVideo = video;
                task . type =album . getType () ;
				// Page-play albums set the page url, force episode "1" and override the type to 6
				// on both objects. This must come after the defaults set above.
				if( album . isPagePlay ()  ){
					video . pageUrl = album . getPageUrl();
					video.type = 6;
					task . type = 6 ;
					video . episode = "1";
				}

				final Album task3 = task;
				StatLogManager statLogMgr =
						StatLogManager.getInstance(owner.activity.getApplicationContext());
				// The source field of the event is the prefix followed by the album source; for
				// example, source "abc" gives "aphMultiNeed_abc".
				String multiName = "aphMultiNeed_" + album.getSource();
				statLogMgr.reportSearch(owner.searchData.getKeyword(),
						multiName,
						owner.searchData.getStartTimeString(),
						"spa",
						position + "",
						album.getSource(),
						album.getId(),
						video.referer,
						"play");
				// The statistics event is reported before the player is launched.
				PlayerLauncher.launchPlayer(owner.activity, task3, video);

				break;
			}

			//第一集点击
			case R.id.series_1: {
				final AlbumItem album1 =
						owner.fixedItems.get(position);
				if (owner.isFiltered(album1)) {
					((SearchActivity) owner.getActivity()).showPlayRestriction(album1.getTitle());
					return;
				}
				final ArrayList<SearchItemGroup>
					seriesList =
						album1.getGroups();

				if((seriesList==null)
						||(seriesList.size()==0)){
					return;
				}

				SearchItemGroup group =
						seriesList.get(0);
				ArrayList<SearchEpisode>
					episodeList =
					group.episodes;

				//检测数据
				if( episodeList == null || 0 >=
						episodeList.size() )
					return;

				// String concatenation turns a null episode into the text "null" rather than
				// failing.
				String episode = ""+
						episodeList.get(0). episode ;
				Log.d(SearchResultFragment.TAG12, "toPlayComicTvPlay.episode=" + episode);
				// The display title carries the season suffix before the episode text, while
				// task.title below keeps the suffix without the episode.
				String title =  owner.getDisplayTitle(album1)+episode;
				String referer =  episodeList.get(0).url;
				String tvid = episodeList.get(0).tvid;

				VideoItem2 video = new
						VideoItem2(album1.getId(),
								title,
								referer,
								album1.getType());
				video.episode = episode;
				// Unlike the play case, the episode's tvid is passed on to the video.
				video.setTvid(tvid);

				Album task = new Album();
				task.type = album1.getType();
				task.id = album1.getId();
				task.imgUrl = album1.getImageUrl();
				task.title = owner.getDisplayTitle(album1);
				task.url = group.url;
				task.currentVideo = video;
				//数据统计
				StatLogManager statLogMgr =
						StatLogManager.getInstance(owner.activity.getApplicationContext());
				String multiName = "aphMultiNeed_" + album1.getSource();
				statLogMgr.reportSearch(owner.searchData.getKeyword(),
						multiName,
						owner.searchData.getStartTimeString(),
						"spa",
						position + "",
						album1.getSource(),
						album1.getId(),
						video.referer,
						"play");
				PlayerLauncher.launchPlayer(owner.activity, task, video);
				break;
			}

			//第二集点击
			case R.id.series_2: {
				AlbumItem album2 = owner.fixedItems.get(position);
				if (owner.isFiltered(album2)) {
					((SearchActivity) owner.getActivity()).showPlayRestriction(album2.getTitle());
					return;
				}
				ArrayList<SearchItemGroup> seriesList =
						album2.getGroups();

				if((seriesList==null)||(seriesList.size()==0)){
					return;
				}
				SearchItemGroup group =
						seriesList.get(0);
				ArrayList<SearchEpisode>
					episodeList =
						group.episodes;
				//检测数据
				if( episodeList == null || 1 >=
						episodeList.size() )
					return;

				// Mirrors the first-episode case but reads index 1, so at least two episodes are
				// required.
				String episode = "" + episodeList.get(  1 )
						. episode;
				Log.d(SearchResultFragment.TAG12, "toPlayComicTvPlay.episode=" + episode);
				String title =  owner.getDisplayTitle(album2)+episode;
				String referer =  episodeList.get( 1 ).url;
				String tvid = episodeList.get( 1 ).tvid;

				VideoItem2 video = new
						VideoItem2(album2.getId(), title,
						referer,
						album2 . getType ());
				video.episode = episode;
				video.setTvid(tvid);

				Album task = new Album();
				task.type = album2 . getType ();
				task.id = album2.getId();
				task.imgUrl = album2.getImageUrl();
				task. title = owner.getDisplayTitle(album2);
				task.url = group.url;
				task.currentVideo = video;

				//数据统计
				StatLogManager statLogMgr =
						StatLogManager.getInstance(owner.activity.getApplicationContext());
				String multiName = "aphMultiNeed_" + album2.getSource();
				statLogMgr.reportSearch(owner.searchData.getKeyword(),
						multiName,
						owner.searchData.getStartTimeString(),
						"spa",
						position + "",
						album2.getSource(),
						album2.getId(),
						video.referer,
						"play");
				PlayerLauncher.launchPlayer(owner.activity, task, video);
				break;
			}
			//更多
			case R.id.series_more:
				AlbumItem album3 =
						owner.fixedItems.get(position);
				if(owner.isFiltered(album3)){
					((SearchActivity) owner.getActivity()).showPlayRestriction( album3 . getTitle() );
					return ;
				}
				// The more case plays nothing; it opens the album detail page with the fragment's
				// title.
				owner.getNavigationActivity().openVideoDetailWithTopic( album3 . getId () ,album3 . getType () , owner.title ) ;
				break;

			default:
				break;

		}
	}
}
