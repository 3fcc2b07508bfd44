/*
 * Callback that RPCClientGeneric.call invokes after each successful transaction.
 */
package zaltevo.v1153api1.jrpc;

public interface RPCClientListener {

	void transactionCompleted(Object client, int proc, byte[] args, byte[] results);
}
