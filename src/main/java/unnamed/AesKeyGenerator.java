package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives a 256-bit AES key from the given seed.
 *
 */
public final class AesKeyGenerator {

    /**
     * Returns the raw 32 bytes of a 256-bit key: the SHA-256 digest of the seed, so the same seed
     * always gives the same key (a seeded SHA1PRNG does not on Android 7 and later). Throws when
     * SHA-256 is unavailable.
     */
    public static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(seed);
    }
}
