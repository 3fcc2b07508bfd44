/*
 * Holds a certificate distinguished name string and a server Url, moved over XDR as one
 * length-prefixed record with the string first. Decoding follows the same order, reads each field
 * only while bytes remain in the record, then skips past any bytes beyond the two known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RevokedCertificateDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public RevokedCertificateDetails() { }

	public RevokedCertificateDetails(RevokedCertificateDetails that) {
		// Strings are immutable, but serverAddress is shared with the source, so editing its Url
		// affects both objects.
		this.certificateDistinguishedName = that.certificateDistinguishedName;
		this.serverAddress = that.serverAddress;
	}

	private String certificateDistinguishedName;

	public String getCertificateDistinguishedName() {
		return certificateDistinguishedName;
	}

	public RevokedCertificateDetails setCertificateDistinguishedName(String certificateDistinguishedName) {
		this.certificateDistinguishedName = certificateDistinguishedName;
		return this;
	}

	private Url serverAddress = new Url();

	public Url getServerAddress() {
		return serverAddress;
	}

	public RevokedCertificateDetails setServerAddress(Url serverAddress) {
		this.serverAddress = serverAddress;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putString(certificateDistinguishedName);
		serverAddress.xdrEncode(xdrs);
		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			certificateDistinguishedName = xdrs.getString();
		}
		// A record that ends after the string leaves serverAddress unchanged.
		if (xdrs.getPosition() < _last) {
			serverAddress.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
