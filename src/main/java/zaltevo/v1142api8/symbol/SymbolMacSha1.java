/*
 * Computes a keyed SHA-1 digest for Symbol messages in the nested form H(key || H(key ||
 * message)). setKey starts the inner hash with the key, and update appends message bytes. digest
 * finishes the inner hash, then hashes the key followed by that inner result into the output. It
 * then primes the digest with the key again, so the next message can be hashed without another
 * setKey.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This object generates SHA-1 digests for use in Symbol request and reply messages.
 */
public class SymbolMacSha1 extends SymbolMac
{
    private static final String SHA_1_ALGORITHM = "SHA";

    private MessageDigest m_Sha1;
    /**
     * Kept because digest has to feed the key again, both for the outer hash and to prime the next
     * message.
     */
    private byte[] m_Key;

    /**
     * Constructor.
     *
     * @throws RPCError If SHA-1 is unavailable.
     */
    public SymbolMacSha1() throws RPCError
    {
        try
        {
            m_Sha1 = MessageDigest.getInstance(SHA_1_ALGORITHM);
        }
        catch (NoSuchAlgorithmException e)
        {
            RPCError error = new RPCError("AUTH_ALGORITHM");
            error.initCause(e);
            throw error;
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#getOutputSize()
     */
    @Override
    public int getOutputSize()
    {
        return m_Sha1.getDigestLength();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#setKey(byte[])
     */
    @Override
    public void setKey(byte[] key) throws RPCError
    {
        m_Key = key;
        m_Sha1.reset();
        m_Sha1.update(key);
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#update(byte[], int, int)
     */
    @Override
    public void update(byte[] input, int offset, int length)
    {
        m_Sha1.update(input, offset, length);
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#digest(byte[], int)
     */
    @Override
    public void digest(byte[] output, int offset) throws RPCError
    {
        try
        {
            // MessageDigest.digest() also resets the digest, which is what lets the outer hash
            // start on the same instance.
            byte[] result = m_Sha1.digest();

            m_Sha1.update(m_Key);
            m_Sha1.update(result);
            // Writes exactly getOutputSize() bytes, 20 for SHA-1, at offset, and resets the digest
            // again before the key is fed for the next message.
            m_Sha1.digest(output, offset, getOutputSize());
            m_Sha1.update(m_Key);
        }
        catch (GeneralSecurityException e)
        {
            RPCError error = new RPCError("AUTH_ALGORITHM");
            error.initCause(e);
            throw error;
        }
    }
}
