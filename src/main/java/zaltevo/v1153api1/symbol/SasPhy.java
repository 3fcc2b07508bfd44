/*
 * Holds one SAS PHY's identifier and its operational flag, and moves them over XDR inside a
 * length-prefixed body. xdrEncode writes both fields between prepareLength and setLength.
 * xdrDecode uses the length it reads first to read only the fields the body holds and to skip any
 * bytes it does not know.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Represents a SAS PHY.
 */
public class SasPhy implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasPhy() {}

  public SasPhy(SasPhy original) {
    this.phyIdentifier = original.phyIdentifier;
    this.isOperational = original.isOperational;
  }

  /** A number in the range 0-127 that is the PHY identifier. */
  private int phyIdentifier;
  public int getPhyIdentifier() {
    return phyIdentifier;
  }
  public SasPhy setPhyIdentifier(int _x) {
    phyIdentifier = _x;
    return this;
  }

  /** True if the PHY is capable of normal operation. */
  private boolean isOperational;
  public boolean getIsOperational() {
    return isOperational;
  }
  public SasPhy setIsOperational(boolean _x) {
    isOperational = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putInt(phyIdentifier);
    xdrs.putBoolean(isOperational);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // _last is the position where the body ends. With a body length of 4 only phyIdentifier is
    // read, and isOperational keeps its earlier value, which is false on a new object.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      phyIdentifier = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      isOperational = xdrs.getBoolean();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
