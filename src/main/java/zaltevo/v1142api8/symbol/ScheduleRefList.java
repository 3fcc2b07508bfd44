/*
 * Wraps an array of ScheduleRef values and encodes it as a length-prefixed body holding a count
 * followed by each element's own encoding. Decoding reads the count, decodes that many fresh
 * elements into a list, stores them as a new array and then skips any bytes left in the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class ScheduleRefList // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private ScheduleRef[] scheduleRef;

  // constructors
  public ScheduleRefList()
  {
  }
  
  // copy constructor
  public ScheduleRefList(ScheduleRefList original)
  {
    this.scheduleRef = original.scheduleRef;
  }


  // getter and setter methods
    public ScheduleRef[] getScheduleRef()
    {
        return scheduleRef;
    }

    public void setScheduleRef(ScheduleRef[] /* vuint * */ _x)
    {
        scheduleRef = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is written as count 0, so it decodes back as an empty array rather than null.
    int _cnt = scheduleRef == null ? 0 : scheduleRef.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      scheduleRef[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // Initial capacity is capped by the bytes remaining and floored at 0; a count of 1000 with
      // 40 bytes left reserves 40 slots, and a negative count reserves none and decodes no
      // elements.
      List<ScheduleRef> _items = new ArrayList<ScheduleRef>(Math.max(0, Math.min(_cnt, _last - xdrs.getPosition())));
      for (int _i = 0; _i < _cnt; ++_i)
      {
        ScheduleRef _item = new ScheduleRef();
        _item.xdrDecode(xdrs);
        _items.add(_item);
      }
      scheduleRef = _items.toArray(new ScheduleRef[_items.size()]);
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
