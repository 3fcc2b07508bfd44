/*
 * Computes a keyed SHA-1 MAC: the key is hashed first, then the message bytes, and digest hashes
 * the key followed by that inner result. setKey must come before update and digest, because it
 * resets the hash and seeds it with the key. After each digest the key is fed in again, so the
 * next message starts keyed. Provider errors are rethrown as RPCError.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class implementing SHA-1 MAC algorithm.
 */
public class SymbolMacSha1 extends SymbolMac {
    private static final String SHA_1_ALGORITHM = "SHA";

    private MessageDigest m_Sha1;
    private byte[] m_Key;

    /**
     * Construct the SHA-1 Java object.
     */
    public SymbolMacSha1() throws RPCError {
        try {
            m_Sha1 = MessageDigest.getInstance(SHA_1_ALGORITHM);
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
        return m_Sha1.getDigestLength();
    }
    
    /**
     * 
     * @see zaltevo.v1153api1.symbol.SymbolMac#setKey(byte[])
     */
    @Override
    public void setKey(byte[] key) throws RPCError {
        // What we use as a key is to restart the previous message and add our key
        m_Key = key;
        // Reset drops any partial message so the new key starts a fresh inner hash.
        m_Sha1.reset();
        m_Sha1.update(key);
    }

    /**
     * @see zaltevo.v1153api1.symbol.SymbolMac#update(byte[], int, int)
     */
    @Override
    public void update(byte[] input, int offset, int length) {
        m_Sha1.update(input, offset, length);
    }

    /**
     * @see zaltevo.v1153api1.symbol.SymbolMac#digest(byte[], int)
     */  
    @Override
    public void digest(byte[] output, int offset) throws RPCError {
        try {
            // MessageDigest.digest() also resets the object, so the outer hash below starts empty.
            byte[] result = m_Sha1.digest();
            m_Sha1.update(m_Key);
            m_Sha1.update(result);
            // Needs getOutputSize() bytes free from offset, e.g. 20 for SHA-1.
            m_Sha1.digest(output, offset, getOutputSize());
            // Re-seeds with the key so the next message is keyed without another setKey call.
            m_Sha1.update(m_Key);
        } catch (GeneralSecurityException e) {
            RPCError ex = new RPCError("AUTH_ALGORITHM");
            ex.initCause(e);
            throw ex;
        }
    }
}
