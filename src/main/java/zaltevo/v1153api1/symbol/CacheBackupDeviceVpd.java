/*
 * Holds six descriptive values for a cache backup device (five strings and one long date) and
 * converts them to and from a length-prefixed XDR record. xdrEncode writes the fields in
 * declaration order between prepareLength and setLength. xdrDecode reads them back in the same
 * order, stops once the declared length is used up, and skips any bytes beyond the last field it
 * knows. Setters return this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDeviceVpd
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheBackupDeviceVpd() {}
  
  /**
   * Copies field by field; strings are immutable, so the copy holds independent values.
   */
  public CacheBackupDeviceVpd(CacheBackupDeviceVpd original)
  {
    manufacturer = original.manufacturer;
    manufactureDate = original.manufactureDate;
    productId = original.productId;
    productRevLevel = original.productRevLevel;
    partNumber = original.partNumber;
    serialNumber = original.serialNumber;
  }
  
  private String manufacturer;
  
  public String getManufacturer()
  {
    return manufacturer;
  }
  
  public CacheBackupDeviceVpd setManufacturer(String _x)
  {
    manufacturer = _x;return this;
  }
  
  private long manufactureDate;
  
  public long getManufactureDate()
  {
    return manufactureDate;
  }
  
  public CacheBackupDeviceVpd setManufactureDate(long _x)
  {
    manufactureDate = _x;return this;
  }
  
  private String productId;
  
  public String getProductId()
  {
    return productId;
  }
  
  public CacheBackupDeviceVpd setProductId(String _x)
  {
    productId = _x;return this;
  }
  
  private String productRevLevel;
  
  public String getProductRevLevel()
  {
    return productRevLevel;
  }
  
  public CacheBackupDeviceVpd setProductRevLevel(String _x)
  {
    productRevLevel = _x;return this;
  }
  
  private String partNumber;
  
  public String getPartNumber()
  {
    return partNumber;
  }
  
  public CacheBackupDeviceVpd setPartNumber(String _x)
  {
    partNumber = _x;return this;
  }
  
  private String serialNumber;
  
  public String getSerialNumber()
  {
    return serialNumber;
  }
  
  public CacheBackupDeviceVpd setSerialNumber(String _x)
  {
    serialNumber = _x;return this;
  }
  
  /**
   * The write order here is the wire order and must match xdrDecode exactly; the base returned by
   * prepareLength is handed to setLength once every field is written.
   */
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    int _base = _xdrs.prepareLength();
    _xdrs.putString(manufacturer);
    _xdrs.putLong(manufactureDate);
    _xdrs.putString(productId);
    _xdrs.putString(productRevLevel);
    _xdrs.putString(partNumber);
    _xdrs.putString(serialNumber);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    // _last is this record's end offset: a prefix of 30 read when the position then stands at 200
    // gives _last 230. Each field is read only while the position is before _last, so a shorter
    // record leaves the remaining fields at their prior values.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    if (_xdrs.getPosition() < _last) {
      manufacturer = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      manufactureDate = _xdrs.getLong();
    }
    if (_xdrs.getPosition() < _last) {
      productId = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      productRevLevel = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      partNumber = _xdrs.getString();
    }
    if (_xdrs.getPosition() < _last) {
      serialNumber = _xdrs.getString();
    }
    // Discards trailing bytes of fields this class does not read, leaving the stream at the start
    // of the next item.
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
