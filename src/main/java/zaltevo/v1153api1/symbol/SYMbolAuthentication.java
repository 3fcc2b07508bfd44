/*
 * Serializes an authentication credential made of client IP, array identifier, config generation
 * and digest, in that order. It has no length prefix and decodes every field unconditionally, so
 * encoder and decoder must agree on the exact layout.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SYMbolAuthentication implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SYMbolAuthentication()
  {}

  /**
   * Shallow copy: the array identifier object and the digest array are shared with the original.
   */
  public SYMbolAuthentication(SYMbolAuthentication original)
  {
    this.clientIp = original.clientIp;
    this.arrayId = original.arrayId;
    this.configGeneration = original.configGeneration;
    this.digest = original.digest;
  }

  private int clientIp;

  public int getClientIp()
  {
    return clientIp;
  }

  public SYMbolAuthentication setClientIp(int _x)
  {
    this.clientIp = _x;
    return this;
  }

  private SAIdentifier arrayId = new SAIdentifier();

  public SAIdentifier getArrayId()
  {
    return arrayId;
  }

  public SYMbolAuthentication setArrayId(SAIdentifier _x)
  {
    this.arrayId = _x;
    return this;
  }

  private long configGeneration;

  public long getConfigGeneration()
  {
    return configGeneration;
  }

  public SYMbolAuthentication setConfigGeneration(long _x)
  {
    this.configGeneration = _x;
    return this;
  }

  private byte[] digest;

  public byte[] getDigest()
  {
    return digest;
  }

  public SYMbolAuthentication setDigest(byte[] _x)
  {
    this.digest = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {

    xdrs.putInt(clientIp);

    arrayId.xdrEncode(xdrs);

    xdrs.putLong(configGeneration);

    // The digest is written as 20 bytes of fixed opaque data with no length word; as the last
    // field, it is the span the authentication MAC later overwrites.
    xdrs.putFixedOpaque(digest, 20);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {

    clientIp = xdrs.getInt();

    arrayId.xdrDecode(xdrs);

    configGeneration = xdrs.getLong();

    digest = xdrs.getFixedOpaque(20);
  }
}
