package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptors for DBM validation status.
 */
public class DbmValidationStatus implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  public static final int DBM_VALIDATION_OK = 0; // DBM is valid

  public static final int DBM_VALIDATION_NO_HEAP = 1; // no free memory to accommodate validation test.

  public static final int DBM_VALIDATION_IO_ERROR = 2; // an I/O error occurred

  public static final int DBM_VALIDATION_EARLY_EXECUTION = 3; // Controller has not completed DBM initialization.

  public static final int DBM_VALIDATION_FATAL_FS_INVALID = 4; // File system not in consistent state

  public static final int DBM_VALIDATION_FATAL_ROOT_OUT_OF_BOUNDS = 5; // Root PEB record has out of bounds value.

  public static final int DBM_VALIDATION_FATAL_DUP_BLOCK_POINTERS = 6; // Duplicate PEB record block pointers.

  public static final int DBM_VALIDATION_FATAL_DIR_OUT_OF_BOUNDS = 7; // PEB Record directory out of bounds

  public static final int DBM_VALIDATION_FATAL_CORRUPT_METADATA = 8; // PEB records not in consistent state

  public static final int DBM_VALIDATION_FATAL_MISSING_METADATA = 9; // PEB Records that should exist are not present

  public static final int DBM_VALIDATION_FATAL_REC_OUT_OF_BOUNDS = 10; // PEB Record pointer value out of bounds.

  public static final int DBM_VALIDATION_FATAL_DUP_REC_POINTERS = 11; // Duplicate PEB Record pointers

  public static final int DBM_VALIDATION_FATAL_RECORD_UNALLOCATED = 12; // PEB Records are not allocated

  public static final int DBM_VALIDATION_FATAL_ORPHAN_BLOCK = 13; // Extraneous PEB records present (mapping changes involved)

  public static final int DBM_VALIDATION_FATAL_FS_OFFLINE = 14; // There is no current file system on the device.

  public static final int DBM_VALIDATION_NO_DRIVES = 15; // No data drives present to validate.

  public static final int DBM_VALIDATION_LOCK_ERROR = 16; // An appropriate lock could not be held to perform a validation test.

  public static final int DBM_VALIDATION_FATAL_MIRROR_MISMATCH = 17; // Mirrored drive log mismatch

  public static final int DBM_VALIDATION_MIRROR_NOT_READY = 18; // Mirrored drive is not in a sync'd state.



  private int value;

  /** Constructs an empty instance. */
  public DbmValidationStatus()
  {
  }

  /** Constructs a copy of a DbmValidationStatus instance. */
  public DbmValidationStatus(DbmValidationStatus original)
  {
    value = original.value;
  }

  public DbmValidationStatus(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public DbmValidationStatus setValue(int _x)
  {
    value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
