/*
 * A reply holding a ReturnCode and, only when that code's value is 1, the certificate file bytes.
 * Encoding and decoding both switch on the return code to decide whether the byte field is on the
 * wire, inside a length-prefixed XDR record. Through getReturnCode it also satisfies
 * ReturnCodeType.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KMSCertificateFileReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KMSCertificateFileReturn() { }

  public KMSCertificateFileReturn(final KMSCertificateFileReturn original) {
    this.returnCode = original.returnCode;
    this.certificateFile = original.certificateFile;
  }



  private ReturnCode returnCode = new ReturnCode();
  private byte[] certificateFile;


  @Override
  public ReturnCode getReturnCode()
  {
    return this.returnCode;
  }

  public KMSCertificateFileReturn setReturnCode(final ReturnCode _x)
  {
    this.returnCode = _x;
    return this;
  }

  public byte[] getCertificateFile()
  {
    return this.certificateFile;
  }

  public KMSCertificateFileReturn setCertificateFile(final byte[] _x)
  {
    this.certificateFile = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    this.returnCode.xdrEncode(xdrs);
    // For every return code value other than 1, nothing follows the code, so certificateFile is
    // never written in those cases, whatever its current contents.
    switch (this.returnCode.getValue())
    {
      case 1:
        xdrs.putVariableOpaque(this.certificateFile);
        break;
      default:
        break;
    }

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    // Unlike the other decoders, this one reads the return code without checking against _last,
    // because the code decides whether any further field is present. When the decoded value is not
    // 1, certificateFile keeps whatever it held before.
    this.returnCode.xdrDecode(xdrs);
    switch (this.returnCode.getValue())
    {
      case 1:
        this.certificateFile = xdrs.getVariableOpaque();
        break;
      default:
        break;
    }

    xdrs.skip(_last - xdrs.getPosition());
  }
}
