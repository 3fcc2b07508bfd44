/*
 * Wraps an int code for the replacement method, with the same one-int XDR form as
 * ComponentRemovalMethod and the same codes 1 and 2.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ComponentReplacementMethod implements XDRType, SYMbolAPIConstants
  {
  private static final long serialVersionUID = 1L;
  public static final int COMP_RPLC_METHOD_REPLACE_PARENT = 1;
  public static final int COMP_RPLC_METHOD_REPLACE_SELF = 2;

  private int value;
  public int getValue() { return value; }
  public void setValue( int x ) { value = x; }


  /**
   * The no-argument constructor leaves value at 0, which matches neither named constant.
   */
  public ComponentReplacementMethod() {};
  public ComponentReplacementMethod( int initialValue ) { value = initialValue; }
  public ComponentReplacementMethod( ComponentReplacementMethod original ) { value = original.value; }

  public void xdrEncode( XDROutputStream xdrs )
    throws RPCError
    {
    // There is no range check, so any int that was set or decoded is written back unchanged.
    xdrs.putInt(value);
    }

  public void xdrDecode( XDRInputStream xdrs )
    throws RPCError
    {
    value = xdrs.getInt();
    }
  }
