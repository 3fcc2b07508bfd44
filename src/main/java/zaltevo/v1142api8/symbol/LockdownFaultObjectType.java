package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockdownFaultObjectType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockdownFaultObjectType() {}

    public LockdownFaultObjectType(LockdownFaultObjectType original) {
        value = original.value;
    }

    public LockdownFaultObjectType(int v) { value = v; }

    public final static int LD_FAULT_OBJ_TYPE_UNKNOWN = 0;           // The type of the faulted component is unknown
    public final static int LD_FAULT_OBJ_TYPE_CONTROLLER = 1;        // The faulted component is a controller
    public final static int LD_FAULT_OBJ_TYPE_HOSTBOARD = 2;         // The faulted component is a host board
    public final static int LD_FAULT_OBJ_TYPE_CACHE_DIMM = 3;        // The faulted component is a cache DIMM
    public final static int LD_FAULT_OBJ_TYPE_CONTROLLER_TRAY = 4;   // The faulted component is the controller tray

    private int value;
    public int getValue() { 
        return value; 
    }
    public void setValue(int _x) { 
        this.value = _x; 
    }

    // encode LockdownFaultObjectType
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    // decode LockdownFaultObjectType
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value=xdrs.getInt();
    }

}
