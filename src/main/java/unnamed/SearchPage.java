/*
 * Holds the state of one search session and parses server JSON into three lists: albums, product
 * video cards and normal SearchResult entries. setCommand decides how the next response is read.
 * LOADMORE reads only normal results, LOADMORE_POLYMERIC reads only products, and any other
 * command reads the mixed format with sResult and nResult sections. Each parse adds the batch size
 * to a running offset and compares it with a server-reported total to set the has-more flags.
 * reset zeroes those offsets and totals.
 */
package unnamed;

import android.util.Log;

import com.baidu.video.model.NetRequestCommand;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPage
{

	private static final String TAG = SearchPage.class.getSimpleName();
	private long mRequestTime;
	private int mPageSize;
	private NetRequestCommand mCommand;
	/**
	 * Type code from the last mixed response. Its parity chooses albums or products, and its bits
	 * set each card's tier.
	 */
	private int mSResultType;
	private boolean mHasProduct;
	private ArrayList<AlbumItem> mAlbums;
	private ArrayList mProducts;
	private ArrayList mNormalResults;
	private String mKeyword;
	/**
	 * Running count of normal results received so far, compared with mNormalTotal.
	 */
	private int mNormalPn;
	private int mNormalTotal;
	/**
	 * Running count of product cards received, including those filtered out, compared with
	 * mProductTotal.
	 */
	private int mProductPn;
	private int mProductTotal;
	private boolean mHasMoreNormal;
	private boolean mHasMoreProduct;
	private long mStartTime;
	private boolean mIsForeignIp;

	public SearchPage() {
		// This 21 is what getPageSize returns. defaultPageSize returns a separate 18.
		mPageSize = 21;
		mCommand = NetRequestCommand.LOAD;
		mSResultType = 0;
		mKeyword = "";
		mNormalPn = 0;
		mNormalTotal = 0;
		mProductPn = 0;
		mProductTotal = 0;
		mHasMoreNormal = false;
		mHasMoreProduct = false;
		mHasProduct = false;
		mIsForeignIp = false;
		mAlbums = new ArrayList<AlbumItem>();
		mProducts = new ArrayList();
		mNormalResults = new ArrayList();
		mStartTime = System.currentTimeMillis();
	}

	public final void setCommand(NetRequestCommand c) {
		mCommand = c;
	}

	public final NetRequestCommand getCommand() {
		return mCommand;
	}

	/**
	 * Each load-more command maps to its own fixed code string. LOAD and every other command share
	 * the last one.
	 */
	public final String getCommandCode() {
		if (mCommand == NetRequestCommand.LOADMORE)
		{
			return "385875968";
		}
		if (mCommand == NetRequestCommand.LOADMORE_POLYMERIC)
		{
			return "738197504";
		} else {
			return "905969664";
		}
	}

	public final void parseJson(JSONObject jobject) {
		if (mCommand == NetRequestCommand.LOADMORE)
		{
			// The previous batch is dropped, so this list holds only the latest page.
			mNormalResults.clear();
			if (jobject.has("result"))
			{
				JSONArray jRes = jobject.optJSONArray("result");
				if (jRes != null) {
					for (int i = 0; i < jRes.length(); i++) {
						SearchResult sResult = new SearchResult(jRes
								.optJSONObject(i));
						mNormalResults.add(sResult);
					}

					// The offset advances by the count received, for example from 0 to 21 after a
					// page of 21.
					mNormalPn += jRes.length();
				}
			}
			// No total is read from this response, so the comparison uses the total from the last
			// mixed parse.
			mHasMoreNormal = mNormalPn < mNormalTotal;
		} else if (mCommand == NetRequestCommand.LOADMORE_POLYMERIC) {
			mProducts.clear();
			if (jobject.has("productjson")) {
				JSONObject jProd = jobject.optJSONObject("productjson");
				mProductTotal = jProd.optInt("dispNum");

				JSONArray jRes = jProd.optJSONArray("video");
				if (jRes != null) {
					for (int i = 0; i < jRes.length(); i++) {
						VideoCard vCard = new VideoCard(jRes.optJSONObject(i));
						// Load-more responses carry no type, so the tier comes from the type
						// stored by the last mixed response.
						vCard.computeTier(mSResultType);
						// Unavailable cards are skipped, but the offset below still counts every
						// card received.
						if (vCard.isAvailable())
						{
							mProducts.add(vCard);
							mHasProduct = true;
						}
					}

					mProductPn += jRes.length();
					// For example, an offset of 21 against a dispNum of 50 leaves more to load,
					// while 63 against 50 does not.
					mHasMoreProduct = mProductPn < mProductTotal;
					Log.d(TAG, (new StringBuilder("mPResultPn=")).append(
							mProductPn).toString());
					Log.d(TAG, (new StringBuilder("mPResultTotalNum=")).append(
							mProductTotal).toString());
				}

			}
		} else {
			parseMixed(jobject);
		}
	}

	private void parseMixed(JSONObject jobject) {
		// Recomputed for each mixed response. It becomes true only if some product card passes
		// isAvailable.
		mHasProduct = false;
		if (jobject.has("sResult"))
		{
			JSONObject sResult = jobject.optJSONObject("sResult");
			mSResultType = sResult.optInt("type");
			mIsForeignIp = sResult.optBoolean("foreign_ip");

			// even result types carry albums, odd ones carry products
			if (mSResultType % 2 == 0) {
				if (sResult.has("aldjson"))
				{
					// Albums are replaced rather than appended, and only those passing isValid are
					// kept.
					mAlbums.clear();
					JSONArray jRes = sResult.optJSONArray("aldjson");

					for (int i = 0; i < jRes.length(); i++) {
						AlbumItem albumItem = new AlbumItem(jRes
								.optJSONObject(i));
						if (albumItem.isValid())
							mAlbums.add(albumItem);
					}

				}
			} else {
				if (sResult.has("productjson"))
				{
					mProducts.clear();
					JSONObject productJson = sResult
							.optJSONObject("productjson");
					mProductTotal = productJson.optInt("dispNum");
					JSONArray jRes = productJson.optJSONArray("video");

					for (int i = 0; i < jRes.length(); i++) {
						VideoCard vCard = new VideoCard(jRes
								.optJSONObject(i));

						// Only bits 1 to 4 of the type count. Type 5 masks to 4 and gives tier 2,
						// while type 7 masks to 6 and gives -1, so every card in that response is
						// dropped.
						vCard.computeTier(mSResultType);
						if (vCard.isAvailable())
						{
							mProducts.add(vCard);
							mHasProduct = true;
						}
					}

					// The product offset keeps growing across mixed and load-more responses until
					// reset zeroes it.
					mProductPn += jRes.length();
					mHasMoreProduct = mProductPn < mProductTotal;
					Log.d(TAG, (new StringBuilder("mPResultPn=")).append(
							mProductPn).toString());
					Log.d(TAG,
							(new StringBuilder("mPResultTotalNum=")).append(
									mProductTotal).toString());
				}
			}
		}
		if ((jobject.has("nResult"))) {

			mNormalResults.clear();
			JSONObject nResult = jobject.optJSONObject("nResult");
			// This is the only place the normal total is read, here under the lowercase key
			// dispnum.
			mNormalTotal = nResult.optInt("dispnum");
			if ((nResult.has("result"))) {
				JSONArray jRes = nResult.optJSONArray("result");
				if (jRes != null) {
					for (int i = 0; i < jRes.length(); i++) {
						SearchResult sResult = new SearchResult(jRes
								.optJSONObject(i));
						mNormalResults.add(sResult);
					}

					mNormalPn = mNormalPn + jRes.length();
				}
			}
			mHasMoreNormal = mNormalPn < mNormalTotal;
			Log.d(TAG, (new StringBuilder("nResultPn=")).append(mNormalPn)
					.toString());
			Log.d(TAG, (new StringBuilder("nResultTotalNum=")).append(
					mNormalTotal).toString());

		}

	}

	public final ArrayList getProducts() {
		return mProducts;
	}

	public final ArrayList<AlbumItem> getAlbums() {
		return mAlbums;
	}

	public final ArrayList getNormalResults() {
		return mNormalResults;
	}

	public final void setKeyword(String s) {
		mKeyword = s;
	}

	public final String getKeyword() {
		return mKeyword;
	}

	public final int getPageSize() {
		return mPageSize;
	}

	/**
	 * Returns the offset that belongs to the current command. For LOAD or any other command it is
	 * 0.
	 */
	public final int getCurrentPn() {

		if (mCommand == NetRequestCommand.LOADMORE)
		{
			return mNormalPn;
		}
		if (mCommand == NetRequestCommand.LOADMORE_POLYMERIC)
			return mProductPn;
		else
			return 0;
	}

	public static int defaultPageSize() {
		return 18;
	}

	public final boolean hasMoreNormal() {
		return this.mHasMoreNormal;
	}

	public final boolean hasMoreProduct() {
		return this.mHasMoreProduct;
	}

	public final boolean isForeignIp() {
		return this.mIsForeignIp;
	}

	public final long getRequestTime() {
		return mRequestTime;
	}

	public final void setRequestTime(long l) {
		this.mRequestTime = l;
	}

	public final boolean hasProduct() {
		return this.mHasProduct;
	}

	/**
	 * Zeroes totals and offsets and clears albums and normal results. Products, the has-more and
	 * has-product flags, the type code, the foreign-IP flag and the keyword keep their values.
	 */
	public final void reset() {
		mNormalTotal = 0;
		mProductTotal = 0;
		mNormalPn = 0;
		mProductPn = 0;
		mAlbums.clear();
		mNormalResults.clear();
	}

	/**
	 * Creation time in milliseconds since the epoch, as a decimal string.
	 */
	public final String getStartTimeString() {

		return mStartTime + "";
	}

}
