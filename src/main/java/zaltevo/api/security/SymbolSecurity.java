package zaltevo.api.security;

import zaltevo.api.symbol.SAIdentifier;
import zaltevo.api.symbolutils.ByteUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides the Symbol Security related convenience functions.
 */
public final class SymbolSecurity
{
    /**
     * Encrypt the specified data using the secure protocol.
     *
     * @param passPhrase the unencrypted pass phrase.  It will be SHA-256 hashed, and the result wrapped with the key
     *                   encryption key.
     * @param storageArrayPassword the pre-existing password.  This will be converted to UTF-16BE bytes, then hashed.
     * @param saIdentifier the identifier for the storage array whose password is being provided.
     * @return the encrypted pass phrase bytes.
     * @throws GeneralSecurityException if there was a problem with the security library.
     */
    public static byte[] encryptFDEPassPhrase(String passPhrase, String storageArrayPassword,
                                              SAIdentifier saIdentifier)
            throws GeneralSecurityException
    {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] hashedPassPhrase = sha256.digest(passPhrase.getBytes(StandardCharsets.UTF_8));

        SecretKey keyEncryptionKey = generateKeyEncryptionKey(storageArrayPassword, saIdentifier);

        return encryptFDEPassPhrase(hashedPassPhrase, keyEncryptionKey);
    }

    /**
     * Performs symbol security hashing of the secure message.
     *
     * @param secureMessage the message to hash.
     * @param salt         8-bytes random salt.
     * @param digest       the expected hash value used for validation.
     * @return true if the hash of the salted message matches the expected digest.
     * @throws NoSuchAlgorithmException Thrown if there was a problem running the hash algorithm
     *                                  (should never happen).
     */
    @SuppressFBWarnings(value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:jdoe")
    public static boolean validateSecureMessage(String secureMessage, byte[] salt, byte[] digest)
            throws NoSuchAlgorithmException
    {
        MessageDigest sha = MessageDigest.getInstance("SHA");
        sha.update(salt, 0, 8);

        byte[] bytes;
        try
        {
            bytes = secureMessage.getBytes("UTF-16BE");
        }
        catch(UnsupportedEncodingException e)
        {
            bytes = secureMessage.getBytes();
        }
        sha.update(bytes);

        byte[] messageDigest = sha.digest();

        return Arrays.equals(messageDigest, digest);
    }

    /**
     * Decrypt a pass phrase with one array password and re-encrypt it with another.
     *
     * @param encryptedPassPhrase the encrypted pass phrase, as previously received from the storage array.
     * @param originalArrayPassword the password currently used for encryption.
     * @param newArrayPassword the new array password to use for encryption.
     * @param saIdentifier the identifier for the storage array whose password is being provided.
     * @return the encrypted pass phrase bytes.
     * @throws GeneralSecurityException if there was a problem with the security library.
     */
    @SuppressFBWarnings(value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:jdoe")
    public static byte[] reencryptFDEPassPhrase(byte[] encryptedPassPhrase, String originalArrayPassword,
                                                String newArrayPassword, SAIdentifier saIdentifier)
            throws GeneralSecurityException
    {
        SecretKey keyEncryptionKey = generateKeyEncryptionKey(originalArrayPassword, saIdentifier);
        Cipher cipher = Cipher.getInstance("AESWrap");
        cipher.init(Cipher.UNWRAP_MODE, keyEncryptionKey);
        Key unwrappedKey = cipher.unwrap(encryptedPassPhrase, "AES", Cipher.SECRET_KEY);

        keyEncryptionKey = generateKeyEncryptionKey(newArrayPassword, saIdentifier);
        return encryptFDEPassPhrase(unwrappedKey.getEncoded(), keyEncryptionKey);
    }

    /**
     * Encrypt the already hashed pass phrase.
     *
     * @param hashedPassPhrase the hashed pass phrase.
     * @param keyEncryptionKey the key to use when encrypting the pass phrase.
     * @return the encrypted pass phrase bytes.
     * @throws GeneralSecurityException if there was a problem with encrypting the pass phrase.
     */
    @SuppressFBWarnings(value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:jdoe")
    private static byte[] encryptFDEPassPhrase(byte[] hashedPassPhrase, SecretKey keyEncryptionKey)
            throws GeneralSecurityException
    {
        SecretKey passPhraseSecretKey = new SecretKeySpec(hashedPassPhrase, "AES");
        Cipher cipher = Cipher.getInstance("AESWrap");
        cipher.init(Cipher.WRAP_MODE, keyEncryptionKey);

        return cipher.wrap(passPhraseSecretKey);
    }

    /**
     * Generate the key used to protect the pass phrase with the AESWrap cipher.
     * <p>
     * The {@code arrayPassword} parameter is only used if it is not empty.  If the array password is empty, then the
     * hexadecimal representation of the world-wide name contained by the {@code saIdentifier} will be used for input to
     * the SHA-256 hashing operation.
     *
     * @param arrayPassword the password to the storage array.
     * @param saIdentifier the identifier for the storage array.
     * @return the key encryption key (KEK), which will be a 128-bit AES key for use with the AESWrap cipher.
     * @throws GeneralSecurityException if there was a problem with generating the keys.
     */
    @SuppressFBWarnings(value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:jdoe")
    private static SecretKey generateKeyEncryptionKey(String arrayPassword, SAIdentifier saIdentifier)
            throws GeneralSecurityException
    {
        byte[] keyEncryptionKey = (arrayPassword != null && !arrayPassword.isEmpty() ?
                arrayPassword.getBytes(StandardCharsets.UTF_16BE) :
                ByteUtils.hexStringToByteArray(saIdentifier.getWorldWideName()));

        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] hashedKeyEncryptionKey = sha256.digest(keyEncryptionKey);

        byte[] hashedKeyEncryptionKey128 = new byte[16];
        System.arraycopy(hashedKeyEncryptionKey, 0, hashedKeyEncryptionKey128, 0, hashedKeyEncryptionKey128.length);
        return new SecretKeySpec(hashedKeyEncryptionKey128, "AES");
    }
}
