/*
 * Carries two optional arrays, ScsiAlias entries and AuthenticationBundle entries, and converts
 * them to and from a length-prefixed XDR record. xdrEncode writes each array as an element count
 * followed by each element's own encoding. xdrDecode reads them back in the same order and stops
 * early when the recorded length runs out. The copy constructor shares both arrays with the
 * original rather than copying them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TargetChangeableProperties implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TargetChangeableProperties() {
  }

  public TargetChangeableProperties(TargetChangeableProperties original) {
    this.alias = original.alias;
    this.configuredAuthMethods = original.configuredAuthMethods;
  }

  private ScsiAlias [] alias;
  private AuthenticationBundle [] configuredAuthMethods;

  public ScsiAlias [] getAlias() {
    return alias;
  }

  public void setAlias(ScsiAlias [] _x) {
    this.alias = _x;
  }

  public AuthenticationBundle [] getConfiguredAuthMethods() {
    return configuredAuthMethods;
  }

  public void setConfiguredAuthMethods(AuthenticationBundle [] _x) {
    this.configuredAuthMethods = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // alias
    int _cnt = (alias == null) ? 0 : alias.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      // Every element must be non-null, since each one is asked to encode itself.
      alias[_i].xdrEncode(xdrs);
    }
    // configuredAuthMethods
    int _cnt1 = (configuredAuthMethods == null) ? 0 : configuredAuthMethods.length;
    xdrs.putInt(_cnt1);
    for (int _i = 0; _i < _cnt1; _i++) {
      configuredAuthMethods[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // getInt runs before getPosition, so _last is the end of the body measured from just after the
    // length word; a length of 24 read with the position then at 100 makes _last 124.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // alias
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      alias = new ScsiAlias[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        alias[_i] = new ScsiAlias();
        alias[_i].xdrDecode(xdrs);
      }
    }
    // configuredAuthMethods
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      configuredAuthMethods = new AuthenticationBundle[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        configuredAuthMethods[_i] = new AuthenticationBundle();
        configuredAuthMethods[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
