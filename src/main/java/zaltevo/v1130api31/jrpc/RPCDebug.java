package zaltevo.v1130api31.jrpc;

import zaltevo.trace.Trace;

/**
 * Contains various convenience routines to assist in debugging and/or trouble-shooting RPC code.
 */
public class RPCDebug
{
	/**
	 * Outputs the contents of the XDRMessageIOV object to the trace stream.
	 * 
	 * @param level debug level to trace at.
	 * @param msg pointer to the XDRMessageIOV object to display.
	 */
	public static void dumpIOV(final int level,
			                   final XDRMessageIOV msg)
	{
		byte[] buf = null;
		int amtDone = 0;   
		int amt;           
		int totalSize; 
		int nextBuf;   
	
		totalSize = msg.getMessageSize();
        nextBuf = 0;
		while (amtDone < totalSize)
		{
			buf = msg.getBuffer(nextBuf);
			amt = Math.min(buf.length, totalSize-amtDone);
			Trace.printBuffer(level, "IOV element " + nextBuf, buf, 0, amt);
			amtDone += amt;
			nextBuf++;
		}
		return;
	}
}
