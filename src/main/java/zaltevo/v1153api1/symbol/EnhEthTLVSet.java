/*
 * Carries two variable-length arrays, LLDP TLVs and per-priority DCBX summaries, inside one
 * length-framed XDR record. Each array is written as an int count followed by its elements.
 * xdrDecode reads each count through checkCount before allocating, fills new arrays element by
 * element, and skips any unread tail of the frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A set of enhanced Ethernet (LLDP and DCBX) TLVs.
 */
public class EnhEthTLVSet implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public EnhEthTLVSet() {}

  public EnhEthTLVSet(EnhEthTLVSet original) {
    this.enhEthTLV = original.enhEthTLV;
    this.dcbxSummaryData = original.dcbxSummaryData;
  }

  /** LLDP TLVs. */
  private EnhEthTLV[] enhEthTLV;
  public EnhEthTLV[] getEnhEthTLV() {
    return enhEthTLV;
  }
  public EnhEthTLVSet setEnhEthTLV(EnhEthTLV[] _x) {
    enhEthTLV = _x;
    return this;
  }

  /** DCBX summary per priority. */
  private DCBXSummaryData[] dcbxSummaryData;
  public DCBXSummaryData[] getDcbxSummaryData() {
    return dcbxSummaryData;
  }
  public EnhEthTLVSet setDcbxSummaryData(DCBXSummaryData[] _x) {
    dcbxSummaryData = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    {
      // A null array is written as count 0. After decoding, the field is an empty array rather
      // than null.
      int _cnt = (enhEthTLV == null) ? 0 : enhEthTLV.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        enhEthTLV[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (dcbxSummaryData == null) ? 0 : dcbxSummaryData.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        dcbxSummaryData[_i].xdrEncode(xdrs);
      }
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      // The count is checked against the bytes left in the frame before any allocation. For
      // example, with 20 bytes remaining a count of up to 5 is accepted, while 6 or any negative
      // count throws IllegalArgumentException.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      enhEthTLV = new EnhEthTLV[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        enhEthTLV[_i] = new EnhEthTLV();
        enhEthTLV[_i].xdrDecode(xdrs);
      }
    }
    // If the frame ends after the first array, dcbxSummaryData is not replaced and keeps its prior
    // value, which may be null.
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      dcbxSummaryData = new DCBXSummaryData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        dcbxSummaryData[_i] = new DCBXSummaryData();
        dcbxSummaryData[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Bounds a decoded count using the rule that each element needs at least 4 bytes. Integer
   * division rounds down, so 7 bytes available allow at most 1 element.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
