/*
 * Describes an SFP module: six enumerated attributes, a manufacture date, four vendor strings and
 * three byte arrays. xdrEncode writes every field in a fixed order inside a length-framed record,
 * and xdrDecode reads them back in that same order. Decode stops at the frame end, so a shorter
 * record leaves the remaining fields untouched, and a longer one has its unknown tail skipped. The
 * nested enum objects are decoded in place rather than replaced, which matters when instances
 * share them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SFPType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SFPType() { }

  /**
   * Shallow copy: the nested enum objects and the three byte arrays are shared with x, so changing
   * an array element or decoding into a nested object affects both instances.
   */
  public SFPType(SFPType x) {
    sfpIdentType = x.sfpIdentType;
    sfpConnectType = x.sfpConnectType;
    sfpLinkLType = x.sfpLinkLType;
    sfpTransmitterType = x.sfpTransmitterType;
    sfpSpeed = x.sfpSpeed;
    sfpTransmissionMedia = x.sfpTransmissionMedia;
    manufacturerDate = x.manufacturerDate;
    vendorName = x.vendorName;
    vendorPN = x.vendorPN;
    vendorRev = x.vendorRev;
    vendorSN = x.vendorSN;
    vendorOUI = x.vendorOUI;
    reserved1 = x.reserved1;
    reserved2 = x.reserved2;
  }

