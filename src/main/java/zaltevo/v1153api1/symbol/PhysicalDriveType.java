/*
 * Wraps a drive-type code as one int that is written to and read from the XDR stream with no
 * length prefix, so the whole record is exactly one int on the wire. The constants name the codes
 * other classes switch on, such as the SATA value that PhysicalDriveTypeData checks to decide
 * whether attributes follow.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PhysicalDriveType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public static final int PHY_DRIVE_TYPE_ALL = 0;
	public static final int PHY_DRIVE_TYPE_SCSI = 1;
	public static final int PHY_DRIVE_TYPE_FIBRE = 2;
	public static final int PHY_DRIVE_TYPE_SATA = 3;
	public static final int PHY_DRIVE_TYPE_PATA = 4;
	public static final int PHY_DRIVE_TYPE_FIBRE520B = 5;
	public static final int PHY_DRIVE_TYPE_SAS = 6;
	public static final int PHY_DRIVE_TYPE_UNKNOWN = 7;
	public static final int PHY_DRIVE_TYPE_SAS4K = 8;
	/**
	 * Starts at 0, which is PHY_DRIVE_TYPE_ALL; the int constructor and setValue store any int
	 * without checking it against the constants.
	 */
	private int value;

	public PhysicalDriveType() {}

	public PhysicalDriveType(PhysicalDriveType _other) {
		this.value = _other.value;
	}

	public PhysicalDriveType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public PhysicalDriveType setValue(int value) {
		this.value = value;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _os) throws RPCError {
		_os.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream _is) throws RPCError {
		this.value = _is.getInt();
	}

}
