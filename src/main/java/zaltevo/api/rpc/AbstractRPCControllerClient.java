package zaltevo.api.rpc;

import java.net.InetAddress;

/**
 * As rpc connections can be persisted without a 
 * controller ref, this interface represents the needed
 * functionality derived from dealing with a controller
 * abstracting the need for persisted connections to 
 * know the controller when marshalling.
 * 
 *
 */
public interface AbstractRPCControllerClient extends SymbolClient{
	
	
	/**
	 * Sets the time in ms until this connection 
	 * will consider itself 'broken'.
	 * 
	 * @param timeout the timeout in ms
	 */
	public void setTimeout(int timeout);
	/**
	 * @return the internal controller reference for this RPC instance
	 */
	public String getControllerRef();
	
	/**
	 * Sets the XDR auth callback 
	 * 
	 * @param auth the authorization callback CANNOT BE NULL
	 */
	public void setAuthGenerator(RPCAuthGenerator auth);
	
	
	/**
	 * 
	 * @return the local address this clients connected with
	 */
	public InetAddress getLocalAddress();
			
	/**
	 * @return the current timeout set on this client
	 */
	public int getTimeout();
}
