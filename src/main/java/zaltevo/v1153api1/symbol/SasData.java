/*
 * Serializes a struct holding one port-provider value and then a counted array of port entries,
 * all inside a length-prefixed frame. Decoding reads each field only while bytes remain in the
 * frame and then skips to the frame end. A shorter frame leaves later fields at their prior
 * values, and the tail of a longer one is ignored.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasData
 * 
 * Definition: struct SasData { SasPortProviderDevice portProvider; SasPortData
 * portData<>; };
 */
public class SasData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasData() {
  }

  public SasData(SasData original) {
    portProvider = original.portProvider;
    portData = original.portData;
  }

  private SasPortProviderDevice portProvider = new SasPortProviderDevice();
  private SasPortData[] portData;

  public SasPortProviderDevice getPortProvider() {
    return portProvider;
  }

  /** @return this (fluent API) */
  public SasData setPortProvider(SasPortProviderDevice _x) {
    this.portProvider = _x;
    return this;
  }

  public SasPortData[] getPortData() {
    return portData;
  }

  /** @return this (fluent API) */
  public SasData setPortData(SasPortData[] _x) {
    this.portData = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    portProvider.xdrEncode(xdrs);
    // A null array is written as count 0, so it round-trips as an empty array rather than null;
    // every element of a non-null array must be non-null.
    int _cnt = (this.portData == null ? 0 : this.portData.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      portData[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      portProvider.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // Rejects a negative count or one larger than the bytes left in the frame; with _last at 40
      // and the position at 32, a count of 9 throws.
      if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
        throw new IllegalStateException("invalid array length: " + _cnt);
      portData = new SasPortData[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        portData[_i] = new SasPortData();
        portData[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
