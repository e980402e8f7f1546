package unnamed;

/**
 * Stand-in (not a decoder): the app keeps its push service key hidden in the code and reads it
 * through SecretCodec.decode. The project decodes no hidden strings, so the text is handed on as
 * written; the server replacement's push routes take any key.
 */
final class SecretCodec {
    private SecretCodec() {
    }

    static String decode(String hidden) {
        return hidden;
    }
}
