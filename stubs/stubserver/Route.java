package stubserver;

/**
 * Stand-in server (not the app's code): one answer of the replacement server. A route computes its
 * reply from the call (path, parameters, body) and the catalogue; an exception it throws is
 * answered with status 500.
 */
public interface Route {
    Reply answer(Call call) throws Exception;
}
