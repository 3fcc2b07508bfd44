/*
 * Wraps one block of I/O statistics bytes in a length-prefixed XDR record, as a variable-length
 * opaque field inside the outer length.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IoStatisticsRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IoStatisticsRetrieveChunkDetails()
   {
   }

   /**
    * The copy shares the same byte array as the source.
    */
   public IoStatisticsRetrieveChunkDetails(IoStatisticsRetrieveChunkDetails o)
   {
      IoStatisticsData = o.IoStatisticsData;
   }

private byte[] IoStatisticsData;
   public byte[] getIoStatisticsData()
   {
      return IoStatisticsData;
   }

   public void setIoStatisticsData(byte[] IoStatisticsData)
   {
      this.IoStatisticsData = IoStatisticsData;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.prepareLength();
      xdrs.putVariableOpaque(IoStatisticsData);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      // An empty body (length 0) makes endIndex equal the current position, so IoStatisticsData
      // keeps its prior value, which is null on a new instance.
      if(xdrs.getPosition() < endIndex)
         IoStatisticsData = xdrs.getVariableOpaque();
      // Passes over any bytes after the opaque field.
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of IoStatisticsRetrieveChunkDetails.java
