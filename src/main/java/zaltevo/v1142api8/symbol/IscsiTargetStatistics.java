/*
 * Holds per-target iSCSI counters together with a ScsiNodeRef and moves them to and from an XDR
 * stream. Encoding writes a length-framed record with the target reference first, then ten 64-bit
 * counters in a fixed order. Decoding reads the frame length and fills fields in that same order
 * only while bytes remain in the frame. It then skips any tail, so shorter or longer records from
 * a peer still decode. The order of puts in xdrEncode and of gets in xdrDecode must stay
 * identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiTargetStatistics implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public IscsiTargetStatistics() {
	}

	/**
	 * The new instance shares the same ScsiNodeRef object as original, so a change to the target
	 * made through one instance shows in the other. The counters are primitives and are copied by
	 * value.
	 */
	public IscsiTargetStatistics(IscsiTargetStatistics original) {
		target = original.target;
		successfulLogins = original.successfulLogins;
		loginFailures = original.loginFailures;
		successfulLoginAuthentications = original.successfulLoginAuthentications;
		authenticationLoginFailures = original.authenticationLoginFailures;
		errorFreePdus = original.errorFreePdus;
		protocolErrorPdus = original.protocolErrorPdus;
		headerDigestErrors = original.headerDigestErrors;
		dataDigestErrors = original.dataDigestErrors;
		sessionFailures = original.sessionFailures;
		connectionFailures = original.connectionFailures;
	}

	/**
	 * Starts as a fresh ScsiNodeRef, so xdrEncode and xdrDecode have an object to call until
	 * setTarget replaces it.
	 */
	private ScsiNodeRef target = new ScsiNodeRef();
	private long successfulLogins;
	private long loginFailures;
	private long successfulLoginAuthentications;
	private long authenticationLoginFailures;
	private long errorFreePdus;
	private long protocolErrorPdus;
	private long headerDigestErrors;
	private long dataDigestErrors;
	private long sessionFailures;
	private long connectionFailures;

	public ScsiNodeRef getTarget() {
		return target;
	}

	public void setTarget(ScsiNodeRef _x) {
		target = _x;
	}

	public long getSuccessfulLogins() {
		return successfulLogins;
	}

	public void setSuccessfulLogins(long _x) {
		successfulLogins = _x;
	}

	public long getLoginFailures() {
		return loginFailures;
	}

	public void setLoginFailures(long _x) {
		loginFailures = _x;
	}

	public long getSuccessfulLoginAuthentications() {
		return successfulLoginAuthentications;
	}

	public void setSuccessfulLoginAuthentications(long _x) {
		successfulLoginAuthentications = _x;
	}

	public long getAuthenticationLoginFailures() {
		return authenticationLoginFailures;
	}

	public void setAuthenticationLoginFailures(long _x) {
		authenticationLoginFailures = _x;
	}

	public long getErrorFreePdus() {
		return errorFreePdus;
	}

	public void setErrorFreePdus(long _x) {
		errorFreePdus = _x;
	}

	public long getProtocolErrorPdus() {
		return protocolErrorPdus;
	}

	public void setProtocolErrorPdus(long _x) {
		protocolErrorPdus = _x;
	}

	public long getHeaderDigestErrors() {
		return headerDigestErrors;
	}

	public void setHeaderDigestErrors(long _x) {
		headerDigestErrors = _x;
	}

	public long getDataDigestErrors() {
		return dataDigestErrors;
	}

	public void setDataDigestErrors(long _x) {
		dataDigestErrors = _x;
	}

	public long getSessionFailures() {
		return sessionFailures;
	}

	public void setSessionFailures(long _x) {
		sessionFailures = _x;
	}

	public long getConnectionFailures() {
		return connectionFailures;
	}

	public void setConnectionFailures(long _x) {
		connectionFailures = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// _base marks where the length prefix is reserved. setLength(_base) at the end fills it
		// with the size of everything written in between, so it must be the last call.
		int _base = xdrs.prepareLength();
		target.xdrEncode(xdrs);
		xdrs.putLong(successfulLogins);
		xdrs.putLong(loginFailures);
		xdrs.putLong(successfulLoginAuthentications);
		xdrs.putLong(authenticationLoginFailures);
		xdrs.putLong(errorFreePdus);
		xdrs.putLong(protocolErrorPdus);
		xdrs.putLong(headerDigestErrors);
		xdrs.putLong(dataDigestErrors);
		xdrs.putLong(sessionFailures);
		xdrs.putLong(connectionFailures);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Java evaluates getInt() before getPosition(), so _last is the position just after the
		// length word plus the length. For example, a length of 88 read with the stream then at
		// 200 gives _last 288.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			target.xdrDecode(xdrs);
		// Each guard stops reading once the frame is used up, and fields not reached keep their
		// previous values. A record that ends after successfulLogins therefore leaves the other
		// nine counters untouched.
		if (xdrs.getPosition() < _last)
			successfulLogins = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			loginFailures = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			successfulLoginAuthentications = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			authenticationLoginFailures = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			errorFreePdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			protocolErrorPdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			headerDigestErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			dataDigestErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			sessionFailures = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			connectionFailures = xdrs.getLong();
		// Moves past any bytes in the frame beyond the fields known here, leaving the stream at
		// _last for whatever follows.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
