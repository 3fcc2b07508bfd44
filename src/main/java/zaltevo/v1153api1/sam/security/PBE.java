package zaltevo.v1153api1.sam.security;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

/**
 * Password based encryption of PKCS #5 (PBE with SHA-1 and DES-CBC), the scheme of the array's
 * EncryptedPassword type 1: the key and the IV are drawn from the iterated digest of password and salt.
 */
public class PBE
{
    private final PBEWithDigestAndCipher m_Cipher =
        new PBEWithDigestAndCipher(PBEWithDigestAndCipher.PBEType.PKCS5_SHA1_DES);

    /**
     * Initialize the object.
     * @param encrypting True if encrypting; false otherwise.
     * @param password The password to be used for encrypting/decrypting.
     * @param salt The salt to be used for encrypting/decrypting.
     * @param iterations The number of times to iterate.
     * @throws NoSuchAlgorithmException The digest or cipher is not available.
     */
    public void init(boolean encrypting, byte[] password, byte[] salt, int iterations)
        throws NoSuchAlgorithmException
    {
        try
        {
            m_Cipher.init(encrypting, password, salt, iterations);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw e;
        }
        catch (GeneralSecurityException e)
        {
            throw (NoSuchAlgorithmException) new NoSuchAlgorithmException(e.getMessage()).initCause(e);
        }
    }

    /**
     * Perform encrypting/decrypting.
     * @param input The input buffer.
     * @return The output data.
     * @throws InvalidParameterException The input cannot be processed.
     */
    public byte[] crypt(byte[] input)
        throws InvalidParameterException
    {
        try
        {
            return m_Cipher.crypt(input);
        }
        catch (GeneralSecurityException e)
        {
            throw new InvalidParameterException(e.getMessage());
        }
    }
}
