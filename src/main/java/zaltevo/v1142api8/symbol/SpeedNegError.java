/*
 * Pairs a controller reference with an int channel and encodes them, reference first, inside a
 * length-framed block. Decoding reads each field only while inside the block and skips any
 * remainder. A block that holds only the reference leaves channel at its previous value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure definition for SpeedNegError
public class SpeedNegError implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SpeedNegError() {}

    /**
     * The copy shares the same ControllerRef object with the original.
     */
    public SpeedNegError(SpeedNegError original) {
        this.parentRef = original.parentRef;
        this.channel = original.channel;
    }

    /**
     * Must stay non-null, since xdrEncode and xdrDecode call into it directly.
     */
    private ControllerRef        parentRef = new ControllerRef();
    private int                  channel;

    public ControllerRef getParentRef() {
        return parentRef;
    }

    public void setParentRef(ControllerRef _x) {
        parentRef = _x;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int _x) {
        channel = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        parentRef.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            parentRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            channel = xdrs.getInt();
        // Realigns the stream at the block's end, whether or not both fields were present.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
