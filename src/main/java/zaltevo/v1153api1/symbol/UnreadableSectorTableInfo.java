/*
 * Carries a reply's return code plus an array of unreadable-sector entries, encoded as a
 * length-prefixed body: the code, then a count, then each entry. Unlike
 * SystemAttributeDefaultsReturned, the array is encoded and decoded whatever the return code's
 * value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The unreadable sector database, returned by readUnreadableSectorDatabase.
 */
public class UnreadableSectorTableInfo implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public UnreadableSectorTableInfo() {}

  public UnreadableSectorTableInfo(UnreadableSectorTableInfo original) {
    this.returnCode = original.returnCode;
    this.database = original.database;
  }

  private ReturnCode returnCode = new ReturnCode();
  @Override
  public ReturnCode getReturnCode() {
    return returnCode;
  }
  public UnreadableSectorTableInfo setReturnCode(ReturnCode _x) {
    returnCode = _x;
    return this;
  }

  /**
   * May be null; it is written as count 0 and comes back from xdrDecode as an empty array.
   */
  private UnreadableSectorTableEntry[] database;
  public UnreadableSectorTableEntry[] getDatabase() {
    return database;
  }
  public UnreadableSectorTableInfo setDatabase(UnreadableSectorTableEntry[] _x) {
    database = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    {
      // Elements must be non-null, because each one is encoded in turn after the count.
      int _cnt = (database == null) ? 0 : database.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        database[_i].xdrEncode(xdrs);
      }
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      returnCode.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // The count is checked against the bytes left in the body before the array is allocated, so
      // an oversized count is rejected rather than allocated.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      database = new UnreadableSectorTableEntry[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        database[_i] = new UnreadableSectorTableEntry();
        database[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Accepts counts from 0 to available/4 inclusive: with 22 bytes left, 22/4 is 5, so 5 passes and
   * 6 throws IllegalArgumentException.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
