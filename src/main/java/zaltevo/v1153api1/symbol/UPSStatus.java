package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class UPSStatus implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /** UPS is in optimal state */
  public static final int UPS_STAT_OPTIMAL = 1;
  /** UPS is running on battery */
  public static final int UPS_STAT_ON_BATTERY = 2;

  /**
   * Default constructor.
   */
  public UPSStatus()
  {
  }

  /**
   * Copy constructor.
   * @param original value of UPSStatus to copy.
   */
  public UPSStatus(final UPSStatus original)
  {
    value = original.value;
  }

  /**
   * Enum value constructor.
   * @param initialValue enum value to initialize to.
   */
  public UPSStatus(final int initialValue)
  {
    value = initialValue;
  }

  private int value;

  public int getValue() { return value; }
  public UPSStatus setValue(final int _x) { value = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    value = xdrs.getInt();
  }
}
