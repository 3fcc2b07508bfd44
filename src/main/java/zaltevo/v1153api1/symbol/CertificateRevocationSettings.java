/*
 * Carries a revocation-check flag, an OCSP responder Url and a flag saying whether that Url is
 * set, and serializes them in that order as a length-prefixed XDR record. The decoder reads each
 * field only while the stream position is still before the record end. A shorter record therefore
 * leaves the remaining fields at their current values, and any bytes beyond the known fields are
 * skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CertificateRevocationSettings implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public CertificateRevocationSettings() {
	}

	/**
	 * The Url object is shared by reference with the original; the two booleans are copied.
	 */
	public CertificateRevocationSettings(final CertificateRevocationSettings original) {
		this.certificateRevocationCheckEnabled =  original.certificateRevocationCheckEnabled;
		this.ocspResponderAddress =  original.ocspResponderAddress;
		this.isOCSPResponderAddressSet =  original.isOCSPResponderAddressSet;
	}

	private boolean certificateRevocationCheckEnabled;

	public boolean getCertificateRevocationCheckEnabled() {
		return certificateRevocationCheckEnabled;
	}

	/**
	 * Set the certificateRevocationCheckEnabled and return the object reference
	 */
	public CertificateRevocationSettings setCertificateRevocationCheckEnabled(final boolean _x) {
		this.certificateRevocationCheckEnabled = _x;
		return this;
	}

	private Url ocspResponderAddress = new Url();
	/**
	 * This flag is kept apart from the Url object, so the Url's contents alone do not show whether
	 * it is set; encode writes this flag after the address.
	 */
	private boolean isOCSPResponderAddressSet; 
	
	public Url getOcspResponderAddress() {
		return ocspResponderAddress;
	}

	/**
	 * Set the ocspResponderAddress and return the object reference
	 */
	public CertificateRevocationSettings setOcspResponderAddress(final Url _x) {
		this.ocspResponderAddress = _x;
		return this;
	}

	
	public boolean getIsOCSPResponderAddressSet() {
		return isOCSPResponderAddressSet;
	}

	public CertificateRevocationSettings setIsOCSPResponderAddressSet(final boolean _x) {
		this.isOCSPResponderAddressSet = _x;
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
		// The field order here must match the decode order below, since the stream carries no
		// field tags.
		final int _base = xdrs.prepareLength();
		xdrs.putBoolean(certificateRevocationCheckEnabled);
		ocspResponderAddress.xdrEncode(xdrs);
		xdrs.putBoolean(isOCSPResponderAddressSet);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		// Example: if the prefix says the body ends right after the first boolean, only
		// certificateRevocationCheckEnabled is read, and the other two fields keep their prior
		// values.
		if (xdrs.getPosition() < _last) {
			certificateRevocationCheckEnabled = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
			ocspResponderAddress.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			isOCSPResponderAddressSet = xdrs.getBoolean();
		}
		// Moves to the record end so that the next object decodes from the right offset even when
		// the record holds more than these three fields.
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
