/*
 * Names which certificate file type to fetch by framing a single KMSCertificateFileType in a
 * length-prefixed XDR record. The frame lets a peer send extra trailing fields, which xdrDecode
 * skips. A zero-length frame makes the guard fail and skip(0) run, leaving the type at its prior
 * value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSCertificateFileRetrieveDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public KMSCertificateFileRetrieveDescriptor() {
	}

	/**
	 * The copy shares the original's KMSCertificateFileType instance rather than creating a new
	 * one.
	 */
	public KMSCertificateFileRetrieveDescriptor(KMSCertificateFileRetrieveDescriptor original) {
		kmsCertificateFileType = original.kmsCertificateFileType;
	}

	private KMSCertificateFileType kmsCertificateFileType = new KMSCertificateFileType();

	public KMSCertificateFileType getKmsCertificateFileType() {
		return kmsCertificateFileType;
	}

	public void setKmsCertificateFileType(KMSCertificateFileType _x) {
		kmsCertificateFileType = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		kmsCertificateFileType.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			kmsCertificateFileType.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
