/*
 * Maps a site code to a fixed search-page address prefix and appends the keyword, forming the page
 * that SearchResultActivity loads.
 */
package cs.archive;

public class ArchiveManager 
{
	public final static int MEDIAFIRE = 1001;
	public final static int FOURSHARED = 1002;
	public final static int TORRENT = 1003;
	
	private final static String GCSE_MEDIAFIRE = "http://www.google.co.kr/cse?cx=YOUR_CSE_ID_MEDIAFIRE&ie=UTF-8&q=#gsc.tab=0&gsc.page=1&gsc.q=";
	private final static String GCSE_4SHARED = "http://www.google.co.kr/cse?cx=YOUR_CSE_ID_4SHARED&ie=UTF-8&q=#gsc.tab=0&gsc.page=1&gsc.q=";
	private final static String GCSE_TORRENT = "http://www.google.co.kr/cse?cx=YOUR_CSE_ID_TORRENT&ie=UTF-8&q=#gsc.tab=0&gsc.page=1&gsc.q=";
	
	/**
	 * Any code other than MEDIAFIRE or FOURSHARED falls through to the TORRENT prefix; the keyword
	 * is appended unchanged.
	 */
	public static String getURI(String keyword, int archive)
	{
		String ret = "";
		
		if(archive == MEDIAFIRE)
		{
			ret = GCSE_MEDIAFIRE + keyword;
		} else if(archive == FOURSHARED){
			ret = GCSE_4SHARED + keyword;
		} else{
			ret = GCSE_TORRENT + keyword;
		}
		return ret;
	}
}
