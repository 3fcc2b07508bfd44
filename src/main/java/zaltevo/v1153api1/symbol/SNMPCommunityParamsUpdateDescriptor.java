/*
 * Carries the changes for one SNMP community (which community, its permission level and its name)
 * and writes them as a length-prefixed XDR record. Encoding emits the ref, the permissions and the
 * name in that order. Decoding reads them back in the same order, so the two methods must change
 * together. The leading length lets a reader stop early on a shorter record and skip bytes it does
 * not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunityParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPCommunityParamsUpdateDescriptor()
  {
  }

  /**
   * Copies references only, so the new instance shares its ref and permissions objects with the
   * original; decoding into either one changes both.
   */
  public SNMPCommunityParamsUpdateDescriptor(SNMPCommunityParamsUpdateDescriptor _oldInst)
  {
    communityRef = _oldInst.communityRef;
    communityPermissions = _oldInst.communityPermissions;
    communityName = _oldInst.communityName;
  }

  private SNMPCommunityRef communityRef = new SNMPCommunityRef();

  public SNMPCommunityRef getCommunityRef() { return communityRef; }

  public SNMPCommunityParamsUpdateDescriptor setCommunityRef(SNMPCommunityRef _x)
  {
    communityRef = _x;
    return this;
  }

  private SNMPCommunityPermissions communityPermissions = new SNMPCommunityPermissions();
  public SNMPCommunityPermissions getCommunityPermissions() { return communityPermissions; }

  public SNMPCommunityParamsUpdateDescriptor setCommunityPermissions(SNMPCommunityPermissions _x)
  {
    communityPermissions = _x;
    return this;
  }

  private String communityName;
  public String getCommunityName() { return communityName; }

  public SNMPCommunityParamsUpdateDescriptor setCommunityName(String _x)
  {
    communityName = _x;
    return this;
  }

  /**
   * The length word that xdrDecode reads is bracketed by prepareLength and setLength with the
   * returned base. Both nested objects must be non-null because they are dereferenced directly.
   */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    communityRef.xdrEncode(xdrs);
    communityPermissions.xdrEncode(xdrs);
    xdrs.putString(communityName);
    xdrs.setLength(_base);
  }

  /**
   * _last marks where this record ends, so a length of 12 read at position 100 gives 112. Each
   * field is read only while the position is before 112, so fields missing from a shorter record
   * keep their current values. Skip then moves past any trailing bytes, for example 4 when reading
   * stops at 108.
   */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) communityRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) communityPermissions.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) communityName = xdrs.getString();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
