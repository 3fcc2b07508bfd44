/*
 * Carries the candidate and label of a volume-group creation request and moves them through an XDR
 * stream behind a length prefix, candidate first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	//  struct VolumeGroupCreationDescriptor {
	//    VolumeCandidate candidate;
	//    UserAssignedLabel label;
	//  };

	public VolumeGroupCreationDescriptor() {
	}

	/**
	 * Shares candidate and label with the original, so later edits to either nested object show in
	 * both.
	 */
	public VolumeGroupCreationDescriptor( VolumeGroupCreationDescriptor original ) {
		candidate = original.candidate;
		label = original.label;
	}

	private VolumeCandidate candidate = new VolumeCandidate();
	public VolumeCandidate getCandidate()             { return candidate; }
	public void            setCandidate(VolumeCandidate _x)    { candidate = _x; }

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel()             { return label; }
	public void              setLabel(UserAssignedLabel _x)    { label = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		candidate.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
		// The body length read first, added to the position just after it, gives _last. Each field
		// is decoded only while bytes remain, and any bytes left over are skipped.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) candidate.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) label.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
