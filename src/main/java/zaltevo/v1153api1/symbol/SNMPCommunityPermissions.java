/*
 * Holds an SNMP community permission level as a bare int and writes it as a single XDR int with no
 * length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunityPermissions implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPCommunityPermissions()
  {
  }

  public SNMPCommunityPermissions(SNMPCommunityPermissions _oldInst)
  {
    value = _oldInst.value;
  }

  public SNMPCommunityPermissions(int initialValue)
  {
    value = initialValue;
  }

  /**
   * These are named values for the int. The default value 0 equals UNKNOWN, and neither the setter
   * nor decoding rejects ints outside 0 to 2.
   */
  public static final int SNMP_COMMUNITY_PERMISSION_UNKNOWN = 0;
  public static final int SNMP_COMMUNITY_PERMISSION_READ_ONLY = 1;
  public static final int SNMP_COMMUNITY_PERMISSION_READ_WRITE = 2;
  private int value;

  public int getValue() { return value; }

  public SNMPCommunityPermissions setValue(int _x)
  {
    value = _x;
    return this;
  }

  /**
   * Exactly one int is written and read, with no length word, so this type cannot skip trailing
   * data the way the record types do.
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
