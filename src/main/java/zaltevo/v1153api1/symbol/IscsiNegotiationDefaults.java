/*
 * Pairs the default session settings with the default connection settings and moves them as one
 * length-framed XDR record, session first and connection second. Each part encodes and decodes
 * itself through its own methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiNegotiationDefaults implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiNegotiationDefaults() {
  }

  /**
   * Shares both settings objects with the original.
   */
  public IscsiNegotiationDefaults(IscsiNegotiationDefaults original) {
    sessionDefaults = original.sessionDefaults;
    connectionDefaults = original.connectionDefaults;
  }

  private IscsiNegotiableSessionSettings sessionDefaults = new IscsiNegotiableSessionSettings();

  public IscsiNegotiableSessionSettings getSessionDefaults() {
    return sessionDefaults;
  }

  public IscsiNegotiationDefaults setSessionDefaults(IscsiNegotiableSessionSettings _x) {
    this.sessionDefaults = _x;
    return this;
  }

  private IscsiNegotiableConnectionSettings connectionDefaults = new IscsiNegotiableConnectionSettings();

  public IscsiNegotiableConnectionSettings getConnectionDefaults() {
    return connectionDefaults;
  }

  public IscsiNegotiationDefaults setConnectionDefaults(IscsiNegotiableConnectionSettings _x) {
    this.connectionDefaults = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    sessionDefaults.xdrEncode(xdrs);
    connectionDefaults.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // If the record is too short, the connection defaults are not read and keep their prior
    // values. Skip moves past any extra bytes so the next read starts after this record.
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      sessionDefaults.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      connectionDefaults.xdrDecode(xdrs);
    xdrs.skip(_last-xdrs.getPosition());
  }
}
