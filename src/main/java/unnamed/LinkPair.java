/*
 * Plain mutable holder pairing a title string with a URL string.
 */
package unnamed;

public final class LinkPair {

	public String title;
	public String url;
	
	
	public LinkPair()
	{	
	}
}
