/*
 * Wraps the int typedef ConnectionId as an XDRType, sent as one bare int with no length prefix,
 * unlike the struct types next to it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef int  ConnectionId;
public class ConnectionId implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ConnectionId()
  {}

  public ConnectionId(ConnectionId original)
  {
    value = original.value;
  }

  /**
   * This is 0 until setValue, the copy constructor or xdrDecode assigns it.
   */
  private int value;

  public int getValue()
  {
    return value;
  }

  public ConnectionId setValue(int _x)
  {
    value = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
  {
    value = xdrs.getInt();
  }
}
