/*
 * Bundles a reading time with two arrays of per-adapter and per-channel statistics and carries
 * them as one length-prefixed XDR record. xdrEncode writes the time, then each array as a count
 * followed by its elements' own encodings; xdrDecode reads the leading length, fills the fields in
 * the same order while bytes remain, and then skips to the record's end. Both methods depend on
 * this field order, so a field added after the last one is simply left unread by a decoder whose
 * declared length stops earlier.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbPointInTimeStatistics implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbPointInTimeStatistics() {
    }

    /**
     * Copies references, so the copy shares both arrays, and their element objects, with the
     * original.
     */
    public IbPointInTimeStatistics(IbPointInTimeStatistics original) {
        timeOfReading = original.timeOfReading;
        ibTcaStatistics = original.ibTcaStatistics;
        ibRdmaChannelStatistics = original.ibRdmaChannelStatistics;
    }

    private long timeOfReading;
    private IbTcaStatistics[] ibTcaStatistics;
    private IbRdmaChannelStatistics[] ibRdmaChannelStatistics;

    public long getTimeOfReading() {
        return timeOfReading;
    }

    public void setTimeOfReading(long _x) {
        this.timeOfReading = _x;
    }

    public IbTcaStatistics[] getIbTcaStatistics() {
        return ibTcaStatistics;
    }

    public void setIbTcaStatistics(IbTcaStatistics[] _x) {
        this.ibTcaStatistics = _x;
    }

    public IbRdmaChannelStatistics[] getIbRdmaChannelStatistics() {
        return ibRdmaChannelStatistics;
    }

    public void setIbRdmaChannelStatistics(IbRdmaChannelStatistics[] _x) {
        this.ibRdmaChannelStatistics = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putLong(timeOfReading);
        int _cnt;
        // A null array is sent as count 0; decoding that gives back an empty array, not null.
        _cnt = (ibTcaStatistics == null) ? 0 : ibTcaStatistics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            ibTcaStatistics[_i].xdrEncode(xdrs);
        }
        _cnt = (ibRdmaChannelStatistics == null) ? 0 : ibRdmaChannelStatistics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            ibRdmaChannelStatistics[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // The leading int is the body length counted from just after it, so _last is the absolute
        // end offset; with a length of 8, only timeOfReading is read and both arrays keep their
        // prior values, null on a fresh object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            timeOfReading = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            ibTcaStatistics = new IbTcaStatistics[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ibTcaStatistics[_i] = new IbTcaStatistics();
                ibTcaStatistics[_i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            ibRdmaChannelStatistics = new IbRdmaChannelStatistics[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                ibRdmaChannelStatistics[_i] = new IbRdmaChannelStatistics();
                ibRdmaChannelStatistics[_i].xdrDecode(xdrs);
            }
        }

        // Jumps past any trailing bytes not consumed above, leaving the stream at the start of
        // whatever follows this record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of IbPointInTimeStatistics.java
