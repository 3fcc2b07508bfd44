/*
 * Wraps one int tag that selects which reference a PortsRefTypeData carries, written and read as a
 * single XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PortsRefType class 
*/
public class PortsRefType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int         PORTS_REF_TYPE_UNKNOWN = 0;
    public static final int         PORTS_REF_TYPE_HIC = 1;
    public static final int         PORTS_REF_TYPE_BASE_BOARD = 2;

    public PortsRefType() {
    }


    public PortsRefType(PortsRefType old) {
        this.value = old.value;
    }


    public PortsRefType(int value) {
        this.value = value;
    }


    /**
     * Defaults to 0, PORTS_REF_TYPE_UNKNOWN; with that value PortsRefTypeData writes and reads no
     * reference after the tag.
     */
    private int value;
    public int getValue(){
        return this.value;
    }
    public void setValue(int value){
        this.value = value;
    }
            

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError{
        _xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError{
        this.value = _xdrs.getInt();
    }    
}
