/*
 * Holds a ReturnCode and, depending on it, the bytes of a certificate file, framed as a
 * length-prefixed XDR record. The return code decides the layout. Only when its value is 1 do the
 * bytes follow it; for any other value the frame carries the code alone.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KMSCertificateFileReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public KMSCertificateFileReturn() {
	}

	public KMSCertificateFileReturn(KMSCertificateFileReturn original) {
		returnCode = original.returnCode;
		certificateFile = original.certificateFile;
	}

	private ReturnCode returnCode = new ReturnCode();
	private byte certificateFile[];

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	public byte[] getCertificateFile() {
		return certificateFile;
	}

	public void setCertificateFile(byte[] _x) {
		certificateFile = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		// The decoder's switch must test the same values as this one, or the two sides will
		// disagree on whether the bytes are present.
		switch (returnCode.getValue()) {
		case 1:
			xdrs.putVariableOpaque(certificateFile);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Unlike the other framed records here, the code is read with no position check, even when
		// the frame is empty. For any value other than 1, certificateFile keeps whatever it held
		// before.
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			certificateFile = xdrs.getVariableOpaque();
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
