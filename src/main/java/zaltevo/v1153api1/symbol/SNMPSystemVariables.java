/*
 * Holds the three SNMP system strings (name, contact and location) and writes them as one
 * length-prefixed XDR record in that fixed order. Decoding reads them back in the same order and
 * stops at the end of the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPSystemVariables implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPSystemVariables()
  {
  }

  /**
   * Strings are immutable, so copying the references gives an independent copy.
   */
  public SNMPSystemVariables(SNMPSystemVariables _oldInst)
  {
    sysName = _oldInst.sysName;
    sysContact = _oldInst.sysContact;
    sysLocation = _oldInst.sysLocation;
  }

  private String sysName;
  public String getSysName() { return sysName; }

  public SNMPSystemVariables setSysName(String _x)
  {
    sysName = _x;
    return this;
  }

  private String sysContact;
  public String getSysContact() { return sysContact; }

  public SNMPSystemVariables setSysContact(String _x)
  {
    sysContact = _x;
    return this;
  }

  private String sysLocation;
  public String getSysLocation() { return sysLocation; }

  public SNMPSystemVariables setSysLocation(String _x)
  {
    sysLocation = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The order here must match the order of reads in xdrDecode, since the fields carry no tags.
    xdrs.putString(sysName);
    xdrs.putString(sysContact);
    xdrs.putString(sysLocation);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // A body holding only the name leaves contact and location at their previous values. Skip then
    // moves past any trailing bytes so that the next record starts in the right place.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) sysName = xdrs.getString();
    if (xdrs.getPosition() < _last) sysContact = xdrs.getString();
    if (xdrs.getPosition() < _last) sysLocation = xdrs.getString();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
