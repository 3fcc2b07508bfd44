/*
 * Wraps an int selecting an encryption scheme, encoded as one bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EncryptionType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * The values are 1, 2 and 4, not consecutive, so callers must compare against these constants
   * rather than assume a range; decoding accepts any int.
   */
  public static final int ENCRYPT_PKCS5_SHA1_DES = 1;
  public static final int ENCRYPT_UNSPECIFIED = 2;
  public static final int ENCRYPT_PKCS5_SHA2_AES = 4;

  private int value;

  // Zero-argument constructor
  public EncryptionType() {}

  // Copy constructor
  public EncryptionType( EncryptionType original )
  {
    value = original.value;
  }

  // Constructor with initial value
  public EncryptionType( int initialValue )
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
