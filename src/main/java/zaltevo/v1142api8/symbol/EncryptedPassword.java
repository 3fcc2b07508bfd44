/*
 * Represents an encrypted password as an XDR discriminated union: an encryption type followed by
 * the data block that type selects. There are two separate PKCS5EncryptionData fields, one per
 * handled type. Only the field matching the type is encoded or decoded, and after decoding the
 * rest of the record is skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EncryptedPassword implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  // Zero-argument constructor
  public EncryptedPassword() {}

  // Copy constructor
  public EncryptedPassword( EncryptedPassword original )
  {
    type = original.type;
    pkcs5Data = original.pkcs5Data;
    pkcs5AesData = original.pkcs5AesData;
  }

  /**
   * Starts with value 0, which is none of the EncryptionType constants, so a new instance encodes
   * only the type and no data block until setType is called.
   */
  private /* EncryptionType */ EncryptionType type = new EncryptionType();
  public /* EncryptionType */ EncryptionType getType() { return type; }
  public void setType( /* EncryptionType */ EncryptionType _x ) { type = _x; }

  private /* PKCS5EncryptionData */ PKCS5EncryptionData pkcs5Data = new PKCS5EncryptionData();
  public /* PKCS5EncryptionData */ PKCS5EncryptionData getPkcs5Data() { return pkcs5Data; }
  public void setPkcs5Data( /* PKCS5EncryptionData */ PKCS5EncryptionData _x ) { pkcs5Data = _x; }

  private /* PKCS5EncryptionData */ PKCS5EncryptionData pkcs5AesData = new PKCS5EncryptionData();
  public /* PKCS5EncryptionData */ PKCS5EncryptionData getPkcs5AesData() { return pkcs5AesData; }
  public void setPkcs5AesData( /* PKCS5EncryptionData */ PKCS5EncryptionData _x ) { pkcs5AesData = _x; }

  public void xdrEncode( XDROutputStream xdrs ) throws RPCError 
  { 
    int _base = xdrs.prepareLength();
    type.xdrEncode( xdrs );
    // ENCRYPT_UNSPECIFIED and any other value fall to default and write no data after the type.
    switch ( type.getValue() )
    {
      case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
        pkcs5Data.xdrEncode( xdrs );
        break;
      case EncryptionType.ENCRYPT_PKCS5_SHA2_AES:
        pkcs5AesData.xdrEncode( xdrs );
        break;
      default:
    }
    xdrs.setLength( _base );
  }

  public void xdrDecode( XDRInputStream xdrs ) throws RPCError 
  { 
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode( xdrs );
    switch ( type.getValue() )
    {
      case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
        pkcs5Data.xdrDecode( xdrs );
        break;
      case EncryptionType.ENCRYPT_PKCS5_SHA2_AES:
        pkcs5AesData.xdrDecode( xdrs );
        break;
      default:
    }
    // The data field not selected by the type keeps whatever it held before this call.
    xdrs.skip( _last - xdrs.getPosition() );
  }

}
