/*
 * Accumulates RankingItem objects parsed from JSON array text for one category, either replacing
 * the list or appending a page to it. Callers set a request flag and pass a load mode to
 * loadFromJson; the list is appended to only when the flag is nonzero and the previous load used
 * mode 2, and otherwise it is cleared first. Page count and the has-more flag are updated after
 * each load. getRankings hands out the internal list itself.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class RankingList
{
    static final String TAG = RankingList.class.getSimpleName();
    public static final String CATEGORIES[] = {
        "all", "movie", "tvplay", "tvshow", "comic"
    };
    private ArrayList mRankings;
    private int mLoadMode;
    private int mPage;
    private String mCategory;
    private int mRequestFlag;
    private boolean mHasMore;

    /**
     * The argument replaces the movie default, so a null category makes loadFromJson throw at its
     * equals checks.
     */
    public RankingList(String s)
    {
        mLoadMode = 0;
        mCategory = "movie";
        mRequestFlag = 0;
        mHasMore = true;
        mRankings = new ArrayList();
        mCategory = s;
    }

    public final void loadFromJson(String s, int i)
        throws JSONException
    {
        // The whole array is parsed before any field changes, so a JSONException leaves the
        // existing list and counters untouched.
        ArrayList arraylist = new ArrayList();
        JSONArray jsonarray = new JSONArray(s);
        int j = 0;
        do
        {
            if (j >= jsonarray.length())
            {
                break;
            }
            arraylist.add(new RankingItem(jsonarray.getJSONObject(j)));
            j++;
        } while (true);
        // mLoadMode still holds the mode from the previous call here, because the new mode is
        // stored only further down.
        if (mRequestFlag == 0 || mLoadMode != 2)
        {
            mRequestFlag = 0;
            mPage = 1;
            mHasMore = true;
            mRankings.clear();
        }
        // The all category keeps only playable items.
        if (mCategory.equals("all"))
        {
            Iterator iterator = arraylist.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                RankingItem rankingitem = (RankingItem)iterator.next();
                if (rankingitem.isPlayable)
                {
                    mRankings.add(rankingitem);
                }
            } while (true);
        } else
        {
            mRankings.addAll(arraylist);
        }
        Log.d(TAG, (new StringBuilder("mRankings.size=")).append(mRankings.size()).toString());
        Log.d(TAG, (new StringBuilder("mPage=")).append(mPage).toString());
        mLoadMode = i;
        if (mLoadMode == 2)
        {
            mPage = mPage + 1;
            boolean flag;
            // After a reset mPage is 1 and becomes 2 here. A batch of 20 keeps hasMore true, a
            // batch of 19 turns it off, and once mPage reaches 6 it is off regardless of batch
            // size.
            if (mPage <= 5 && arraylist.size() >= 20)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            mHasMore = flag;
        }
        // The all category never pages, whatever the mode.
        if (mCategory.equals("all"))
        {
            mHasMore = false;
        }
        arraylist.clear();
    }

    public final String getCategory()
    {
        return mCategory;
    }

    public final int getLoadMode()
    {
        return mLoadMode;
    }

    /**
     * A zero flag also puts the page counter back to 1.
     */
    public final void setRequestFlag(int i)
    {
        mRequestFlag = i;
        if (mRequestFlag == 0)
        {
            mPage = 1;
        }
    }

    public final int getPage()
    {
        return mPage;
    }

    public final boolean hasMore()
    {
        return mHasMore;
    }

    public final ArrayList getRankings()
    {
        return mRankings;
    }
}
