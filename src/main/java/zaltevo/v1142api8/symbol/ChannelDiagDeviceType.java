/*
 * Wraps one int naming which device class a channel diagnostic covers, and writes and reads it as
 * a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagDeviceType implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * ChannelDiagDevice writes no reference for 0; values 1, 2 and 3 select its controller, drive
   * and esm fields.
   */
  public static final int CHANNEL_DIAG_DEVICE_ALL = 0;
  public static final int CHANNEL_DIAG_DEVICE_CONTROLLER = 1;
  public static final int CHANNEL_DIAG_DEVICE_DRIVE = 2;
  public static final int CHANNEL_DIAG_DEVICE_ESM = 3;
  
  
  /**
   * Any int is accepted and encoded as it is.
   */
  private int value;
  
  public ChannelDiagDeviceType() {}
  
  public ChannelDiagDeviceType(ChannelDiagDeviceType original) { this.value = original.value; }
  
  public ChannelDiagDeviceType(int initialValue) { this.value = initialValue; }
  
  public int getValue() { return this.value; }
  
  public void setValue(int _x) { this.value = _x; }
  
  public void xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    _xdrs.putInt(this.value);
  }
  
  public void xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream _xdrs) throws zaltevo.v1142api8.jrpc.RPCError
  {
    this.value = _xdrs.getInt();
  }
}
