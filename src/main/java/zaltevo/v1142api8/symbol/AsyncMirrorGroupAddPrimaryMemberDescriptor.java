/*
 * Gathers four nested request objects into one length-prefixed XDR record. Each object encodes and
 * decodes itself into the shared stream, in a fixed order that xdrEncode and xdrDecode must keep
 * identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupAddPrimaryMemberDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsyncMirrorGroupAddPrimaryMemberDescriptor()
	{
	}

	/**
	 * Shallow copy: all four nested objects, the authenticator included, are shared with the
	 * original.
	 */
	public AsyncMirrorGroupAddPrimaryMemberDescriptor(AsyncMirrorGroupAddPrimaryMemberDescriptor original)
	{
		groupRef = original.groupRef;
		localVolume = original.localVolume;
		remotePassword = original.remotePassword;
		repositoryCandidate = original.repositoryCandidate;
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

	private AbstractVolRef localVolume = new AbstractVolRef();

	public AbstractVolRef getLocalVolume()
	{
		return localVolume;
	}

	public void setLocalVolume(AbstractVolRef _x)
	{
		localVolume = _x;
	}

	private RemoteArrayAuthenticator remotePassword = new RemoteArrayAuthenticator();

	public RemoteArrayAuthenticator getRemotePassword()
	{
		return remotePassword;
	}

	public void setRemotePassword(RemoteArrayAuthenticator _x)
	{
		remotePassword = _x;
	}

	/**
	 * Default-constructed, so a candidate that was never set is still encoded in its default form
	 * rather than omitted.
	 */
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
		int _base = xdrs.prepareLength();
		groupRef.xdrEncode(xdrs);
		localVolume.xdrEncode(xdrs);
		remotePassword.xdrEncode(xdrs);
		repositoryCandidate.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		int _length = xdrs.getInt();
		int _last = _length + xdrs.getPosition();
		// A record that ends early leaves the later objects untouched. For example, a record
		// holding only groupRef and localVolume leaves remotePassword and repositoryCandidate as
		// they were.
		if (xdrs.getPosition() < _last)
			groupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			localVolume.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			remotePassword.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			repositoryCandidate.xdrDecode(xdrs);
		// Skips any bytes that follow repositoryCandidate in a longer record.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
