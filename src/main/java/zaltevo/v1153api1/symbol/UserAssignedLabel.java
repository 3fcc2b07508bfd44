package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef opaque UserAssignedLabel<>;
/**
 * A label the user assigns to an object (storage array, volume, host, ...), as UTF-16 bytes
 * (see UnicodeTranslator).
 */
public class UserAssignedLabel implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public UserAssignedLabel() { }
    
    public UserAssignedLabel(UserAssignedLabel _p)
    {
        this.value = _p.value;
    }
    
    private byte[] value;
    
    public byte[] getValue() { return this.value; }
    
    public UserAssignedLabel setValue(byte[] _x) { this.value = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        _xdrs.putVariableOpaque(value);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        value = _xdrs.getVariableOpaque();
    }

}
