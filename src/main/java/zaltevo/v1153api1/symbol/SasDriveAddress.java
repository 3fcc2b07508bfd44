/*
 * Encodes a device-name address and then a counted array of per-port addresses, framed by a length
 * prefix. Decoding walks the same order, reads each field only while the position is below the
 * frame end, then skips whatever remains.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasDriveAddress
 * 
 * Definition: struct SasDriveAddress { SasAddress deviceName;
 * SasDrivePortAddress drivePortAddresses<>; };
 */
public class SasDriveAddress implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasDriveAddress() {
  }

  /**
   * Shallow copy: the address object and the array itself are shared with the original, not
   * duplicated.
   */
  public SasDriveAddress(SasDriveAddress original) {
    deviceName = original.deviceName;
    drivePortAddresses = original.drivePortAddresses;
  }

  private SasAddress deviceName = new SasAddress();
  private SasDrivePortAddress[] drivePortAddresses;

  public SasAddress getDeviceName() {
    return deviceName;
  }

  /** @return this (fluent API) */
  public SasDriveAddress setDeviceName(SasAddress _x) {
    this.deviceName = _x;
    return this;
  }

  public SasDrivePortAddress[] getDrivePortAddresses() {
    return drivePortAddresses;
  }

  /** @return this (fluent API) */
  public SasDriveAddress setDrivePortAddresses(SasDrivePortAddress[] _x) {
    this.drivePortAddresses = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    deviceName.xdrEncode(xdrs);
    // Null encodes as count 0, and decoding that frame then yields a zero-length array, not null.
    int _cnt = (this.drivePortAddresses == null ? 0 : this.drivePortAddresses.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      drivePortAddresses[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each guard lets a frame that ends early leave later fields untouched instead of reading into
    // the next value.
    if (xdrs.getPosition() < _last)
      deviceName.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // The count is bounded by the remaining frame bytes before the array is allocated, so a
      // corrupt count cannot force a huge allocation; zero is allowed.
      if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
        throw new IllegalStateException("invalid array length: " + _cnt);
      drivePortAddresses = new SasDrivePortAddress[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        drivePortAddresses[_i] = new SasDrivePortAddress();
        drivePortAddresses[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
