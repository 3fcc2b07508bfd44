/*
 * Reports an unreachable OCSP responder as a details record plus a flag, serialized as a
 * length-prefixed XDR body. Encoding writes the details and then the boolean between prepareLength
 * and setLength. Decoding reads the length first and uses the end offset it gives to decide which
 * fields are present.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class OCSPResponderUnreachableDesc implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public OCSPResponderUnreachableDesc() { }

  /**
   * Copies references, so both objects share one details instance.
   */
  public OCSPResponderUnreachableDesc(OCSPResponderUnreachableDesc original) {
    _ocspResponderUnreachableDetails = original._ocspResponderUnreachableDetails;
    _ocspResponderServerUnreachable = original._ocspResponderServerUnreachable;
  }

  private OCSPResponderUnreachableDetails _ocspResponderUnreachableDetails = new OCSPResponderUnreachableDetails();
  private boolean _ocspResponderServerUnreachable;

  public OCSPResponderUnreachableDetails getOcspResponderUnreachableDetails() { return _ocspResponderUnreachableDetails; }
  public void setOcspResponderUnreachableDetails (OCSPResponderUnreachableDetails _x) { _ocspResponderUnreachableDetails = _x; }

  public boolean getOcspResponderServerUnreachable() { return _ocspResponderServerUnreachable; }
  public void setOcspResponderServerUnreachable (boolean _x) { _ocspResponderServerUnreachable = _x; }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    _ocspResponderUnreachableDetails.xdrEncode(xdrs);
    xdrs.putBoolean(_ocspResponderServerUnreachable);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while the body has bytes left. A short body, for example length 0,
    // reads nothing and leaves the fields at their current values.
    if (xdrs.getPosition() < _last) {
      _ocspResponderUnreachableDetails.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      _ocspResponderServerUnreachable = xdrs.getBoolean();
    }
    // Skips any bytes past the known fields so the stream ends up just after this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
