/*
 * Identifies the kind of device on a Soc port as a bare int, which xdrEncode and xdrDecode move as
 * one XDR integer without a length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SocConnectedDeviceType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SocConnectedDeviceType() { }
  public SocConnectedDeviceType(SocConnectedDeviceType original)
  {
    value = original.value;
  }
  public SocConnectedDeviceType(int initialValue)
  {
    value = initialValue;
  }
  public final static int SOC_PORT_CONTROLLER_LOCAL = 0;
  public final static int SOC_PORT_CONTROLLER_ALTERNATE = 1;
  public final static int SOC_PORT_DRIVE = 2;
  public final static int SOC_PORT_ESM = 3;
  public final static int SOC_PORT_SFP = 4;
  public final static int SOC_PORT_UNKNOWN_DEVICE = 5;
  public final static int SOC_PORT_DRAWER = 6;
  /**
   * Defaults to 0, which is SOC_PORT_CONTROLLER_LOCAL, so an instance that is never set or decoded
   * reads as a local controller; values outside 0 to 6 are stored without any check.
   */
  private int value;
  public int getValue()
  {
    return value;
  }

  public SocConnectedDeviceType setValue(int _x)
  {
    value = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
                    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
                    value = xdrs.getInt();
  }
}
