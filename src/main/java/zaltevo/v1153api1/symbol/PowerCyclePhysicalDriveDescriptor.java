/*
 * Carries the argument of a drive power-cycle request, a single drive reference, inside a
 * length-framed body. Encode reserves the length slot, writes the reference and then fills in the
 * length. Decode reads the reference only if the body is non-empty, then skips to the end of the
 * frame so any bytes after the reference are passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PowerCyclePhysicalDriveDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PowerCyclePhysicalDriveDescriptor() {}

	public PowerCyclePhysicalDriveDescriptor(PowerCyclePhysicalDriveDescriptor _other) {
		// Shares the DriveRef object with _other rather than copying it.
		this.driveRef = _other.driveRef;
	}

	private DriveRef driveRef = new DriveRef();
	public DriveRef getDriveRef() {
		return this.driveRef;
	}
	public PowerCyclePhysicalDriveDescriptor setDriveRef(DriveRef driveRef) {
		this.driveRef = driveRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		int _pos1 = _os.prepareLength();
		this.driveRef.xdrEncode(_os);
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		int _len1 = _is.getInt() + _is.getPosition();
		if (_is.getPosition() < _len1) this.driveRef.xdrDecode(_is);
		_is.skip(_len1 - _is.getPosition());
	}

}
