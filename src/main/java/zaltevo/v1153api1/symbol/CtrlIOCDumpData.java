/*
 * Carries a flag saying whether a controller IOC dump must be retrieved, the dump's tag and a
 * timestamp, serialized as a length-prefixed XDR record in that fixed field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The type is used to determine if a dump needs to be retrieved.
 */
public class CtrlIOCDumpData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CtrlIOCDumpData() { }
    /**
     * All three fields are primitives, so the copy does not depend on the original after
     * construction.
     */
    public CtrlIOCDumpData(CtrlIOCDumpData original) {
        iocDumpNeedsRetrieved = original.iocDumpNeedsRetrieved;
        iocDumpTag = original.iocDumpTag;
        timeStamp = original.timeStamp;
    }

    private boolean iocDumpNeedsRetrieved;
    public boolean getIocDumpNeedsRetrieved() { return iocDumpNeedsRetrieved; }
    public CtrlIOCDumpData setIocDumpNeedsRetrieved(boolean _x) { iocDumpNeedsRetrieved = _x; return this; }

    private int iocDumpTag;
    public int getIocDumpTag() { return iocDumpTag; }
    public CtrlIOCDumpData setIocDumpTag(int _x) { iocDumpTag = _x; return this; }

    private long timeStamp;
    public long getTimeStamp() { return timeStamp; }
    public CtrlIOCDumpData setTimeStamp(long _x) { timeStamp = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(iocDumpNeedsRetrieved);
        xdrs.putInt(iocDumpTag);
        xdrs.putLong(timeStamp);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        // Decoding stops at _last, the end of the record given by its leading length, so a record
        // that ends after iocDumpTag leaves timeStamp unchanged.
        int _last = _next + xdrs.getPosition();
        if (xdrs.getPosition() < _last) iocDumpNeedsRetrieved = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) iocDumpTag = xdrs.getInt();
        if (xdrs.getPosition() < _last) timeStamp = xdrs.getLong();
        // Any bytes past the known fields are skipped so that the stream lines up with whatever
        // follows.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
