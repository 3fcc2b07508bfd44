/*
 * Wraps a variable-length opaque value of at most 60 bytes and reads and writes it directly, with
 * no surrounding length block like the struct types use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef opaque CompLocString<60>;
public class CompLocString implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CompLocString() { }
    
    public CompLocString(CompLocString _p)
    {
        this.value = _p.value;
    }
    
    /**
     * The copy constructor and setter store the array reference itself, so the caller and this
     * object share it.
     */
    private byte[] value;
    
    public byte[] getValue() { return this.value; }
    
    public CompLocString setValue(byte[] _x) { this.value = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        _xdrs.putVariableOpaque(value, 60);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        value = _xdrs.getVariableOpaque(60);
    }

}
