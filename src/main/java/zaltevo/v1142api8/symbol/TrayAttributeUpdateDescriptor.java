/*
 * Pairs a tray reference with an array of tray attributes, encoded as one length-prefixed XDR
 * record. The reference comes first, followed by an int count and the attributes, each carrying
 * its own length prefix. Decoding reads them back in the same order, bounded by the outer length.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayAttributeUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public TrayAttributeUpdateDescriptor() {}
   /**
    * Shares the trayRef instance and the attribute array with the source, not copies of them.
    */
   public TrayAttributeUpdateDescriptor(TrayAttributeUpdateDescriptor that)
   {
      this.trayRef = that.trayRef;
      this.trayAttributes = that.trayAttributes;
   }

   private TrayRef trayRef = new TrayRef();
   private TrayAttribute[] trayAttributes;
   public TrayRef getTrayRef() { return this.trayRef; }
   public void setTrayRef(TrayRef newValue) { this.trayRef = newValue; }
   public TrayAttribute[] getTrayAttributes() { return this.trayAttributes; }
   public void setTrayAttributes(TrayAttribute[] newValue) { this.trayAttributes = newValue; }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      int beginPosition = xdrs.prepareLength();
      this.trayRef.xdrEncode(xdrs);
      // A null array is written as count 0. Decoding that record then produces an empty array
      // rather than null.
      int elCnt = (this.trayAttributes == null) ? 0 : this.trayAttributes.length;
      xdrs.putInt(elCnt);
      for (int i = 0; i < elCnt; i++)
         this.trayAttributes[i].xdrEncode(xdrs);
      xdrs.setLength(beginPosition);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      int endPosition = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < endPosition) this.trayRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition)
      {
         int elCnt = xdrs.getInt();
         List<TrayAttribute> items = new ArrayList<TrayAttribute>();
         // Stops either at the count or at the end of this record, whichever comes first. A count
         // of 3 with only 1 attribute before the end yields a 1-element array.
         for (int i = 0; i < elCnt && xdrs.getPosition() < endPosition; i++)
         {
            TrayAttribute item = new TrayAttribute();
            item.xdrDecode(xdrs);
            items.add(item);
         }
         this.trayAttributes = items.toArray(new TrayAttribute[items.size()]);
      }
      xdrs.skip(endPosition - xdrs.getPosition());
   }
}
