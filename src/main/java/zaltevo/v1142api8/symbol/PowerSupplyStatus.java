/*
 * Wraps a single power supply status code and reads or writes it as one bare XDR int. There is no
 * length prefix, so decoding always consumes exactly four bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PowerSupplyStatus
    implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int POWER_SUPPLY_STAT_OPTIMAL = 1;
  public static final int POWER_SUPPLY_STAT_FAILED = 2;
  public static final int POWER_SUPPLY_STAT_REMOVED = 3;
  public static final int POWER_SUPPLY_STAT_UNKNOWN = 4;
  public static final int POWER_SUPPLY_STAT_NOINPUT = 5;
  private int value;

  /**
   * Leaves value at 0, which matches none of the defined codes 1 to 5. setValue and the int
   * constructor also accept any number without a range check.
   */
  public PowerSupplyStatus()
  {
  }

  public PowerSupplyStatus(PowerSupplyStatus original)
  {
    this.value = original.value;
  }

  public PowerSupplyStatus(int initialValue)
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
