/*
 * Encrypts a new password under a key derived from the array's current password, choosing a
 * SHA-256/AES or a SHA-1/DES password-based scheme from the array's attribute list.
 * buildEncryptedPassword scans the attributes and hands off to one of two builders. Each builder
 * draws a fresh random salt sized by PBEWithDigestAndCipher, initialises that helper for
 * encryption, and packs the scheme type, iteration count, salt and ciphertext into an
 * EncryptedPassword.
 */
package zaltevo.v1153api1.sam.security;

import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.EncryptionType;
import zaltevo.v1153api1.symbol.SAData;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Holds static builders only; the private constructor below prevents instances.
 */
public class EncryptedPasswordFactory
{
    private EncryptedPasswordFactory()
    {
    }

    public static EncryptedPassword buildEncryptedPassword(SAData a_SAData, byte[] a_CurrentArrayPassword, byte[] a_PasswordToEncrypt) throws GeneralSecurityException
    {
        // Use AES encryption if the array reports support for it (attribute 7).
        for(int lastIndex = 0; lastIndex < a_SAData.getArrayAttributes().length; lastIndex += 2)
        {
            // Only even indices are compared with 7, so the list is read as pairs; e.g. {3, 1, 7,
            // 0} matches at index 2, while {3, 7} never matches.
            if(a_SAData.getArrayAttributes()[lastIndex] == 7)
            {
                return buildEncryptedPasswordSHA256AndAES(a_CurrentArrayPassword, a_PasswordToEncrypt);
            }
        }
        // Reached when no even-index entry equals 7, including when the attribute array is empty.
        return buildEncryptedPasswordSHA1AndDES(a_CurrentArrayPassword, a_PasswordToEncrypt);
    }

    private static EncryptedPassword buildEncryptedPasswordSHA1AndDES(byte[] a_CurrentArrayPassword, byte[] a_PasswordToEncrypt) throws GeneralSecurityException
    {
        PBEWithDigestAndCipher pbeWithDigestAndCipher = new PBEWithDigestAndCipher(PBEWithDigestAndCipher.PBEType.PKCS5_SHA1_DES);
        SecureRandom secureRandom = new SecureRandom();
        // The helper's salt size is 8 bytes for this scheme, and init asserts the salt has exactly
        // that length.
        byte[] salt = new byte[pbeWithDigestAndCipher.getSaltSize()];
        secureRandom.nextBytes(salt);
        final int PBE_DES_ITERATIONS = 1000;
        // The count stored below must equal the one used here, because decryption has to repeat
        // the same number of hash rounds to rebuild the key and IV.
        pbeWithDigestAndCipher.init(true, a_CurrentArrayPassword, salt, PBE_DES_ITERATIONS);

        EncryptedPassword encryptedPassword = new EncryptedPassword();
        encryptedPassword.getType().setValue(EncryptionType.ENCRYPT_PKCS5_SHA1_DES);
        encryptedPassword.getPkcs5Data().setIterations(PBE_DES_ITERATIONS);
        encryptedPassword.getPkcs5Data().setSalt(salt);
        // crypt is only valid after init, which creates the cipher it uses.
        encryptedPassword.getPkcs5Data().setCipherText(pbeWithDigestAndCipher.crypt(a_PasswordToEncrypt));
        return encryptedPassword;
    }

    private static EncryptedPassword buildEncryptedPasswordSHA256AndAES(byte[] a_CurrentArrayPassword, byte[] a_PasswordToEncrypt) throws GeneralSecurityException
    {
        PBEWithDigestAndCipher aesPbeWithDigestAndCipher = new PBEWithDigestAndCipher(PBEWithDigestAndCipher.PBEType.PKCS5_SHA256_AES);
        SecureRandom secureRandom = new SecureRandom();
        byte[] salt = new byte[aesPbeWithDigestAndCipher.getSaltSize()];
        secureRandom.nextBytes(salt);
        // Ten times the DES iteration count, so key derivation for this scheme costs ten times as
        // many hash rounds.
        final int PBE_AES_ITERATIONS = 10000;
        aesPbeWithDigestAndCipher.init(true, a_CurrentArrayPassword, salt, PBE_AES_ITERATIONS);

        EncryptedPassword encryptedPassword = new EncryptedPassword();
        // AES results go in the Pkcs5AesData section, not Pkcs5Data, so the stored type and the
        // filled section must stay in step.
        encryptedPassword.getType().setValue(EncryptionType.ENCRYPT_PKCS5_SHA2_AES);
        encryptedPassword.getPkcs5AesData().setIterations(PBE_AES_ITERATIONS);
        encryptedPassword.getPkcs5AesData().setSalt(salt);
        encryptedPassword.getPkcs5AesData().setCipherText(aesPbeWithDigestAndCipher.crypt(a_PasswordToEncrypt));
        return encryptedPassword;
    }

}
