/*
 * Carries an array of ScheduleUpdateDescriptor entries as a length-prefixed body: a count, then
 * each entry's own length-prefixed encoding. xdrDecode rebuilds the array from freshly constructed
 * entries, each of which checks its own body length. It then skips any bytes left in the outer
 * body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class ScheduleUpdateDescriptorList // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private ScheduleUpdateDescriptor[] scheduleUpdateDescriptor;

  // constructors
  public ScheduleUpdateDescriptorList()
  {
  }
  
  // copy constructor
  public ScheduleUpdateDescriptorList(ScheduleUpdateDescriptorList original)
  {
    this.scheduleUpdateDescriptor = original.scheduleUpdateDescriptor;
  }


  // getter and setter methods
    public ScheduleUpdateDescriptor[] getScheduleUpdateDescriptor()
    {
        return scheduleUpdateDescriptor;
    }

    public void setScheduleUpdateDescriptor(ScheduleUpdateDescriptor[] /* vuint * */ _x)
    {
        scheduleUpdateDescriptor = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is sent as count 0, and the receiver then gets an empty array, not null.
    int _cnt = scheduleUpdateDescriptor == null ? 0 : scheduleUpdateDescriptor.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; ++_i)
      scheduleUpdateDescriptor[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    // An empty body (length 0) skips reading the count and leaves the current array unchanged,
    // which is null on a new object.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // Capacity is min(count, bytes left) clamped at 0, so a count of 500 with 64 bytes left
      // reserves 64 slots; the loop still runs count times.
      List<ScheduleUpdateDescriptor> _items = new ArrayList<ScheduleUpdateDescriptor>(Math.max(0, Math.min(_cnt, _last - xdrs.getPosition())));
      for (int _i = 0; _i < _cnt; ++_i)
      {
        ScheduleUpdateDescriptor _item = new ScheduleUpdateDescriptor();
        _item.xdrDecode(xdrs);
        _items.add(_item);
      }
      scheduleUpdateDescriptor = _items.toArray(new ScheduleUpdateDescriptor[_items.size()]);
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
