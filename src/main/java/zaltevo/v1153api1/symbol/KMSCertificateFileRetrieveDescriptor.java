/*
 * Identifies which certificate file type to fetch, using a single nested KMSCertificateFileType
 * inside a length-prefixed XDR record. Encoding and decoding both delegate to that nested object,
 * and decoding then skips any bytes left before the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KMSCertificateFileRetrieveDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KMSCertificateFileRetrieveDescriptor() { }

  public KMSCertificateFileRetrieveDescriptor(final KMSCertificateFileRetrieveDescriptor original) {
    this.kmsCertificateFileType = original.kmsCertificateFileType;
  }



  private KMSCertificateFileType kmsCertificateFileType = new KMSCertificateFileType();


  public KMSCertificateFileType getKmsCertificateFileType()
  {
    return this.kmsCertificateFileType;
  }

  public KMSCertificateFileRetrieveDescriptor setKmsCertificateFileType(final KMSCertificateFileType _x)
  {
    this.kmsCertificateFileType = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    this.kmsCertificateFileType.xdrEncode(xdrs);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    // A record whose declared length is zero leaves the existing file type untouched, and the skip
    // below advances nothing.
    if (xdrs.getPosition() < _last)
      this.kmsCertificateFileType.xdrDecode(xdrs);

    xdrs.skip(_last - xdrs.getPosition());
  }
}
