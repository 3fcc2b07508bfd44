/*
 * Holds three boolean flags and converts them to and from a length-prefixed XDR record, so a
 * reader can cope with records that carry fewer or more fields than it knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsupStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsupStatus()
	{
	}

	public AsupStatus(AsupStatus original)
	{
		Asup = original.Asup;
		OnDemand = original.OnDemand;
		RemoteDiags = original.RemoteDiags;
	}

	private boolean Asup;

	public boolean getAsup()
	{
		return Asup;
	}

	public void setAsup(boolean _x)
	{
		Asup = _x;
	}

	private boolean OnDemand;

	public boolean getOnDemand()
	{
		return OnDemand;
	}

	public void setOnDemand(boolean _x)
	{
		OnDemand = _x;
	}

	private boolean RemoteDiags;

	public boolean getRemoteDiags()
	{
		return RemoteDiags;
	}

	public void setRemoteDiags(boolean _x)
	{
		RemoteDiags = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putBoolean(Asup);
		xdrs.putBoolean(OnDemand);
		xdrs.putBoolean(RemoteDiags);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		// Each field is read only while the position is before the record end; with a length of 8,
		// two 4-byte XDR booleans fill Asup and OnDemand, and RemoteDiags keeps its current value.
		int _length = xdrs.getInt();
		int _last = _length + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			Asup = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)
			OnDemand = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)
			RemoteDiags = xdrs.getBoolean();
		// Discards bytes the record holds past the known fields, for example 4 bytes when the
		// length is 16.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
