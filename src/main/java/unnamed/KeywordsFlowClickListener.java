/*
 * Click handler for one keyword view: it holds that keyword's text and passes it to the flow's
 * keyword listener, ignoring clicks when none is set.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.KeywordsFlow;

public final class KeywordsFlowClickListener
    implements View.OnClickListener
{

    public KeywordsFlowClickListener(KeywordsFlow keywordsflow, String s)
    {
        flow = keywordsflow;
        text = s;
    }

    public final void onClick(View view)
    {
        if (KeywordsFlow.getKeywordClickListener(flow) != null)
            KeywordsFlow.getKeywordClickListener(flow).onKeywordClick(text);
    }

    final KeywordsFlow flow;
    private final String text;
}
