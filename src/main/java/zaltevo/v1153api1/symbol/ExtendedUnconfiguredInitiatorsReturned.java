/*
 * Pairs a return code with the list of unconfigured initiators and converts both to and from a
 * length-framed XDR record. The return code is written first, then a count and each ScsiNodeName.
 * On decode, each part is read only if bytes remain in the record, and the count is bounded by the
 * bytes left before the array is allocated.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Initiators logged in to the array but not configured, with a return code.
 */
public class ExtendedUnconfiguredInitiatorsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExtendedUnconfiguredInitiatorsReturned() {}

  public ExtendedUnconfiguredInitiatorsReturned(ExtendedUnconfiguredInitiatorsReturned original) {
    this.returnCode = original.returnCode;
    this.unconfiguredInitiators = original.unconfiguredInitiators;
  }

  /**
   * Starts as a default ReturnCode, so getReturnCode never yields null unless a caller sets one.
   */
  private ReturnCode returnCode = new ReturnCode();
  @Override
  public ReturnCode getReturnCode() {
    return returnCode;
  }
  public ExtendedUnconfiguredInitiatorsReturned setReturnCode(ReturnCode _x) {
    returnCode = _x;
    return this;
  }

  private ScsiNodeName[] unconfiguredInitiators;
  public ScsiNodeName[] getUnconfiguredInitiators() {
    return unconfiguredInitiators;
  }
  public ExtendedUnconfiguredInitiatorsReturned setUnconfiguredInitiators(ScsiNodeName[] _x) {
    unconfiguredInitiators = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    {
      // A null list is encoded as count 0 and decodes as an empty array rather than null.
      int _cnt = (unconfiguredInitiators == null) ? 0 : unconfiguredInitiators.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        unconfiguredInitiators[_i].xdrEncode(xdrs);
      }
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // If the record ends before a part, that part keeps its current value, so a body of 0 bytes
    // leaves both fields untouched.
    if (xdrs.getPosition() < _last) {
      returnCode.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // The count is checked against the bytes left after the count itself; for example, 8
      // remaining bytes allow at most 2 names.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      unconfiguredInitiators = new ScsiNodeName[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        unconfiguredInitiators[_i] = new ScsiNodeName();
        unconfiguredInitiators[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Rejects negative counts, and any count larger than one element per 4 bytes, with an
   * IllegalArgumentException.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
