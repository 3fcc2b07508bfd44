/*
 * Wraps a single counted array of component references in a length-prefixed frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasEsmAttributes
 * 
 * Definition: struct SasEsmAttributes { ComponentRef sasExpander<>; };
 */
public class SasEsmAttributes implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasEsmAttributes() {
  }

  public SasEsmAttributes(SasEsmAttributes original) {
    sasExpander = original.sasExpander;
  }

  /**
   * Starts null. A fresh object encodes as an empty array, and decoding replaces the field with a
   * new array whenever the frame has any bytes.
   */
  private ComponentRef[] sasExpander;

  public ComponentRef[] getSasExpander() {
    return sasExpander;
  }

  /** @return this (fluent API) */
  public SasEsmAttributes setSasExpander(ComponentRef[] _x) {
    this.sasExpander = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // The count is written even when zero, so the reader can tell an empty array (frame length 4)
    // from a frame with no array at all (length 0, field left as it was).
    int _cnt = (this.sasExpander == null ? 0 : this.sasExpander.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      sasExpander[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // A count above the remaining bytes throws IllegalStateException rather than RPCError, so
      // callers that catch only RPCError will not see it.
      if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
        throw new IllegalStateException("invalid array length: " + _cnt);
      sasExpander = new ComponentRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        sasExpander[_i] = new ComponentRef();
        sasExpander[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
