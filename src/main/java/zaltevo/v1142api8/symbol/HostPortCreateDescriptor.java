/*
 * Wraps a single HostPortMutableProperties value in a length-prefixed XDR body, encoding it
 * directly and decoding it in place when the body is non-empty.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostPortCreateDescriptor implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;

  public HostPortCreateDescriptor() {}

  /**
   * The copy shares the settings object with original, so decoding into either instance rewrites
   * the same object.
   */
  public HostPortCreateDescriptor(HostPortCreateDescriptor original) {
    settings = original.settings;
  }

  private HostPortMutableProperties settings = new HostPortMutableProperties();

  public HostPortMutableProperties getSettings() {
    return settings;
  }

  public void setSettings(HostPortMutableProperties _x) {
    settings = _x;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    settings.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      settings.xdrDecode(xdrs);
    }
    // Bytes left in the body after settings are skipped, and an empty body leaves settings
    // untouched.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
// End of HostPortCreateDescriptor.java
