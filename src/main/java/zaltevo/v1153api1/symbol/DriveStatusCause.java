/*
 * Wraps the reason behind a drive's status as a single int code that travels as one bare XDR
 * integer. Nothing here ties a cause to a particular DriveStatus value; the code only stores,
 * copies and transfers the number.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveStatusCause implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Codes run from 1 to 40 with no constant for 26, and a new instance holds 0, which matches
     * none of them.
     */
    public static final int DRIVE_CAUSE_NONE = 1;
    public static final int DRIVE_CAUSE_USER_OP = 2;
    public static final int DRIVE_CAUSE_WRITE_OP = 3;
    public static final int DRIVE_CAUSE_UNCERTIFIED = 4;
    public static final int DRIVE_CAUSE_SPEED_MISMATCH = 5;
    public static final int DRIVE_CAUSE_BYPASS_UNKNOWN = 6;
    public static final int DRIVE_CAUSE_WRONG_DRIVE_TYPE = 7;
    /**
     * The INCOMPATIBLE_ codes are 8 through 22, 30 through 35, and 38. They do not form one
     * contiguous range, so a test for them cannot be a single range check.
     */
    public static final int DRIVE_CAUSE_INCOMPATIBLE_UPREV_DACSTORE = 8;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_DOWNREV_DACSTORE = 9;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_INTERNAL_ERROR = 10;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_SECTOR_SIZE_MISMATCH = 11;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE = 12;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_VG_REFERS_TO_NATIVE_DRIVE = 13;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF = 14;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_CLONED = 15;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_INCONSISTENT = 16;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS = 17;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE = 18;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_VG_DRIVE_PART_OF_MULTIPLE_VGS = 19;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_FAILED_LEGACY_DRIVE = 20;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_DDF_OTHER_VENDOR = 21;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_DB_ADOPTION_FAILURE = 22;
    public static final int DRIVE_CAUSE_LOCKED = 23;
    public static final int DRIVE_CAUSE_INSUFFICIENT_DRIVE_CAPACITY = 24;
    public static final int DRIVE_CAUSE_SUPERCAPACITOR_FAILURE = 25;
    public static final int DRIVE_CAUSE_UNSUPPORTED_PROTOCOL_CONNECTION = 27;
    public static final int DRIVE_CAUSE_UNSUPPORTED_CAPACITY = 28;
    public static final int DRIVE_CAUSE_INVALID_LOCK_KEY_PRESENTED = 29;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_PI_TYPE = 30;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_DATABASE_VALIDATION_FAILURE = 31;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_UNSUPPORTED_INTERPOSER_FW_VERSION = 32;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_SATA_DRIVE_SCT_UNSUPPORTED = 33;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_MODEL_NUMBER_UNSUPPORTED = 34;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_ALIGNMENT_FOR_EMULATION_DRIVE = 35;
    public static final int DRIVE_CAUSE_SRC_RELOCATION = 36;
    public static final int DRIVE_CAUSE_DST_RELOCATION = 37;
    public static final int DRIVE_CAUSE_INCOMPATIBLE_DRIVE_METADATA_UNUSABLE = 38;
    public static final int DRIVE_CAUSE_PFA = 39;
    public static final int DRIVE_CAUSE_SPFA = 40;

    /**
     * Holds the raw code. Any int, including values not listed above, is kept exactly as given by
     * the constructor, the setter or the decoder.
     */
    private int value;
    public DriveStatusCause()
    {
    }
    public DriveStatusCause(DriveStatusCause original)
    {
       // Copies the int, so the two objects are fully independent afterwards.
       value = original.value;
    }

    public DriveStatusCause(int initialValue)
    {
       value = initialValue;
    }

    public int getValue()
    {
        return this.value;
    }
    /**
     * Returns this so that setters can be chained.
     */
    public DriveStatusCause setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       // Written as one four-byte XDR integer with no length frame, so a containing record counts
       // exactly four bytes for it.
       xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       // Reads one integer and stores it unchanged; for example, an incoming 26 is kept even
       // though no constant names it.
       this.value = xdrs.getInt();
    }
}
