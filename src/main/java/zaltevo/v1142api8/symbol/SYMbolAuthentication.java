package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * See SYMbol_api.x: <code>struct SYMbol_authentication_T<code>.
 */
public class SYMbolAuthentication implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
   * The IP address of the requesting client stored in network byte order.
   */
  private int clientIp;

  public int getClientIp()
  {
    return clientIp;
  }

  public void setClientIp(int value)
  {
    clientIp = value;
  }

  /**
   * Storage Array identifier of the target storage array.
   */
  private SAIdentifier arrayId = new SAIdentifier();

  public SAIdentifier getArrayId()
  {
    return arrayId;
  }

  public void setArrayId(SAIdentifier value)
  {
    arrayId = value;
  }

  /**
   * Last known configuration generation id of the target device.
   */
  private long configGeneration;

  public long getConfigGeneration()
  {
    return configGeneration;
  }

  public void setConfigGeneration(long value)
  {
    configGeneration = value;
  }

  /**
   * The SYMbol digest for authentication.
   */
  private byte[] digest;

  public byte[] getDigest()
  {
    return digest;
  }

  public void setDigest(byte[] value)
  {
    digest = value;
  }

  /**
   * Null ctor.
   */
  public SYMbolAuthentication()
  {
  }

  /**
   * Copy ctor.
   */
  public SYMbolAuthentication(SYMbolAuthentication original)
  {
    clientIp = original.clientIp;
    arrayId = original.arrayId;
    configGeneration = original.configGeneration;
    digest = original.digest;
  }

  /**
   * Encode the contents of this structure with the specified
   * stream.
   *
   * @param xdrs the XDR stream to which this object is encoded.
   * @throws RPCError
   * @exception RPCError an error occurred when this object was encoded.
   */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(clientIp);
    arrayId.xdrEncode(xdrs);
    xdrs.putLong(configGeneration);
    xdrs.putFixedOpaque(digest, 20);
  }

  /**
   * Decode the contents of this structure with the specified
   * stream.
   *
   * @param xdrs the XDR stream from which this object is decoded.
   * @throws RPCError
   * @exception RPCError an error occurred when this object was decoded.
   */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    clientIp = xdrs.getInt();
    arrayId.xdrDecode(xdrs);
    configGeneration = xdrs.getLong();
    digest = xdrs.getFixedOpaque(20);
  }
}
