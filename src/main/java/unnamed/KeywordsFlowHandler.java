/*
 * Message handler for a keyword flow: a message whose what is 1 switches keywords in direction 2,
 * and every other code is ignored.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.ui.widget.KeywordsFlow;

public final class KeywordsFlowHandler extends MessageHandler
{

    public KeywordsFlowHandler(KeywordsFlow keywordsflow)
    {
        flow = keywordsflow;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            KeywordsFlow.switchKeywords(flow, 2);
            break;
        }
    }

    final KeywordsFlow flow;
}
