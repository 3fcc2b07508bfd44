package zaltevo.api.rpc;

import zaltevo.api.rpc.protocol.RPCOpaqueAuth;
import zaltevo.api.runtime.XdrMessage;

/**
 * This is implemented by clients that support some
 * form of RPC Messaging Authn/Authz.
 *
 */
public interface RPCAuthGenerator 
{
    /**
     * Generate the "initial" authn data for the call.
     * This is typically called before the RPCMsg data
     * is actually generated.
     */
    RPCOpaqueAuth getInitialAuthData()
        throws RPCError;
    /**
     * Generate the "final" authn data for the call.
     * This is typically called after the RPCMsg data
     * is generated, and just before it is transmitted
     */    
    RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth initialAuth, XdrMessage msg) 
        throws RPCError;
}
