/*
 * Bundles a cable diagnostic report into one length-prefixed XDR structure: a timestamp, the
 * tested interface, a completion status and an array of per-channel results. Encode writes these
 * fields in that order, with the array as a count followed by each element. Decode reads them back
 * in the same order, stops field by field once the recorded end is reached, and then skips any
 * trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * SYMbol IscsiCableDiagResults structure
 */
public class IscsiCableDiagResults implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiCableDiagResults() {};
	
	public IscsiCableDiagResults( IscsiCableDiagResults original )
	{
		timeStamp			= original.timeStamp;
		interfaceRef 		= original.interfaceRef;
		completionStatus 	= original.completionStatus;		
		channelResults 		= original.channelResults;		
	}
 
	private long timeStamp;
	public long getTimeStamp() { return timeStamp; }
	public IscsiCableDiagResults setTimeStamp(long _x) { timeStamp = _x; return this; }

	private InterfaceRef interfaceRef = new InterfaceRef();
	public InterfaceRef getInterfaceRef() { return interfaceRef; }
	public IscsiCableDiagResults setInterfaceRef(InterfaceRef _x) { interfaceRef = _x; return this; }

	private IscsiCableDiagCompletionStatus completionStatus = new IscsiCableDiagCompletionStatus();
	public IscsiCableDiagCompletionStatus getCompletionStatus() { return completionStatus; }
	public IscsiCableDiagResults setCompletionStatus(IscsiCableDiagCompletionStatus _x) { completionStatus = _x; return this; }

	private IscsiCableDiagChannelResults[] channelResults;
	public IscsiCableDiagChannelResults[] getChannelResults() { return channelResults; }
	public IscsiCableDiagResults setChannelResults(IscsiCableDiagChannelResults[] _x) { channelResults = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putLong(timeStamp);
		interfaceRef.xdrEncode(xdrs);
		completionStatus.xdrEncode(xdrs);
		// A null array is sent as a count of 0, so after a round trip the decoder yields an empty
		// array rather than null.
		int _cnt = channelResults==null?0:channelResults.length;
		xdrs.putInt(_cnt);
		for(int _i=0; _i < _cnt; _i++) {
			channelResults[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt()+xdrs.getPosition();
		if(xdrs.getPosition()<_last) {
			timeStamp = xdrs.getLong();
		}
		if(xdrs.getPosition()<_last) {
			interfaceRef.xdrDecode(xdrs);
		}
		if(xdrs.getPosition()<_last) {
			completionStatus.xdrDecode(xdrs);
		}
		if(xdrs.getPosition()<_last) {
			int _cnt =xdrs.getInt();
			// The list's initial capacity is capped at the bytes left divided by 4, so a large or
			// negative count cannot force a big allocation up front. For example, count 3 with 36
			// bytes left gives min(3, 9) = 3, while count -1 gives capacity 0 and a loop that
			// never runs.
			int _cap = Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4));
			List<IscsiCableDiagChannelResults> _list = new ArrayList<IscsiCableDiagChannelResults>(_cap);
			for(int _i=0; _i < _cnt; _i++) {
				IscsiCableDiagChannelResults _e = new IscsiCableDiagChannelResults();
				_e.xdrDecode(xdrs);
				_list.add(_e);
			}
			channelResults = _list.toArray(new IscsiCableDiagChannelResults[_list.size()]);
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
