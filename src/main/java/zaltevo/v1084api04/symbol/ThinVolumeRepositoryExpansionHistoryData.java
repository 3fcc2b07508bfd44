package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * A data transfer object containing data relevant for a given
 * thin volume repository expansion. This object provides:
 * - volumeRef - The volume on which the repository expansion occurred.
 * - type - the manual/automatic type of the repository expansion.
 * - startTime - time at which the repository expansion occurred.
 * - preExpansionCapacityInBytes - repository capacity in bytes before the
 *   repository expansion occurred.
 * - postExpansionCapacityInBytes - repository capacity in bytes after the
 *   repository expansion occurred.
 *
 */
public class ThinVolumeRepositoryExpansionHistoryData implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** default constructor */
   public ThinVolumeRepositoryExpansionHistoryData() {}

   /** copy constructor */
   public ThinVolumeRepositoryExpansionHistoryData(ThinVolumeRepositoryExpansionHistoryData source)
   {
      this.volumeRef = source.volumeRef;
      this.type = source.type;
      this.startTime = source.startTime;
      this.preExpansionCapacityInBytes = source.preExpansionCapacityInBytes;
      this.postExpansionCapacityInBytes = source.postExpansionCapacityInBytes;
   }

   private ThinVolumeRef volumeRef = new ThinVolumeRef();

   /** Returns the value of the volumeRef data field */
   public ThinVolumeRef getVolumeRef()
   {
      return volumeRef;
   }

   /** Sets the value of the volumeRef data field */
   public void setVolumeRef(ThinVolumeRef volumeRef)
   {
      this.volumeRef = volumeRef;
   }

   private ThinVolumeRepositoryExpansionType type = new ThinVolumeRepositoryExpansionType();

   /** Returns the value of the type data field */
   public ThinVolumeRepositoryExpansionType getType()
   {
      return type;
   }

   /** Sets the value of the type data field */
   public void setType(ThinVolumeRepositoryExpansionType type)
   {
      this.type = type;
   }

   private long startTime;

   /** Returns the value of the startTime data field */
   public long getStartTime()
   {
      return startTime;
   }

   /** Sets the value of the startTime data field */
   public void setStartTime(long startTime)
   {
      this.startTime = startTime;
   }

   private long preExpansionCapacityInBytes;

   /** Returns the value of the preExpansionCapacityInBytes data field */
   public long getPreExpansionCapacityInBytes()
   {
      return preExpansionCapacityInBytes;
   }

   /** Sets the value of the preExpansionCapacityInBytes data field */
   public void setPreExpansionCapacityInBytes(long preExpansionCapacityInBytes)
   {
      this.preExpansionCapacityInBytes = preExpansionCapacityInBytes;
   }

   private long postExpansionCapacityInBytes;

   /** Returns the value of the postExpansionCapacityInBytes data field */
   public long getPostExpansionCapacityInBytes()
   {
      return postExpansionCapacityInBytes;
   }

   /** Sets the value of the postExpansionCapacityInBytes data field */
   public void setPostExpansionCapacityInBytes(long postExpansionCapacityInBytes)
   {
      this.postExpansionCapacityInBytes = postExpansionCapacityInBytes;
   }

   /** Encodes the object to the stream as XDR. */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int headerOff = xdrs.prepareLength();

      volumeRef.xdrEncode(xdrs);
      type.xdrEncode(xdrs);
      xdrs.putLong(startTime);
      xdrs.putLong(preExpansionCapacityInBytes);
      xdrs.putLong(postExpansionCapacityInBytes);
      xdrs.setLength(headerOff);
   }

   /** Decodes the object from the stream as XDR. */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int stopPos = xdrs.getInt() + xdrs.getPosition();

      if(xdrs.getPosition() < stopPos)
         volumeRef.xdrDecode(xdrs);
      if(xdrs.getPosition() < stopPos)
         type.xdrDecode(xdrs);
      if(xdrs.getPosition() < stopPos)
         startTime = xdrs.getLong();
      if(xdrs.getPosition() < stopPos)
         preExpansionCapacityInBytes = xdrs.getLong();
      if(xdrs.getPosition() < stopPos)
         postExpansionCapacityInBytes = xdrs.getLong();
      xdrs.skip(stopPos - xdrs.getPosition());
   }
}
