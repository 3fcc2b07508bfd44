/*
 * Holds what is needed to add an SNMP trap destination: the receiver IP address, a community
 * reference and the authentication-failure flag, with no destination reference. It is sent as one
 * length-prefixed XDR record in that field order. Decoding mirrors it with position checks, so a
 * shorter record leaves later fields untouched.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationAddDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPTrapDestinationAddDescriptor()
  {
  }

  /**
   * Copies references only, so the address and community objects are shared with the original.
   */
  public SNMPTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor _oldInst)
  {
    trapReceiverIpAddress = _oldInst.trapReceiverIpAddress;
    communityRef = _oldInst.communityRef;
    sendAuthenticationFailureTraps = _oldInst.sendAuthenticationFailureTraps;
  }

  private IpVxAddress trapReceiverIpAddress = new IpVxAddress();

  public IpVxAddress getTrapReceiverIpAddress() { return trapReceiverIpAddress; }

  public SNMPTrapDestinationAddDescriptor setTrapReceiverIpAddress(IpVxAddress _x)
  {
    trapReceiverIpAddress = _x;
    return this;
  }

  private SNMPCommunityRef communityRef = new SNMPCommunityRef();
  /**
   * False unless set; an incoming record that ends before this field does not change it.
   */
  private boolean sendAuthenticationFailureTraps;

  public SNMPCommunityRef getCommunityRef() { return communityRef; }

  public SNMPTrapDestinationAddDescriptor setCommunityRef(SNMPCommunityRef _x)
  {
    communityRef = _x;
    return this;
  }

  public boolean getSendAuthenticationFailureTraps() { return sendAuthenticationFailureTraps; }

  public SNMPTrapDestinationAddDescriptor setSendAuthenticationFailureTraps(boolean _x)
  {
    sendAuthenticationFailureTraps = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // Compared with SNMPTrapDestination, the leading destination reference is absent. The two
    // records are therefore not interchangeable on the wire, even though they share three fields.
    int _base = xdrs.prepareLength();
    trapReceiverIpAddress.xdrEncode(xdrs);
    communityRef.xdrEncode(xdrs);
    xdrs.putBoolean(sendAuthenticationFailureTraps);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // _last bounds the record, and skip discards any bytes the record holds after the flag, so the
    // stream ends up at the start of whatever follows.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) trapReceiverIpAddress.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) communityRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) sendAuthenticationFailureTraps = xdrs.getBoolean();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
