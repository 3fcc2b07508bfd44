/*
 * Serializes an array of PITRef as a length-prefixed XDR block: encoding writes a count and then
 * each element, between prepareLength and setLength. Decoding reads the block length, reads the
 * count and elements when the block is non-empty, then skips to the block's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of PIT references
 */

public class PITRefList implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  private PITRef pitRef[];
  public PITRefList () {}
  public PITRefList (PITRefList _v)
  {
    // Shares the source's array rather than copying it.
    pitRef = _v.pitRef;
  }
  public PITRef [] getPitRef() { return pitRef; }
  public PITRefList setPitRef(PITRef [] _x) { pitRef = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is written as a count of zero.
    int _cnt = pitRef == null ? 0 : pitRef.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      pitRef[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The end offset is measured from the position after the length prefix: a length of 12 leaving
    // position 104 gives an end of 116.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // An empty block leaves pitRef unchanged.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      List<PITRef> _list = new ArrayList<PITRef>();
      for (int _i = 0; _i < _cnt; _i++)
      {
        PITRef _ref = new PITRef();
        _ref.xdrDecode(xdrs);
        _list.add(_ref);
      }
      pitRef = _list.toArray(new PITRef[_list.size()]);
    }
    // Skips any bytes the elements left unread.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
