package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Negotiated connection parameters
 */
public class IscsiNegotiableConnectionSettings implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IscsiNegotiableConnectionSettings() {
  }

  public IscsiNegotiableConnectionSettings(IscsiNegotiableConnectionSettings original) {
    maxReceiveDataSegmentLength = original.maxReceiveDataSegmentLength;
    headerDigestMethod = original.headerDigestMethod;
    dataDigestMethod = original.dataDigestMethod;
    receivingMarkers = original.receivingMarkers;
    authMethod = original.authMethod;
  }

  /*
     Specifies the maximum length of the data portion in an
     iSCSI PDU that is received. It is used to place an upper
     limit on the maximum length that a data PDU could have while
     being received on this connection.
  */
  private int maxReceiveDataSegmentLength;

  public int getMaxReceiveDataSegmentLength() {
    return maxReceiveDataSegmentLength;
  }

  public IscsiNegotiableConnectionSettings setMaxReceiveDataSegmentLength(int _x) {
    this.maxReceiveDataSegmentLength = _x;
    return this;
  }

  // provides a set of choices for the Header Digest method
  private DigestMethod[] headerDigestMethod;

  public DigestMethod[] getHeaderDigestMethod() {
    return headerDigestMethod;
  }

  public IscsiNegotiableConnectionSettings setHeaderDigestMethod(DigestMethod[] _x) {
    this.headerDigestMethod = _x;
    return this;
  }

  // provides a set of choices for the Data Digest method
  private DigestMethod[] dataDigestMethod;

  public DigestMethod[] getDataDigestMethod() {
    return dataDigestMethod;
  }

  public IscsiNegotiableConnectionSettings setDataDigestMethod(DigestMethod[] _x) {
    this.dataDigestMethod = _x;
    return this;
  }

  /*
     Identifies whether markers can be received.
  */
  private boolean receivingMarkers;

  public boolean getReceivingMarkers() {
    return receivingMarkers;
  }

  public IscsiNegotiableConnectionSettings setReceivingMarkers(boolean _x) {
    this.receivingMarkers = _x;
    return this;
  }

  /*
     Forms of authentication that may be used for the connection
     as part of the security negotiation.
  */

  private AuthenticationMethod[] authMethod;

  public AuthenticationMethod[] getAuthMethod() {
    return authMethod;
  }

  public IscsiNegotiableConnectionSettings setAuthMethod(AuthenticationMethod[] _x) {
    this.authMethod = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putInt(maxReceiveDataSegmentLength);
    int _cnt = headerDigestMethod == null ? 0 : headerDigestMethod.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      headerDigestMethod[_i].xdrEncode(xdrs);
    _cnt = dataDigestMethod == null ? 0 : dataDigestMethod.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      dataDigestMethod[_i].xdrEncode(xdrs);
    xdrs.putBoolean(receivingMarkers);
    _cnt = authMethod == null ? 0 : authMethod.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      authMethod[_i].xdrEncode(xdrs);

    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      maxReceiveDataSegmentLength = xdrs.getInt();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      headerDigestMethod = new DigestMethod[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        headerDigestMethod[_i] = new DigestMethod();
        headerDigestMethod[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      dataDigestMethod = new DigestMethod[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        dataDigestMethod[_i] = new DigestMethod();
        dataDigestMethod[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last)
      receivingMarkers = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      authMethod = new AuthenticationMethod[_cnt];
      for (int _i = 0; _i < _cnt; ++_i) {
        authMethod[_i] = new AuthenticationMethod();
        authMethod[_i].xdrDecode(xdrs);
      }
    }

    xdrs.skip(_last-xdrs.getPosition());
  }
}
