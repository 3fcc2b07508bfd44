/*
 * Carries a restore-start request: a RawDataRestoreStartDetails object followed by a
 * ControllerRef, written to and read from an XDR stream as one length-prefixed record. Encoding
 * writes both parts in order and then fills in the length. Decoding reads the length and takes
 * each part only while bytes remain. It then skips whatever is left, so the stream ends just past
 * this record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRestoreStartDesc implements XDRType, SYMbolAPIConstants
{
    private final static long serialVersionUID = 1;

    public RawDataRestoreStartDesc()
    {
    }

    /**
     * Copy constructor.
     */
    public RawDataRestoreStartDesc(RawDataRestoreStartDesc original)
    {
        super();
        // Shallow copy: the copy shares the same details and controllerRef objects with the
        // original, so a change made through one instance's getters shows up in the other.
        this.details = original.details;
        this.controllerRef = original.controllerRef;
    }

    // union
    private RawDataRestoreStartDetails details = new RawDataRestoreStartDetails();

    public RawDataRestoreStartDetails getDetails()
    {
        return details;
    }

    public void setDetails(RawDataRestoreStartDetails _x)
    {
        this.details = _x;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x)
    {
        this.controllerRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.details.xdrEncode(xdrs);
        this.controllerRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.details.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.controllerRef.xdrDecode(xdrs);
        }
        // Skips bytes past the known fields. With _last at 64 and the position at 56, it skips 8,
        // and the next record is read from its true start.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
