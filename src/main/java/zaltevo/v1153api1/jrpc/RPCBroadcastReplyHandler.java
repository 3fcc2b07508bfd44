package zaltevo.v1153api1.jrpc;

import java.net.InetAddress;

/**
 * Abstract interface defining the handler to use when doing a broadcast call.
 * The sending client will make a call to each server sending the call back
 * a reply for each reply received.  The reply may be error or null), but will be
 * pushed into to the implementing object in either case.
 */
public interface RPCBroadcastReplyHandler {
	/**
	 * Do the reply.
	 * @param server The server that sent the reply
	 * @param reply The reply, or null if none
	 */
	public void processReply(InetAddress server, XDRType reply);
}
