/*
 * Carries an InfiniBand local identifier as a plain int with no named values or range check,
 * encoding and decoding it as one XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Infiniband local identifier
 */
public class IbLocalId implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
   public IbLocalId() {}
   public IbLocalId(IbLocalId original) {
      value = original.value;
   }

  public int getValue() { return value; }
  public IbLocalId setValue(int _x) { value = _x; return this; }

  /**
   * Starts at 0 after the no-argument constructor; xdrDecode overwrites it with whatever int the
   * stream holds.
   */
  private int value;

  /**
   * XDR stream encode method.
   */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(value);
   }

  /**
   * XDR stream decode method.
   */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      value = xdrs.getInt();
   }
}
