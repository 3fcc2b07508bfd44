/*
 * Serializes an expander record as a length-prefixed struct, written in this fixed order: a
 * component reference, a parent union, a channel, an address, two strings, a variable-length byte
 * blob, a counted array of ports and a domain number. xdrDecode reads the same sequence and checks
 * before each field that the position is still inside the frame. A frame that stops early
 * therefore leaves the remaining fields at their previous values. Decoding then skips to the frame
 * end and ignores any extra trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasExpander
 * 
 * Definition: struct SasExpander { ComponentRef expanderRef; SasExpanderParent
 * parent; int channel; SasAddress deviceName; string vendorId; string
 * productId; opaque fwVersion<>; SasPort expanderPorts<>; int domainNumber; };
 */
public class SasExpander implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasExpander() {
  }

  /**
   * Shallow copy: the strings, byte array, port array and nested objects are shared references;
   * only the two int fields are independent.
   */
  public SasExpander(SasExpander original) {
    expanderRef = original.expanderRef;
    parent = original.parent;
    channel = original.channel;
    deviceName = original.deviceName;
    vendorId = original.vendorId;
    productId = original.productId;
    fwVersion = original.fwVersion;
    expanderPorts = original.expanderPorts;
    domainNumber = original.domainNumber;
  }

  private ComponentRef expanderRef = new ComponentRef();

  public ComponentRef getExpanderRef() {
    return expanderRef;
  }

  /** @return this (fluent API) */
  public SasExpander setExpanderRef(ComponentRef _x) {
    this.expanderRef = _x;
    return this;
  }

  /**
   * Starts as a fresh union whose tag is the int default 0, which matches none of its arms.
   */
  private SasExpanderParent parent = new SasExpanderParent();
  private int channel;

  public SasExpanderParent getParent() {
    return parent;
  }

  /** @return this (fluent API) */
  public SasExpander setParent(SasExpanderParent _x) {
    this.parent = _x;
    return this;
  }

  public int getChannel() {
    return channel;
  }

  /** @return this (fluent API) */
  public SasExpander setChannel(int _x) {
    this.channel = _x;
    return this;
  }

  private SasAddress deviceName = new SasAddress();
  private String vendorId;
  private String productId;
  /**
   * Only expanderPorts gets the null-to-zero-count treatment in xdrEncode; vendorId, productId and
   * fwVersion are passed to the stream unchanged.
   */
  private byte[] fwVersion;
  private SasPort[] expanderPorts;
  private int domainNumber;

  public SasAddress getDeviceName() {
    return deviceName;
  }

  /** @return this (fluent API) */
  public SasExpander setDeviceName(SasAddress _x) {
    this.deviceName = _x;
    return this;
  }

  public String getVendorId() {
    return vendorId;
  }

  /** @return this (fluent API) */
  public SasExpander setVendorId(String _x) {
    this.vendorId = _x;
    return this;
  }

  public String getProductId() {
    return productId;
  }

  /** @return this (fluent API) */
  public SasExpander setProductId(String _x) {
    this.productId = _x;
    return this;
  }

  public byte[] getFwVersion() {
    return fwVersion;
  }

  /** @return this (fluent API) */
  public SasExpander setFwVersion(byte[] _x) {
    this.fwVersion = _x;
    return this;
  }

  public SasPort[] getExpanderPorts() {
    return expanderPorts;
  }

  /** @return this (fluent API) */
  public SasExpander setExpanderPorts(SasPort[] _x) {
    this.expanderPorts = _x;
    return this;
  }

  public int getDomainNumber() {
    return domainNumber;
  }

  /** @return this (fluent API) */
  public SasExpander setDomainNumber(int _x) {
    this.domainNumber = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    expanderRef.xdrEncode(xdrs);
    parent.xdrEncode(xdrs);
    xdrs.putInt(channel);
    deviceName.xdrEncode(xdrs);
    xdrs.putString(vendorId);
    xdrs.putString(productId);
    // Written with its own length, unlike the fixed-size ints around it.
    xdrs.putVariableOpaque(fwVersion);
    int _cnt = (this.expanderPorts == null ? 0 : this.expanderPorts.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      expanderPorts[_i].xdrEncode(xdrs);
    }
    xdrs.putInt(domainNumber);
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each guard compares against _last, so the order of these checks must mirror the write order
    // in xdrEncode.
    if (xdrs.getPosition() < _last)
      expanderRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      parent.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      channel = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      deviceName.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      vendorId = xdrs.getString();
    if (xdrs.getPosition() < _last)
      productId = xdrs.getString();
    if (xdrs.getPosition() < _last)
      fwVersion = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // Bounds the port count by the bytes remaining in the frame; position 100 and _last 120
      // allow at most 20, so 21 throws before allocating.
      if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
        throw new IllegalStateException("invalid array length: " + _cnt);
      expanderPorts = new SasPort[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        expanderPorts[_i] = new SasPort();
        expanderPorts[_i].xdrDecode(xdrs);
      }
    }
    // domainNumber comes last, so a frame ending right after the port array leaves it at its
    // earlier value.
    if (xdrs.getPosition() < _last)
      domainNumber = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
