/*
 * Wraps one int code for a physical interface kind, written and read as a single XDR int with no
 * length prefix; the constants name the codes that PhysicalInterfaceTypeData switches on.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
This is the SYMbol PhysicalInterfaceType class 
*/
public class PhysicalInterfaceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int         PHYSICAL_INTERFACE_UNKNOWN = 0;
    public static final int         PHYSICAL_INTERFACE_ETHERNET = 1;
    public static final int         PHYSICAL_INTERFACE_INFINIBAND = 2;

    public PhysicalInterfaceType() {
    }


    public PhysicalInterfaceType(PhysicalInterfaceType old) {
        this.value = old.value;
    }


    public PhysicalInterfaceType(int value) {
        this.value = value;
    }


    /**
     * Starts at 0, equal to PHYSICAL_INTERFACE_UNKNOWN, when built with the no-argument
     * constructor; setValue and the int constructor accept any int, not only the named constants.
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
