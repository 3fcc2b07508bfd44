/*
 * Holds six nested values of a flash cache (label, status, config type, analytics status,
 * analytics cause and status cause) and moves them through an XDR stream as one length-prefixed
 * record. xdrEncode and xdrDecode walk the fields in the same fixed order, so any added field must
 * be appended in both. Each field starts as a fresh default object, so fields missing from a short
 * record keep those defaults.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheBase implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheBase() {
	}

	/**
	 * Copies references only, so the copy and the original share all six nested objects.
	 */
	public FlashCacheBase(FlashCacheBase original) {
		this.label = original.label;
		this.status = original.status;
		this.configType = original.configType;
		this.analyticsStatus = original.analyticsStatus;
		this.analyticsCause = original.analyticsCause;
		this.statusCause = original.statusCause;
	}

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() {
		return label;
	}

	public void setLabel(UserAssignedLabel _x) {
		this.label = _x;
	}

	private FlashCacheStatus status = new FlashCacheStatus();
	public FlashCacheStatus getStatus() {
		return status;
	}

	public void setStatus(FlashCacheStatus _x) {
		this.status = _x;
	}

	private FlashCacheConfigType configType = new FlashCacheConfigType();
	public FlashCacheConfigType getConfigType() {
		return configType;
	}

	public void setConfigType(FlashCacheConfigType _x) {
		this.configType = _x;
	}

	private FlashCacheAnalyticsStatus analyticsStatus = new FlashCacheAnalyticsStatus();
	public FlashCacheAnalyticsStatus getAnalyticsStatus() {
		return analyticsStatus;
	}

	public void setAnalyticsStatus(FlashCacheAnalyticsStatus _x) {
		this.analyticsStatus = _x;
	}

	private FlashCacheAnalyticsStatusCause analyticsCause = new FlashCacheAnalyticsStatusCause();
	public FlashCacheAnalyticsStatusCause getAnalyticsCause() {
		return analyticsCause;
	}

	public void setAnalyticsCause(FlashCacheAnalyticsStatusCause _x) {
		this.analyticsCause = _x;
	}

	private FlashCacheStatusCause statusCause = new FlashCacheStatusCause();
	public FlashCacheStatusCause getStatusCause() {
		return statusCause;
	}

	public void setStatusCause(FlashCacheStatusCause _x) {
		this.statusCause = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The mark returned here goes to setLength once the body is written, producing the leading
		// int that xdrDecode reads.
		int _base = xdrs.prepareLength();
		this.label.xdrEncode(xdrs);
		this.status.xdrEncode(xdrs);
		this.configType.xdrEncode(xdrs);
		this.analyticsStatus.xdrEncode(xdrs);
		this.analyticsCause.xdrEncode(xdrs);
		this.statusCause.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so _last is measured from after the length word: a
		// length of 24 read at position 4 leaves position 8 and gives _last 32.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			this.label.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.status.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.configType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.analyticsStatus.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.analyticsCause.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			this.statusCause.xdrDecode(xdrs);
		// Skips any bytes past the last known field, or zero bytes when the body was read exactly.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
