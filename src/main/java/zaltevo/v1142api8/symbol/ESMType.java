/*
 * Wraps an int type code as an XDR type encoded as one bare int, with no length prefix and no
 * range check on decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ESMType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int ESM_TYPE_UNIDENTIFIED = 0;
  public static final int ESM_TYPE_BADGER = 1;
  public static final int ESM_TYPE_DEVIL = 2;
  public static final int ESM_TYPE_CYCLONE = 3;
  public static final int ESM_TYPE_POLECAT = 4;
  public static final int ESM_TYPE_OTTER = 5;

  /**
   * Starts at 0, equal to ESM_TYPE_UNIDENTIFIED, so a freshly built instance encodes as that
   * constant; setValue and xdrDecode accept any int, including ones outside 0 to 5.
   */
  private int value;

  // Zero-argument constructor
  public ESMType() {}

  // Copy constructor
  public ESMType( ESMType original )
  {
    value = original.value;
  }

  // Constructor with initial value
  public ESMType( int initialValue )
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
