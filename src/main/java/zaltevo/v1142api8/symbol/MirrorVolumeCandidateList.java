/*
 * Carries a list of mirror candidates with a return code and the remote configuration generation,
 * as one length-prefixed XDR block. Encoding writes the element count, each candidate's own block,
 * the return code and the generation, then backfills the total length. Decoding reads in the same
 * order while data remains before the block's end, rejects counts that cannot fit the remaining
 * bytes, and skips whatever is left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * MirrorVolumeCandidateList structure
 */
public class MirrorVolumeCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	private MirrorVolumeCandidate[] mirrorVolumeCandidate;
	public MirrorVolumeCandidate[] getMirrorVolumeCandidate() { return mirrorVolumeCandidate; }
	public void setMirrorVolumeCandidate(MirrorVolumeCandidate[] newValue) { mirrorVolumeCandidate = newValue; }

	private ReturnCode returnCode = new ReturnCode();
	@Override
	public ReturnCode getReturnCode() { return returnCode; }
	public void setReturnCode(ReturnCode newValue) { returnCode = newValue; }

	// The remote system's configuration generation.
	private long remoteCfgGeneration;
	public long getRemoteCfgGeneration() { return remoteCfgGeneration; }
	public void setRemoteCfgGeneration(long newValue) { remoteCfgGeneration = newValue; }

	// BEGINNING OF RPC METHODS

	public MirrorVolumeCandidateList()
	{
		// Nothing
	}

	public MirrorVolumeCandidateList(MirrorVolumeCandidateList original)
	{
		mirrorVolumeCandidate = original.mirrorVolumeCandidate;
		returnCode = original.returnCode;
		remoteCfgGeneration = original.remoteCfgGeneration;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int base = xdrs.prepareLength();	// mark current offset for length

		int length;
		// A null array is sent as count 0, so after a round trip the receiver gets an empty array
		// rather than null.
		length = (mirrorVolumeCandidate == null) ? 0 : mirrorVolumeCandidate.length;
		xdrs.putInt(length);
		for (int i = 0; i < length; i++)
			mirrorVolumeCandidate[i].xdrEncode(xdrs);

		returnCode.xdrEncode(xdrs);
		xdrs.putLong(remoteCfgGeneration);

		xdrs.setLength(base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// read length and mark end of variable-length structure
		int last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < last)
		{
			// The remaining bytes are measured after the count itself is read; a count that fails
			// checkLength throws IllegalArgumentException, not RPCError.
			int length = checkLength(xdrs.getInt(), last - xdrs.getPosition());
			mirrorVolumeCandidate = new MirrorVolumeCandidate[length];
			for (int i = 0; i < length; i++)
			{
				mirrorVolumeCandidate[i] = new MirrorVolumeCandidate();
				mirrorVolumeCandidate[i].xdrDecode(xdrs);
			}
		}

		if (xdrs.getPosition() < last)
			returnCode.xdrDecode(xdrs);

		if (xdrs.getPosition() < last)
			remoteCfgGeneration = xdrs.getLong();

		// move current position in xdr stream to end of variable-length data
		xdrs.skip(last - xdrs.getPosition());
	}

	// each XDR-encoded element occupies at least 4 bytes of the remaining structure data
	private static int checkLength(int length, int remaining)
	{
		// Allows at most one element per 4 remaining bytes: with 20 bytes left, a count of 5
		// passes and 6 throws, as does any negative count.
		if (length < 0 || length > remaining / 4)
			throw new IllegalArgumentException("array length " + length + " exceeds structure data");
		return length;
	}
}
