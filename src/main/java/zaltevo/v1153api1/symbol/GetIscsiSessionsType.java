/*
 * Wraps an int code that says how iSCSI sessions are selected, written and read as a single bare
 * XDR int with no length prefix. Any int is accepted on set or decode; the three constants are the
 * values GetIscsiSessionsFilter switches on.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class GetIscsiSessionsType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int GET_ISCSI_SESSIONS_ALL = 0;
  public static final int GET_ISCSI_SESSIONS_BY_TARGET = 1;
  public static final int GET_ISCSI_SESSIONS_BY_INITIATOR = 2;

  /**
   * A fresh instance has value 0, which is GET_ISCSI_SESSIONS_ALL.
   */
  public GetIscsiSessionsType() {}

  public GetIscsiSessionsType(GetIscsiSessionsType original) {
    this.value = original.value;
  }

  public GetIscsiSessionsType(int initialValue) {
    this.value = initialValue;
  }

  public int getValue() {
    return value;
  }

  public GetIscsiSessionsType setValue(int _x) {
    value = _x;
    return this;
  }  private int value;

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
