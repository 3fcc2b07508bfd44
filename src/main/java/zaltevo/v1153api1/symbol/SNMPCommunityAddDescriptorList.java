/*
 * Wraps an array of community add descriptors as one length-framed XDR record. xdrEncode writes a
 * count followed by each descriptor, with a null array sent as 0. xdrDecode validates the count
 * against the bytes left in the frame, builds a fresh array, and decodes each element into a new
 * descriptor.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPCommunityAddDescriptorList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SNMPCommunityAddDescriptorList() { }

  public SNMPCommunityAddDescriptorList(SNMPCommunityAddDescriptorList x) {
    // Shares the array itself with x, so changing an element through one instance shows in the
    // other.
    communityAddDescriptor = x.communityAddDescriptor;
  }

// XDR Data Members
  private SNMPCommunityAddDescriptor communityAddDescriptor[];

  public SNMPCommunityAddDescriptor[] getCommunityAddDescriptor() {
    return communityAddDescriptor;
  }

  public SNMPCommunityAddDescriptorList setCommunityAddDescriptor(SNMPCommunityAddDescriptor  _x[]) {
    communityAddDescriptor = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    {
      // A null array and an empty array both encode as count 0 with no elements.
      int _cnt = communityAddDescriptor == null ? 0 : communityAddDescriptor.length;
      xdrs.putInt(_cnt);
      for(int _i =0; _i < _cnt; _i++)
        communityAddDescriptor[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // If the frame is empty, the array is left untouched rather than reset to empty.
    if ( xdrs.getPosition() < _last) {
      int  _cnt = xdrs.getInt();
      // Validates the count before allocating the array, so a corrupt count fails fast and does
      // not trigger a large allocation.
      checkCount(_cnt, _last - xdrs.getPosition());
      communityAddDescriptor = new SNMPCommunityAddDescriptor [_cnt];
      for(int _i =0; _i < _cnt; _i++) {
        communityAddDescriptor[_i] = new SNMPCommunityAddDescriptor();
        communityAddDescriptor[_i].xdrDecode(xdrs);
      }
    }
    // Aligns the stream at the end of the frame even if the elements used fewer bytes than the
    // length stated.
    xdrs.skip(_last-xdrs.getPosition());
  }

  /**
   * Assumes each element needs at least 4 bytes; with 12 bytes remaining, a count of 3 is accepted
   * and a count of 4 throws IllegalArgumentException.
   */
  private static void checkCount(int _cnt, int _remaining) {
    if (_cnt < 0 || _cnt > _remaining / 4)
      throw new IllegalArgumentException("invalid element count: " + _cnt);
  }
}
