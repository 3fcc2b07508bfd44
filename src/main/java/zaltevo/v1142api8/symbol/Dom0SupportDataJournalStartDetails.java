/*
 * Holds a start and a stop value, both longs, and converts them to and from a length-prefixed XDR
 * body of 16 bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Dom0SupportDataJournalStartDetails
    implements XDRType,
               SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public Dom0SupportDataJournalStartDetails() {
    }
    /**
     * Both fields are primitives, so the copy is independent.
     */
    public Dom0SupportDataJournalStartDetails(Dom0SupportDataJournalStartDetails original) {
        this.startTime = original.startTime;
        this.stopTime = original.stopTime;
    }
    private long startTime;
    private long stopTime;
    public long getStartTime() {
        return this.startTime;
    }
    public void setStartTime(long _x) {
        this.startTime = _x;
    }
    public long getStopTime() {
        return this.stopTime;
    }
    public void setStopTime(long _x) {
        this.stopTime = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putLong(this.startTime);
        xdrs.putLong(this.stopTime);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Example: a declared length of 8 reads only startTime; stopTime keeps its prior value (0
        // on a new object).
        if (xdrs.getPosition() < _last) {
            this.startTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            this.stopTime = xdrs.getLong();
        }
        // With a declared length of 16 both longs are read and the skip is zero; anything beyond
        // is passed over.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
