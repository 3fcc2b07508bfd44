/*
 * Encrypts or decrypts 64-bit blocks in CBC mode with the inherited DES cipher, so each instance
 * holds chain state and blocks must go in stream order.
 */
package zaltevo.v1030api12.sam.security;

public class DESWithCBC extends DES
{

    public DESWithCBC(byte key[], boolean encrypting, byte nonce[])
    {
        // The nonce is the chain value for the first block.
        chainValue = load64(nonce);
        m_Encrypting = encrypting;
        super.setKey(key, encrypting);
    }

    public void crypt(byte in[], byte out[])
    {
        long val = load64(in);
        if(m_Encrypting)
            val ^= chainValue;
        val = super.crypt(val);
        if(m_Encrypting)
        {
            chainValue = val;
        } else
        {
            val ^= chainValue;
            // Decryption chains on the ciphertext just read.
            chainValue = load64(in);
        }
        store64(val, out);
    }

    private long chainValue;
    private boolean m_Encrypting;
}
