package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TrayVPDId implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /** VPD ID of the chassis serial number */
  public static final int TRAY_VPD_CHASSIS_SERIAL_NUMBER = 1;
  /** VPD ID of the chassis part number */
  public static final int TRAY_VPD_CHASSIS_PART_NUMBER = 2;

  /**
   * Default constructor.
   */
  public TrayVPDId()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TrayVPDId to copy.
   */
  public TrayVPDId(final TrayVPDId original)
  {
    value = original.value;
  }

  /**
   * Enum value constructor.
   * @param initialValue enum value to initialize to.
   */
  public TrayVPDId(final int initialValue)
  {
    value = initialValue;
  }

  private int value;

  public int getValue() { return value; }
  public TrayVPDId setValue(final int _x) { value = _x; return this; }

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
