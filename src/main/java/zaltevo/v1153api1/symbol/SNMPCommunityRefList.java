/*
 * Sends an array of SNMP community references as one length-prefixed XDR record: an element count,
 * then each reference's own encoding in index order. Decoding rebuilds the array from that count
 * and skips whatever follows the last element inside the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunityRefList implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPCommunityRefList()
  {
  }

  /**
   * Shares the array with the original rather than copying it.
   */
  public SNMPCommunityRefList(SNMPCommunityRefList _oldInst)
  {
    communityRef = _oldInst.communityRef;
  }

  private SNMPCommunityRef[] communityRef;

  public SNMPCommunityRef[] getCommunityRef() { return communityRef; }

  public SNMPCommunityRefList setCommunityRef(SNMPCommunityRef[] _x)
  {
    communityRef = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array encodes as count 0 and decodes as an empty array, not null; elements must be
    // non-null.
    int _cnt = communityRef == null ? 0 : communityRef.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      communityRef[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // When the record body is empty, the existing array is left as it is.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      communityRef = new SNMPCommunityRef[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        communityRef[_i] = new SNMPCommunityRef();
        communityRef[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
