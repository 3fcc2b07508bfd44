package zaltevo.api.symbolutils;

import zaltevo.api.rpc.RPCError;
import zaltevo.api.runtime.XdrMessage;

public abstract class SymbolMac
{
    
    public abstract int getOutputSize();

    public abstract void setKey( byte[] key )
        throws RPCError;

    public void update( byte[] input )
    {
        update( input, 0, input.length );
    }

    public abstract void update( byte[] input, int offset, int length );

    /**
     * Update this MAC object with the contents of the encoded
     * buffer in the XdrMessage object.
     */
    public void update( XdrMessage msg )
    {
        int size   = msg.getMessageSize(  );
        int len    = 0;
        int pos    = 0;

        while( len < size )
        {
            final byte[] buffer = msg.getBuffer( pos );

            final int updateLength = Math.min( buffer.length, size - len );

            update( buffer, 0, updateLength );

            len += updateLength;
            pos++;
        }
    }

    public byte[] digest()
        throws RPCError
    {
        byte[] digest = new byte[getOutputSize()];
        digest(digest, 0);
        return digest;
    }

    /**
     * Generates the MAC from the currently-known on-the-wire data.
     * This should result in a digest of the size set by {@link #getOutputSize()}.
     * @param digest the buffer receiving the MAC
     * @param offset the position in the buffer where the MAC starts
     * @throws RPCError if the MAC cannot be computed
     */
    public abstract void digest(byte[] digest, int offset)
        throws RPCError;

}
