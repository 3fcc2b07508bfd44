/*
 * Holds one SNMP community: a reference object, a name and a permissions object. xdrEncode writes
 * these three fields in order inside a length frame. xdrDecode reads them back in the same order,
 * stopping early if the frame ends and skipping any trailing bytes. The nested objects are decoded
 * in place, while the name string is replaced.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunity implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SNMPCommunity() { }

  /**
   * Shallow copy: communityRef and communityPermissions are the same objects as in x.
   */
  public SNMPCommunity(SNMPCommunity x) {
    communityRef = x.communityRef;
    communityName = x.communityName;
    communityPermissions = x.communityPermissions;
  }

// XDR Data Members
  private SNMPCommunityRef communityRef = new SNMPCommunityRef();
  private String communityName;

  public SNMPCommunityRef getCommunityRef() {
    return communityRef;
  }

  public SNMPCommunity setCommunityRef(SNMPCommunityRef _x) {
    communityRef = _x;
    return this;
  }

  public String getCommunityName() {
    return communityName;
  }

  public SNMPCommunity setCommunityName(String _x) {
    communityName = _x;
    return this;
  }

  private SNMPCommunityPermissions communityPermissions = new SNMPCommunityPermissions();

  public SNMPCommunityPermissions getCommunityPermissions() {
    return communityPermissions;
  }

  public SNMPCommunity setCommunityPermissions(SNMPCommunityPermissions _x) {
    communityPermissions = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // This order of reference, name, permissions is the wire layout, and the decoder depends on
    // it.
    communityRef.xdrEncode(xdrs);
    xdrs.putString(communityName);
    communityPermissions.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Each field is read only while the position is inside the frame, so a short record leaves the
    // later fields as they were.
    if ( xdrs.getPosition() < _last)
      communityRef.xdrDecode(xdrs);
    if ( xdrs.getPosition() < _last)
      communityName = xdrs.getString();
    if ( xdrs.getPosition() < _last)
      communityPermissions.xdrDecode(xdrs);
    // Consumes whatever remains of the frame, so unknown trailing fields do not shift the next
    // read.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
