/*
 * Wraps a list of VersionDescriptor entries in a length-framed XDR record. Encoding writes a count
 * and then each entry. Decoding checks the count against the bytes left in the record before
 * allocating the array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Storage array data added after SAData was defined: the versions of every code module on the array.
 */
public class ExtendedSAData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExtendedSAData() {}

  public ExtendedSAData(ExtendedSAData original) {
    // The copy shares the same array object as the original.
    this.codeVersions = original.codeVersions;
  }

  /** Versions of the code modules (firmware, NVSRAM, ...). */
  private VersionDescriptor[] codeVersions;
  public VersionDescriptor[] getCodeVersions() {
    return codeVersions;
  }
  public ExtendedSAData setCodeVersions(VersionDescriptor[] _x) {
    codeVersions = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    {
      // A null array is written as count 0, and that decodes back as an empty array, so null does
      // not survive a round trip.
      int _cnt = (codeVersions == null) ? 0 : codeVersions.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        codeVersions[_i].xdrEncode(xdrs);
      }
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // If the body is empty, codeVersions keeps its previous value, which is null on a fresh
    // object.
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      codeVersions = new VersionDescriptor[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        codeVersions[_i] = new VersionDescriptor();
        codeVersions[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Every element takes at least 4 bytes, so if 20 bytes remain, at most 5 entries are allowed. A
   * count of 6, or any negative count, throws an unchecked IllegalArgumentException rather than
   * RPCError.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
