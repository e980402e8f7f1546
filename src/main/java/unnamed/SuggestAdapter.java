/*
 * Adapter for search suggestions that highlights the typed keyword inside each suggestion. It uses
 * the suggestions list held by the SuggestionParser given to the constructor. setKeyword changes
 * the highlight used by later getView calls, and a null keyword shows plain text.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.movie.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SuggestAdapter extends BaseAdapter
{
  private String keyword = null;
  private Context mContext = null;
  private LayoutInflater mInflater;
  private SuggestionParser suggestData;
  private ArrayList suggestions = new ArrayList();

  public SuggestAdapter(Context paramContext, SuggestionParser paramSuggestionParser)
  {
    this.mContext = paramContext;
    this.suggestData = paramSuggestionParser;
    // The parser's list object itself is kept, so the count follows that list as long as the
    // parser keeps the same instance.
    this.suggestions = this.suggestData.suggestions;
    this.mInflater = ((LayoutInflater)this.mContext.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.suggestions.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.suggestions.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewGroup localViewGroup;
    if (paramView == null)
      localViewGroup = (ViewGroup)this.mInflater.inflate(R.layout.search_suggest_list_item, null);
    else
      localViewGroup = (LinearLayout)paramView;
    TextView localTextView = (TextView)localViewGroup.findViewById(R.id.suggest_item);
    String str1 = (String)this.suggestions.get(paramInt);
    if (this.keyword == null)
    {
      localTextView.setText(str1);
    }
    else
    {
      // highlight every space-separated word of the keyword
      SpannableString localSpannableString = new SpannableString(str1);
      try
      {
        // Example: the keyword "star war" splits into "star" and "war", and in "star wars" they
        // mark 0 to 4 and 5 to 8. Each word is quoted, so characters such as . or * match
        // literally.
        String[] arrayOfString = this.keyword.split(" ");
        for (String str2 : arrayOfString)
        {
          Pattern localPattern = Pattern.compile(Pattern.quote(str2));
          Matcher localMatcher = localPattern.matcher(str1);
          while (localMatcher.find())
          {
            // Each match gets a colour span and an 18 dip size span over the same range; matching
            // is case-sensitive, so "star" does not mark "Star".
            localSpannableString.setSpan(new ForegroundColorSpan(-5460305), localMatcher.start(), localMatcher.end(), 18);
            localSpannableString.setSpan(new AbsoluteSizeSpan(18, true), localMatcher.start(), localMatcher.end(), 18);
          }
        }
      }
      catch (Exception localException)
      {
        // If span building fails, the error is logged and the text is still shown with the spans
        // set so far.
        localException.printStackTrace();
      }
      localTextView.setText(localSpannableString);
    }
    return localViewGroup;
  }

  public final void setKeyword(String paramString)
  {
    this.keyword = paramString;
  }
}
