/*
 * Names which query a SocCommandDescriptor carries, held as a bare int that is written and read as
 * one XDR integer with no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SocCommand implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SocCommand() { }
  public SocCommand(SocCommand original)
  {
    value = original.value;
  }
  public SocCommand(int initialValue)
  {
    value = initialValue;
  }
  public final static int SOC_GET_CONTROLLER_TRAY = 1;
  public final static int SOC_GET_EXPANSION_TRAYS = 2;
  /**
   * The default of 0 matches neither constant; SocCommandDescriptor sends a controller reference
   * only when the value is SOC_GET_CONTROLLER_TRAY.
   */
  private int value;
  public int getValue()
  {
    return value;
  }

  public SocCommand setValue(int _x)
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
