/*
 * Holds a collection timestamp and an array of per-drive CurrentSSDWearLifeStats, sent as one
 * size-framed XDR record. The timestamp goes first as a long, then a count, then each element
 * encoded in turn. Decoding reads them back in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CurrentSSDWearLifeStatsReturnData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CurrentSSDWearLifeStatsReturnData() {
    }

    /**
     * Copies the timestamp but shares the stats array with the original.
     */
    public
    CurrentSSDWearLifeStatsReturnData(CurrentSSDWearLifeStatsReturnData _original_) {
        this.collectionTimestamp = _original_.collectionTimestamp;
        this.wearLifeStats = _original_.wearLifeStats;
    }

    private long collectionTimestamp;

    public long getCollectionTimestamp() {
        return collectionTimestamp;
    }

    public void setCollectionTimestamp(long _x) {
        collectionTimestamp = _x;
    }

    private CurrentSSDWearLifeStats wearLifeStats[];

    public CurrentSSDWearLifeStats[] getWearLifeStats() {
        return wearLifeStats;
    }

    public void setWearLifeStats(CurrentSSDWearLifeStats[] _x) {
        wearLifeStats = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        xdrs.putLong(collectionTimestamp);
        // A null array is sent as count 0 and comes back from xdrDecode as an empty array, not
        // null.
        int _cnt = wearLifeStats == null ? 0 : wearLifeStats.length;
        xdrs.putInt(_cnt);
        for(int _i=0; _i<_cnt; _i++) {
            wearLifeStats[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        if( xdrs.getPosition() < _boundary_ ) { collectionTimestamp = xdrs.getLong(); }
        if( xdrs.getPosition() < _boundary_ ) {
            // Builds a new array of the count just read and decodes each element into a fresh
            // object. If the frame ends after the timestamp, the earlier array is kept.
            int _cnt = xdrs.getInt();
            wearLifeStats = new CurrentSSDWearLifeStats[_cnt];
            for(int _i=0; _i<_cnt; _i++) {
                wearLifeStats[_i] = new CurrentSSDWearLifeStats();
                wearLifeStats[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
