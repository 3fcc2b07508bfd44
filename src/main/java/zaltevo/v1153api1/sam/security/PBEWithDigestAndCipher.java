/*
 * Derives a symmetric key and IV from a password and salt by repeated hashing, then wraps a JCE
 * cipher set up with them. init must run before crypt: crypt uses the cipher that init creates,
 * and calling crypt first throws NullPointerException. Each init call replaces the cipher. PBEType
 * bundles each scheme's digest, cipher transform, key algorithm, and salt, key and IV sizes in
 * bytes.
 */
package zaltevo.v1153api1.sam.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PBEWithDigestAndCipher
{
    // These values are based on PBE-SHA1-DES from the PKCS #5 Specification

    private final PBEType m_PBEType;
    private Cipher m_Cipher;


    public PBEWithDigestAndCipher(PBEType pbeType)
    {
        m_PBEType = pbeType;
    }

    public void init(boolean a_Encrypt, byte[] a_CurrentArrayPassword, byte[] a_Salt, int a_IterationCount) throws GeneralSecurityException
    {
        // The assert only runs when assertions are enabled; otherwise a salt shorter than
        // mi_SaltSize makes the update call below fail, and a longer one is cut to mi_SaltSize
        // bytes.
        assert a_Salt.length == m_PBEType.mi_SaltSize;

        // T1 = Hash (P || S) ,
        MessageDigest digest = MessageDigest.getInstance(m_PBEType.mi_DigestName);
        digest.update(a_CurrentArrayPassword);
        digest.update(a_Salt, 0, m_PBEType.mi_SaltSize);

        // T2 = Hash (T1), ..., Tc = Hash (Tc-1)
        // where c is the iteration count.
        byte[] t = null;
        // Starting at 1 gives count-1 rehashes plus the final digest, count hashes in all; a count
        // of 1 or less skips the loop and t is just Hash(P || S).
        for(int i = 1; i < a_IterationCount; ++i)
        {
            t = digest.digest();
            digest.update(t);
        }
        t = digest.digest();

        // The key is the first mi_KeySize bytes of the digest and the IV is the last mi_IvSize
        // bytes. With SHA-1 (20 bytes), DES takes key bytes 0-7 and IV bytes 12-19. With SHA-256
        // (32 bytes), AES takes key bytes 0-15 and IV bytes 16-31.
        SecretKeySpec encryptionKeySpec = new SecretKeySpec(t, 0, m_PBEType.mi_KeySize, m_PBEType.mi_CipherKeyName);
        IvParameterSpec ivSpec = new IvParameterSpec(t, t.length - m_PBEType.mi_IvSize, m_PBEType.mi_IvSize);

        m_Cipher = Cipher.getInstance(m_PBEType.mi_CipherName);
        m_Cipher.init(a_Encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, encryptionKeySpec, ivSpec);
    }

    public byte[] crypt(byte[] a_Input) throws GeneralSecurityException
    {
        // doFinal processes the whole input in one call, adding PKCS5 padding when encrypting and
        // removing it when decrypting.
        return m_Cipher.doFinal(a_Input);
    }

    public int getSaltSize()
    {
        return m_PBEType.mi_SaltSize;
    }

    public enum PBEType
    {
        PKCS5_SHA1_DES("SHA-1", "DES/CBC/PKCS5Padding", "DES", 8, 8, 8),
        PKCS5_SHA256_AES("SHA-256", "AES/CBC/PKCS5Padding", "AES", 8, 16, 16);

        private final String mi_DigestName;
        private final String mi_CipherName;
        private final String mi_CipherKeyName;
        private final int mi_SaltSize;
        private final int mi_KeySize;
        private final int mi_IvSize;

        PBEType(String a_DigestName, String a_CipherName, String a_CipherKeyName, int a_SaltSize, int a_KeySize, int a_IvSize)
        {
            mi_DigestName = a_DigestName;
            mi_CipherName = a_CipherName;
            mi_CipherKeyName = a_CipherKeyName;
            mi_SaltSize = a_SaltSize;
            mi_KeySize = a_KeySize;
            mi_IvSize = a_IvSize;
        }
    }
}
