/*
 * Bundles a schedule reference, a schedule and an enabled flag for an update, and serializes them
 * in that order inside a length-prefixed XDR body. Decoding reads the body length, fills the
 * fields in the same order while bytes remain and skips the rest, so the read order must stay in
 * step with xdrEncode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleUpdateDescriptor // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private ScheduleRef schedRef = new ScheduleRef();
    private Schedule schedule = new Schedule();
    private boolean enabled;

  // constructors
  public ScheduleUpdateDescriptor()
  {
  }
  
  // copy constructor
  public ScheduleUpdateDescriptor(ScheduleUpdateDescriptor original)
  {
    // schedRef and schedule are shared with the original, so changing either nested object, or
    // decoding into it, affects both instances.
    this.schedRef = original.schedRef;
    this.schedule = original.schedule;
    this.enabled = original.enabled;
  }


  // getter and setter methods
    public ScheduleRef getSchedRef()
    {
        return schedRef;
    }

    public void setSchedRef(ScheduleRef /* schedref */ _x)
    {
        schedRef = _x;
    }

    public Schedule getSchedule()
    {
        return schedule;
    }

    public void setSchedule(Schedule /* schedule */ _x)
    {
        schedule = _x;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean /* bool */ _x)
    {
        enabled = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    schedRef.xdrEncode(xdrs);
    schedule.xdrEncode(xdrs);
    xdrs.putBoolean(enabled);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      schedRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      schedule.xdrDecode(xdrs);
    // enabled comes last, so a body that ends right after schedule leaves enabled at its prior
    // value.
    if (xdrs.getPosition() < _last)
      enabled = xdrs.getBoolean();
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
