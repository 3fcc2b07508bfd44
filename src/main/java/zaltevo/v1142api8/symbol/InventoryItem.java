/*
 * Pairs an item name with its version string and carries them as a length-prefixed XDR record,
 * name first, then version.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InventoryItem
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private String itemName;
    private String itemVersion;

    public InventoryItem()
    {
    }

    public InventoryItem(final InventoryItem original)
    {
        itemName = original.itemName;
        itemVersion = original.itemVersion;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(final String _x)
    {
        itemName = _x;
    }

    public String getItemVersion()
    {
        return itemVersion;
    }

    public void setItemVersion(final String _x)
    {
        itemVersion = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // The mark returned here lets setLength fill in the record size once both strings are
        // written.
        final int _base = xdrs.prepareLength();
        xdrs.putString(itemName);
        xdrs.putString(itemVersion);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The end mark is the record length plus the current position. A record holding only the
        // name leaves itemVersion at its prior value, and skip drops any extra trailing bytes.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            itemName = xdrs.getString();
        if (xdrs.getPosition() < _last)
            itemVersion = xdrs.getString();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
