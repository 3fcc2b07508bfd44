/*
 * Wraps a list of drive references in a length-prefixed XDR body, so the list travels as one
 * self-delimiting field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ResetSuperProvisioningBoundaryDescriptor implements XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ResetSuperProvisioningBoundaryDescriptor() {
	}

	public ResetSuperProvisioningBoundaryDescriptor(
			ResetSuperProvisioningBoundaryDescriptor original) {
		driveRefs = original.driveRefs;
	}

	private DriveRefList driveRefs = new DriveRefList();

	public DriveRefList getDriveRefs() {
		return driveRefs;
	}

	public void setDriveRefs(DriveRefList _x) {
		driveRefs = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		driveRefs.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// If the declared length is zero, the drive list is not read and driveRefs keeps the
		// instance it already holds. Extra trailing bytes are skipped, so the stream ends up just
		// past this body.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			driveRefs.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
