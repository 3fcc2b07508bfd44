/*
 * Produces SHA-256 HMAC values for Symbol messages by forwarding the SymbolMac calls to an
 * HmacSha256 instance. setKey must come before update and digest, because it wraps the raw key
 * bytes in the nested HmacKey and initializes the engine with it. update feeds message bytes, and
 * digest writes the result into a caller array at an offset.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * This object generates SHA-256 HMAC digests for use in Symbol request and reply messages.
 */
public class SymbolMacHmac256 extends SymbolMac
{
    private static final String KEY_TYPE = "RAW";

    private HmacSha256 m_Hmac256;

    /**
     * Constructor.
     */
    public SymbolMacHmac256() throws RPCError
    {
        try
        {
            // A missing algorithm becomes an RPCError built from AUTH_ALGORITHM, with the original
            // exception kept as its cause, so callers only have to handle RPCError.
            m_Hmac256 = new HmacSha256();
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
        return m_Hmac256.getMacLength();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#setKey(byte[])
     */
    @Override
    public void setKey(byte[] key) throws RPCError
    {
        m_Hmac256.init(new HmacKey(key));
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#update(byte[], int, int)
     */
    @Override
    public void update(byte[] input, int offset, int length)
    {
        m_Hmac256.update(input, offset, length);
    }

    /* (non-Javadoc)
     * @see zaltevo.v1142api8.symbol.SymbolMac#digest(byte[], int)
     */
    @Override
    public void digest(byte[] output, int offset) throws RPCError
    {
        m_Hmac256.doFinal(output, offset);
    }

    /**
     * Minimal SecretKey holding its own copy of the key bytes, so later changes to the caller's
     * array do not alter the key; algorithm and format both report RAW.
     */
    private static class HmacKey implements SecretKey
    {
        private byte[] mi_Data = null;

        HmacKey(byte[] data)
        {
            assert data != null;

            mi_Data = new byte[data.length];
            System.arraycopy(data, 0, mi_Data, 0, data.length);
        }

        /* (non-Javadoc)
         * @see java.security.Key#getEncoded()
         */
        @Override
        public byte[] getEncoded()
        {
            // Returns the internal array itself, not a copy, so changes made through it change the
            // key; after destroy it returns null.
            return mi_Data;
        }

        /* (non-Javadoc)
         * @see java.security.Key#getAlgorithm()
         */
        @Override
        public String getAlgorithm()
        {
            return KEY_TYPE;
        }

        /* (non-Javadoc)
         * @see java.security.Key#getFormat()
         */
        @Override
        public String getFormat()
        {
            return KEY_TYPE;
        }

        /* (non-Javadoc)
         * @see javax.security.auth.Destroyable#destroy()
         */
        @Override
        public void destroy()
        {
            // Zeroes the key bytes before dropping the reference, after which isDestroyed reports
            // true.
            Arrays.fill(mi_Data, (byte)0);
            mi_Data = null;
        }

        /* (non-Javadoc)
         * @see javax.security.auth.Destroyable#isDestroyed()
         */
        @Override
        public boolean isDestroyed()
        {
            return mi_Data == null;
        }
    }
}
