package zaltevo.v1084api04.jrpc;

//======================================================================
///  Class RPCMsgConstants defines the constants for working with the
///  message components.
//======================================================================
public interface RPCMsgConstants
{
  public static final int VERSION = 2;    // Current version of the RPC protocol
}
