package zaltevo.v1084api04.jrpc;

import zaltevo.trace.Trace;

//==============================================================================
/// Debugging routines for working with some of the RPC objects.
//==============================================================================
public class RPCDebug
{
	//----------------------------------------------------------------------------
	/// Dump an IOV as hexadecimal.
	/// @param  trace_level  Trace level used for the output
	/// @param  iov          Message buffers to dump
	//----------------------------------------------------------------------------
	public static void dumpIOV(int trace_level, XDRMessageIOV iov)
	{
		int total   = iov.getMessageSize();
		int basePos = 0;
		int inc;
		byte[] buffer;
		int index          = 0;

		while (basePos < total)
		{
			buffer = iov.getBuffer(index);
			inc    = Math.min(buffer.length, total - basePos);
			
			Trace.printBuffer(trace_level, "IOV element " + index, buffer, 0, inc);
			
			basePos += inc;
			index++;
		} // for all elements
	}
}
