/*
 * Carries a new value for one SNMP system variable as a tagged union: the variable ID chooses
 * which of the three string fields is meaningful. Encoding writes the ID and then only the
 * matching string inside a length-prefixed record. Decoding reads the ID first and uses it to
 * decide which field to fill. The switches in both methods must list the same cases, in step with
 * the ID constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPSystemVariableValue implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPSystemVariableValue()
  {
  }

  /**
   * Shares the ID object with the original, so decoding into the copy also changes the original's
   * tag.
   */
  public SNMPSystemVariableValue(SNMPSystemVariableValue _oldInst)
  {
    variable = _oldInst.variable;
    newSysName = _oldInst.newSysName;
    newSysContact = _oldInst.newSysContact;
    newSysLocation = _oldInst.newSysLocation;
  }

  private SNMPSystemVariableID variable = new SNMPSystemVariableID();

  public SNMPSystemVariableID getVariable() { return variable; }

  public SNMPSystemVariableValue setVariable(SNMPSystemVariableID _x)
  {
    variable = _x;
    return this;
  }

  private String newSysName;
  public String getNewSysName() { return newSysName; }

  public SNMPSystemVariableValue setNewSysName(String _x)
  {
    newSysName = _x;
    return this;
  }

  private String newSysContact;
  public String getNewSysContact() { return newSysContact; }

  public SNMPSystemVariableValue setNewSysContact(String _x)
  {
    newSysContact = _x;
    return this;
  }

  private String newSysLocation;
  public String getNewSysLocation() { return newSysLocation; }

  public SNMPSystemVariableValue setNewSysLocation(String _x)
  {
    newSysLocation = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    variable.xdrEncode(xdrs);
    // Only the selected string is sent. With variable set to 2 (SYSCONTACT), newSysContact follows
    // the ID, and newSysName and newSysLocation are dropped even if set. For 0 or an unlisted
    // value, the record holds just the ID.
    switch (variable.getValue())
    {
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
    {
      xdrs.putString(newSysName);
      break;
    }
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
    {
      xdrs.putString(newSysContact);
      break;
    }
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
    {
      xdrs.putString(newSysLocation);
      break;
    }
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // Unlike the other records, nothing here checks the position against _last, so the body must
    // contain at least the ID. Fields not chosen by the tag keep their earlier values, and skip
    // discards anything after the chosen string.
    int _last = xdrs.getInt() + xdrs.getPosition();
    variable.xdrDecode(xdrs);
    switch (variable.getValue())
    {
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME:
    {
      newSysName = xdrs.getString();
      break;
    }
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT:
    {
      newSysContact = xdrs.getString();
      break;
    }
    case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION:
    {
      newSysLocation = xdrs.getString();
      break;
    }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
