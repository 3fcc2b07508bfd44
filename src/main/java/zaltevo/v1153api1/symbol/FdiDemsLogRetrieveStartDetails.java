/*
 * Holds two selection flags that are written as one length-framed body and read back in the same
 * order. A shorter body leaves the later flag at its current value, and a longer one has its extra
 * bytes skipped. The setters return this so that calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Selects the drives and log entries of a DEMS log retrieval.
 */
public class FdiDemsLogRetrieveStartDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public FdiDemsLogRetrieveStartDetails() {}

  public FdiDemsLogRetrieveStartDetails(FdiDemsLogRetrieveStartDetails original) {
    this.allDrives = original.allDrives;
    this.allLogEntries = original.allLogEntries;
  }

  /** Retrieve the log of every drive. */
  private boolean allDrives;
  public boolean getAllDrives() {
    return allDrives;
  }
  public FdiDemsLogRetrieveStartDetails setAllDrives(boolean _x) {
    allDrives = _x;
    return this;
  }

  /** Retrieve every log entry. */
  private boolean allLogEntries;
  public boolean getAllLogEntries() {
    return allLogEntries;
  }
  public FdiDemsLogRetrieveStartDetails setAllLogEntries(boolean _x) {
    allLogEntries = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(allDrives);
    xdrs.putBoolean(allLogEntries);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Java evaluates left to right, so getInt runs before getPosition and the limit counts from
    // just after the length word. For example, a value of 8 read at position 100 leaves the
    // position at 104, which gives a limit of 112.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      allDrives = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      allLogEntries = xdrs.getBoolean();
    }
    // Moves past any bytes beyond the two flags, so a body carrying more fields still leaves the
    // stream at the start of the next value.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
