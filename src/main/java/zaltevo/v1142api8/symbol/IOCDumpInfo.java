/*
 * Describes one captured dump record: a tag, a capture time, a channel, a capture size, a firmware
 * version string and a nested reason structure. The record is converted to and from a
 * length-prefixed XDR body. Encode and decode walk the six fields in the same order. The decoder
 * checks the remaining length before each field, so a shorter body leaves the later fields
 * untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpInfo structure.
 */
@SuppressWarnings("unused")
public class IOCDumpInfo implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpInfo.
     */
    public IOCDumpInfo() {
    }

    /**
     * Creates a IOCDumpInfo from another.
     *
     * @param original another IOCDumpInfo
     */
    public IOCDumpInfo(IOCDumpInfo original) {
        // The string is immutable, so sharing it is harmless. The IOCDumpReason object, however,
        // is shared between the copy and the original.
        iocDumpTag = original.iocDumpTag;
        captureTime = original.captureTime;
        channel = original.channel;
        captureSize = original.captureSize;
        fwVersion = original.fwVersion;
        iocDumpReason = original.iocDumpReason;
    }

    private int iocDumpTag;
    private long captureTime;
    private int channel;
    private int captureSize;
    /**
     * Unlike the nested reason, this field starts as null and stays null after decoding if the
     * body ends before it.
     */
    private String fwVersion;

    public int getIocDumpTag() {
        return iocDumpTag;
    }

    public void setIocDumpTag(int _x) {
        iocDumpTag = _x;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long _x) {
        captureTime = _x;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int _x) {
        channel = _x;
    }

    public int getCaptureSize() {
        return captureSize;
    }

    public void setCaptureSize(int _x) {
        captureSize = _x;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String _x) {
        fwVersion = _x;
    }

    private IOCDumpReason iocDumpReason = new IOCDumpReason();

    public IOCDumpReason getIocDumpReason() {
        return iocDumpReason;
    }

    public void setIocDumpReason(IOCDumpReason _x) {
        iocDumpReason = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The fixed part before the string is 4 + 8 + 4 + 4 = 20 bytes. The string's encoded size
        // depends on its contents, so the length stored by setLength varies from record to record.
        int _base = xdrs.prepareLength();
        xdrs.putInt(iocDumpTag);
        xdrs.putLong(captureTime);
        xdrs.putInt(channel);
        xdrs.putInt(captureSize);
        xdrs.putString(fwVersion);
        iocDumpReason.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            iocDumpTag = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            captureTime = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            channel = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            captureSize = xdrs.getInt();
        // Reached only if at least one byte remains after the first four fields, that is, when the
        // body length is above 20.
        if (xdrs.getPosition() < _last)
            fwVersion = xdrs.getString();
        if (xdrs.getPosition() < _last)
            iocDumpReason.xdrDecode(xdrs);
        // Realigns the stream to the end of the body, whether the sender wrote fewer fields or
        // more.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
