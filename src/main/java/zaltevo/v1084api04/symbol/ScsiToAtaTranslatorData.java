/*
 * Carries three strings and a SatType as one length-prefixed XDR record. xdrEncode writes all four
 * in a fixed order. xdrDecode reads them in the same order but stops as soon as the declared
 * length is used up, so a shorter record leaves the later fields at their current values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ScsiToAtaTranslatorData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ScsiToAtaTranslatorData() {
  }

  /**
   * Shallow copy: the SatType object is shared with copyFrom.
   */
  public ScsiToAtaTranslatorData(ScsiToAtaTranslatorData copyFrom) {
    vendorId = copyFrom.vendorId;
    productId = copyFrom.productId;
    productRevLevel = copyFrom.productRevLevel;
    satType = copyFrom.satType;
  }
  private String vendorId;

  public String getVendorId() {
    return vendorId;
  }

  public void setVendorId(
      String vendorId) {
    this.vendorId = vendorId;
  }
  private String productId;

  public String getProductId() {
    return productId;
  }

  public void setProductId(
      String productId) {
    this.productId = productId;
  }
  private String productRevLevel;

  public String getProductRevLevel() {
    return productRevLevel;
  }

  public void setProductRevLevel(
      String productRevLevel) {
    this.productRevLevel = productRevLevel;
  }
  private SatType satType = new SatType();

  public SatType getSatType() {
    return satType;
  }

  public void setSatType(
      SatType satType) {
    this.satType = satType;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    _xdrs.putString(vendorId);
    _xdrs.putString(productId);
    _xdrs.putString(productRevLevel);
    satType.xdrEncode(_xdrs);
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    // Each guard compares the position with the record end. For example, a record holding only
    // vendorId and productId leaves productRevLevel and satType unchanged.
    if(_xdrs.getPosition() < _extendPosition) {
      vendorId = _xdrs.getString();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      productId = _xdrs.getString();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      productRevLevel = _xdrs.getString();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      satType.xdrDecode(_xdrs);
    }
    // Skips any trailing bytes, so a record longer than the four fields read here still leaves the
    // stream at the start of the next record.
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
