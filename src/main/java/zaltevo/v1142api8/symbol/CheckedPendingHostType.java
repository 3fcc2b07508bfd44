/*
 * Wraps the int discriminant of CheckedPendingHost, where 1 means matched and 2 unmatched, and
 * writes it as a bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CheckedPendingHostType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    
    public static final int PENDING_HOST_MATCHED = 1;
    public static final int PENDING_HOST_UNMATCHED = 2;


    public CheckedPendingHostType() {
    }

    
    public CheckedPendingHostType(CheckedPendingHostType original) {
        this.value = original.value;
        
    }
    
    public CheckedPendingHostType(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Defaults to 0, which names neither case. No value is checked, so any int read from the
     * stream is kept, and CheckedPendingHost then encodes or decodes no arm for it.
     */
    private int value;
    
    public int getValue() { 
        return this.value; 
    }
    
    public void setValue(int _x) { 
        this.value = _x; 
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        this.value = xdrs.getInt();
    }
}
