package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Reason for the current drive status
 */
public class DriveStatusCause implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Default (unused) value
	 */
	public static final int DRIVE_CAUSE_NONE = 1;

	/**
	 * User Operation
	 */
	public static final int DRIVE_CAUSE_USER_OP = 2;

	/**
	 * Write operation
	 */
	public static final int DRIVE_CAUSE_WRITE_OP = 3;

	/**
	 * Uncertified logical block
	 */
	public static final int DRIVE_CAUSE_UNCERTIFIED = 4;

	/**
	 * Drive moved into an incompatible slot
	 */
	public static final int DRIVE_CAUSE_SPEED_MISMATCH = 5;

	/**
	 * Unable to determine what caused the drive channel to be bypassed
	 */
	public static final int DRIVE_CAUSE_BYPASS_UNKNOWN = 6;

	/**
	 * Drive type does not match volume group type
	 */
	public static final int DRIVE_CAUSE_WRONG_DRIVE_TYPE = 7;

	/**
	 * Drive contains a version of the DDF that is newer than what the controller can use.
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_UPREV_DACSTORE = 8;

	/**
	 * Drive contains a version of the DDF that is older than what the controller can use.
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_DOWNREV_DACSTORE = 9;

	/**
	 * An internal error with the drive has occurred.
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_INTERNAL_ERROR = 10;

	/**
	 * Drive sector size does not match VG sector size
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_SECTOR_SIZE_MISMATCH = 11;

	/**
	 * Native VG references Non-Native drive
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE = 12;

	/**
	 * Non-Native VG references Native drive
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_VG_REFERS_TO_NATIVE_DRIVE = 13;

	/**
	 * Mutual refers between Non-Native VG and Native VG
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF = 14;

	/**
	 * Cloned VG
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_CLONED = 15;

	/**
	 * Foreign drive and Non-foreign drive in same VG
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_INCONSISTENT = 16;

	/**
	 * VG Drive part of multiple VGs
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS = 17;

	/**
	 * Inconsistent foreign drive role in multiple VGs
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE = 18;

	/**
	 * VG Drive part of multiple VGs
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_DRIVE_PART_OF_MULTIPLE_VGS = 19;

	/**
	 * Failed legacy drive
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_FAILED_LEGACY_DRIVE = 20;

	/**
	 * Other Vendor DACStore found
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_DDF_OTHER_VENDOR = 21;

	/**
	 * Database Adoption DACStore validation failure
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_DB_ADOPTION_FAILURE = 22;

	/**
	 * Secure drive is locked
	 */
	public static final int DRIVE_CAUSE_LOCKED = 23;

	/**
	 * Exposed drive has insuffient capacity for Volume Group
	 */
	public static final int DRIVE_CAUSE_INSUFFICIENT_DRIVE_CAPACITY = 24;

	/**
	 * Supercap support present, but failed drive
	 */
	public static final int DRIVE_CAUSE_SUPERCAPACITOR_FAILURE = 25;

	/**
	 * Not used
	 */
	public static final int DRIVE_CAUSE_UNSUPPORTED_PROTOCOL_CONNECTION = 27;

	/**
	 * Unsupported drive capacity
	 */
	public static final int DRIVE_CAUSE_UNSUPPORTED_CAPACITY = 28;

	/**
	 * Presented secure drive with invalid key
	 */
	public static final int DRIVE_CAUSE_INVALID_LOCK_KEY_PRESENTED = 29;

	/**
	 * Drive's pi type does not match pool/volume's pi type.
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_PI_TYPE = 30;

	/**
	 * DACStore is invalid due to database validation failure
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_DATABASE_VALIDATION_FAILURE = 31;

	/**
	 * Unsupported interposer firmware version
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_UNSUPPORTED_INTERPOSER_FW_VERSION = 32;

	/**
	 * SATA drive requires SCT support
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_SATA_DRIVE_SCT_UNSUPPORTED = 33;

	/**
	 * Drive's model number does not match the list in the controllers
	 */
	public static final int DRIVE_CAUSE_INCOMPATIBLE_MODEL_NUMBER_UNSUPPORTED = 34;

	public DriveStatusCause()
	{

	}

	public DriveStatusCause(DriveStatusCause source)
	{
		this.value = source.value;
	}

	private int value;

	public DriveStatusCause(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}
}
