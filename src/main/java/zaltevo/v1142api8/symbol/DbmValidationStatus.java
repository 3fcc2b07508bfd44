/*
 * Wraps a single int validation code and reads or writes it as one bare XDR int. The constants
 * name the codes 0 to 18. Neither setValue nor xdrDecode checks the value, so any other int is
 * stored and round-tripped unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmValidationStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  /**
   * Code 0, which is also the value of an instance built with the no-argument constructor.
   */
  public static final int DBM_VALIDATION_OK = 0;
  public static final int DBM_VALIDATION_NO_HEAP = 1;
  public static final int DBM_VALIDATION_IO_ERROR = 2;
  public static final int DBM_VALIDATION_EARLY_EXECUTION = 3;
  public static final int DBM_VALIDATION_FATAL_FS_INVALID = 4;
  public static final int DBM_VALIDATION_FATAL_ROOT_OUT_OF_BOUNDS = 5;
  public static final int DBM_VALIDATION_FATAL_DUP_BLOCK_POINTERS = 6;
  public static final int DBM_VALIDATION_FATAL_DIR_OUT_OF_BOUNDS = 7;
  public static final int DBM_VALIDATION_FATAL_CORRUPT_METADATA = 8;
  public static final int DBM_VALIDATION_FATAL_MISSING_METADATA = 9;
  public static final int DBM_VALIDATION_FATAL_REC_OUT_OF_BOUNDS = 10;
  public static final int DBM_VALIDATION_FATAL_DUP_REC_POINTERS = 11;
  public static final int DBM_VALIDATION_FATAL_RECORD_UNALLOCATED = 12;
  public static final int DBM_VALIDATION_FATAL_ORPHAN_BLOCK = 13;
  public static final int DBM_VALIDATION_FATAL_FS_OFFLINE = 14;
  public static final int DBM_VALIDATION_NO_DRIVES = 15;
  public static final int DBM_VALIDATION_LOCK_ERROR = 16;
  public static final int DBM_VALIDATION_FATAL_MIRROR_MISMATCH = 17;
  public static final int DBM_VALIDATION_MIRROR_NOT_READY = 18;
  /**
   * Raw code, not limited to the constants above.
   */
  private int value;

  public DbmValidationStatus() {
  }

  public DbmValidationStatus(DbmValidationStatus components) {
    this.value = components.value;
  }

  public DbmValidationStatus(int components) {
    this.value = components;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Written as a bare four-byte XDR int with no length prefix, unlike the structure classes, so
    // the reader must already know that this type comes next.
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Any int read is accepted, including codes outside 0 to 18.
    value = xdrs.getInt();
  }

}
