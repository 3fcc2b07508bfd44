/*
 * Pairs an enabled flag with an int value and moves them through XDR as a length-prefixed record,
 * boolean first and int second. Decoding reads each field only while the declared length has bytes
 * left, so a record holding just the flag leaves value unchanged. Any bytes after the int are
 * skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SettingControl implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SettingControl() {
  }

  public SettingControl(SettingControl copyFrom) {
    // Both fields are primitives, so the copy is fully independent of copyFrom.
    isEnabled = copyFrom.isEnabled;
    value = copyFrom.value;
  }
  private boolean isEnabled;

  public boolean getIsEnabled() {
    return isEnabled;
  }

  public void setIsEnabled(
      boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(
      int value) {
    this.value = value;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    _xdrs.putBoolean(isEnabled);
    _xdrs.putInt(value);
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    if(_xdrs.getPosition() < _extendPosition) {
      isEnabled = _xdrs.getBoolean();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      value = _xdrs.getInt();
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
