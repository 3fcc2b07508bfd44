/*
 * Carries a DriveRefList inside one length-prefixed XDR record. Encoding nests the list's own
 * encoding between prepareLength and setLength; decoding reads the list only if the record has
 * bytes, then skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ResetSuperProvisioningBoundaryDescriptor implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ResetSuperProvisioningBoundaryDescriptor() {
	}

	public ResetSuperProvisioningBoundaryDescriptor(
		ResetSuperProvisioningBoundaryDescriptor that) {
		// Shares the same DriveRefList instance with the source.
		this.driveRefs = that.driveRefs;
	}

	private DriveRefList driveRefs = new DriveRefList();

	public DriveRefList getDriveRefs() {
		return driveRefs;
	}

	public ResetSuperProvisioningBoundaryDescriptor setDriveRefs(
		DriveRefList driveRefs) {
		this.driveRefs = driveRefs;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();

		driveRefs.xdrEncode(_xdrs);

		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		// A zero-length record leaves driveRefs as it was.
		if (_xdrs.getPosition() < _last) {
			driveRefs.xdrDecode(_xdrs);
		}

		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
