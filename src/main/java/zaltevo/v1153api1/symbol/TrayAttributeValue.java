package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayAttributeValue implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public TrayAttributeValue() {
    }
    
    public TrayAttributeValue(TrayAttributeValue original) {
        value = original.value;
    }
    
    private String value;
    
    /**
     * Returns the value of {@link TrayAttributeValue#value}; the value of the attribute.
     *
     * @return the value of value (length: 0)
     */
    public String getValue() {
        return value;
    }
    
    /**
     * Sets the value of {@link TrayAttributeValue#value}; the value of the attribute.
     *
     * @param _x the new value of value (length: 0)
     * @return a reference to this
     */
    public TrayAttributeValue setValue(String _x) {
        value = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putString(value);
        
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getString();
        
    }
}
