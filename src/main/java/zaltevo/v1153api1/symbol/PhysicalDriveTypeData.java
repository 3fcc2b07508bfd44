/*
 * Encodes a tagged union: a drive-type code followed by the SATA attribute record, but only when
 * that code is SATA. A length word frames the body so a reader can skip data it does not read; for
 * any other type only the code is written, and sataDriveAttributes is neither written nor
 * overwritten.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PhysicalDriveTypeData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public PhysicalDriveTypeData() {}

	/**
	 * Copies references, so the copy and the original share the same nested type and attribute
	 * objects.
	 */
	public PhysicalDriveTypeData(PhysicalDriveTypeData _other) {
		this.phyDriveType = _other.phyDriveType;
		this.sataDriveAttributes = _other.sataDriveAttributes;
	}

	private PhysicalDriveType phyDriveType = new PhysicalDriveType();
	public PhysicalDriveType getPhyDriveType() {
		return this.phyDriveType;
	}
	public PhysicalDriveTypeData setPhyDriveType(PhysicalDriveType phyDriveType) {
		this.phyDriveType = phyDriveType;
		return this;
	}

	private SataDriveAttributes sataDriveAttributes = new SataDriveAttributes();
	public SataDriveAttributes getSataDriveAttributes() {
		return this.sataDriveAttributes;
	}
	public PhysicalDriveTypeData setSataDriveAttributes(SataDriveAttributes sataDriveAttributes) {
		this.sataDriveAttributes = sataDriveAttributes;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		// prepareLength returns a position that setLength uses once the body is written, producing
		// the length word that xdrDecode reads first.
		int _pos1 = _os.prepareLength();
		this.phyDriveType.xdrEncode(_os);
		switch (this.phyDriveType.getValue()) {
			case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
				this.sataDriveAttributes.xdrEncode(_os);
				break;
			default:
				break;
		}
		_os.setLength(_pos1);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		// End offset of the body: the length word plus the position just after it, since Java
		// evaluates getInt before getPosition. For example, a length of 8 read at offset 0 gives
		// an end of 4 + 8 = 12.
		int _len1 = _is.getInt() + _is.getPosition();
		this.phyDriveType.xdrDecode(_is);
		switch (this.phyDriveType.getValue()) {
			case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
				this.sataDriveAttributes.xdrDecode(_is);
				break;
			default:
				break;
		}
		// Jumping to the end offset keeps trailing bytes, such as attributes for a type this
		// switch does not handle, from being read as the next field.
		_is.skip(_len1 - _is.getPosition());
	}

}
