/*
 * Holds an int snapshot action, 1 for none and 2 for rollback per the constants, and writes or
 * reads it as one bare XDR int. A new instance starts at 0, which is neither constant, and no
 * value is checked.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotAction implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int SNAP_ACTION_NONE = 1;
  public static final int SNAP_ACTION_ROLLBACK = 2;

  public SnapshotAction() {
  }

  public SnapshotAction(SnapshotAction copyFrom) {
    value = copyFrom.value;
  }

  public SnapshotAction(int value) {
    this.value = value;
  }
  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(
      int value) {
    this.value = value;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    _xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    value=_xdrs.getInt();
  }
}
