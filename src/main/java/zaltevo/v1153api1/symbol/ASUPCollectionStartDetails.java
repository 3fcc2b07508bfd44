/*
 * Holds the settings for starting an ASUP collection (a collection type, a sanitize level and a
 * log start time) and converts them to and from the XDR stream. xdrEncode writes the three fields
 * in a fixed order inside a length-prefixed block, and xdrDecode reads them back in that order,
 * stopping at the block's end and skipping anything past the known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol "ASY" ASUP Collection Start Details derived attributes.
 */
public class ASUPCollectionStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ASUPCollectionStartDetails() {
    }

    /**
     * Copies field references, so the copy and the original share one ASUPCollectionType, and
     * decoding into either changes the other's type.
     */
    public ASUPCollectionStartDetails(ASUPCollectionStartDetails original) {
        asupCollectionType = original.asupCollectionType;
        sanitizeLevel = original.sanitizeLevel;
        logStartTime = original.logStartTime;
    }

    /**
     * Type of ASUP - On-Demand or Daily.
     */
    private ASUPCollectionType asupCollectionType = new ASUPCollectionType();

    /**
     * Whether sanitize or not.
     */
    private int sanitizeLevel;

    /**
     * Start time for Time Based AutoSupport.
     */
    private long logStartTime;

    public ASUPCollectionType getAsupCollectionType() {
        return asupCollectionType;
    }

    public ASUPCollectionStartDetails setAsupCollectionType(ASUPCollectionType _x) {
        asupCollectionType = _x;
        return this;
    }

    public int getSanitizeLevel() {
        return sanitizeLevel;
    }

    public ASUPCollectionStartDetails setSanitizeLevel(int _x) {
        sanitizeLevel = _x;
        return this;
    }

    public long getLogStartTime() {
        return logStartTime;
    }

    public ASUPCollectionStartDetails setLogStartTime(long _x) {
        logStartTime = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The saved base lets setLength record the block length once all fields are written, and
        // xdrDecode relies on that length to find the block end.
        int _base = xdrs.prepareLength();
        asupCollectionType.xdrEncode(xdrs);
        xdrs.putInt(sanitizeLevel);
        xdrs.putLong(logStartTime);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the block end, the length plus the position just after it: a length of 20 read
        // at position 0 leaves the position at 4, giving 24.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            asupCollectionType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sanitizeLevel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            logStartTime = xdrs.getLong();
        }
        // Passes over bytes written after logStartTime; in a shorter block, fields past the end
        // keep their current values.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
