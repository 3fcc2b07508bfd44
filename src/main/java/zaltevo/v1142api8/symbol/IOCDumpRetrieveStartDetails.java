/*
 * Carries a single int tag inside a length-prefixed XDR body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpRetrieveStartDetails structure.
 */
@SuppressWarnings("unused")
public class IOCDumpRetrieveStartDetails implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpRetrieveStartDetails.
     */
    public IOCDumpRetrieveStartDetails() {
    }

    /**
     * Creates a IOCDumpRetrieveStartDetails from another.
     *
     * @param original another IOCDumpRetrieveStartDetails
     */
    public IOCDumpRetrieveStartDetails(IOCDumpRetrieveStartDetails original) {
        iocDumpTag = original.iocDumpTag;
    }

    private int iocDumpTag;

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public void setIocDumpTag(int _x) {
        iocDumpTag = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        // A complete body is exactly four bytes.
        xdrs.putInt(iocDumpTag);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // If the declared length is zero, the tag keeps its current value, and the skip then moves
        // by zero.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            iocDumpTag = xdrs.getInt();
        // Passes over any extra bytes a longer body holds after the tag.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
