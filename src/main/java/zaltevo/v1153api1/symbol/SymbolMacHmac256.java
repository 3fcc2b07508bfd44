/*
 * Computes an HMAC-SHA-256 code by passing every call through to an HmacSha256 object. setKey has
 * to be called before update and digest, because it is the only place the key is supplied. The raw
 * key bytes are copied into a small SecretKey wrapper that can zero them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
 * Class implementing the HMAC-SHA-256 MAC algorithm.
 */
public class SymbolMacHmac256 extends SymbolMac {
    private HmacSha256 m_Hmac256;

    /**
     * Construct HmacSha256 Java object
     */
    public SymbolMacHmac256()
        throws RPCError {
        // A NoSuchAlgorithmException is rethrown as an RPCError with code AUTH_ALGORITHM, and the
        // original exception is kept as its cause.
        try {
            m_Hmac256 = new HmacSha256();
        } catch (NoSuchAlgorithmException e) {
            RPCError ex = new RPCError("AUTH_ALGORITHM");
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * 
     * @see zaltevo.v1153api1.symbol.SymbolMac#getOutputSize()
     */
    @Override
    public int getOutputSize() {
        return m_Hmac256.getMacLength();
    }

    /**
     * 
     * @see zaltevo.v1153api1.symbol.SymbolMac#setKey(byte[])
     */
    @Override
    public void setKey(byte[] key)
        throws RPCError {
        // The key bytes are copied into a new HmacKey, so later changes to the caller's array do
        // not affect the key in use.
        m_Hmac256.init(new HmacKey(key));
    }

    /**
     * @see zaltevo.v1153api1.symbol.SymbolMac#update(byte[], int, int)
     */
    @Override
    public void update(byte[] input, int offset, int length) {
        m_Hmac256.update(input, offset, length);
    }

    /**
     * @see zaltevo.v1153api1.symbol.SymbolMac#digest(byte[], int)
     */
    @Override
    public void digest(byte[] output, int offset)
        throws RPCError {
        // Writes the final code into output starting at offset; getOutputSize gives the number of
        // bytes this takes.
        m_Hmac256.doFinal(output, offset);
    }

    /**
     * Class implementing the <code>javax.crypto.SecretKey</code> interface.
     * Used to pass a raw byte array as a key to the HMAC object
     */
    private static class HmacKey
        implements SecretKey {
        /**
         * The same RAW string is returned both as the algorithm name and as the format.
         */
        private static final String KEY_TYPE = "RAW";

        private byte[] mi_Data;

        /**
         * Basic constructor
         */
        HmacKey(byte[] data) {
            // The check runs only when Java assertions are enabled; otherwise a null argument
            // fails when data.length is read.
            assert (data != null);
            mi_Data = new byte[data.length];

            System.arraycopy(data, 0, mi_Data, 0, data.length);
        }

        @Override
        public byte[] getEncoded() {
            // Returns the internal array itself, not a copy, so destroy also wipes any array
            // already handed out here.
            return mi_Data;
        }

        @Override
        public String getAlgorithm() {
            return KEY_TYPE;
        }

        @Override
        public String getFormat() {
            return KEY_TYPE;
        }

        /**
         * Wipes the key bytes.
         */
        @Override
        public void destroy() {
            // Zeroes the bytes before dropping the reference; after that, isDestroyed returns true
            // and getEncoded returns null.
            Arrays.fill(mi_Data, (byte)0);
            mi_Data = null;
        }

        @Override
        public boolean isDestroyed() {
            return mi_Data == null;
        }
    }
}
