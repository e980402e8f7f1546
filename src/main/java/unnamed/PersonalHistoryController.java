/*
 * Starts the worker tasks that either load history into a shared list or delete that list's
 * checked items. Results return through the handler given here, to which LoadHistoryTask posts
 * message 0.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public class PersonalHistoryController extends BaseController
{

    static final String TAG = PersonalHistoryController.class.getSimpleName();
 
    PersonalHistoryController(Context context1, Handler handler1)
    {
        super(context1, handler1);
        context = context1;
    }
 
 
    public final void loadHistory(List list)
    {
    	new LoadHistoryTask(this, list).start();
    }



    public final void deleteHistory(List list)
    {
    	new DeleteHistoryTask(this, list).start();
    }



}
