/*
 * Derives a key and IV from a password and salt by repeated SHA hashing, then pads data and runs
 * it block by block through a DESWithCBC engine to encrypt or decrypt it. init must be called
 * first, because it records the direction and builds the engine that both crypt methods share. The
 * string overload only converts text to bytes and hands them to the byte overload. The byte
 * overload adds padding when encrypting, and checks and strips it when decrypting.
 */
package zaltevo.api.security;

import zaltevo.api.symbolutils.ByteUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Deprecated
public class PBE
{
    /**
     * Constructor.
     */
    public PBE()
    {
        // Nothing to do
    }

    /**
     * Initialize the object.
     * @param encrypting True if encrypting; false otherwise.
     * @param password The password to be used for encrypting/decrypting.
     * @param salt The salt to be used for encrypting decrypting.
     * @param iterations The number of times to iterate.
     * @throws NoSuchAlgorithmException The requested encryption algorithm was not found.
     */
    @SuppressFBWarnings(value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:jdoe")
    public void init(boolean encrypting, byte[] password, byte[] salt, int iterations)
            throws NoSuchAlgorithmException
    {
        MessageDigest sha = MessageDigest.getInstance("SHA");
        byte[] digest;
        byte[] key;
        byte[] iv;

        m_Encrypting = encrypting;
        sha.update(password);
        // Only the first BLOCK_SIZE bytes of the salt are hashed, so the salt must hold at least
        // eight bytes.
        sha.update(salt, 0, BLOCK_SIZE);
        // Each digest() call resets the hasher, so every extra round hashes only the previous
        // digest; an iterations value of one or less gives a single round.
        for (int i = 1; i < iterations; i++)
        {
            digest = sha.digest();
            sha.update(digest);
        }
        digest = sha.digest();
        key = new byte[BLOCK_SIZE];
        iv = new byte[BLOCK_SIZE];
        // The SHA digest is 20 bytes, so the key takes bytes 0 to 7 and the IV takes bytes 12 to
        // 19.
        System.arraycopy(digest, 0, key, 0, BLOCK_SIZE);
        System.arraycopy(digest, (digest.length - BLOCK_SIZE), iv, 0, BLOCK_SIZE);
        m_DesEngine = new DESWithCBC(key, encrypting, iv);
    }


    /**
     * Perform encrypting/decrypting.
     * @param input The input string.
     * @return The output data.
     * @throws InvalidParameterException Parameters are invalid.
     */
    public byte[] crypt(String input)
            throws InvalidParameterException
    {
        byte[] bytes;

        try
        {
            bytes = input.getBytes(ByteUtils.getUnicodeEncoding());
        }
        catch(UnsupportedEncodingException e)
        {
            // An unsupported text encoding is reported as an invalid parameter rather than as a
            // checked encoding exception.
            throw new InvalidParameterException(e.getLocalizedMessage());
        }

        return crypt(bytes);
    }

    /**
     * Perform encrypting/decrypting.
     * @param input The input buffer.
     * @return The output data.
     * @throws InvalidParameterException Parameters are invalid.
     */
    public byte[] crypt(byte[] input)
            throws InvalidParameterException
    {
        byte[] output;
        int amtDone = 0;
        int outCount = 0;
        byte[] inBlock = new byte[BLOCK_SIZE];
        byte[] outBlock = new byte[BLOCK_SIZE];
        int outSize;

        // Input to decrypt must be whole blocks, since encryption always emits whole padded
        // blocks.
        if (!m_Encrypting &&  ((input.length % BLOCK_SIZE) != 0))
        {
            throw new InvalidParameterException("Invalid input buffer size");
        }

        if (m_Encrypting)
        {
            // Encryption always adds one to eight pad bytes: 13 input bytes become 16, and 16
            // input bytes become 24 with a full pad block.
            outSize = input.length + (BLOCK_SIZE - (input.length % BLOCK_SIZE));
        }
        else
        {
            outSize = input.length;
        }

        output = new byte[outSize];
        // Processes every complete block; when encrypting, any leftover bytes wait for the padded
        // final block.
        while ((input.length - amtDone) >= BLOCK_SIZE)
        {
            System.arraycopy(input, amtDone, inBlock, 0, BLOCK_SIZE);
            m_DesEngine.crypt(inBlock, outBlock);
            System.arraycopy(outBlock, 0, output, outCount, BLOCK_SIZE);
            amtDone += BLOCK_SIZE;
            outCount += BLOCK_SIZE;
        }

        if (m_Encrypting)
        {
            // Each pad byte holds the pad count: 13 input bytes leave 5 after one block, so three
            // bytes of value 3 are appended.
            byte padValue = (byte)(BLOCK_SIZE - (input.length - amtDone));

            System.arraycopy(input, amtDone, inBlock, 0, (input.length - amtDone));
            for (int i = (input.length - amtDone); i < BLOCK_SIZE; i++)
            {
                inBlock[i] = padValue;
            }
            m_DesEngine.crypt(inBlock, outBlock);
            System.arraycopy(outBlock, 0, output, outCount, BLOCK_SIZE);
        }
        else
        {
            // The last decrypted byte gives the pad count, which must be 1 to 8, and each of the
            // pad bytes must equal it before they are cut off.
            byte padValue = output[output.length - 1];

            if ((padValue < 1) || (padValue > BLOCK_SIZE))
            {
                throw new InvalidParameterException("Invalid pad value in input");
            }
            for (int i = 1; i < padValue; i++)
            {
                if (output[(output.length - 1) - i] != padValue)
                {
                    throw new InvalidParameterException("Mismatched pad bytes in input");
                }
            }

            byte[] newOutput = new byte[output.length - padValue];
            System.arraycopy(output, 0, newOutput, 0, newOutput.length);
            output = newOutput;

        }

        return output;
    }

    /**
     * Stays null until init builds it, so crypt depends on init having run.
     */
    private DESWithCBC m_DesEngine = null;
    private boolean m_Encrypting;
    private static final int BLOCK_SIZE = 8;
}
