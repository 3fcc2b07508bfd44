/*
 * RPC protocol version that buildRequestMsg writes into the rpcVersion field of every call.
 */
package zaltevo.v1153api1.jrpc;

public interface
RPCMsgConstants
{
	final static int VERSION =
		2;
}
