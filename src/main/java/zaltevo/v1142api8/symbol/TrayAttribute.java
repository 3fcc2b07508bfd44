/*
 * Pairs a tray attribute id with its string value and encodes the pair as one length-prefixed XDR
 * record. The id is written first, then the value, and decoding reads them back in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayAttribute implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public TrayAttribute() {}
   public TrayAttribute(TrayAttribute that)
   {
      this.attributeId = that.attributeId;
      this.attributeValue = that.attributeValue;
   }

   private TrayAttributeId attributeId = new TrayAttributeId();
   public TrayAttributeId getAttributeId() { return this.attributeId; }
   public void setAttributeId(TrayAttributeId newValue) { this.attributeId = newValue; }

   private TrayAttributeValue attributeValue = new TrayAttributeValue();
   public TrayAttributeValue getAttributeValue() { return this.attributeValue; }
   public void setAttributeValue(TrayAttributeValue newValue) { this.attributeValue = newValue; }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      // The id and value encode without length prefixes of their own, so this bracketing length is
      // the only one for the pair.
      int beginPosition = xdrs.prepareLength();
      this.attributeId.xdrEncode(xdrs);
      this.attributeValue.xdrEncode(xdrs);
      xdrs.setLength(beginPosition);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // A record whose length ends after the id leaves attributeValue unchanged, and the final
      // skip steps over any bytes past the value.
      int endPosition = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < endPosition) this.attributeId.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.attributeValue.xdrDecode(xdrs);
      xdrs.skip(endPosition - xdrs.getPosition());
   }
}
