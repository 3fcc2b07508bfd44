/*
 * Wraps a single int port type code, written and read as one XDR int without a length prefix;
 * PORT_TYPE_GBIC, PORT_TYPE_DB9 and PORT_TYPE_SFP name codes 1 to 3.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PortType class 
*/
public class PortType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int         PORT_TYPE_GBIC = 1;
    public static final int         PORT_TYPE_DB9 = 2;
    public static final int         PORT_TYPE_SFP = 3;

    public PortType() {
    }


    public PortType(PortType old) {
        this.value = old.value;
    }


    public PortType(int value) {
        this.value = value;
    }


    /**
     * Starts at 0, which none of the named constants use, and accepts any int from setValue, the
     * int constructor or decoding.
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
