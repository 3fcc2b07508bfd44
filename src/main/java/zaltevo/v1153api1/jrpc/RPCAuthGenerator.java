package zaltevo.v1153api1.jrpc;

/**
 * Abstract interface which defines and extension point to support
 * RPC authentication for clients.  An authentication implementation
 * must implement both the getInitialAuthData, used to obtain the
 * initial data to provide in a client connection setup and getFinalAuthData,
 * which is used to obtained the actual auth data to use for a given
 * call.
 */
public interface RPCAuthGenerator {
	/**
	 * Get the initial auth data to use in connecting to a server
	 */
	public RPCOpaqueAuth getInitialAuthData() throws RPCError;
	
	/**
	 * Get the actual auth data to use for a given call
	 * @param authData The opaque auth data returned for the connection setup
	 * @param rpcMsg The message for the call to encrypt.
	 */
	public RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth authData, XDRMessageIOV rpcMsg) throws RPCError;
}
