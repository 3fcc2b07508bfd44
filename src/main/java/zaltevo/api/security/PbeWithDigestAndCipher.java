package zaltevo.api.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A class that provides password-based encryption and decryption using secret keys.
 * <p>
 * The key and IV are derived by repeatedly hashing the password combined with the salt.
 */
class PbeWithDigestAndCipher
{
    /** Supported secret key generation types for use with SAs.  */
    public enum PbeType
    {
        PKCS5_SHA1_DES("SHA-1", "DES/CBC/PKCS5Padding", "DES", 8, 8, 8),
        PKCS5_SHA256_AES("SHA-256", "AES/CBC/PKCS5Padding", "AES", 8, 16, 16);

        private final String digestName;
        private final String cipherName;
        private final String cipherKeyName;
        private final int saltSize;
        private final int keySize;
        private final int ivSize;

        PbeType(String digestName, String cipherName, String cipherKeyName, int saltSize, int keySize, int ivSize)
        {
            this.digestName = digestName;
            this.cipherName = cipherName;
            this.cipherKeyName = cipherKeyName;
            this.saltSize = saltSize;
            this.keySize = keySize;
            this.ivSize = ivSize;
        }
    }

    private final PbeType pbeType;
    private Cipher cipher;

    public PbeWithDigestAndCipher(PbeType pbeType)
    {
        this.pbeType = pbeType;
    }

    public void init(boolean encrypt, byte[] password, byte[] salt, int iterationCount)
            throws GeneralSecurityException
    {
        assert salt.length == pbeType.saltSize;  // Should be enforced by caller.

        MessageDigest digest = MessageDigest.getInstance(pbeType.digestName);
        digest.update(password);
        digest.update(salt, 0, pbeType.saltSize);
        for (int i = 1; i < iterationCount; i++)
        {
            byte[] digestBytes = digest.digest();
            digest.update(digestBytes);
        }

        // Initialize the secret key and IV for the encryptionKeySpec
        byte[] digestBytes = digest.digest();
        SecretKeySpec encryptionKeySpec = new SecretKeySpec(digestBytes, 0, pbeType.keySize, pbeType.cipherKeyName);
        IvParameterSpec ivSpec = new IvParameterSpec(digestBytes, digestBytes.length - pbeType.ivSize, pbeType.ivSize);

        cipher = Cipher.getInstance(pbeType.cipherName);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, encryptionKeySpec, ivSpec);
    }

    public byte[] crypt(byte[] input)
            throws GeneralSecurityException
    {
        return cipher.doFinal(input);
    }

    public int getSaltSize()
    {
        return pbeType.saltSize;
    }
}
