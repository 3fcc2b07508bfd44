/*
 * Wraps the protocol code of a host interface card as one bare XDR int. The named values are 0 for
 * none, 1 for Ethernet, 2 for FC and 3 for an Ethernet-and-FC split. The value is not
 * range-checked, so decoding and then re-encoding returns any int unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HICProtocolType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int HIC_PROTOCOL_NONE = 0;
  public static final int HIC_PROTOCOL_ETHERNET = 1;
  public static final int HIC_PROTOCOL_FC = 2;
  public static final int HIC_PROTOCOL_ETHERNET_AND_FC_SPLIT = 3;

  public HICProtocolType()
  {
  }

  public HICProtocolType(HICProtocolType _oOriginal)
  {
    value = _oOriginal.value;
  }

  public HICProtocolType(int _initialValue)
  {
    value = _initialValue;
  }

  /**
   * Defaults to 0, which is HIC_PROTOCOL_NONE.
   */
  private int value;
  public int getValue() { return value; }
  public void setValue(int _x) { value = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
