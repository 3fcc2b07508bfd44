/*
 * Wraps one int giving the state of a channel diagnostic run, and writes and reads it as a bare
 * XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

public class ChannelDiagStatus implements zaltevo.v1142api8.jrpc.XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * The defined states are 0 to 4. Decode does not check the range, so code that compares against
   * these constants must handle other values.
   */
  public static final int CHANNEL_DIAG_STATUS_COMPLETE = 0;
  public static final int CHANNEL_DIAG_STATUS_INCOMPLETE = 1;
  public static final int CHANNEL_DIAG_STATUS_CANCELLED = 2;
  public static final int CHANNEL_DIAG_STATUS_TIME_EXPIRED = 3;
  public static final int CHANNEL_DIAG_STATUS_NOT_STARTED = 4;
  
  
  /**
   * A new object starts at 0, which equals CHANNEL_DIAG_STATUS_COMPLETE.
   */
  private int value;
  
  public ChannelDiagStatus() {}
  
  public ChannelDiagStatus(ChannelDiagStatus original) { this.value = original.value; }
  
  public ChannelDiagStatus(int initialValue) { this.value = initialValue; }
  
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
