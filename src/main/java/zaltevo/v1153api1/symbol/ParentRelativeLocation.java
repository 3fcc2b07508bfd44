/*
 * Writes a component type and a relative position as a length-prefixed XDR record, and reads them
 * back in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A component type together with a position relative to its parent.
 */
public class ParentRelativeLocation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ParentRelativeLocation()
    {
    }

    public ParentRelativeLocation(ParentRelativeLocation original)
    {
        // The componentType object is shared with original, not copied.
        componentType = original.componentType;
        relativePosition = original.relativePosition;
    }

    //
    // getters / setters
    //


    private EventComponentType componentType = new EventComponentType();

    public EventComponentType getComponentType() {
        return componentType;
    }

    public void setComponentType(EventComponentType _x) {
        componentType = _x;
    }


    private int relativePosition;

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int _x) {
        relativePosition = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        // componentType must precede relativePosition to match the read order in xdrDecode.
        componentType.xdrEncode(xdrs);
        xdrs.putInt(relativePosition);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last marks the record end. A record whose length covers only componentType leaves
        // relativePosition at its current value, which is 0 on a new instance.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            componentType.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            relativePosition = xdrs.getInt();
        }

        // Skips any bytes beyond the two known fields so the next record starts at the right
        // place.
        xdrs.skip(_last - xdrs.getPosition());
    }


}
