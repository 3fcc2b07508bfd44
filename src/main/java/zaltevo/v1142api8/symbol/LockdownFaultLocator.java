/*
 * Locates a lockdown fault by an object type and an object number, moved through XDR as a
 * length-prefixed record. The type is encoded first through its own xdrEncode, then the number as
 * an int. Decoding follows the same order, reading each field only while the position is still
 * inside the record, then skips any remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockdownFaultLocator implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockdownFaultLocator() {}

    /**
     * The object type reference is shared with the source, not duplicated.
     */
    public LockdownFaultLocator( LockdownFaultLocator _x ) {
        this.objectType = _x.objectType;
        this.objectNumber = _x.objectNumber;
    }

    // object type containing the fault
    private LockdownFaultObjectType objectType = new LockdownFaultObjectType();
    /**
     * The field defaults to a new instance, so decoding can fill it without a null check.
     */
    public LockdownFaultObjectType getObjectType() { 
        return objectType; 
    }
    public void setObjectType(LockdownFaultObjectType _x) { 
        this.objectType = _x; 
    }

    // object number
    private int objectNumber;
    public int getObjectNumber() { 
        return objectNumber; 
    }
    public void setObjectNumber(int _x) { 
        this.objectNumber = _x; 
    }

    // encode LockdownFaultLocator
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        // The order matters: xdrDecode reads the type before the number.
        objectType.xdrEncode(xdrs);
        xdrs.putInt(objectNumber);

        xdrs.setLength(_base);
    }

    // decode LockdownFaultLocator
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        if ( xdrs.getPosition() < _last )
              objectType.xdrDecode(xdrs);

        // If the record holds only the type, objectNumber keeps its prior value, which is 0 on a
        // new object.
        if ( xdrs.getPosition() < _last )
              objectNumber = (int)xdrs.getInt();

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }

}
