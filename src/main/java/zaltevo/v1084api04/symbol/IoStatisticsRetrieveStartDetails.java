/*
 * Sends one boolean flag in a length-prefixed XDR record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IoStatisticsRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IoStatisticsRetrieveStartDetails()
   {
   }

   public IoStatisticsRetrieveStartDetails(IoStatisticsRetrieveStartDetails o)
   {
      clear = o.clear;
   }

/**
 * Defaults to false; decode leaves it unchanged when the record body is empty.
 */
private boolean clear;
   public boolean getClear()
   {
      return clear;
   }

   public void setClear(boolean clear)
   {
      this.clear = clear;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      // Even a single boolean gets a length prefix, which lets decode skip any bytes that follow
      // the flag.
      int endIndex = xdrs.prepareLength();
      xdrs.putBoolean(clear);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         clear = xdrs.getBoolean();
      // With a body longer than the flag, the extra bytes are skipped here.
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of IoStatisticsRetrieveStartDetails.java
