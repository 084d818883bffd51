/*
 * Encrypts bytes for the gateway with RSA-OAEP (SHA-256 digest and MGF1-SHA-256) under a built-in
 * 2048-bit public key. encrypt strips any PEM markers and whitespace from the key, picks a Base64
 * alphabet, and decodes the key. It builds the key with the first provider that can make one,
 * checks that it is 2048-bit, and then tries two OAEP transformation names across all providers
 * until one encrypts. Providers whose names start with "AndroidKeyStore" are skipped in both
 * searches.
 */
package crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public final class RsaEncryptor {
    private static final String RSA_KEY_ALGORITHM = "RSA";

    private static final String SERVER_PUBLIC_KEY_BASE64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4CA2BftVv/kjBjgvmF6ZHXjbJnA+PBshYEjPgHKRL1JLz/+knAqvR5414QuLp2x2n+zYjYKqb+3wojiiXn4BcS8i5eGvalIJtAZtHAgxmxD68uzUK7/Wjwk9RRJ4KyG+vn1ggTQHqzlpRr58vApvKzUneJHnySpBgFJRCTPIMW2F70dYjh5tXAfHu7whlT0O7HjcQn0p7jvYaCvbt1tqyTOaBuuP4CsGOFO1R4rgrN3QL2A+mcyxYIv7UdDRBcuBiCnbeY8c2jTnVB2oNLx6TM2Y/Q9lXrVHJqM5DKjSm/kOs2iS07z/fs8+YCt8vJMsKKhxAL8jZ6qL7GoavnnsJQIDAQAB";

    /** The gateway stand-in's key (stubs/server), used while app.server points the app at the stand-in. */
    private static final String STAND_IN_PUBLIC_KEY_BASE64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAl++PeY6r3APWYGPWMIkSwSliUajtDrBa0reEm7LEFqvWcYRDq9o4JMw0ORqC7YmYIAlJeCADmZKTDPvcqgxiTjNyT61qbynI5V8CJXpYn5dtltOaR/lw+SMLiba/0jMPsyppVejpv9VYQLKGoiXAoykzkU+kIERTHYY+UVKeFGmOK3ppkHsCtxE1kLQz556j9gbGJKX5AasoSmEIPKs+jVt9iMnxcDJka0m2ZSbesd85fATlSBSiMegNYfZv1erdRo0h/etWR4vmajq2HGtFm8bjkhb7h8jz0e41iJdoFdvUzJzhOvoWAYar1FZw5eQSzJPUUWNdC0ZfIXbTpLVEzwIDAQAB";

    /** The gateway's public key: the given one, or the stand-in's while app.server is set. */
    public static String serverPublicKey() {
        // The property is read on every call, so setting or clearing app.server at runtime changes
        // which key the next encrypt call uses.
        return System.getProperty("app.server") == null ? SERVER_PUBLIC_KEY_BASE64 : STAND_IN_PUBLIC_KEY_BASE64;
    }

    public static byte[] encrypt(byte[] toEncrypt)
            throws GeneralSecurityException {

        // Removing the PEM header, footer and all whitespace lets the key be given either as a PEM
        // block or as bare Base64.
        String publicKey = serverPublicKey()
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");

        int flags;
        // A '-' or '_' can only come from the URL-safe alphabet, so the key is decoded that way
        // without padding; otherwise the standard alphabet is used. Malformed input makes
        // Base64.decode throw IllegalArgumentException.
        if (publicKey.indexOf('-') < 0 && publicKey.indexOf('_') < 0) {
            flags = Base64.DEFAULT;
        } else {
            flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        }
        byte[] decode = Base64.decode(publicKey, flags);
        Provider[] providers = Security.getProviders();
        GeneralSecurityException cipherError = null;
        GeneralSecurityException keyFactoryError = null;
        // Providers come in preference order. Only a failure to create the key moves the loop to
        // the next provider; once any eligible provider yields a key, that pass either returns
        // ciphertext or throws.
        for (Provider p : providers) {
            if (!p.getName().startsWith("AndroidKeyStore")) {
                PublicKey key;
                try {
                    KeyFactory keyFactory = KeyFactory.getInstance(RSA_KEY_ALGORITHM, p);
                    try {
                        key = keyFactory.generatePublic(new X509EncodedKeySpec(decode));
                    } catch (GeneralSecurityException e) {
                        // A bare 256-byte modulus is read with the public exponent 65537
                        if (decode.length != 256) {
                            throw e;
                        }
                        // BigInteger(1, ...) reads the bytes as an unsigned big-endian number, so
                        // a modulus whose first byte has its high bit set still comes out
                        // positive.
                        key = keyFactory.generatePublic(new RSAPublicKeySpec(new BigInteger(1, decode),
                                BigInteger.valueOf(65537L)));
                    }
                } catch (GeneralSecurityException factoryError) {
                    keyFactoryError = factoryError;
                    continue;
                }

                // The modulus byte length is (bitLength + 7) / 8: a 2048-bit modulus gives 2055 /
                // 8 = 256 and passes, while a 1024-bit one gives 128 and is rejected. This throws
                // IllegalArgumentException, which a caller catching only GeneralSecurityException
                // will not catch.
                if (!(key instanceof RSAPublicKey)
                        || ((((RSAPublicKey) key).getModulus().bitLength() + 7) / 8) != 256) {
                    throw new IllegalArgumentException("publicKey must be an RSA-2048 public key");
                }

                // Passing these parameters explicitly makes the generic "RSA/ECB/OAEPPadding" name
                // use the same SHA-256 scheme as the first name. With a 256-byte key, the
                // plaintext can be at most 256 - 2*32 - 2 = 190 bytes.
                OAEPParameterSpec pSpec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
                String[] tfs = new String[]{"RSA/ECB/OAEPWithSHA-256AndMGF1Padding", "RSA/ECB/OAEPPadding"};
                // Each transformation name is tried with every eligible provider before the next
                // name is tried. Any GeneralSecurityException from getInstance, init or doFinal is
                // stored and the search goes on, so only the last failure is kept.
                for (String tf : tfs) {
                    for (Provider provider : Security.getProviders()) {
                        if (!provider.getName().startsWith("AndroidKeyStore")) {
                            try {
                                Cipher oaepCipher = Cipher.getInstance(tf, provider);
                                oaepCipher.init(Cipher.ENCRYPT_MODE, key, pSpec);
                                return oaepCipher.doFinal(toEncrypt);
                            } catch (GeneralSecurityException e) {
                                cipherError = e;
                            }
                        }
                    }
                }
                // This is reached only when every transformation and provider pair has failed for
                // the key that was built.
                throw new GeneralSecurityException("No software RSA-OAEP Cipher is available", cipherError);
            }
        }
        // This is reached when no eligible provider could build a key. The cause is the last
        // key-factory failure, or null when every provider was skipped.
        throw new GeneralSecurityException("No software RSA public-key factory is available", keyFactoryError);
    }


}
