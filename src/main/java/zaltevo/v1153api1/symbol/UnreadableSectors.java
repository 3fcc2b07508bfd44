/*
 * Holds an array of unreadable-sector entries and encodes it as a length-prefixed XDR body: a
 * count followed by each entry in order. xdrDecode validates the count against the bytes left,
 * builds a new array and decodes each entry into a fresh UnreadableSectorTableEntry.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The known unreadable sectors in the storage array.
 */
public class UnreadableSectors implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public UnreadableSectors() {}

  public UnreadableSectors(UnreadableSectors original) {
    this.unreadableSector = original.unreadableSector;
  }

  /**
   * May be null; it is written as count 0, decoded back as an empty array, and left unchanged if
   * the body is empty.
   */
  private UnreadableSectorTableEntry[] unreadableSector;
  public UnreadableSectorTableEntry[] getUnreadableSector() {
    return unreadableSector;
  }
  public UnreadableSectors setUnreadableSector(UnreadableSectorTableEntry[] _x) {
    unreadableSector = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    {
      int _cnt = (unreadableSector == null) ? 0 : unreadableSector.length;
      xdrs.putInt(_cnt);
      // Each element must be non-null, since it is encoded without a check.
      for (int _i = 0; _i < _cnt; _i++) {
        unreadableSector[_i].xdrEncode(xdrs);
      }
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      // Uses the same bound as checkCount below: with 16 bytes remaining, at most 4 entries are
      // accepted.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      unreadableSector = new UnreadableSectorTableEntry[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        unreadableSector[_i] = new UnreadableSectorTableEntry();
        unreadableSector[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
