/*
 * Wraps a single string in a length-prefixed XDR body. When decoding an empty body, url stays
 * unchanged (null on a new object), and any bytes beyond the string are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A URL, e.g. of an OCSP responder.
 */
public class Url implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public Url() {}

  public Url(Url original) {
    this.url = original.url;
  }

  private String url;
  public String getUrl() {
    return url;
  }
  public Url setUrl(String _x) {
    url = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putString(url);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The string is read only when the declared length is above zero.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      url = xdrs.getString();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
