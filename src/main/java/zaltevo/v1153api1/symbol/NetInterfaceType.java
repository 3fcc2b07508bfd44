/*
 * Wraps an int code for a network interface type and encodes or decodes it as one bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
   Host_List                                                     Meaning
   ---------------------------------------------------------------------
   NET_IF_ETHERNET                  Ethernet interface type.
 */
public class NetInterfaceType implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /**
   * NET_IF_ETHERNET is the only code defined here. Any other int passes through encode and decode
   * unchanged.
   */
  public static final int NET_IF_ETHERNET = 1;

  /**
   * Starts at 0, which is not NET_IF_ETHERNET, until a constructor or setValue assigns a code.
   */
  private int value;

  public NetInterfaceType()
  {
  }

  public NetInterfaceType(NetInterfaceType original)
  {
    value = original.value;
  }

  public NetInterfaceType(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public NetInterfaceType setValue(int _x)
  {
    value = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }

}
