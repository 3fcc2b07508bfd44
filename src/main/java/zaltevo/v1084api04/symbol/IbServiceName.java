/*
 * Holds a service name as raw bytes sent as variable-length opaque data with a limit of 40, so
 * unlike the fixed-size service id its length travels with it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbServiceName implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbServiceName() {}
    
    public IbServiceName(IbServiceName other) { this.value = other.value; }
    
    /**
     * The bytes are not treated as text here; no character encoding is applied in either
     * direction.
     */
    private byte[] value;
    public byte[] getValue() { return value; }
    public void setValue(byte[] v) { value = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putVariableOpaque(value, 40); 
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        value = xdr.getVariableOpaque(40);
    }
}
