/*
 * Describes an existing SNMP trap destination: its own reference, the receiver's IP address, the
 * community used, and whether authentication-failure traps are sent. These are written as one
 * length-prefixed XDR record in that order. Decoding reads them back in the same order, stopping
 * early if the record ends. Nested objects encode themselves, so this record only fixes their
 * order and outer boundary.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestination implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPTrapDestination()
  {
  }

  /**
   * Nested objects are shared with the original, not cloned; only the boolean is truly copied.
   */
  public SNMPTrapDestination(SNMPTrapDestination _oldInst)
  {
    trapDestinationRef = _oldInst.trapDestinationRef;
    trapReceiverIpAddress = _oldInst.trapReceiverIpAddress;
    communityRef = _oldInst.communityRef;
    sendAuthenticationFailureTraps = _oldInst.sendAuthenticationFailureTraps;
  }

  private SNMPTrapDestinationRef trapDestinationRef = new SNMPTrapDestinationRef();

  public SNMPTrapDestinationRef getTrapDestinationRef() { return trapDestinationRef; }

  public SNMPTrapDestination setTrapDestinationRef(SNMPTrapDestinationRef _x)
  {
    trapDestinationRef = _x;
    return this;
  }

  private IpVxAddress trapReceiverIpAddress = new IpVxAddress();

  public IpVxAddress getTrapReceiverIpAddress() { return trapReceiverIpAddress; }

  public SNMPTrapDestination setTrapReceiverIpAddress(IpVxAddress _x)
  {
    trapReceiverIpAddress = _x;
    return this;
  }

  private SNMPCommunityRef communityRef = new SNMPCommunityRef();
  /**
   * Defaults to false, which is also what a record that ends before this field leaves in a new
   * instance.
   */
  private boolean sendAuthenticationFailureTraps;

  public SNMPCommunityRef getCommunityRef() { return communityRef; }

  public SNMPTrapDestination setCommunityRef(SNMPCommunityRef _x)
  {
    communityRef = _x;
    return this;
  }

  public boolean getSendAuthenticationFailureTraps() { return sendAuthenticationFailureTraps; }

  public SNMPTrapDestination setSendAuthenticationFailureTraps(boolean _x)
  {
    sendAuthenticationFailureTraps = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // The order (ref, address, community, flag) must match xdrDecode, and every nested field must
    // be non-null here.
    trapDestinationRef.xdrEncode(xdrs);
    trapReceiverIpAddress.xdrEncode(xdrs);
    communityRef.xdrEncode(xdrs);
    xdrs.putBoolean(sendAuthenticationFailureTraps);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // Each guard lets a shorter record stop early. If the record ends after the address, the
    // community and flag keep their current values, and skip then lands exactly at _last.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) trapDestinationRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) trapReceiverIpAddress.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) communityRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) sendAuthenticationFailureTraps = xdrs.getBoolean();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
