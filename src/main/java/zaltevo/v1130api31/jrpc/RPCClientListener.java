package zaltevo.v1130api31.jrpc;

/**
 * Classes may implement the RPCClientListener interface if they want to be alerted
 * when a given RPC transaction has completed.  There is no API to select only
 * specific classes of transactions that get notified, the filtering process is up
 * to the interested party to implement. 
 */
public interface RPCClientListener
{
	/**
	 * Called by the RPCClientGeneric object when one of its transactions has completed.
	 * 
	 * @param source the RPCClient registered as having completed a transaction.
	 * @param proc the procedure number invoked for this transaction
	 * @param arguments the XDR stream of the arguments of the call.
	 * @param result the XDR stream of the return value from the server.
	 */
	public void transactionCompleted(final Object source,
            						 final int proc,
            						 final byte[] arguments,
            						 final byte[] result);
}