// XDR Data Members
  private SFP_IDENT_TYPE sfpIdentType = new SFP_IDENT_TYPE();

  public SFP_IDENT_TYPE getSfpIdentType() {
    return sfpIdentType;
  }

  public SFPType setSfpIdentType(SFP_IDENT_TYPE _x) {
    sfpIdentType = _x;
    return this;
  }

  private SFP_CONNECT_TYPE sfpConnectType = new SFP_CONNECT_TYPE();

  public SFP_CONNECT_TYPE getSfpConnectType() {
    return sfpConnectType;
  }

  public SFPType setSfpConnectType(SFP_CONNECT_TYPE _x) {
    sfpConnectType = _x;
    return this;
  }

  private SFP_LINKL_TYPE sfpLinkLType = new SFP_LINKL_TYPE();

  public SFP_LINKL_TYPE getSfpLinkLType() {
    return sfpLinkLType;
  }

  public SFPType setSfpLinkLType(SFP_LINKL_TYPE _x) {
    sfpLinkLType = _x;
    return this;
  }

  private SFP_TRANSMITTER_TYPE sfpTransmitterType = new SFP_TRANSMITTER_TYPE();

  public SFP_TRANSMITTER_TYPE getSfpTransmitterType() {
    return sfpTransmitterType;
  }

  public SFPType setSfpTransmitterType(SFP_TRANSMITTER_TYPE _x) {
    sfpTransmitterType = _x;
    return this;
  }

  private SFP_SPEED sfpSpeed = new SFP_SPEED();

  public SFP_SPEED getSfpSpeed() {
    return sfpSpeed;
  }

  public SFPType setSfpSpeed(SFP_SPEED _x) {
    sfpSpeed = _x;
    return this;
  }

  private SFP_TRANSMISSION_MEDIA sfpTransmissionMedia = new SFP_TRANSMISSION_MEDIA();
  /**
   * Primitive and reference fields start at 0 and null, and stay that way after a decode whose
   * record ends before them.
   */
  private long manufacturerDate;
  private String vendorName;
  private String vendorPN;
  private String vendorRev;
  private String vendorSN;
  private byte vendorOUI[];
  private byte reserved1[];
  private byte reserved2[];

  public SFP_TRANSMISSION_MEDIA getSfpTransmissionMedia() {
    return sfpTransmissionMedia;
  }

  public SFPType setSfpTransmissionMedia(SFP_TRANSMISSION_MEDIA _x) {
    sfpTransmissionMedia = _x;
    return this;
  }

  public long getManufacturerDate() {
    return manufacturerDate;
  }

  public SFPType setManufacturerDate(long _x) {
    manufacturerDate = _x;
    return this;
  }

  public String getVendorName() {
    return vendorName;
  }

  public SFPType setVendorName(String _x) {
    vendorName = _x;
    return this;
  }

  public String getVendorPN() {
    return vendorPN;
  }

  public SFPType setVendorPN(String _x) {
    vendorPN = _x;
    return this;
  }

  public String getVendorRev() {
    return vendorRev;
  }

  public SFPType setVendorRev(String _x) {
    vendorRev = _x;
    return this;
  }

  public String getVendorSN() {
    return vendorSN;
  }

  public SFPType setVendorSN(String _x) {
    vendorSN = _x;
    return this;
  }

  public byte[] getVendorOUI() {
    return vendorOUI;
  }

  public SFPType setVendorOUI(byte _x[]) {
    vendorOUI = _x;
    return this;
  }

  public byte[] getReserved1() {
    return reserved1;
  }

  public SFPType setReserved1(byte _x[]) {
    reserved1 = _x;
    return this;
  }

  public byte[] getReserved2() {
    return reserved2;
  }

  public SFPType setReserved2(byte _x[]) {
    reserved2 = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The position token from prepareLength is passed to setLength at the end, so the frame covers
    // every field written between the two calls.
    int _base = xdrs.prepareLength();
    // The write order here is the wire layout; xdrDecode must read in exactly this order, and any
    // new field must go at the end so older readers can stop before it.
    sfpIdentType.xdrEncode(xdrs);
    sfpConnectType.xdrEncode(xdrs);
    sfpLinkLType.xdrEncode(xdrs);
    sfpTransmitterType.xdrEncode(xdrs);
    sfpSpeed.xdrEncode(xdrs);
    sfpTransmissionMedia.xdrEncode(xdrs);
    // Written as a long, an 8-byte XDR hyper, so the reader must use getLong and not getInt.
    xdrs.putLong(manufacturerDate);
    xdrs.putString(vendorName);
    xdrs.putString(vendorPN);
    xdrs.putString(vendorRev);
    xdrs.putString(vendorSN);
    // The OUI is sent as 3 fixed bytes and reserved1 as 12 fixed bytes with no length word, while
    // reserved2 carries its own length because it is variable-sized.
    xdrs.putFixedOpaque(vendorOUI, 3);
    xdrs.putFixedOpaque(reserved1, 12);
    xdrs.putVariableOpaque(reserved2);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // _last is the absolute end of this record, counted from the position after the length word
    // that getInt has just consumed.
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Each read happens only while the position is still inside the frame, so a record that stops
    // after, say, sfpSpeed leaves sfpTransmissionMedia and everything after it at their current
    // values.
    if ( xdrs.getPosition() < _last)
      sfpIdentType.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      sfpConnectType.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      sfpLinkLType.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      sfpTransmitterType.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      sfpSpeed.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      sfpTransmissionMedia.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      manufacturerDate = xdrs.getLong();
    if ( xdrs.getPosition() < _last)
      vendorName = xdrs.getString();
    if ( xdrs.getPosition() < _last)
      vendorPN = xdrs.getString();
    if ( xdrs.getPosition() < _last)
      vendorRev = xdrs.getString();
    if ( xdrs.getPosition() < _last)
      vendorSN = xdrs.getString();
    // The count of 3 must equal the one used in xdrEncode, because fixed opaque data carries no
    // length on the wire.
    if ( xdrs.getPosition() < _last)
      vendorOUI = xdrs.getFixedOpaque(3);
    if ( xdrs.getPosition() < _last)
      reserved1 = xdrs.getFixedOpaque(12);
    if ( xdrs.getPosition() < _last)
      reserved2 = xdrs.getVariableOpaque();
    // Skips any trailing fields this class does not know, so the next value in the stream starts
    // at the right offset.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
