/*
 * Describes a certificate to install: its file type and the file contents as an unbounded
 * variable-length opaque. xdrEncode writes the type and then the bytes inside a length-prefixed
 * record, and xdrDecode reads them back in that order. Decoding stops at the declared record
 * length and skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KMSCertificateFileInstallDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KMSCertificateFileInstallDescriptor() { }

  /**
   * The copy holds the same byte array and KMSCertificateFileType instance as the original rather
   * than duplicates.
   */
  public KMSCertificateFileInstallDescriptor(final KMSCertificateFileInstallDescriptor original) {
    this.kmsCertificateFileType = original.kmsCertificateFileType;
    this.kmsCertificateFile = original.kmsCertificateFile;
  }



  private KMSCertificateFileType kmsCertificateFileType = new KMSCertificateFileType();
  private byte[] kmsCertificateFile;


  public KMSCertificateFileType getKmsCertificateFileType()
  {
    return this.kmsCertificateFileType;
  }

  public KMSCertificateFileInstallDescriptor setKmsCertificateFileType(final KMSCertificateFileType _x)
  {
    this.kmsCertificateFileType = _x;
    return this;
  }

  public byte[] getKmsCertificateFile()
  {
    return this.kmsCertificateFile;
  }

  public KMSCertificateFileInstallDescriptor setKmsCertificateFile(final byte[] _x)
  {
    this.kmsCertificateFile = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    this.kmsCertificateFileType.xdrEncode(xdrs);
    // No size bound is passed, unlike the bounded opaque fields in the other descriptors, so the
    // file contents are limited only by what the stream itself accepts.
    xdrs.putVariableOpaque(this.kmsCertificateFile);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      this.kmsCertificateFileType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      this.kmsCertificateFile = xdrs.getVariableOpaque();

    xdrs.skip(_last - xdrs.getPosition());
  }
}
