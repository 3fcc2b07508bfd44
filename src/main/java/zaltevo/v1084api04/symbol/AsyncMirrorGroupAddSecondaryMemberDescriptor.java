/*
 * Groups an incomplete-member ref, a local volume ref and a concat volume creation descriptor, and
 * carries them as one length-prefixed XDR record in that order. Unlike the primary-member
 * descriptor, it has no group ref or authenticator.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupAddSecondaryMemberDescriptor
	implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupAddSecondaryMemberDescriptor()
	{	}

	/**
	 * Shallow copy: the three nested objects are shared with v.
	 */
	public AsyncMirrorGroupAddSecondaryMemberDescriptor( AsyncMirrorGroupAddSecondaryMemberDescriptor v )
	{ 		incompleteMemberRef = v.incompleteMemberRef;
 		localVolume = v.localVolume;
 		repositoryCandidate = v.repositoryCandidate;
 	}

	private static final long serialVersionUID = 1L;

	private AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = new AsyncMirrorGroupIncompleteMemberRef();
	public AsyncMirrorGroupIncompleteMemberRef getIncompleteMemberRef()
	{ return incompleteMemberRef;
	}
	public void setIncompleteMemberRef( AsyncMirrorGroupIncompleteMemberRef v )
	{ incompleteMemberRef = v;
	}

	private AbstractVolRef localVolume = new AbstractVolRef();
	public AbstractVolRef getLocalVolume()
	{ return localVolume;
	}
	public void setLocalVolume( AbstractVolRef v )
	{ localVolume = v;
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
		// Reserves the length slot before writing so setLength can back-fill the byte count of the
		// three fields.
		int xdrSizePos = out.prepareLength();

		incompleteMemberRef.xdrEncode(out);
		localVolume.xdrEncode(out);
		repositoryCandidate.xdrEncode(out);

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		// A prefix of 24 read ending at position 8 gives expectedSize 32; each guard below
		// compares the current position against it.
		int expectedSize = in.getInt() + in.getPosition();

		if ( in.getPosition() < expectedSize )
			incompleteMemberRef.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			localVolume.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			repositoryCandidate.xdrDecode(in);

		// Moves past bytes the three fields did not consume, so a longer record still leaves the
		// stream at its end.
		in.skip(expectedSize - in.getPosition());
	}
};
