/*
 * Delivers download events on the looper it is given: a message with what 0 carries a
 * DownloadEvent, and the event task's type picks the listener from TaskManager.stateMap.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NotifyHandler extends Handler {
    NotifyHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            DownloadEvent downloadevent = (DownloadEvent) message.obj;
            TaskStateListener taskstatelistener = (TaskStateListener) TaskManager.stateMap.get(Integer.valueOf(((DownloadEvent) (downloadevent)).task.getType()));
            try {
                // A zero errorCode goes to handleEvent and any other to handleErrorEvent; an
                // exception, including the NullPointerException from a type with no listener, is
                // printed and dropped, so the looper keeps running.
                if (((DownloadEvent) (downloadevent)).errorCode == 0) {
                    taskstatelistener.handleEvent(((DownloadEvent) (downloadevent)).eventId, ((DownloadEvent) (downloadevent)).task);
                } else {
                    taskstatelistener.handleErrorEvent(((DownloadEvent) (downloadevent)).eventId, ((DownloadEvent) (downloadevent)).task);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        default:
            return;
        }
    }
}
