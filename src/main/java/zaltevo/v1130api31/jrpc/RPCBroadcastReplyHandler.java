package zaltevo.v1130api31.jrpc;

import java.net.InetAddress;

/**
 * Allows RPCClientBroadcast to notify the user of a
 * broadcast reply
 */
public interface RPCBroadcastReplyHandler
{
    /**
     * Called each time a broadcast ONC/RPC reply is received
     * @param replyAddress Address that the reply came from
     * @param reply ONC/RPC reply
     */
    public void processReply(InetAddress replyAddress,XDRType reply);


}
