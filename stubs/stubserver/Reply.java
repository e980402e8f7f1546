package stubserver;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in server (not the app's code): an HTTP answer (status, content type, body).
 */
public final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with a JSON body (any object whose toString() is JSON text, e.g. org.json's). */
    public static Reply json(Object json) {
        return new Reply(200, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with a body of the given content type. */
    public static Reply text(String text, String contentType) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with raw bytes (images, zips). */
    public static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, contentType, body);
    }

    /** 206 with the asked part of a body (a Range request). */
    public static Reply partial(byte[] body, String contentType) {
        return new Reply(206, contentType, body);
    }

    /** An error status with a plain-text message. */
    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", String.valueOf(message).getBytes(StandardCharsets.UTF_8));
    }
}
