/*
 * Groups a group ref, a local volume ref, a remote array authenticator and a concat volume
 * creation descriptor. All four are nested XDRType objects, written in that order inside one
 * length-prefixed XDR record. xdrDecode reads them back in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupAddPrimaryMemberDescriptor
	implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupAddPrimaryMemberDescriptor()
	{	}

	/**
	 * Copies references, so the authenticator and the other nested objects are shared with v, not
	 * duplicated.
	 */
	public AsyncMirrorGroupAddPrimaryMemberDescriptor( AsyncMirrorGroupAddPrimaryMemberDescriptor v )
	{ 		groupRef = v.groupRef;
 		localVolume = v.localVolume;
 		remotePassword = v.remotePassword;
 		repositoryCandidate = v.repositoryCandidate;
 	}

	private static final long serialVersionUID = 1L;

	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getGroupRef()
	{ return groupRef;
	}
	public void setGroupRef( AsyncMirrorGroupRef v )
	{ groupRef = v;
	}

	private AbstractVolRef localVolume = new AbstractVolRef();
	public AbstractVolRef getLocalVolume()
	{ return localVolume;
	}
	public void setLocalVolume( AbstractVolRef v )
	{ localVolume = v;
	}

	private RemoteArrayAuthenticator remotePassword = new RemoteArrayAuthenticator();
	public RemoteArrayAuthenticator getRemotePassword()
	{ return remotePassword;
	}
	public void setRemotePassword( RemoteArrayAuthenticator v )
	{ remotePassword = v;
	}

	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
	public ConcatVolumeCreationDescriptor getRepositoryCandidate()
	{ return repositoryCandidate;
	}
	public void setRepositoryCandidate( ConcatVolumeCreationDescriptor v )
	{ repositoryCandidate = v;
	}

	public void xdrEncode(XDROutputStream out)
		throws RPCError
	{
		// The position from prepareLength lets setLength fill in the record length after the four
		// fields are written.
		int xdrSizePos = out.prepareLength();

		groupRef.xdrEncode(out);
		localVolume.xdrEncode(out);
		remotePassword.xdrEncode(out);
		repositoryCandidate.xdrEncode(out);

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		// The record end equals the length prefix plus the position after reading it. Each guarded
		// read below stops once that end is reached, leaving later fields as constructed.
		int expectedSize = in.getInt() + in.getPosition();

		if ( in.getPosition() < expectedSize )
			groupRef.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			localVolume.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			remotePassword.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			repositoryCandidate.xdrDecode(in);

		// Skips any bytes after repositoryCandidate that this class does not decode.
		in.skip(expectedSize - in.getPosition());
	}
};
