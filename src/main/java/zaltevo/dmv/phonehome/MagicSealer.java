package zaltevo.dmv.phonehome;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals the secrets the ASUP runtime configuration file keeps (the proxy password), so that the file
 * does not hold them in clear text: AES with the key built into the application and a random IV
 * written before the cipher text, the whole Base64 encoded.
 */
final class MagicSealer
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);

    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";
    private static final String KEY_SEED = "zaltevo.dmv.phonehome.ASUPRuntimeConfig";
    private static final int KEY_SIZE = 16;
    private static final int IV_SIZE = 16;

    private MagicSealer()
    {
    }

    /**
     * @return the sealed form of the secret
     */
    static String encrypt(String secret)
    {
        try
        {
            byte[] iv = new byte[IV_SIZE];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));

            byte[] ivAndSealed = Arrays.copyOf(iv, IV_SIZE + sealed.length);
            System.arraycopy(sealed, 0, ivAndSealed, IV_SIZE, sealed.length);
            return Base64.getEncoder().encodeToString(ivAndSealed);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException("The ASUP secret could not be sealed", e);
        }
    }

    /**
     * @return the secret of the sealed form, or null if the sealed form is damaged
     */
    static String decrypt(String sealedSecret)
    {
        try
        {
            byte[] ivAndSealed = Base64.getDecoder().decode(sealedSecret.trim());
            if (ivAndSealed.length <= IV_SIZE)
            {
                throw new GeneralSecurityException("sealed secret too short");
            }
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(ivAndSealed, 0, IV_SIZE));
            byte[] secret = cipher.doFinal(ivAndSealed, IV_SIZE, ivAndSealed.length - IV_SIZE);
            return new String(secret, StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "The sealed ASUP secret could not be read.");
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return null;
        }
    }

    private static SecretKeySpec getKey() throws GeneralSecurityException
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, KEY_SIZE, KEY_ALGORITHM);
    }
}
