package zaltevo.v1130api31.jrpc;

/**
 * Authorization data generator for RPC calls that always supplies null authorization data.
 */
public class RPCNullAuthGenerator implements RPCAuthGenerator
{
	/** exists because we always return the same data anways */
	private RPCOpaqueAuth m_NullAuth = new RPCOpaqueAuth();
	
	public RPCNullAuthGenerator()
	{
		this.m_NullAuth.getType().setValue(0);
		this.m_NullAuth.setInfo(new byte[0]);
		return;
	}

	/**
	 * Returns the authorization parameters used by the generic RPC clients in
	 * constructing the XDR stream.
	 * 
	 * @return pointer to the object containing the authorization parameters.
	 */
	@Override
	public RPCOpaqueAuth getInitialAuthData()
	{
		return this.m_NullAuth;
	}
	
	/**
	 * Returns the authorization parameters that are written into the XDR stream once
	 * the call message has been encoded.
	 * 
	 * @param initial the initial authorization parameters (ignored).
	 * @param msg the XDR stream that was constructed (ignored).
	 * @return pointer to the object containing the final authorization parameters.
	 */
	@Override
	public RPCOpaqueAuth getFinalAuthData(final RPCOpaqueAuth initial,
			                              final XDRMessageIOV msg)
	{
		return this.m_NullAuth;
	}
}
