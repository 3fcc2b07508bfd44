/*
 * Carries a directory service domain name as raw bytes inside a length-framed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DirectoryServicesDomain implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DirectoryServicesDomain()
  {
  }

  /** Constructs a copy of a DirectoryServicesDomain instance. */
  public DirectoryServicesDomain(DirectoryServicesDomain original)
  {
    // Shares the byte array with the original rather than copying it.
    domain = original.domain;
  }

  /** Name of directory service domain */
  private byte[] domain;

  public byte[] getDomain()
  {
    return domain;
  }

  public DirectoryServicesDomain setDomain(byte[] _x)
  {
    domain = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The name is written as a variable-length opaque value inside the frame opened by
    // prepareLength and closed by setLength.
    xdrs.putVariableOpaque(domain);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // With a body length of 0 the name is not read and keeps its current value; any unread body
    // bytes are skipped next.
    if (xdrs.getPosition() < _last)
      domain = xdrs.getVariableOpaque();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
