/*
 * Exception for every client failure, carrying one of the code strings below as its message. Each
 * constant's text equals its own name, so the getMessage() of a caught error can be compared with
 * these constants to tell the cases apart.
 */
package zaltevo.v1153api1.jrpc;

public class RPCError
	extends Exception
{
	public static final String INTERNAL_ERROR = "INTERNAL_ERROR";
	public static final String XDR_UNDERFLOW = "XDR_UNDERFLOW";
	public static final String XDR_MAX_LENGTH = "XDR_MAX_LENGTH";
	public static final String PROTOCOL_ERROR = "PROTOCOL_ERROR";
	public static final String REQUEST_REJECTED = "REQUEST_REJECTED";
	public static final String BAD_VERIFIER = "BAD_VERIFIER";
	public static final String PROG_UNAVAILABLE = "PROG_UNAVAILABLE";
	public static final String PROG_MISMATCH = "PROG_MISMATCH";
	public static final String ARGS_REJECTED = "ARGS_REJECTED";
	public static final String PROC_UNAVAILABLE = "PROC_UNAVAILABLE";
	public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
	public static final String TIMEOUT = "TIMEOUT";
	public static final String UDP_SERVER_ACTIVE = "UDP_SERVER_ACTIVE";
	public static final String TCP_SERVER_ACTIVE = "TCP_SERVER_ACTIVE";
	public static final String CONNECTION_LOST = "CONNECTION_LOST";
	public static final String SUPPRESS_REPLY = "SUPPRESS_REPLY";
	public static final String AUTH_ALGORITHM = "AUTH_ALGORITHM";
	public static final String AUTH_REQUIRED = "AUTH_REQUIRED";
	public static final String INVALID_RBAC_PERMS = "INVALID_RBAC_PERMS";
	
	/**
	 * The message is expected to be one of the constants above; any other text is accepted
	 * unchanged.
	 */
	public RPCError(String s)
	{
		super(s);
	}
}
