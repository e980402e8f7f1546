/*
 * Calls PlayerManager.resolveAndPlay for the item off the main thread after the user confirms
 * playing on a mobile network. It reaches the manager through the confirm listener's handler.
 */
package unnamed;

import android.os.AsyncTask;

final class PrepareSniffTask extends AsyncTask
{

    PrepareSniffTask(ThreeGConfirmListener var1, VideoItem2 var2)
    {
        this.owner = var1;
        this.info = var2;
    }

    @Override
    protected final Object doInBackground(Object... aobj)
    {
        PlayerManager.resolveAndPlay(owner.handler.manager, info);
        return aobj;
    }

    final ThreeGConfirmListener owner;
    private final VideoItem2 info;
}
