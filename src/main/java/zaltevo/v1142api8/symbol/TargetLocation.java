/*
 * Holds a target name as opaque bytes and encodes it as a length-prefixed XDR record with one
 * variable-length field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TargetLocation implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TargetLocation() {
  }

  public TargetLocation(TargetLocation original) {
    this.targetName = original.targetName;
  }

  private byte [] targetName;

  public byte [] getTargetName() {
    return targetName;
  }

  public void setTargetName(byte [] _x) {
    this.targetName = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // targetName
    xdrs.putVariableOpaque(targetName, 60);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // targetName
    if (xdrs.getPosition() < _last) {
      targetName = xdrs.getVariableOpaque(60);
    }
    // Skipping up to _last discards any bytes the record holds past the name.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
