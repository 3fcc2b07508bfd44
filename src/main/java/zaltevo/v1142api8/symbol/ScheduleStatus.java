/*
 * Wraps a schedule status as a single int with named constants 0 to 3, written as one XDR int with
 * no length prefix, unlike the length-prefixed structured types.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScheduleStatus // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // constants
    static public final int SCHEDULE_STATUS_UNKNOWN = 0;
    static public final int SCHEDULE_STATUS_ACTIVE = 1;
    static public final int SCHEDULE_STATUS_DISABLED = 2;
    static public final int SCHEDULE_STATUS_COMPLETED = 3;


  // fields
  private int value;

  // constructors
  public ScheduleStatus()
  {
  }
  
  // copy constructor
  public ScheduleStatus(ScheduleStatus original)
  {
    this.value = original.value;
  }
  
  /**
   * Lets a constant be wrapped directly; e.g. new ScheduleStatus(SCHEDULE_STATUS_ACTIVE) holds 1.
   */
  public ScheduleStatus(final int initialValue)
  {
    value = initialValue;
  }

  // getter and setter methods
  public int getValue()
  {
    return value;
  }
  
  public void setValue(int _x)
  {
    value = _x;
  }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Any int read is stored, including values outside SCHEDULE_STATUS_UNKNOWN to
    // SCHEDULE_STATUS_COMPLETED, so callers must handle unlisted codes.
    value = xdrs.getInt();
  }
}
