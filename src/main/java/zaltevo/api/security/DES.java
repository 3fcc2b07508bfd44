package zaltevo.api.security;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES block cipher on single 64-bit blocks (electronic code book), the engine under
 * {@link DESWithCBC}. Blocks travel as big-endian longs.
 */
class DES
{
    private Cipher m_Cipher;

    /**
     * Sets the 8-byte key and the direction.
     * @param key DES key.
     * @param encrypting true to encrypt, false to decrypt.
     */
    protected void setKey(byte[] key, boolean encrypting)
    {
        try {
            m_Cipher = Cipher.getInstance("DES/ECB/NoPadding");
            m_Cipher.init(encrypting ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("DES key not usable", e);
        }
    }

    /**
     * Encrypts or decrypts one block.
     * @param block the block.
     * @return the block crypted.
     */
    protected long crypt(long block)
    {
        byte[] in = new byte[8];
        store64(block, in);
        try {
            return load64(m_Cipher.doFinal(in));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts or decrypts the 8-byte block input into output.
     * @param input the block in.
     * @param output the block out.
     */
    public void crypt(byte[] input, byte[] output)
    {
        store64(crypt(load64(input)), output);
    }

    /** @return the first 8 bytes of b as a big-endian long. */
    protected static long load64(byte[] b)
    {
        long v = 0;
        for (int i = 0; i < 8; i++)
            v = (v << 8) | (b[i] & 0xFF);
        return v;
    }

    /** Stores v big-endian into the first 8 bytes of b. */
    protected static void store64(long v, byte[] b)
    {
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) v;
            v >>>= 8;
        }
    }
}
