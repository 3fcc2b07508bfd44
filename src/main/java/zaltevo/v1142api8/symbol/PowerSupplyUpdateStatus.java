/*
 * Wraps one power supply update state code and reads or writes it as a single XDR int, with no
 * length prefix around it. The constants list the codes from 0 to 5 that the field may hold.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PowerSupplyUpdateStatus
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int POWER_SUPPLY_UPDATE_COMPLETE = 0;
  public static final int POWER_SUPPLY_UPDATE_BY_PASSED = 1;
  public static final int POWER_SUPPLY_UPDATE_PENDING = 2;
  public static final int POWER_SUPPLY_UPDATE_IN_PROGRESS = 3;
  public static final int POWER_SUPPLY_UPDATE_FAILED = 4;
  public static final int POWER_SUPPLY_UPDATE_ABORTED = 5;
  private int value;

  /**
   * A new instance holds 0, which equals POWER_SUPPLY_UPDATE_COMPLETE. An unset object therefore
   * cannot be told apart from a finished update by its value alone.
   */
  public PowerSupplyUpdateStatus()
  {
  }

  public PowerSupplyUpdateStatus(PowerSupplyUpdateStatus original)
  {
    this.value = original.value;
  }

  public PowerSupplyUpdateStatus(int initialValue)
  {
    this.value = initialValue; }

  public int getValue() {
    return this.value;
  }

  public void setValue(int _x)
  {
    this.value = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(this.value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    this.value = xdrs.getInt();
  }
}
