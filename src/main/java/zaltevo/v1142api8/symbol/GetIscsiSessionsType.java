/*
 * Holds the int tag that chooses how GetIscsiSessionsFilter selects sessions: 0 selects all, 1
 * selects by target and 2 selects by initiator. The tag is written as a bare XDR int. Other values
 * are stored without a check, and the filter then encodes no reference for them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GetIscsiSessionsType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int GET_ISCSI_SESSIONS_ALL = 0;
  public static final int GET_ISCSI_SESSIONS_BY_TARGET = 1;
  public static final int GET_ISCSI_SESSIONS_BY_INITIATOR = 2;

  public GetIscsiSessionsType()
  {
  }

  public GetIscsiSessionsType(GetIscsiSessionsType _oOriginal)
  {
    value = _oOriginal.value;
  }

  public GetIscsiSessionsType(int _initialValue)
  {
    value = _initialValue;
  }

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
