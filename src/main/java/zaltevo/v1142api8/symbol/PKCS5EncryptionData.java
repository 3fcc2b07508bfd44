/*
 * Holds PKCS5-encrypted data (an iteration count, a fixed 8-byte salt and the cipher text) and
 * writes or reads it as one length-prefixed XDR body in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: <p>This structure holds PKCS5 encrypted data: the iteration count,
    an 8-byte salt and the cipher text.</p>
 */

public class PKCS5EncryptionData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PKCS5EncryptionData()
    {
    }

    /**
     * The salt and cipher-text arrays are shared with the original, not copied.
     */
    public PKCS5EncryptionData(PKCS5EncryptionData original)
    {
        iterations = original.iterations;
        salt = original.salt;
        cipherText = original.cipherText;
    }

    private int iterations;
    public int getIterations()
    {
        return iterations;
    }

    public void setIterations(int _x)
    {
        iterations = _x;
    }

    private byte[] salt;
    public byte[] getSalt()
    {
        return salt;
    }

    public void setSalt(byte[] _x)
    {
        salt = _x;
    }

    private byte[] cipherText;
    public byte[] getCipherText()
    {
        return cipherText;
    }

    public void setCipherText(byte[] _x)
    {
        cipherText = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(iterations);
        // The salt goes out as fixed-size opaque data of 8 bytes with no length of its own, so the
        // reader must ask for the same 8. The cipher text is variable-size opaque and carries its
        // own length.
        xdrs.putFixedOpaque(salt, 8);
        xdrs.putVariableOpaque(cipherText);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Each field is read only while bytes of this body remain. A body with just the count
        // therefore leaves salt and cipher text as before, which is null by default.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        iterations = xdrs.getInt();
        
      if(xdrs.getPosition() < _last)
        salt = xdrs.getFixedOpaque(8);
        
      if(xdrs.getPosition() < _last)
        cipherText = xdrs.getVariableOpaque();
        
        xdrs.skip(_last - xdrs.getPosition());
    }

}
