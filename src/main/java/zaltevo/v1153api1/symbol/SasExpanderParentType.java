/*
 * Wraps a single int tag with four named values, written and read as one bare XDR integer.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasExpanderParentType
 * 
 * Definition: enum SasExpanderParentType
 */
public class SasExpanderParentType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Leaves value at 0, which is not one of the named constants below.
   */
  public SasExpanderParentType() {
  }

  public SasExpanderParentType(SasExpanderParentType original) {
    value = original.value;
  }

  public SasExpanderParentType(int initialValue) {
    value = initialValue;
  }

  private int value;

  public int getValue() {
    return value;
  }

  /** @return this (fluent API) */
  public SasExpanderParentType setValue(int _x) {
    this.value = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // No length prefix here, unlike the struct and union types: the value occupies exactly one
    // integer slot in the enclosing frame.
    xdrs.putInt(value);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }

  /**
   * Values 1 to 4; SasExpanderParent switches on the last three, so UNKNOWN carries no arm.
   */
  public static final int SAS_EXPANDER_PARENT_UNKNOWN = 1;
  public static final int SAS_EXPANDER_PARENT_CONTROLLER = 2;
  public static final int SAS_EXPANDER_PARENT_ESM = 3;
  public static final int SAS_EXPANDER_PARENT_DRAWER = 4;
}
