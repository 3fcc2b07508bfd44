/*
 * Holds two flags, an int tag and a 64-bit time stamp, and serializes them in that fixed order as
 * a length-prefixed XDR body. Decoding checks the remaining body length before each field, so a
 * body that is shorter or longer than this class expects still leaves the stream aligned
 * afterwards.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpData structure.
 */
@SuppressWarnings("unused")
public class IOCDumpData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpData.
     */
    public IOCDumpData() {
    }

    /**
     * Creates a IOCDumpData from another.
     *
     * @param original another IOCDumpData
     */
    public IOCDumpData(IOCDumpData original) {
        // All four fields are primitives, so the copy is fully independent of the original.
        iocDumpEnabled = original.iocDumpEnabled;
        iocDumpNeedsRetrieved = original.iocDumpNeedsRetrieved;
        iocDumpTag = original.iocDumpTag;
        timeStamp = original.timeStamp;
    }

    private boolean iocDumpEnabled;
    private boolean iocDumpNeedsRetrieved;
    private int iocDumpTag;
    private long timeStamp;

    public boolean getIocDumpEnabled() {
        return iocDumpEnabled;
    }

    public void setIocDumpEnabled(boolean _x) {
        iocDumpEnabled = _x;
    }

    public boolean getIocDumpNeedsRetrieved() {
        return iocDumpNeedsRetrieved;
    }

    public void setIocDumpNeedsRetrieved(boolean _x) {
        iocDumpNeedsRetrieved = _x;
    }

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public void setIocDumpTag(int _x) {
        iocDumpTag = _x;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long _x) {
        timeStamp = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(iocDumpEnabled);
        xdrs.putBoolean(iocDumpNeedsRetrieved);
        xdrs.putInt(iocDumpTag);
        // putLong writes eight bytes. With four-byte booleans and a four-byte int, a full body is
        // 4 + 4 + 4 + 8 = 20 bytes.
        xdrs.putLong(timeStamp);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // For a body length of 8, the two booleans are read and the position then equals _last.
        // The tag and the time stamp keep their current values, and the final skip moves by zero.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            iocDumpEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            iocDumpNeedsRetrieved = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            iocDumpTag = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            timeStamp = xdrs.getLong();
        // For a body longer than 20 bytes, this advances past the unread remainder. For a short
        // body it is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
