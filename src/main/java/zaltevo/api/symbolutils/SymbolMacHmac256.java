/*
 * Adapts HmacSha256 to the SymbolMac operations, turning raw key bytes into a SecretKey through
 * the nested HmacKey. Algorithm failures are wrapped in an RPCError of type AUTH_ALGORITHM, with
 * the original exception kept as the cause. SYMbolAuthGenerator drives it by calling setKey,
 * update and digest, in that order, for each message.
 */
package zaltevo.api.symbolutils;

import zaltevo.api.rpc.RPCError;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;

public class SymbolMacHmac256 extends SymbolMac
{
    private static final String KEY_TYPE = "RAW";
    
    private HmacSha256 m_Hmac256;

    
    public SymbolMacHmac256() throws RPCError
    {
        try
        {
            m_Hmac256 = new HmacSha256();
        }
        catch( NoSuchAlgorithmException e )
        {
            RPCError exception = new RPCError( RPCError.ErrorType.AUTH_ALGORITHM );
            exception.initCause( e );
            throw exception;
        }
    }

    
    @Override
    public int getOutputSize()
    {
        return m_Hmac256.getMacLength();
    }

    
    @Override
    public void setKey( byte[] key )
        throws RPCError
    {
        // Each call builds a new HmacKey from a copy of key, so later changes to the caller's
        // array do not alter the key.
        m_Hmac256.init( new HmacKey( key ));
    }

    
    @Override
    public void update( byte[] input, int offset, int length )
    {
        m_Hmac256.update( input, offset, length );
    }

    @Override
    public void digest( byte[] digest, int offset )
        throws RPCError
    {
        try
        {
            // Writes the MAC into digest starting at offset; a GeneralSecurityException becomes
            // AUTH_ALGORITHM.
            m_Hmac256.doFinal( digest, offset );
        }
        catch( GeneralSecurityException e )
        {
            RPCError exception = new RPCError( RPCError.ErrorType.AUTH_ALGORITHM );
            exception.initCause( e );
            throw exception;
        }
    }

    /**
     * Both getAlgorithm and getFormat report "RAW". getEncoded returns the internal copy itself,
     * and destroy zero-fills that copy before dropping the reference, after which isDestroyed is
     * true.
     */
    private static class HmacKey
        implements SecretKey
    {

        private byte[] mi_Data;


        HmacKey( byte[] data )
        {
            assert data != null;
            this.mi_Data = new byte[data.length];
            System.arraycopy( data, 0, mi_Data, 0, data.length );
        }

        @Override
        public byte[] getEncoded()
        {
            return mi_Data;
        }

        @Override
        public String getAlgorithm()
        {
            return KEY_TYPE;
        }

        @Override
        public String getFormat()
        {
            return KEY_TYPE;
        }

        @Override
        public void destroy()
        {
            Arrays.fill( mi_Data, (byte)0 );
            mi_Data = null;
        }

        @Override
        public boolean isDestroyed()
        {
            return mi_Data == null;
        }
    }
}
