/*
 * Records when a certificate of a given KMSCertificateFileType expires, holding the type, a
 * bounded variable-length byte field and a 64-bit time. Encode and decode both walk the fields in
 * the order type, byte field, time, inside a length-framed record. Decode reads each field only
 * while the frame has bytes left and skips any remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSCertificateExpirationDetails implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public KMSCertificateExpirationDetails() {
	}

	/**
	 * The copy shares the original's KMSCertificateFileType object and byte array, so changes made
	 * through one instance show through the other.
	 */
	public KMSCertificateExpirationDetails(KMSCertificateExpirationDetails original) {
		certificateFileType = original.certificateFileType;
		expirationTimeOfDay = original.expirationTimeOfDay;
		expirationTime = original.expirationTime;
	}

	private KMSCertificateFileType certificateFileType = new KMSCertificateFileType();
	private byte expirationTimeOfDay[];
	private long expirationTime;

	public KMSCertificateFileType getCertificateFileType() {
		return certificateFileType;
	}

	public void setCertificateFileType(KMSCertificateFileType _x) {
		certificateFileType = _x;
	}

	public byte[] getExpirationTimeOfDay() {
		return expirationTimeOfDay;
	}

	public void setExpirationTimeOfDay(byte[] _x) {
		expirationTimeOfDay = _x;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long _x) {
		expirationTime = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		certificateFileType.xdrEncode(xdrs);
		// The bound 32 here must match the 32 passed to getVariableOpaque in xdrDecode; encode and
		// decode must always use the same value.
		xdrs.putVariableOpaque(expirationTimeOfDay, 32);
		xdrs.putLong(expirationTime);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			certificateFileType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			expirationTimeOfDay = xdrs.getVariableOpaque(32);
		if (xdrs.getPosition() < _last)
			expirationTime = xdrs.getLong();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
