package zaltevo.v1142api8.symbol;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * SymbolSecurity security support.
 *
 * This object provides access to security style operations required by the SYMbol protocol.
 */
public final class SymbolSecurity
{
    /**
     * Encrypts an FDE pass phrase.
     *
     * @param  passPhrase               the plaintext FDE passphrase
     * @param  storageArrayPassword     the Storage Array's current password
     * @param  saIndentifier            the Storage Array identifier
     *
     * @return                          the encrypted pass phrase
     *
     * @throws GeneralSecurityException if there is a problem encrypting the password
     * @throws UnsupportedEncodingException if UTF-8 or UTF-16BE are not available
     */
    public static byte[] encryptFDEPassPhrase(String passPhrase, String storageArrayPassword, SAIdentifier saIndentifier) throws GeneralSecurityException, UnsupportedEncodingException
    {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

        // Use the array password, or the world wide name if there is none, as the key encryption key

        byte[] keyEncryptionKey = storageArrayPassword != null && storageArrayPassword.length() > 0 ?
            storageArrayPassword.getBytes("UTF-16BE") : saIndentifier.getWorldWideName();

        // Compute the key encryption key

        byte[] hashedKeyEncryptionKey = sha256.digest(keyEncryptionKey);

        // Create and initialize the 128 bit key encryption key

        byte[] hashedKeyEncryptionKey128 = new byte[16];

        System.arraycopy(hashedKeyEncryptionKey, 0, hashedKeyEncryptionKey128, 0, 16);

        // Create the key version of the password

        byte[] hashedPassPhrase = sha256.digest(passPhrase.getBytes("UTF-8"));

        // Create the pass phrase key

        SecretKey passPhraseSecretKey = new SecretKeySpec(hashedPassPhrase, "AES");

        // Create the key encryption secret key

        SecretKey keyEncryptionKeySecretKey = new SecretKeySpec(hashedKeyEncryptionKey128, "AES");

        // Wrap the pass phrase key with the key encryption key

        Cipher cipher = Cipher.getInstance("AESWrap");

        cipher.init(Cipher.WRAP_MODE, keyEncryptionKeySecretKey);

        return cipher.wrap(passPhraseSecretKey);
    }

    /**
     * Returns true if the SHA digest of the salt and the secure message matches the given digest.
     *
     * @param  secureMessage the plain text message
     * @param  salt          the digest salt; its first 8 bytes are used
     * @param  digest        the expected digest
     *
     * @throws NoSuchAlgorithmException if the SHA algorithm is unavailable
     */
    public static boolean validateSecureMessage(String secureMessage, byte[] salt, byte[] digest) throws NoSuchAlgorithmException
    {
        MessageDigest sha = MessageDigest.getInstance("SHA");

        sha.update(salt, 0, 8);
        sha.update(UnicodeTranslator.getBytes(secureMessage));

        byte[] messageDigest = sha.digest();

        return Arrays.equals(messageDigest, digest);
    }
}
