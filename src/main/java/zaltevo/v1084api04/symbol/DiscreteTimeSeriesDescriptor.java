/*
 * Describes a requested time series as an object reference, a stream type and an int duration,
 * encoded in that order inside a length-prefixed structure. Decode reads the fields in the same
 * order. It stops at any field that starts at or past the structure's end, then skips to that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
//=== discreteTimeSeriesDescriptor
//====================================================================
public class DiscreteTimeSeriesDescriptor implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeriesDescriptor()
	{
	}

	/**
	 * Copies references, so the nested ObjectReference and StatStreamType are shared with val, and
	 * decoding into one copy changes the other.
	 */
	public DiscreteTimeSeriesDescriptor( DiscreteTimeSeriesDescriptor val)
	{
		objectRef= val.objectRef;
		streamType=val.streamType;
		duration= val.duration; 
	}

	/**
	 * Both nested fields start as fresh objects because xdrDecode decodes into them in place
	 * rather than replacing them.
	 */
	private ObjectReference objectRef = new ObjectReference();
	private StatStreamType streamType = new StatStreamType();
	private int duration;

	public ObjectReference getObjectRef() { return objectRef; }
	public void setObjectRef( ObjectReference val) { objectRef=val; }

	public StatStreamType getStreamType() { return streamType; }
	public void setStreamType( StatStreamType val) { streamType=val; }

	public int getDuration() { return duration; }
	public void setDuration( int val) { duration=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;

		/* length of structure */
		len= out.prepareLength();

		objectRef.xdrEncode( out);
		streamType.xdrEncode( out);
		out.putInt( duration);

		/* set actual length */
		out.setLength( len);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of structure */
		int len= in.getInt()+ in.getPosition();

		if(in.getPosition()<len) 
			objectRef.xdrDecode( in);
		if(in.getPosition()<len) 
			streamType.xdrDecode( in); 
		if(in.getPosition()<len) 
			duration= in.getInt();

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
