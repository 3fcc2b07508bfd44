/*
 * Packs three nested objects into one length-prefixed XDR record: an incomplete-member reference,
 * a local volume reference and a repository creation descriptor. xdrEncode writes them in that
 * order, and xdrDecode reads them back in the same order and stops at the record end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupAddSecondaryMemberDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsyncMirrorGroupAddSecondaryMemberDescriptor()
	{
	}

	/**
	 * Shallow copy: the three nested objects are shared with the original.
	 */
	public AsyncMirrorGroupAddSecondaryMemberDescriptor(AsyncMirrorGroupAddSecondaryMemberDescriptor original)
	{
		incompleteMemberRef = original.incompleteMemberRef;
		localVolume = original.localVolume;
		repositoryCandidate = original.repositoryCandidate;
	}

	private AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = new AsyncMirrorGroupIncompleteMemberRef();

	public AsyncMirrorGroupIncompleteMemberRef getIncompleteMemberRef()
	{
		return incompleteMemberRef;
	}

	public void setIncompleteMemberRef(AsyncMirrorGroupIncompleteMemberRef _x)
	{
		incompleteMemberRef = _x;
	}

	private AbstractVolRef localVolume = new AbstractVolRef();

	public AbstractVolRef getLocalVolume()
	{
		return localVolume;
	}

	public void setLocalVolume(AbstractVolRef _x)
	{
		localVolume = _x;
	}

	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

	public ConcatVolumeCreationDescriptor getRepositoryCandidate()
	{
		return repositoryCandidate;
	}

	public void setRepositoryCandidate(ConcatVolumeCreationDescriptor _x)
	{
		repositoryCandidate = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		// The length word reserved here covers all three nested encodings, which lets a reader
		// skip to the end without understanding them.
		int _base = xdrs.prepareLength();
		incompleteMemberRef.xdrEncode(xdrs);
		localVolume.xdrEncode(xdrs);
		repositoryCandidate.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		int _length = xdrs.getInt();
		int _last = _length + xdrs.getPosition();
		// Only the start of each object is checked against _last. A record that ends after
		// incompleteMemberRef leaves localVolume and repositoryCandidate unchanged.
		if (xdrs.getPosition() < _last)
			incompleteMemberRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			localVolume.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			repositoryCandidate.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
