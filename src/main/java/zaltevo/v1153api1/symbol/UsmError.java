/*
 * Carries one int, the entry count of the unreadable-sector database, in a length-prefixed XDR
 * body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Unreadable sector database error: how many entries the database holds.
 */
public class UsmError implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public UsmError() {}

  public UsmError(UsmError original) {
    this.databaseCount = original.databaseCount;
  }

  /** Number of entries in the unreadable sector database. */
  private int databaseCount;
  public int getDatabaseCount() {
    return databaseCount;
  }
  public UsmError setDatabaseCount(int _x) {
    databaseCount = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putInt(databaseCount);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // With a declared length of 4 the count is read and nothing is skipped; with 0 nothing is read
    // and databaseCount keeps its value; with 8 the count is read and the other 4 bytes are
    // skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      databaseCount = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
