/*
 * Wraps an int naming a kind of certificate file and encodes it as a bare XDR int with no length
 * frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSCertificateFileType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public KMSCertificateFileType() {
	}

	public KMSCertificateFileType(KMSCertificateFileType original) {
		value = original.value;
	}

	public KMSCertificateFileType(int initialValue) {
		value = initialValue;
	}

	/**
	 * The defined kinds are 0, 1 and 3; there is no constant for 2. The field starts at 0, which
	 * matches KMS_CERTIFICATE_FILE_TYPE_UNKNOWN, and any other int passes through setValue and
	 * xdrDecode unchecked.
	 */
	static public final int KMS_CERTIFICATE_FILE_TYPE_UNKNOWN = 0;

	static public final int KMS_CLIENT_CERTIFICATE = 1;

	static public final int KMS_SERVER_CERTIFICATE = 3;

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
