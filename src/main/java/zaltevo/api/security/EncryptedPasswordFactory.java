package zaltevo.api.security;

import zaltevo.api.runtime.ApiUtil;
import zaltevo.api.symbol.EncryptedPassword;
import zaltevo.api.symbol.EncryptionType;
import zaltevo.api.symbol.PKCS5EncryptionData;
import zaltevo.api.symbol.SAAttributeID;
import zaltevo.api.symbol.SAData;
import zaltevo.api.symbolutils.ByteUtils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public class EncryptedPasswordFactory
{
    private EncryptedPasswordFactory()
    {

    }

    /** The number of iterations to perform when using PKCS5-SHA1-DES for password encryption. */
    private static final int PBE_DES_ITERATIONS = 1000;

    /** The number of iterations to perform when using PKCS5-SHA256-AES for password encryption. */
    private static final int PBE_AES_ITERATIONS = 10000;

    /**
     * Provides a means to generate an encrypted password to send to the storage array based on the authentication
     * configuration.
     *
     * @param saData contains the storage array authentication settings that will be used to determine the type of
     *               encryption that will be used.
     * @param currentArrayPassword the current password to use when generating the encryption key.
     * @param passwordToEncrypt the new password that will need to be encrypted.
     * @return the password encrypted using the pre-defined PBE options and the current password of the storage array.
     * @throws GeneralSecurityException Thrown  if there was a problem with encrypting the password.
     */
    public static EncryptedPassword buildEncryptedPassword(SAData saData, byte[] currentArrayPassword,
                                                           byte[] passwordToEncrypt)
            throws GeneralSecurityException
    {

        for (int i = 0; i < saData.getArrayAttributes().length; i += 2)
        {
            if (saData.getArrayAttributes()[i] == SAAttributeID.symbolAuthHmac256Support.value)
            {
                return buildEncryptedPasswordSHA256AndAES(currentArrayPassword, passwordToEncrypt);
            }
        }

        return buildEncryptedPasswordSHA1AndDES(currentArrayPassword, passwordToEncrypt);
    }

    private static EncryptedPassword buildEncryptedPasswordSHA1AndDES(byte[] currentArrayPassword,
                                                                      byte[] passwordBytes)
            throws GeneralSecurityException
    {
        PbeWithDigestAndCipher pbe = new PbeWithDigestAndCipher(PbeWithDigestAndCipher.PbeType.PKCS5_SHA1_DES);
        SecureRandom secureRandom = new SecureRandom();
        byte[] salt = new byte[pbe.getSaltSize()];
        secureRandom.nextBytes(salt);

        pbe.init(true, currentArrayPassword, salt, PBE_DES_ITERATIONS);

        EncryptedPassword encryptedPassword = new EncryptedPassword();
        encryptedPassword.setType(EncryptionType.pkcs5Sha1Des);
        encryptedPassword.setPkcs5Data(new PKCS5EncryptionData());
        encryptedPassword.getPkcs5Data().setIterations(PBE_DES_ITERATIONS);
        encryptedPassword.getPkcs5Data().setSalt(ApiUtil.opaqueToString(salt));
        encryptedPassword.getPkcs5Data().setCipherText(ApiUtil.opaqueToString(pbe.crypt(passwordBytes)));
        return encryptedPassword;
    }

    private static EncryptedPassword buildEncryptedPasswordSHA256AndAES(byte[] currentArrayPassword,
                                                                        byte[] passwordBytes)
            throws GeneralSecurityException
    {
        PbeWithDigestAndCipher pbe = new PbeWithDigestAndCipher(PbeWithDigestAndCipher.PbeType.PKCS5_SHA256_AES);
        SecureRandom secureRandom = new SecureRandom();
        byte[] salt = new byte[pbe.getSaltSize()];
        secureRandom.nextBytes(salt);

        pbe.init(true, currentArrayPassword, salt, PBE_AES_ITERATIONS);

        EncryptedPassword encryptedPassword = new EncryptedPassword();
        encryptedPassword.setType(EncryptionType.pkcs5Sha2Aes);
        encryptedPassword.setPkcs5AesData(new PKCS5EncryptionData());
        encryptedPassword.getPkcs5AesData().setIterations(PBE_AES_ITERATIONS);
        encryptedPassword.getPkcs5AesData().setSalt(ApiUtil.opaqueToString(salt));
        encryptedPassword.getPkcs5AesData().setCipherText(ApiUtil.opaqueToString(pbe.crypt(passwordBytes)));
        return encryptedPassword;
    }

    /**
     * Decrypt an encrypted password that was previously encrypted using {@link #buildEncryptedPassword}.
     *
     * @param encryptedPassword The encrypted password received from the storage array.
     * @param encryptionKey The original, unencrypted password.  This is not the key used to initialize the cipher; it
     *                      is only used to generate the key.
     * @return The original, unencrypted password.
     * @throws GeneralSecurityException Thrown if there was a problem with decrypting the password.
     */
    public static byte[] decryptPassword(EncryptedPassword encryptedPassword, byte[] encryptionKey)
            throws GeneralSecurityException
    {
        PbeWithDigestAndCipher pbe;
        byte[] salt;
        int iterationCount;
        byte[] cypherText;

        switch (encryptedPassword.getType())
        {
            case pkcs5Sha1Des:
                pbe = new PbeWithDigestAndCipher(PbeWithDigestAndCipher.PbeType.PKCS5_SHA1_DES);
                salt = ByteUtils.hexStringToByteArray(encryptedPassword.getPkcs5Data().getSalt());
                iterationCount = encryptedPassword.getPkcs5Data().getIterations();
                cypherText = ByteUtils.hexStringToByteArray(encryptedPassword.getPkcs5Data().getCipherText());
                break;
            case pkcs5Sha2Aes:
                pbe = new PbeWithDigestAndCipher(PbeWithDigestAndCipher.PbeType.PKCS5_SHA256_AES);
                salt = ByteUtils.hexStringToByteArray(encryptedPassword.getPkcs5AesData().getSalt());
                iterationCount = encryptedPassword.getPkcs5AesData().getIterations();
                cypherText = ByteUtils.hexStringToByteArray(encryptedPassword.getPkcs5AesData().getCipherText());
                break;
            default:
                throw new GeneralSecurityException("Unable to decrypt encryption type " + encryptedPassword.getType());
        }
        
        // Decrypt the password and return the plain text value.
        pbe.init(false, encryptionKey, salt, iterationCount);
        return pbe.crypt(cypherText);

    }

}
