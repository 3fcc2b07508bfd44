package zaltevo.v1032api00.jrpc;

import java.net.InetAddress;

/**
 * This interface should be implemented by all classes that want to receive
 * the broadcast responses for the RPCBroadcast methods.  When the call()
 * method is invoked with a valid handler, the handler will get called after receiving
 * each reply.  The handler is called with the decoded result and the originator
 * of the reply.
 * 
 * 
 */
public interface RPCBroadcastReplyHandler
{
    public void processReply(InetAddress from, XDRType result);
}
