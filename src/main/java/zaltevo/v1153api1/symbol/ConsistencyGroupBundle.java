/*
 * Carries a variable-length array of ConsistencyGroup as a length-prefixed XDR struct. The struct
 * holds an element count followed by each element's own length-prefixed encoding. xdrDecode bounds
 * both the list capacity and the loop by the bytes left in the struct, so a count larger than the
 * data holds yields a shorter array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

//typedef struct ConsistencyGroupBundle {
//    ConsistencyGroup consistencyGroup<>;
//} ConsistencyGroupBundle;
public class ConsistencyGroupBundle implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ConsistencyGroupBundle()
  {}

  public ConsistencyGroupBundle(ConsistencyGroupBundle original)
  {
    // The copy shares the same array with original, so changes to its elements show in both.
    consistencyGroup = original.consistencyGroup;
  }

  private ConsistencyGroup[] consistencyGroup;

  public ConsistencyGroup[] getConsistencyGroup()
  {
    return consistencyGroup;
  }

  public ConsistencyGroupBundle setConsistencyGroup(ConsistencyGroup[] _x)
  {
    consistencyGroup = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    int _base = xdrs.prepareLength();
    // A null array is encoded as count 0 and is read back as an empty array, not null.
    int _cnt = consistencyGroup == null ? 0 : consistencyGroup.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i) consistencyGroup[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // Capacity is capped by the remaining bytes divided by 4 so that a large count does not
      // preallocate a huge list. For example, a count of 1000000 with 40 bytes left gives capacity
      // 10. A negative count gives 0, and the loop never runs.
      int _avail = Math.max(0, (_last - xdrs.getPosition()) / 4);
      List<ConsistencyGroup> _items = new ArrayList<ConsistencyGroup>(Math.max(0, Math.min(_cnt, _avail)));
      // The loop stops at _cnt items or when the position reaches _last, whichever comes first.
      for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; ++_i) {
        ConsistencyGroup _item = new ConsistencyGroup();
        _item.xdrDecode(xdrs);
        _items.add(_item);
      }
      // This is only reached when the struct length is non-zero. Otherwise consistencyGroup keeps
      // its previous value.
      consistencyGroup = _items.toArray(new ConsistencyGroup[_items.size()]);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
