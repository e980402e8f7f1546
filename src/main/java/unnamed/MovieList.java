/*
 * Holds one page of movie entries parsed from a response, two fixed tabs and the key of the
 * selected tab. parseMovieList replaces the movies only when the response has a movie_list field.
 * It rebuilds the tabs and stores the page on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieList
{
	private static final String TAG = MovieList.class.getSimpleName();
	public static String nowShowingLabel = "正在上映";
	public static String comingSoonLabel = "即将上映";
	public static String hottestKey = "hottest";
	public static String upcomingKey = "upcoming";
	
	private int page = 0;
	private ArrayList<WorkItem> movies = new ArrayList();
	private final List<MovieListTab> tabs = new ArrayList();
	/**
	 * Starts on hottestKey, which is the key of the first tab.
	 */
	private String selectedKey = hottestKey;
	  
	public final void parseMovieList(JSONObject jsObj, int page)
	{
		if (jsObj.has("movie_list"))
		{
			synchronized (movies)
			{
				movies.clear();
				JSONArray jsArr = jsObj.optJSONArray("movie_list");
				for(int i = 0; jsArr != null && i < jsArr.length(); i++)
				{
					// A malformed entry is logged and skipped, and the other entries are kept.
					try {
						JSONObject jsSubObj = jsArr.getJSONObject(i);
						WorkItem workItem = new WorkItem(jsSubObj);
						movies.add(workItem);
					} catch (JSONException jsExcep) {
						jsExcep.printStackTrace();
					}
				}
			}
		}
		// Rebuilt on each call, so repeated parsing still leaves exactly two tabs.
		tabs.clear();
		tabs.add(new MovieListTab(this, nowShowingLabel, hottestKey));
		tabs.add(new MovieListTab(this, comingSoonLabel, upcomingKey));
		this.page = page;
	}
	  
	public final int getPage()
	{
		return this.page;
	}
	
	public final ArrayList<WorkItem> getMovies()
	{
		return this.movies;
	}
	
	public final List<MovieListTab> getTabs()
	{
		return this.tabs;
	}
	
	public final void setSelectedKey(String selectedKey)
	{
		this.selectedKey = selectedKey;
	}
	
	public final String getSelectedKey()
	{
		return this.selectedKey;
	}
}
