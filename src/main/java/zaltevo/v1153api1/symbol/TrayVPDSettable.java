package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TrayVPDSettable implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /** VPD is not settable */
  public static final int TRAY_VPD_SETTABLE_NONE = 1;
  /** VPD is settable without restriction */
  public static final int TRAY_VPD_SETTABLE_ALL = 2;
  /** VPD is settable for the RBOD */
  public static final int TRAY_VPD_SETTABLE_RBOD = 3;

  /**
   * Default constructor.
   */
  public TrayVPDSettable()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TrayVPDSettable to copy.
   */
  public TrayVPDSettable(final TrayVPDSettable original)
  {
    value = original.value;
  }

  /**
   * Enum value constructor.
   * @param initialValue enum value to initialize to.
   */
  public TrayVPDSettable(final int initialValue)
  {
    value = initialValue;
  }

  private int value;

  public int getValue() { return value; }
  public TrayVPDSettable setValue(final int _x) { value = _x; return this; }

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
