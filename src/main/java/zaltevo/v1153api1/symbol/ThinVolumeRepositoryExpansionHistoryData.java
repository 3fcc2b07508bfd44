/*
 * Holds one entry of a thin volume repository expansion history: the volume reference, the kind of
 * change, a start time and the capacity in bytes before and after. It is encoded as a
 * length-prefixed XDR record in that field order, and decoding reads each field only while the
 * declared length is not used up, then skips the rest.
 * ThinVolumeRepositoryExpansionHistoryListReturned creates and decodes these one by one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeRepositoryExpansionHistoryData implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public ThinVolumeRepositoryExpansionHistoryData()
     {
     }

     /**
      * Shallow copy: the volume reference and type objects are shared, while the three longs are
      * copied by value.
      */
     public ThinVolumeRepositoryExpansionHistoryData(ThinVolumeRepositoryExpansionHistoryData original)
     {
          volumeRef = original.volumeRef;
          type = original.type;
          startTime = original.startTime;
          preExpansionCapacityInBytes = original.preExpansionCapacityInBytes;
          postExpansionCapacityInBytes = original.postExpansionCapacityInBytes;
     }

     private ThinVolumeRef volumeRef = new ThinVolumeRef();
     public ThinVolumeRef getVolumeRef() { return volumeRef; }
     public ThinVolumeRepositoryExpansionHistoryData setVolumeRef(ThinVolumeRef _x) {  volumeRef = _x; return this; }

     /**
      * Preallocated, like volumeRef, so xdrDecode can decode into the object in place.
      */
     private ThinVolumeRepositoryExpansionType type = new ThinVolumeRepositoryExpansionType();
     private long startTime;
     private long preExpansionCapacityInBytes;
     private long postExpansionCapacityInBytes;
     public ThinVolumeRepositoryExpansionType getType() { return type; }
     public ThinVolumeRepositoryExpansionHistoryData setType(ThinVolumeRepositoryExpansionType _x) {  type = _x; return this; }

     public long getStartTime() { return startTime; }
     public ThinVolumeRepositoryExpansionHistoryData setStartTime(long _x) {  startTime = _x; return this; }

     public long getPreExpansionCapacityInBytes() { return preExpansionCapacityInBytes; }
     public ThinVolumeRepositoryExpansionHistoryData setPreExpansionCapacityInBytes(long _x) {  preExpansionCapacityInBytes = _x; return this; }

     public long getPostExpansionCapacityInBytes() { return postExpansionCapacityInBytes; }
     public ThinVolumeRepositoryExpansionHistoryData setPostExpansionCapacityInBytes(long _x) {  postExpansionCapacityInBytes = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          int _base = xdrs.prepareLength();
          volumeRef.xdrEncode(xdrs);
          type.xdrEncode(xdrs);
          // Each long is an 8-byte XDR hyper, so the three together add 24 bytes after the volume
          // reference and type.
          xdrs.putLong(startTime);
          xdrs.putLong(preExpansionCapacityInBytes);
          xdrs.putLong(postExpansionCapacityInBytes);
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          int _last = xdrs.getInt() + xdrs.getPosition();
          if(xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
          if(xdrs.getPosition() < _last) type.xdrDecode(xdrs);
          // Example: if the record ends right after type, this check and the next two fail, so
          // startTime and both capacities keep their prior values (0 on a fresh instance).
          if(xdrs.getPosition() < _last) startTime = xdrs.getLong();
          if(xdrs.getPosition() < _last) preExpansionCapacityInBytes = xdrs.getLong();
          if(xdrs.getPosition() < _last) postExpansionCapacityInBytes = xdrs.getLong();
          // Skips trailing bytes beyond the five known fields so the next list entry starts at the
          // right position.
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class ThinVolumeRepositoryExpansionHistoryData
