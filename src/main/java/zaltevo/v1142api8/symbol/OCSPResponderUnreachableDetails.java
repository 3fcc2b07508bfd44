/*
 * Carries two Url values for an OCSP responder and serializes them in field order as a
 * length-prefixed XDR body. Decoding stops reading fields once the declared length is used up,
 * then skips any remaining body bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class OCSPResponderUnreachableDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public OCSPResponderUnreachableDetails() { }

  public OCSPResponderUnreachableDetails(OCSPResponderUnreachableDetails original) {
    _serverAddress = original._serverAddress;
    _ocspResponderServerNetworkAddress = original._ocspResponderServerNetworkAddress;
  }

  /**
   * Both fields start as empty Url objects, so encoding a newly built instance does not meet a
   * null.
   */
  private Url _serverAddress = new Url();
  private Url _ocspResponderServerNetworkAddress = new Url();

  public Url getServerAddress() { return _serverAddress; }
  public void setServerAddress (Url _x) { _serverAddress = _x; }

  public Url getOcspResponderServerNetworkAddress() { return _ocspResponderServerNetworkAddress; }
  public void setOcspResponderServerNetworkAddress (Url _x) { _ocspResponderServerNetworkAddress = _x; }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    _serverAddress.xdrEncode(xdrs);
    _ocspResponderServerNetworkAddress.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      _serverAddress.xdrDecode(xdrs);
    }
    // If the body ends after the first Url, the second keeps its existing value.
    if (xdrs.getPosition() < _last) {
      _ocspResponderServerNetworkAddress.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
