package zaltevo.v1084api04.jrpc;

//=====================================================================
/// Class RPCError handles exceptions in a single place.
//=====================================================================
public class RPCError extends Exception
{
  /// Unknown value in RPC
  public static final String INTERNAL_ERROR       = "INTERNAL_ERROR";
  /// Not enough bytes to finish message
  public static final String XDR_UNDERFLOW        = "XDR_UNDERFLOW";
  /// Length of maximum overflow
  public static final String XDR_MAX_LENGTH       = "XDR_MAX_LENGTH";
  /// Length of variable data not valid
  public static final String XDR_BAD_LENGTH       = "XDR_BAD_LENGTH";
  /// Unknown RPC protocol values received from server
  public static final String PROTOCOL_ERROR       = "PROTOCOL_ERROR";
  /// RPC call rejected due to version ranges
  public static final String REQUEST_REJECTED     = "REQUEST_REJECTED";
  /// Verifier rejected by server
  public static final String BAD_VERIFIER         = "BAD_VERIFIER";
  
  /// Status return by governing software
  public static final String PROG_NOT_REGISTERED  = "PROG_NOT_REGISTERED";
  public static final String PROG_UNAVAILABLE     = "PROG_UNAVAILABLE";
  public static final String PROG_MISMATCH        = "PROG_MISMATCH";
  public static final String ARGS_REJECTED        = "ARGS_REJECTED";
  public static final String PROC_UNAVAILABLE     = "PROC_UNAVAILABLE";
  public static final String SYSTEM_ERROR         = "SYSTEM_ERROR";

  /// PortMapper error codes
  public static final String PORTMAP_UNAVAILABLE  = "PORTMAP_UNAVAILABLE";
  public static final String PORTMAP_INIT_ERROR   = "PORTMAP_INIT_ERROR";

  /// RPC error code
  public static final String TIMEOUT              = "TIMEOUT";
  public static final String UDP_SERVER_ACTIVE    = "UDP_SERVER_ACTIVE";
  public static final String TCP_SERVER_ACTIVE    = "TCP_SERVER_ACTIVE";
  public static final String CONNECTION_LOST      = "CONNECTION_LOST";
  public static final String SUPPRESS_REPLY       = "SUPPRESS_REPLY";
  public static final String AUTH_ALGORITHM       = "AUTH_ALGORITHM";

  //-----------------------------------------------------------------
  /// Use base constructor
  /// @param[in]  message  String describing the error
  //-----------------------------------------------------------------
  public RPCError(String message)
  {
    super(message);
  }
}
