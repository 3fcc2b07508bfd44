/*
 * Carries one chunk of dump bytes as a variable-length XDR opaque field inside a length-prefixed
 * body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpRetrieveChunkDetails structure.
 */
@SuppressWarnings("unused")
public class IOCDumpRetrieveChunkDetails implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Creates an IOCDumpRetrieveChunkDetails.
     */
    public IOCDumpRetrieveChunkDetails() {
    }

    /**
     * Creates a IOCDumpRetrieveChunkDetails from another.
     *
     * @param original another IOCDumpRetrieveChunkDetails
     */
    public IOCDumpRetrieveChunkDetails(IOCDumpRetrieveChunkDetails original) {
        // The byte array is shared, not cloned, so writing into it through either object changes
        // both.
        iocDumpData = original.iocDumpData;
    }

    private byte[] iocDumpData;

    public byte[] getIocDumpData() {
        return iocDumpData;
    }

    public void setIocDumpData(byte[] _x) {
        iocDumpData = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        // XDR variable opaque data is a length word followed by the bytes, padded to a multiple of
        // four. The body length set afterwards covers that padding.
        xdrs.putVariableOpaque(iocDumpData);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty body leaves iocDumpData at its current value, which is null for a new object.
        if (xdrs.getPosition() < _last)
            iocDumpData = xdrs.getVariableOpaque();
        // Skips any bytes a longer body carries after the opaque field.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
