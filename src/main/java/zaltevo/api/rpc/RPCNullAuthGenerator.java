/*
 * An auth generator that supplies an AUTH_NONE credential with empty info for both the initial and
 * the final auth stage. It ignores the initial data and the message it is given.
 */
package zaltevo.api.rpc;

import zaltevo.api.rpc.protocol.RPCAuthType;
import zaltevo.api.rpc.protocol.RPCOpaqueAuth;
import zaltevo.api.runtime.XdrMessage;

public class RPCNullAuthGenerator implements RPCAuthGenerator 
{
    private RPCOpaqueAuth m_NullAuth;
    
    public RPCNullAuthGenerator()
    {
        m_NullAuth = new RPCOpaqueAuth();
        // One instance is built here and returned by both methods, so every caller receives the
        // same object.
        m_NullAuth.setType(RPCAuthType.AUTH_NONE);
        m_NullAuth.setInfo("");
    }
    @Override
    public RPCOpaqueAuth getInitialAuthData() 
    {
        return m_NullAuth;
    }
    @Override
    public RPCOpaqueAuth getFinalAuthData(
        RPCOpaqueAuth initial, 
        XdrMessage msg)
    {
        return m_NullAuth;
    }
}
