/*
 * Describes one persistent-reservation registrant (an I_T nexus with the 8-byte key registered for
 * it, plus a reserved byte field) and moves it through XDR as a length-prefixed body. The nexus
 * goes first, then the fixed 8-byte key, then the reserved bytes with their own length.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This class defines a registrant for persistent reservations
    support.  A registrant is the I_T nexus and a key registered for that I_T
    nexus.
 */

public class PRegistrant implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PRegistrant()
    {
    }

    /**
     * Copies references only: the nexus object and both byte arrays are shared with the original.
     */
    public PRegistrant(PRegistrant original)
    {
        itNexus = original.itNexus;
        registrationKey = original.registrationKey;
        reserved = original.reserved;
    }

    private ITNexus itNexus = new ITNexus();
    public ITNexus getItNexus()
    {
        return itNexus;
    }

    public void setItNexus(ITNexus _x)
    {
        itNexus = _x;
    }

    private byte[] registrationKey;
    public byte[] getRegistrationKey()
    {
        return registrationKey;
    }

    public void setRegistrationKey(byte[] _x)
    {
        registrationKey = _x;
    }

    private byte[] reserved;
    public byte[] getReserved()
    {
        return reserved;
    }

    public void setReserved(byte[] _x)
    {
        reserved = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        itNexus.xdrEncode(xdrs);
        // The key is written as fixed-size opaque data of 8 bytes, so the decoder reads exactly 8
        // back without a length.
        xdrs.putFixedOpaque(registrationKey, 8);
        xdrs.putVariableOpaque(reserved);
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // End offset of this body. Fields are filled in wire order while it is not reached, and
        // any bytes past the reserved field are skipped at the end.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < _last)
        itNexus.xdrDecode(xdrs);
        
      if(xdrs.getPosition() < _last)
        registrationKey = xdrs.getFixedOpaque(8);
        
      if(xdrs.getPosition() < _last)
        reserved = xdrs.getVariableOpaque();
        
        xdrs.skip(_last - xdrs.getPosition());
    }

}
