/*
 * Supplies the same AUTH_NONE credential with empty info for both the initial and the final auth
 * data, and ignores the message. As a result, the overwrite in buildRequestMsg writes back
 * identical bytes.
 */
package zaltevo.v1153api1.jrpc;

public class RPCNullAuthGenerator
	implements RPCAuthGenerator
{
	private RPCOpaqueAuth m_NullAuth;
	
	public RPCNullAuthGenerator()
	{
		m_NullAuth = new RPCOpaqueAuth();
		m_NullAuth.getType().setValue(RPCAuthType.AUTH_NONE);
		m_NullAuth.setInfo(new byte[0]);
	}

	@Override
	public RPCOpaqueAuth getInitialAuthData()
	{
		return m_NullAuth;
	}

	@Override
	public RPCOpaqueAuth getFinalAuthData(RPCOpaqueAuth initial, XDRMessageIOV msg)
	{
		return m_NullAuth;
	}

}
