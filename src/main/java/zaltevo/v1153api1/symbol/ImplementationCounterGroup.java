/*
 * Holds a controller reference, a base time and an opaque block of counters, written in that order
 * as one length-framed body. Each field is read back only while bytes remain, and any trailing
 * bytes are then skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Implementation counter group: counters whose layout is defined by the controller implementation.
 */
public class ImplementationCounterGroup implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ImplementationCounterGroup() {}

  /**
   * Shares the ControllerRef object and the counter array with the original. Because xdrDecode
   * decodes into the existing controllerRef, decoding into the copy also changes the original's
   * reference.
   */
  public ImplementationCounterGroup(ImplementationCounterGroup original) {
    this.controllerRef = original.controllerRef;
    this.baseTime = original.baseTime;
    this.counterData = original.counterData;
  }

  /**
   * Starts non-null because xdrDecode decodes into this object instead of creating a new one.
   * After setControllerRef(null), xdrEncode throws NullPointerException, and so does xdrDecode
   * whenever the body reaches this field.
   */
  private ControllerRef controllerRef = new ControllerRef();
  public ControllerRef getControllerRef() {
    return controllerRef;
  }
  public ImplementationCounterGroup setControllerRef(ControllerRef _x) {
    controllerRef = _x;
    return this;
  }

  private long baseTime;
  public long getBaseTime() {
    return baseTime;
  }
  public ImplementationCounterGroup setBaseTime(long _x) {
    baseTime = _x;
    return this;
  }

  /** Implementation defined counters. */
  private byte[] counterData;
  public byte[] getCounterData() {
    return counterData;
  }
  public ImplementationCounterGroup setCounterData(byte[] _x) {
    counterData = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    controllerRef.xdrEncode(xdrs);
    xdrs.putLong(baseTime);
    xdrs.putVariableOpaque(counterData);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      controllerRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      baseTime = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      counterData = xdrs.getVariableOpaque();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
