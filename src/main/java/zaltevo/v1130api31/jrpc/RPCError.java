package zaltevo.v1130api31.jrpc;

/**
 * Extends the Exception class in order to handle errors returned by the RPC server.
 */
public class RPCError extends Exception
{
	/** general error for serious internal problems */
	public static final String INTERNAL_ERROR = "INTERNAL_ERROR";
	
	/** too little data in an XDR stream to fill a field */
	public static final String XDR_UNDERFLOW = "XDR_UNDERFLOW";
	
	/** too much data in an XDR stream to fit in a field */
	public static final String XDR_MAX_LENGTH = "XDR_MAX_LENGTH";
	
	/** XDR type somehow set either way too big or negative */
	public static final String XDR_BAD_LENGTH = "XDR_BAD_LENGTH";
	
	/** general RPC protocol error */
	public static final String PROTOCOL_ERROR = "PROTOCOL_ERROR";
	
	/** server rejected the request */
	public static final String REQUEST_REJECTED = "REQUEST_REJECTED";
	
	/** server would not process request with this verifier method */
	public static final String BAD_VERIFIER = "BAD_VERIFIER";
	
	/** specific (rpcbind) call to PortMapper returned unregistered program */
	public static final String PROG_NOT_REGISTERED = "PROG_NOT_REGISTERED";
	
	/** specified service is unavailable */
	public static final String PROG_UNAVAILABLE = "PROG_UNAVAILABLE";
	
	/** server reported a program mismatch */
	public static final String PROG_MISMATCH = "PROG_MISMATCH";
	
	/** server rejected the data sent as parameters */
	public static final String ARGS_REJECTED = "ARGS_REJECTED";
	
	/** specified procedure which the client wanted was unavailable on the server */
	public static final String PROC_UNAVAILABLE = "PROC_UNAVAILABLE";
	
	/** something bad happened on the server */
	public static final String SYSTEM_ERROR = "SYSTEM_ERROR";
	
	/** could not bind to the PortMapper service */
	public static final String PORTMAP_UNAVAILABLE = "PORTMAP_UNAVAILABLE";

	/** initialization error for the RPC server */
	public static final String PORTMAP_INIT_ERROR = "PORTMAP_INIT_ERROR";
	
	/** RPC call timed out */
	public static final String TIMEOUT = "TIMEOUT";
	
	/** cannot create UDP listener because one already exists. */
	public static final String UDP_SERVER_ACTIVE = "UDP_SERVER_ACTIVE";
	
	/** cannot create TCP listener because one already exists. */
	public static final String TCP_SERVER_ACTIVE = "TCP_SERVER_ACTIVE";
	
	/** cannot continue to read data from the TCP socket */
	public static final String CONNECTION_LOST = "CONNECTION_LOST";

	/** Used only to break out of the callback worker thread when neccessary */
	public static final String SUPPRESS_REPLY = "SUPPRESS_REPLY";
	
	/** Used by the Callback Server to notify someone they are using a bad AuthenticatorGenerator. */
	public static final String AUTH_ALGORITHM = "AUTH_ALGORITHM";
	
	/**
	 * Constructor that defines this object as a RPC Error.
	 * 
	 * @param message error message text.
	 */
	public RPCError(final String message)
	{
		super(message);
		return;
	}
}
