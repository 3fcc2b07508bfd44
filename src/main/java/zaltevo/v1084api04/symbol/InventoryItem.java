/*
 * Carries an item name and a version string as one length-prefixed XDR record, written and read in
 * that order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class InventoryItem implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public InventoryItem()
   {
   }

   /**
    * Strings are immutable, so the copy is independent of the source.
    */
   public InventoryItem(InventoryItem o)
   {
      itemName = o.itemName;
      itemVersion = o.itemVersion;
   }

private String itemName;
   public String getItemName()
   {
      return itemName;
   }

   public void setItemName(String itemName)
   {
      this.itemName = itemName;
   }

private String itemVersion;
   public String getItemVersion()
   {
      return itemVersion;
   }

   public void setItemVersion(String itemVersion)
   {
      this.itemVersion = itemVersion;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      // prepareLength reserves the length slot that setLength fills once both strings are written.
      int endIndex = xdrs.prepareLength();
      xdrs.putString(itemName);
      xdrs.putString(itemVersion);
      xdrs.setLength(endIndex);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // If the record holds only the name, the position reaches endIndex after it and itemVersion
      // is left as it was; any extra bytes are skipped.
      int endIndex = xdrs.getInt() + xdrs.getPosition();
      if(xdrs.getPosition() < endIndex)
         itemName = xdrs.getString();
      if(xdrs.getPosition() < endIndex)
         itemVersion = xdrs.getString();
      xdrs.skip(endIndex - xdrs.getPosition());
   }
}

// End of InventoryItem.java
