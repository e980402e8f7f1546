/*
 * Subclasses override work(), which start() runs on an AsyncTask background thread; the task
 * always returns null.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * 通用异步work task，将耗时操作放在work方法里，在调用task的start方法
 *
 */
public class AsyncWorkTask extends AsyncTask {
    
    @Override
    protected Object doInBackground(Object... params) {
        work();
        return null;
    }
    
    public void work(){}
    
    public final void start(){
        execute(new Void[0]);
    }

}
