/*
 * Resolves a video's streams on the AsyncTask worker thread, then applies the session options,
 * normalizes the info and reports through onResolved.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

final class ResolveTask extends AsyncTask {

    final Dialog3gCallback outer;
    
    private final VideoInfo info;
    
    ResolveTask(final Dialog3gCallback dialog, VideoInfo info) {
        outer = dialog;
        this.info = info;
    }

    @Override
    protected Object doInBackground(Object... params) {
        PlayRequestSession controller = outer.handler.controller;
        // Fetches only when no streams are known and a source id exists; info itself must be
        // non-null.
        if (info.streams.isEmpty() && info.sourceId != null) {
            String url = UrlConfig.resolve("http://cache.m.iqiyi.com/mt/") + info.sourceId + "/";
        
            String response = VideoUtils.httpGet(url);
        
            // An empty or missing response skips parsing and leaves the streams unchanged.
            if (!StringUtils.isEmpty(response)) {
                Log.i(controller.getClass().getName(), "qiyi multiResolution response " + response);
                if (controller.handler != null) {
                    PlayerController holder = controller.handler.playerController;
                    VideoParser.parseResolutions(response, info);
                    controller.handler.sendMessage(6);
                }
            }
        }
        
        
        VideoParser.applyOptions(info, controller.options);
        VideoUtils.normalize(info);
        // Called on the worker thread whether or not a fetch happened.
        controller.onResolved();	
        return params; 
    }
    
}
