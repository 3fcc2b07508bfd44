/*
 * Wraps an array of community update descriptors as one length-prefixed XDR record: an element
 * count followed by each element's own record. Encoding and decoding walk the array in index
 * order. Each element handles its own length word, so the list only tracks the outer boundary.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunityParamsUpdateDescriptorList implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPCommunityParamsUpdateDescriptorList()
  {
  }

  /**
   * The array itself is shared with the original, not copied.
   */
  public SNMPCommunityParamsUpdateDescriptorList(SNMPCommunityParamsUpdateDescriptorList _oldInst)
  {
    communityUpdateDescriptor = _oldInst.communityUpdateDescriptor;
  }

  private SNMPCommunityParamsUpdateDescriptor[] communityUpdateDescriptor;

  public SNMPCommunityParamsUpdateDescriptor[] getCommunityUpdateDescriptor() { return communityUpdateDescriptor; }

  public SNMPCommunityParamsUpdateDescriptorList setCommunityUpdateDescriptor(SNMPCommunityParamsUpdateDescriptor[] _x)
  {
    communityUpdateDescriptor = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is sent as count 0, so after a round trip it comes back as a zero-length array
    // rather than null; each element present must be non-null.
    int _cnt = communityUpdateDescriptor == null ? 0 : communityUpdateDescriptor.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      communityUpdateDescriptor[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // If the record body is empty, the array field keeps its previous value. Otherwise a fresh
    // array sized by the decoded count replaces it, and skip drops any bytes after the last
    // element.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      communityUpdateDescriptor = new SNMPCommunityParamsUpdateDescriptor[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        communityUpdateDescriptor[_i] = new SNMPCommunityParamsUpdateDescriptor();
        communityUpdateDescriptor[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
