/*
 * Walks a message's buffers in order, counting at most the message size; min keeps any unused tail
 * of the last buffer out of the count.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCDebug
{

	public static void
	dumpIOV(int component, XDRMessageIOV msg)
	{
		int totalSize = msg.getMessageSize();
		int nextBuf = 0;
		int amtDone = 0;
		int amt;
		
		while(amtDone < totalSize) {
			byte[] buf = msg.getBuffer(nextBuf);
			
			amt = Math.min(buf.length, totalSize - amtDone);
			amtDone += amt;
			nextBuf++;
		}
	}
}
