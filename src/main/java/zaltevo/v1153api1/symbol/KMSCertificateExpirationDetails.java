/*
 * Carries a certificate file type, a variable-length opaque time-of-day value and a long
 * expiration time, encoded as one length-prefixed XDR record. Fields are written in this order and
 * read back the same way. Decoding stops at the declared record length and skips any surplus
 * bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KMSCertificateExpirationDetails implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KMSCertificateExpirationDetails() { }

  /**
   * Shallow copy: the file type object and the byte array are shared with the original, so
   * changing the array's contents shows through both objects.
   */
  public KMSCertificateExpirationDetails(final KMSCertificateExpirationDetails original) {
    this.certificateFileType = original.certificateFileType;
    this.expirationTimeOfDay = original.expirationTimeOfDay;
    this.expirationTime = original.expirationTime;
  }



  private KMSCertificateFileType certificateFileType = new KMSCertificateFileType();
  private byte[] expirationTimeOfDay;
  private long expirationTime;


  public KMSCertificateFileType getCertificateFileType()
  {
    return this.certificateFileType;
  }

  public KMSCertificateExpirationDetails setCertificateFileType(final KMSCertificateFileType _x)
  {
    this.certificateFileType = _x;
    return this;
  }

  public byte[] getExpirationTimeOfDay()
  {
    return this.expirationTimeOfDay;
  }

  public KMSCertificateExpirationDetails setExpirationTimeOfDay(final byte[] _x)
  {
    this.expirationTimeOfDay = _x;
    return this;
  }

  public long getExpirationTime()
  {
    return this.expirationTime;
  }

  public KMSCertificateExpirationDetails setExpirationTime(final long _x)
  {
    this.expirationTime = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    this.certificateFileType.xdrEncode(xdrs);
    // The 32 passed here is the bound on the opaque's length, and xdrDecode passes the same 32
    // when reading it back; the two must stay equal.
    xdrs.putVariableOpaque(this.expirationTimeOfDay, 32);
    xdrs.putLong(this.expirationTime);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      this.certificateFileType.xdrDecode(xdrs);
    // On decode the array is replaced by a new one from the stream rather than filled in place,
    // unlike certificateFileType, which is decoded into its existing object.
    if (xdrs.getPosition() < _last)
      this.expirationTimeOfDay = xdrs.getVariableOpaque(32);
    if (xdrs.getPosition() < _last)
      this.expirationTime = xdrs.getLong();

    xdrs.skip(_last - xdrs.getPosition());
  }
}
