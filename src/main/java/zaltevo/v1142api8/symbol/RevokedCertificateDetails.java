/*
 * Describes a revoked certificate by its distinguished name and a server address, carried as a
 * length-prefixed XDR body holding the string and then the Url.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RevokedCertificateDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/***********************************************************************
	 * The X.509 Distinguished Name (DN) of the revoked certificate.
	 **********************************************************************/
	private String certificateDistinguishedName;

	public RevokedCertificateDetails() {
	}

	/**
	 * Shares the original's Url object. Because the String is immutable, only changes made through
	 * the Url show up in both copies.
	 */
	public RevokedCertificateDetails(RevokedCertificateDetails original) {
		certificateDistinguishedName = original.certificateDistinguishedName;
		serverAddress = original.serverAddress;
	}

	public String getCertificateDistinguishedName() {
		return certificateDistinguishedName;
	}

	public void setCertificateDistinguishedName(String _x) {
		certificateDistinguishedName = _x;
	}

	private Url serverAddress = new Url();

	public Url getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(Url _x) {
		serverAddress = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putString(certificateDistinguishedName);
		serverAddress.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Fields are read in encode order while bytes remain, and missing trailing fields keep
		// their current values. Bytes past the Url are skipped, so longer bodies still decode.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			certificateDistinguishedName = xdrs.getString();
		}
		if (xdrs.getPosition() < _last) {
			serverAddress.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
