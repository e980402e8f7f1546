/*
 * Passes HTTP events for a NearbyUsersRequest on to its RequestListener, parsing the response
 * before it reports success. Each call flips the request's cancelled flag: true on start, and
 * false again after success or failure, even when no listener is set.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class NearbyUsersCallback implements HttpCallBack {

    NearbyUsersCallback(NearbyUsersRequest task) {
        owner = task;
    }

    @Override
    public final void onStart() {
        owner.setCancelled(true);
    }

    @Override
    public final void onFailure(HttpTask task, HttpCallBack.EXCEPTION_TYPE type, Exception e) {
        if(owner.requestContext != null)
            owner.requestContext.onFailure(task, type);
        owner.setCancelled(false);
    }

    @Override
    public final void onSuccess(HttpTask task, HttpResponse response) {
        if (owner.requestContext != null) {
            // A false result from parseResponse is reported as PARSE_EXCEPTION, with no exception
            // object attached.
            if (owner.parseResponse(response))
                owner.requestContext.onSuccess(task);
            else
                owner.requestContext.onFailure(task, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION);
        }
        owner.setCancelled(false);
    }

    private final NearbyUsersRequest owner;

}
