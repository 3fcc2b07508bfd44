/*
 * Carries the reply to a drive power-cycle request: a return code and the drive reference, encoded
 * in that order within a length-framed body. Implementing ReturnCodeType lets generic code read
 * the result through getReturnCode, which returns the same object as getRetCode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PowerCyclePhysicalDriveDataReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PowerCyclePhysicalDriveDataReturn() {}

	public PowerCyclePhysicalDriveDataReturn(PowerCyclePhysicalDriveDataReturn _other) {
		this.retCode = _other.retCode;
		this.driveRef = _other.driveRef;
	}

	private ReturnCode retCode = new ReturnCode();
	public ReturnCode getRetCode() {
		return this.retCode;
	}
	@Override
	public ReturnCode getReturnCode() {
		return this.retCode;
	}
	public PowerCyclePhysicalDriveDataReturn setRetCode(ReturnCode retCode) {
		this.retCode = retCode;
		return this;
	}

	private DriveRef driveRef = new DriveRef();
	public DriveRef getDriveRef() {
		return this.driveRef;
	}
	public PowerCyclePhysicalDriveDataReturn setDriveRef(DriveRef driveRef) {
		this.driveRef = driveRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		this.retCode.xdrEncode(_os);
		this.driveRef.xdrEncode(_os);
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		int _len1 = _is.getInt() + _is.getPosition();
		// Fields are read only while the position is before the end offset. A body holding just
		// the return code still decodes and leaves driveRef as it was, and any extra bytes are
		// skipped.
		if (_is.getPosition() < _len1) this.retCode.xdrDecode(_is);
		if (_is.getPosition() < _len1) this.driveRef.xdrDecode(_is);
		_is.skip(_len1 - _is.getPosition());
	}

}
