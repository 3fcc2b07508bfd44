package zaltevo.v1130api31.jrpc;

/**
 * Provides an interface to an object that can generate the authentication data
 * needed for ONC/RPC calls
 */
public interface RPCAuthGenerator
{
    /**
     * Returns the initial authorization data to send to the server
     * @exception RPCError
     */
    public RPCOpaqueAuth getInitialAuthData() throws RPCError;
    
    /**
     * Using the data sent by the server, returns the final auth data to complete the handshake
     * @param serverAuthData
     * @param msg
     * @throws RPCError
     */
    public RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth serverAuthData,XDRMessageIOV msg) throws RPCError;

}
