package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines the type of device to be diagnosed: all devices, a controller,
 * a drive, or an ESM.
 */
public class ChannelDiagDeviceType implements XDRType, SYMbolAPIConstants
{
  private int value;
  public int getValue() {return value;}
  public ChannelDiagDeviceType setValue(int _x) {value = _x; return this;}
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {xdrs.putInt(value);}
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {value = xdrs.getInt();}
  public ChannelDiagDeviceType() {}
  public ChannelDiagDeviceType(int initialValue) {value = initialValue;}
  public ChannelDiagDeviceType(ChannelDiagDeviceType original) {value = original.value;}
  private static final long serialVersionUID = 1L;
  /**
   * All devices in the array.
   */
  public static final int CHANNEL_DIAG_DEVICE_ALL = 0;
  /**
   * The controller.
   */
  public static final int CHANNEL_DIAG_DEVICE_CONTROLLER = 1;
  /**
   * A drive.
   */
  public static final int CHANNEL_DIAG_DEVICE_DRIVE = 2;
  /**
   * An ESM.
   */
  public static final int CHANNEL_DIAG_DEVICE_ESM = 3;
}
