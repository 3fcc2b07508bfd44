/*
 * Carries an item name and version and moves them to and from a length-prefixed XDR record,
 * reading back only the fields that the record's length covers.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InventoryItem implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public InventoryItem()
	{
	}

	public InventoryItem(InventoryItem from)
	{
		this.itemName = from.itemName;
		this.itemVersion = from.itemVersion;
	}

	private String itemName;

	public String getItemName()
	{
		return this.itemName;
	}

	public InventoryItem setItemName(String _x)
	{
		this.itemName = _x;
		return this;
	}

	private String itemVersion;

	public String getItemVersion()
	{
		return this.itemVersion;
	}

	public InventoryItem setItemVersion(String _x)
	{
		this.itemVersion = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// The length slot reserved here is filled in by setLength(_base) once both strings are
		// written, so the record's size comes before its contents.
		int _base = xdrs.prepareLength();

		xdrs.putString(this.itemName);
		xdrs.putString(this.itemVersion);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			this.itemName = xdrs.getString();
		}

		if (xdrs.getPosition() < _last)
		{
			this.itemVersion = xdrs.getString();
		}

		// A shorter record leaves later fields unset, and this skip discards any trailing bytes so
		// the stream ends at the record's end.
		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of InventoryItem
