/*
 * Carries a request to change a mirror proxy's role as one length-prefixed XDR record: target
 * proxy, force flag and new role. xdrEncode writes them between prepareLength and setLength, and
 * xdrDecode reads them back in that same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* Change the role of the current mirror proxy.
*/
public class MirrorRoleChangeDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorRoleChangeDescriptor() {
  }
  /**
   * Both object fields are shared with the original; only forced is copied by value.
   */
  public MirrorRoleChangeDescriptor(MirrorRoleChangeDescriptor original) {
    mirrorProxy = original.mirrorProxy;
    forced = original.forced;
    toRole = original.toRole;
  }


  private MirrorProxyRef mirrorProxy = new MirrorProxyRef();

    /**
  * Targeted mirror
    */

  public MirrorProxyRef getMirrorProxy() {
    return mirrorProxy;
  }

  public MirrorRoleChangeDescriptor setMirrorProxy(MirrorProxyRef _x) {
    this.mirrorProxy = _x;
    return this;
  }

    /**
  * If set to true, forces mirror role change
    */

  private boolean forced;

  public boolean getForced() {
    return forced;
  }

  public MirrorRoleChangeDescriptor setForced(boolean _x) {
    this.forced = _x;
    return this;
  }

    /**
  * Changing to which role
    */

  private MirrorProxyRole toRole = new MirrorProxyRole();

  public MirrorProxyRole getToRole() {
    return toRole;
  }

  public MirrorRoleChangeDescriptor setToRole(MirrorProxyRole _x) {
    this.toRole = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();

    mirrorProxy.xdrEncode(xdrs);
    xdrs.putBoolean(forced);
    toRole.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The end is the position after the length int plus that length, and each field is read only
    // before it, so a record holding just the proxy leaves forced false and toRole at its default.
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last) mirrorProxy.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) forced = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) toRole.xdrDecode(xdrs);
    // Skips bytes beyond the known fields so the next read starts after this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
