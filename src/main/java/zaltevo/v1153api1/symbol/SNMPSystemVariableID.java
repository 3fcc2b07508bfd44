/*
 * Names which SNMP system variable an update targets, stored as a bare int and written as one XDR
 * int without a length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPSystemVariableID implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPSystemVariableID()
  {
  }

  public SNMPSystemVariableID(SNMPSystemVariableID _oldInst)
  {
    value = _oldInst.value;
  }

  public SNMPSystemVariableID(int initialValue)
  {
    value = initialValue;
  }

  /**
   * SNMPSystemVariableValue switches on these values to pick which string to send; 0, or any other
   * int, selects none.
   */
  public static final int SNMP_SYSTEM_VARIABLE_UNKNOWN = 0;
  public static final int SNMP_SYSTEM_VARIABLE_SYSNAME = 1;
  public static final int SNMP_SYSTEM_VARIABLE_SYSCONTACT = 2;
  public static final int SNMP_SYSTEM_VARIABLE_SYSLOCATION = 3;
  private int value;

  public int getValue() { return value; }

  public SNMPSystemVariableID setValue(int _x)
  {
    value = _x;
    return this;
  }

  /**
   * One int is written or read with no range check, so an unrecognized value still round-trips
   * unchanged.
   */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
