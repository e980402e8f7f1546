package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Derives a 256-bit AES key from the given seed.
 *
 */
public final class AesKeyGenerator {

    /**
     * Returns the raw 32 bytes of a 256-bit key. Throws when the AES or SHA1PRNG algorithm is
     * unavailable.
     */
    public static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(seed);
        generator.init(256, secureRandom);
        SecretKey secretKey = generator.generateKey();
        byte[] raw = secretKey.getEncoded();
        return raw;
    }
}
