/*
 * Bundles the inputs for a flash cache creation request (a type, a volume candidate, a label and a
 * boolean flag), written to and read from a length-prefixed XDR record in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheCreationDescriptor() {
	}

	/**
	 * Shallow copy: the nested type, candidate and label objects are shared with the original, and
	 * only the boolean is copied by value.
	 */
	public FlashCacheCreationDescriptor(FlashCacheCreationDescriptor original) {
		this.flashCacheType = original.flashCacheType;
		this.candidate = original.candidate;
		this.flashCacheLabel = original.flashCacheLabel;
		this.enableExisting = original.enableExisting;
	}

	private FlashCacheType flashCacheType = new FlashCacheType();
	public FlashCacheType getFlashCacheType() {
		return flashCacheType;
	}

	public void setFlashCacheType(FlashCacheType _x) {
		this.flashCacheType = _x;
	}

	private VolumeCandidate candidate = new VolumeCandidate();
	public VolumeCandidate getCandidate() {
		return candidate;
	}

	public void setCandidate(VolumeCandidate _x) {
		this.candidate = _x;
	}

	private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();
	/**
	 * Declared among the label accessors, but the wire order puts this flag last, after the label,
	 * in both encode and decode.
	 */
	private boolean enableExisting;
	public UserAssignedLabel getFlashCacheLabel() {
		return flashCacheLabel;
	}

	public void setFlashCacheLabel(UserAssignedLabel _x) {
		this.flashCacheLabel = _x;
	}

	public boolean getEnableExisting() {
		return enableExisting;
	}

	public void setEnableExisting(boolean _x) {
		this.enableExisting = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.flashCacheType.xdrEncode(xdrs);
		this.candidate.xdrEncode(xdrs);
		this.flashCacheLabel.xdrEncode(xdrs);
		// xdrDecode depends on this field order, so a new field must be appended after this one in
		// both methods.
		xdrs.putBoolean(this.enableExisting);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			this.flashCacheType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.candidate.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.flashCacheLabel.xdrDecode(xdrs);
		// If the record ends before this flag, enableExisting keeps its current value, which is
		// false on a freshly built object.
		if (xdrs.getPosition() < _last)
			this.enableExisting = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
	}

}
