package zaltevo.api.symbolutils;

import java.security.DigestException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HMAC SHA-256, as described in RFC-2104, implemented on top of
 * the java.security.MessageDigest class.
 */
public class HmacSha256
{

    // --------------
    // Constants
    //
    private static final String HASH_ALGORITHM  = "SHA-256";
    private static final int HASH_OUTPUT_SIZE   = 32;
    private static final int HASH_BLOCK_SIZE    = 64;
    private static final byte IPAD_BYTE         = 0x36;
    private static final byte OPAD_BYTE         = 0x5c;

    // ---------------
    // Members
    //
    private MessageDigest  sha256;
    private byte[]         key0;        // Zero-padded key
    

    public HmacSha256(  )
        throws NoSuchAlgorithmException
    {
        sha256 = MessageDigest.getInstance( HASH_ALGORITHM );
    }

    public int getMacLength(  )
    {
        return HASH_OUTPUT_SIZE;
    }

    public void init( Key key )
    {
        key0 = key.getEncoded(  );

        // Make sure that our key0 buffer stays within limits.
        if( key0.length > HASH_BLOCK_SIZE )
        {
            // The length of the key is too long, use the hash
            // of the key as the key.
            sha256.reset(  );

            key0 = sha256.digest( key.getEncoded(  ) );
        }
        if( key0.length < HASH_BLOCK_SIZE )
        {
            // The length of the key is too short, zero-pad the buffer
            // to be the same length as the input block.
            byte[] shortKey = key0;
            key0 = new byte[HASH_BLOCK_SIZE];
            System.arraycopy( shortKey, 0, key0, 0,
                              shortKey.length );
        }
        
        // Prepare our MessageDigest with K xor IPAD.
        sha256.reset(  );
        sha256.update( xor( key0, IPAD_BYTE ) );
    }

    public void update( byte[] input, int offset, int length )
    {
        if( key0 == null )
        {
            throw new IllegalStateException( "MAC not initialized" );
        }

        // Just pass through to the message digest object. This
        // accomplishes the inner phase of this HMAC algorithm.
        sha256.update( input, offset, length );
    }

    public void doFinal( byte[] output, int offset )
        throws DigestException
    {
        if( key0 == null )
        {
            throw new IllegalStateException( "MAC not initialized" );
        }

        /*
         * The hash value is formed from the inner hash and the outer hash:
         *  inner: (K xor IPAD) + message       (done by update)
         *  outer: (K xor OPAD) + hash value of the inner part
         */

        // OK, now the MessageDigest object holds just our message.
        // Now compute the inner hash portion..
        byte[] innerResult = sha256.digest(  );

        // Now add in the outer hash, key xor opad + previous hash.
        sha256.update( xor( key0, OPAD_BYTE ) );
        sha256.update( innerResult );
        sha256.digest( output, offset, HASH_OUTPUT_SIZE );

        // Prepare our MessageDigest with K xor IPAD for the next MAC.
        sha256.update( xor( key0, IPAD_BYTE ) );
    }

    private byte[] xor( byte[] array, byte byteValue )
    {
        byte[] result = new byte[array.length];
        for( int i = 0; i < result.length; ++i )
        {
            result[i] = ( byte )( array[i] ^ byteValue );
        }
        return result;
    }
}
