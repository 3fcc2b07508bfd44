/*
 * Carries a mirror-group reference and a boolean flag as a length-prefixed XDR record, written and
 * read in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupSynchronizeDescriptor implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupSynchronizeDescriptor()
	{
	}

	/**
	 * groupRef is shared with original, not copied.
	 */
	public AsyncMirrorGroupSynchronizeDescriptor(AsyncMirrorGroupSynchronizeDescriptor original)
	{
		this.groupRef = original.groupRef;
		this.deleteRecoveryPointIfNecessary = original.deleteRecoveryPointIfNecessary;
	}

	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

	public AsyncMirrorGroupRef getGroupRef()
	{
		return groupRef;
	}

	public void setGroupRef(AsyncMirrorGroupRef _x)
	{
		groupRef = _x;
	}

	private boolean deleteRecoveryPointIfNecessary;

	public boolean getDeleteRecoveryPointIfNecessary()
	{
		return deleteRecoveryPointIfNecessary;
	}

	public void setDeleteRecoveryPointIfNecessary(boolean _x)
	{
		deleteRecoveryPointIfNecessary = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// groupRef is encoded without a null check, so it must not be set to null before encoding.
		groupRef.xdrEncode(xdrs);
		xdrs.putBoolean(deleteRecoveryPointIfNecessary);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A body that ends after groupRef leaves deleteRecoveryPointIfNecessary at its current
		// value, false on a new instance. Any extra trailing bytes are skipped at the end.
		if (xdrs.getPosition() < _last)
			groupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			deleteRecoveryPointIfNecessary = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
