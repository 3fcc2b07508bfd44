/*
 * Carries a client address, an array identifier, a configuration generation and a 32-byte digest,
 * written and read over XDR in one fixed order. Unlike the length-prefixed records beside it, this
 * record has no length word at its front. xdrDecode must therefore meet every field in exactly the
 * order xdrEncode writes them, and it cannot skip fields it does not know.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SYMbolAuthenticationHMAC256 implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SYMbolAuthenticationHMAC256()
  {}

  public SYMbolAuthenticationHMAC256(SYMbolAuthenticationHMAC256 original)
  {
    // Only references are copied, so the copy shares clientIp, arrayId and the digest array with
    // the original. Changing or decoding into clientIp or arrayId of one object affects the other.
    this.clientIp = original.clientIp;
    this.arrayId = original.arrayId;
    this.configGeneration = original.configGeneration;
    this.digest = original.digest;
  }

  private IpVxAddress clientIp = new IpVxAddress();

  public IpVxAddress getClientIp()
  {
    return clientIp;
  }

  public SYMbolAuthenticationHMAC256 setClientIp(IpVxAddress _x)
  {
    this.clientIp = _x;
    return this;
  }

  private SAIdentifier arrayId = new SAIdentifier();

  public SAIdentifier getArrayId()
  {
    return arrayId;
  }

  public SYMbolAuthenticationHMAC256 setArrayId(SAIdentifier _x)
  {
    this.arrayId = _x;
    return this;
  }

  private long configGeneration;

  public long getConfigGeneration()
  {
    return configGeneration;
  }

  public SYMbolAuthenticationHMAC256 setConfigGeneration(long _x)
  {
    this.configGeneration = _x;
    return this;
  }

  private byte[] digest;

  public byte[] getDigest()
  {
    return digest;
  }

  public SYMbolAuthenticationHMAC256 setDigest(byte[] _x)
  {
    this.digest = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {

    clientIp.xdrEncode(xdrs);

    arrayId.xdrEncode(xdrs);

    xdrs.putLong(configGeneration);

    // The digest is written as a fixed 32-byte opaque with no length word, which matches the
    // getFixedOpaque(32) read in xdrDecode.
    xdrs.putFixedOpaque(digest, 32);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {

    clientIp.xdrDecode(xdrs);

    arrayId.xdrDecode(xdrs);

    configGeneration = xdrs.getLong();

    digest = xdrs.getFixedOpaque(32);
  }
}
