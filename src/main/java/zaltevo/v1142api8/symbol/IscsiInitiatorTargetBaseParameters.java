/*
 * Holds an array of target portals and converts it to and from XDR form: xdrEncode writes a count
 * followed by each portal, and xdrDecode reads that count back and builds a new array of the same
 * length from the stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class IscsiInitiatorTargetBaseParameters implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IscsiInitiatorTargetBaseParameters ()
	{
		super ();
	}

	public IscsiInitiatorTargetBaseParameters (
		IscsiInitiatorTargetBaseParameters original)
	{
		// Only the array reference is copied, so the original and the copy share the same array
		// and the same portal objects.
		this.portals = original.portals;
	}

	// portals
	private TargetPortal[] portals;
	public TargetPortal[] getPortals ()
	{
		return this.portals;
	}
	public void setPortals (TargetPortal[] value)
	{
		this.portals = value;
	}

	/**
	 * XDRType implementation
	 */
	public void xdrEncode (
		XDROutputStream xdrs)
		throws RPCError
	{
		// A null array is written as a count of zero, so a later decode of that data gives an
		// empty array, not null.
		int portals$size = this.portals == null ? 0 : this.portals.length;
		xdrs.putInt (portals$size);
			// Each element must be non-null, since calling xdrEncode on a null entry throws
			// NullPointerException.
			for ( int portals$i = 0 ; portals$i < portals$size ; ++portals$i )
				this.portals[portals$i].xdrEncode (xdrs);
	}
	/**
	 *  Reads the portal count followed by each portal.
	 */	
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		int portals$size;
			// A count of zero or less skips the loop and leaves the list empty.
			portals$size = xdrs.getInt ();
			List<TargetPortal> portals$list = new ArrayList<TargetPortal> ();
			for ( int portals$i = 0 ; portals$i < portals$size ; ++portals$i )
			{
				TargetPortal portals$item = new TargetPortal ();
				portals$item.xdrDecode (xdrs);
				portals$list.add (portals$item);
			}
			// The field is always replaced with a new array, so any array set earlier is dropped
			// even when the count is zero.
			this.portals = portals$list.toArray (new TargetPortal[portals$list.size ()]);
	}
}
