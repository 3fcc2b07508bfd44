/*
 * Bundles a collection time with an array of per-drive wear records and serializes them as one
 * length-framed XDR record. The timestamp is written first, then a count, then that many nested
 * CurrentSSDWearLifeStats records, each framed by its own length. Decoding rebuilds the array from
 * the count and replaces whatever array was held before.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class CurrentSSDWearLifeStatsReturnData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private long collectionTimestamp;
    private CurrentSSDWearLifeStats[] wearLifeStats;

    
    public CurrentSSDWearLifeStatsReturnData(){ }
    
    public CurrentSSDWearLifeStatsReturnData(CurrentSSDWearLifeStatsReturnData other)
    {
        collectionTimestamp = other.collectionTimestamp;
        wearLifeStats = other.wearLifeStats;
    }

    
    /** Time gathered */
    public long getCollectionTimestamp() { return collectionTimestamp; }
    public CurrentSSDWearLifeStatsReturnData setCollectionTimestamp(long val) { this.collectionTimestamp = val; return this; }
    
    /** Set of ssd wear life stats */
    public CurrentSSDWearLifeStats[] getWearLifeStats() { return wearLifeStats; }
    public CurrentSSDWearLifeStatsReturnData setWearLifeStats(CurrentSSDWearLifeStats[] val) { this.wearLifeStats = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        xdrs.putLong(collectionTimestamp);
        
        // A null array is sent as count 0, so after a round trip the receiver gets an empty array,
        // not null; every element must be non-null, because the loop calls xdrEncode on each one.
        int _cnt = wearLifeStats == null ? 0 : wearLifeStats.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            wearLifeStats[_i].xdrEncode(xdrs);
        }
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last)
        {
            collectionTimestamp = xdrs.getLong();
        }
            
        if (xdrs.getPosition() < _last)
        {
            // The count drives the loop directly; zero or a negative count yields an empty array.
            // Each item is a fresh object, so decoded entries never share state with earlier ones.
            int _cnt = xdrs.getInt();
            List<CurrentSSDWearLifeStats> _list = new ArrayList<CurrentSSDWearLifeStats>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                CurrentSSDWearLifeStats _item = new CurrentSSDWearLifeStats();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            wearLifeStats = _list.toArray(new CurrentSSDWearLifeStats[_list.size()]);
        }
            
        xdrs.skip(_last - xdrs.getPosition());
    }
}
