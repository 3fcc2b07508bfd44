package zaltevo.v1036api01.jrpc;

import java.net.InetAddress;

/**
This class defines the handler or event notification
interface for a received reply to a broadcasted packet.
*/

public interface RPCBroadcastReplyHandler
{

   /**
   Method handler for a broadcast reply packet.
   
   @param source the source IP address of the broadcast packet.
   @param reply the reply from the broadcast packet.
   */
   public void processReply(InetAddress source, XDRType reply);
}
