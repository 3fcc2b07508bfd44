package zaltevo.api.symbolutils;

import zaltevo.api.rpc.RPCError;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Produces a SYMbol-compliant SHA1 hash on its inputs.
 */
@SuppressFBWarnings( value = "RISKY_CRYPTO", justification = "07/25/18:Intentional:devuser" )
public class SymbolMacSha1 extends SymbolMac
{
    private static final String SHA_1_ALGORITHM = "SHA";
   
    private MessageDigest sha1;
    private byte[] key;
    
    public SymbolMacSha1()
        throws RPCError
    {
        try
        {
            sha1 = MessageDigest.getInstance( SHA_1_ALGORITHM );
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
        return sha1.getDigestLength();
    }

    
    @Override
    public void setKey( byte[] key )
        throws RPCError
    {
        this.key = key;
        sha1.reset();
        sha1.update( key );
    }

    
    @Override
    public void update( byte[] input, int offset, int length )
    {
        sha1.update( input, offset, length );
    }

    
    @Override
    public void digest( byte[] digest, int offset )
        throws RPCError
    {
        try
        {
            // The MessageDigest contains all the data we need to hash
            // in it: the key followed by the message.
            byte[] firstPhaseHash = sha1.digest();
            
            // ...now append the key again.
            sha1.update( key );

            // ... now the rest of the digest.
            sha1.update( firstPhaseHash );

            // ... and finally produce the final output.
            sha1.digest( digest, offset, getOutputSize() );

            // Prime the digest with the key for the next message.
            sha1.update( key );
        }
        catch( GeneralSecurityException e )
        {
            RPCError exception = new RPCError( RPCError.ErrorType.AUTH_ALGORITHM );
            exception.initCause( e );
            throw exception;
        }
    }

}
