/*
 * Pairs a revoked flag with a RevokedCertificateDetails object and writes both, flag first, as one
 * length-prefixed XDR record. Decoding reads each part only while bytes remain before the record
 * end, then skips to that end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CertificateRevokedDesc implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public CertificateRevokedDesc() {
	}

	/**
	 * The details object is shared with the original, so changes made through either instance are
	 * seen by both.
	 */
	public CertificateRevokedDesc(final CertificateRevokedDesc original) {
		this.isRevoked =  original.isRevoked;
		this.revokedCertificateDetails =  original.revokedCertificateDetails;
	}

	private boolean isRevoked;

	public boolean getIsRevoked() {
		return isRevoked;
	}

	/**
	 * Set the isRevoked and return the object reference
	 */
	public CertificateRevokedDesc setIsRevoked(final boolean _x) {
		this.isRevoked = _x;
		return this;
	}

	private RevokedCertificateDetails revokedCertificateDetails = new RevokedCertificateDetails();
	
	public RevokedCertificateDetails getRevokedCertificateDetails() {
		return revokedCertificateDetails;
	}

	/**
	 * Set the revokedCertificateDetails and return the object reference
	 */
	public CertificateRevokedDesc setRevokedCertificateDetails(final RevokedCertificateDetails _x) {
		this.revokedCertificateDetails = _x;
		return this;
	}

	// /////////////////////////////////////
	// XDR Encode/Decode
	//
	/**
	 * Encode this object to an XDR stream
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		xdrs.putBoolean(isRevoked);
		// The details are written whatever isRevoked holds; the flag does not decide whether they
		// appear.
		revokedCertificateDetails.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		// A record that ends after the flag leaves revokedCertificateDetails as it was, for
		// example the default object built with this instance.
		if (xdrs.getPosition() < _last) {
			isRevoked = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
			revokedCertificateDetails.xdrDecode(xdrs);
		}
		// Skips any bytes left after the known fields; the distance is zero when the record held
		// exactly these two.
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
