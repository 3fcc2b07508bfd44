/*
 * Describes an update to a flash cache: which cache, by reference, plus a config type and user
 * label. These are sent as one length-prefixed XDR record with the fields in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheParamsUpdateDescriptor() {
	}

	/**
	 * Shallow copy: the reference, config type and label objects are shared with the original.
	 */
	public FlashCacheParamsUpdateDescriptor(FlashCacheParamsUpdateDescriptor original) {
		this.flashCacheRef = original.flashCacheRef;
		this.configType = original.configType;
		this.userLabel = original.userLabel;
	}

	private FlashCacheRef flashCacheRef = new FlashCacheRef();
	public FlashCacheRef getFlashCacheRef() {
		return flashCacheRef;
	}

	public void setFlashCacheRef(FlashCacheRef _x) {
		this.flashCacheRef = _x;
	}

	private FlashCacheConfigType configType = new FlashCacheConfigType();
	public FlashCacheConfigType getConfigType() {
		return configType;
	}

	public void setConfigType(FlashCacheConfigType _x) {
		this.configType = _x;
	}

	private UserAssignedLabel userLabel = new UserAssignedLabel();
	public UserAssignedLabel getUserLabel() {
		return userLabel;
	}

	public void setUserLabel(UserAssignedLabel _x) {
		this.userLabel = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The mark from prepareLength lets setLength fill in the body size after the three fields
		// are written; xdrDecode reads that size first.
		int _base = xdrs.prepareLength();
		this.flashCacheRef.xdrEncode(xdrs);
		this.configType.xdrEncode(xdrs);
		this.userLabel.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A record that ends after the reference leaves configType and userLabel at their current
		// values instead of failing.
		if (xdrs.getPosition() < _last)
			this.flashCacheRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.configType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.userLabel.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}

}
