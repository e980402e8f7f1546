/*
 * Title and key of one tab, with a reference back to its MovieList.
 */
package unnamed;

public final class MovieListTab
{
	public String title;
	public String key;
	final MovieList owner;
	private int position = 0;
	
	public MovieListTab(MovieList owner, String title, String key)
	{
		this.owner = owner;
		this.title = title;
		this.key = key;
	}
}
