/*
 * Carries a certificate file's type and its raw bytes for installation, encoded as a length-framed
 * XDR record: the type followed by a variable-length opaque with no bound given. Decoding reads
 * the type and then the bytes only while inside the frame. A record holding just the type leaves
 * kmsCertificateFile unchanged, and extra bytes past the known fields are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSCertificateFileInstallDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public KMSCertificateFileInstallDescriptor() {
	}

	/**
	 * The type object and the byte array are both shared with original, not duplicated.
	 */
	public KMSCertificateFileInstallDescriptor(KMSCertificateFileInstallDescriptor original) {
		kmsCertificateFileType = original.kmsCertificateFileType;
		kmsCertificateFile = original.kmsCertificateFile;
	}

	private KMSCertificateFileType kmsCertificateFileType = new KMSCertificateFileType();
	private byte kmsCertificateFile[];

	public KMSCertificateFileType getKmsCertificateFileType() {
		return kmsCertificateFileType;
	}

	public void setKmsCertificateFileType(KMSCertificateFileType _x) {
		kmsCertificateFileType = _x;
	}

	public byte[] getKmsCertificateFile() {
		return kmsCertificateFile;
	}

	public void setKmsCertificateFile(byte[] _x) {
		kmsCertificateFile = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		kmsCertificateFileType.xdrEncode(xdrs);
		xdrs.putVariableOpaque(kmsCertificateFile);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			kmsCertificateFileType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			kmsCertificateFile = xdrs.getVariableOpaque();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
