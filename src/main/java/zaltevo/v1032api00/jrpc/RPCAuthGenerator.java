package zaltevo.v1032api00.jrpc;

/**
 * This is the interface that must be implemented to provide the credentials
 * for authenticating RPC clients.
 * The methods are called at the appropriate time during the RPC call
 * to gather the needed credentials.
 * <pre>
 * Call pattern:
 * <pre>
 * +-------+                         +------+
 * |client |                         |agent |
 * +-------+                         +------+
 *         ---------------------------&gt;
 *         RPCAuthGenerator.getInitialAuthData() called
 *         &lt;---------------------------
 *         ...
 *         ---------------------------&gt;
 *         xdr encoding of args
 *         RPCAuthGenerator.getFinalAuthData() called with completed xdr encode
 *         ===========================&gt;
 *         transmit RPCMsg header followed by args
 *         ---------------------------&gt;
 *         read response
 *         &lt;---------------------------
 *         <pre>
 *
 */
public interface RPCAuthGenerator
{

  /**
   * Returns the auth credential for the initial phase of a call.
   * @return auth credential to translate to the transport.
   * @throws RPCError
   */
  public RPCOpaqueAuth getInitialAuthData() throws RPCError;

  /**
   * Based on the initialAuth provided, this function returns the authentication
   * credential to use for a call to the server. The initialAuth is the auth
   * credential from the initial phase.  If the initialAuth is RPCOpaqueAuth.AUTH_NULL,
   * then null authentication will be used.  If null is returned as the initialAuth, then
   * initial phase is skipped. NOTE: If initialAuth is not RPCOpaqueAuth.AUTH_NULL
   * and the initial phase is skipped, this may result in an authentication exception
   * from the server.
   * @param initialAuth the auth credential from the initial phase. If null is provided for the initial auth,
   * the initial phase is skipped. The initialAuth may be RPCOpaqueAuth.AUTH_NULL value as well.
   * @param msg the XDRMessageIOV contents of the request that have been xdr encoded.
   * The value of this is undetermined when initialAuth is null.  This should be ignored except in this case.
   * @return auth credential to translate to the transport.
   * @throws RPCError
   */
  public RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth initialAuth, XDRMessageIOV msg) throws RPCError;

}
