package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * Certificate file types that can be passed to the SM for installation.
 * 
 * KMS_certificate_file_type:
 * A certificate file type value of KMS_CERTIFICATE_FILE_TYPE_UNKNOWN is invalid.
 * 
 * KMS_CLIENT_CERTIFICATE:
 * Install a signed KMS client certificate.
 * 
 * KMS_SERVER_CERTIFICATE:
 * Install a signed KMS server certificate.
 * 
 * 
 */
public class KMSCertificateFileType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int KMS_CERTIFICATE_FILE_TYPE_UNKNOWN = 0;
  public static final int KMS_CLIENT_CERTIFICATE = 1;
  public static final int KMS_SERVER_CERTIFICATE = 3;

  public KMSCertificateFileType() { }

  public KMSCertificateFileType(final KMSCertificateFileType original) {
    this.value = original.value;
  }

  public KMSCertificateFileType(final int initialValue) {
    this.value = initialValue;
  }

  private int value;

  public int getValue() {
    return this.value;
  }

  public KMSCertificateFileType setValue(final int _x) {
    this.value = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(this.value);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    this.value = xdrs.getInt();
  }
}
