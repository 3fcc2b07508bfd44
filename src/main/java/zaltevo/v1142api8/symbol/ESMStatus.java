/*
 * Wraps an int status code as an XDR type, written and read as a single bare int with no length
 * prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ESMStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int ESM_STAT_OPTIMAL = 1;
  public static final int ESM_STAT_FAILED = 2;
  public static final int ESM_STAT_REMOVED = 3;
  public static final int ESM_STAT_UNKNOWN = 4;
  public static final int ESM_STAT_UNSUPPORTED = 5;
  public static final int ESM_STAT_UNCERTIFIED = 6;

  /**
   * Not checked against the ESM_STAT_ constants. The zero-argument constructor leaves it 0, which
   * matches none of them, and decoding stores whatever int arrives.
   */
  private int value;

  // Zero-argument constructor
  public ESMStatus() {}

  // Copy constructor
  public ESMStatus( ESMStatus original )
  {
    value = original.value;
  }

  // Constructor with initial value
  public ESMStatus( int initialValue )
  {
    value = initialValue;
  }

  public int getValue() { return value; }
  public void setValue( int _x ) { value = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError
  {
    xdrs.putInt( value );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError
  {
    value = xdrs.getInt();
  }

}
