package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The TimeZoneDescription object is used to encapsulate the information about the storage array's configured
 * time zone in terms of label (e.g.: MST, EDT, etc), offset from GMT, as well as the daylight savings time conversion rule.
 *
 */
public class TimeZoneDescription implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** default constructor */
   public TimeZoneDescription() {}

   /** copy constructor */
   public TimeZoneDescription(TimeZoneDescription source)
   {
      this.tzLabel = source.tzLabel;
      this.tzOffset = source.tzOffset;
      this.dstStart = source.dstStart;
      this.dstEnd = source.dstEnd;
      this.dstAdjust = source.dstAdjust;
   }

   private byte[] tzLabel;

   /** Returns the value of the tzLabel data field */
   public byte[] getTzLabel()
   {
      return tzLabel;
   }

   /** Sets the value of the tzLabel data field */
   public void setTzLabel(byte[] tzLabel)
   {
      this.tzLabel = tzLabel;
   }

   private int tzOffset;

   /** Returns the value of the tzOffset data field */
   public int getTzOffset()
   {
      return tzOffset;
   }

   /** Sets the value of the tzOffset data field */
   public void setTzOffset(int tzOffset)
   {
      this.tzOffset = tzOffset;
   }

   private DaylightSavingsTime dstStart = new DaylightSavingsTime();

   /** Returns the value of the dstStart data field */
   public DaylightSavingsTime getDstStart()
   {
      return dstStart;
   }

   /** Sets the value of the dstStart data field */
   public void setDstStart(DaylightSavingsTime dstStart)
   {
      this.dstStart = dstStart;
   }

   private DaylightSavingsTime dstEnd = new DaylightSavingsTime();

   /** Returns the value of the dstEnd data field */
   public DaylightSavingsTime getDstEnd()
   {
      return dstEnd;
   }

   /** Sets the value of the dstEnd data field */
   public void setDstEnd(DaylightSavingsTime dstEnd)
   {
      this.dstEnd = dstEnd;
   }

   private int dstAdjust;

   /** Returns the value of the dstAdjust data field */
   public int getDstAdjust()
   {
      return dstAdjust;
   }

   /** Sets the value of the dstAdjust data field */
   public void setDstAdjust(int dstAdjust)
   {
      this.dstAdjust = dstAdjust;
   }

   /** Encodes the object to the stream as XDR. */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int headerOff = xdrs.prepareLength();

      xdrs.putFixedOpaque(tzLabel, 40);
      xdrs.putInt(tzOffset);
      dstStart.xdrEncode(xdrs);
      dstEnd.xdrEncode(xdrs);
      xdrs.putInt(dstAdjust);
      xdrs.setLength(headerOff);
   }

   /** Decodes the object from the stream as XDR. */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int stopPos = xdrs.getInt() + xdrs.getPosition();

      if(xdrs.getPosition() < stopPos)
         tzLabel = xdrs.getFixedOpaque(40);
      if(xdrs.getPosition() < stopPos)
         tzOffset = xdrs.getInt();
      if(xdrs.getPosition() < stopPos)
         dstStart.xdrDecode(xdrs);
      if(xdrs.getPosition() < stopPos)
         dstEnd.xdrDecode(xdrs);
      if(xdrs.getPosition() < stopPos)
         dstAdjust = xdrs.getInt();
      xdrs.skip(stopPos - xdrs.getPosition());
   }
}
