/*
 * Pairs a ScsiNodeRef with a TargetChangeableProperties and encodes them as a length-prefixed XDR
 * record. The record nests each part's own encoding, the target first and then the settings.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TargetPropertiesUpdateDescriptor() {
  }

  /**
   * Shares target and settings with the original, so changing or decoding into one changes the
   * other.
   */
  public TargetPropertiesUpdateDescriptor(TargetPropertiesUpdateDescriptor original) {
    this.target = original.target;
    this.settings = original.settings;
  }

  private ScsiNodeRef target = new ScsiNodeRef();
  private TargetChangeableProperties settings = new TargetChangeableProperties();

  public ScsiNodeRef getTarget() {
    return target;
  }

  public void setTarget(ScsiNodeRef _x) {
    this.target = _x;
  }

  public TargetChangeableProperties getSettings() {
    return settings;
  }

  public void setSettings(TargetChangeableProperties _x) {
    this.settings = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // target
    target.xdrEncode(xdrs);
    // settings
    settings.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // target
    if (xdrs.getPosition() < _last) {
      target.xdrDecode(xdrs);
    }
    // settings
    if (xdrs.getPosition() < _last) {
      // settings carries its own length prefix, so its inner skip keeps this outer read aligned
      // even when its record holds more fields than it reads.
      settings.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
