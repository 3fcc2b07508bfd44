/*
 * Groups several DiscreteTimeSeries under one observation time and one object reference, and
 * serializes them as a length-prefixed structure. Encode writes the time, the reference, a count
 * and then each series, every series being its own nested length-prefixed structure. Decode
 * mirrors that order. After the fields it could read, it skips forward to the end the length
 * promised, which keeps the stream positioned for whatever follows.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
//=== discreteTimeSeriesBundle 
//====================================================================
public class DiscreteTimeSeriesBundle implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeriesBundle()
	{
	}

	public DiscreteTimeSeriesBundle( DiscreteTimeSeriesBundle val)
	{
		observationTime=val.observationTime;
		objectRef=val.objectRef;
		dts=val.dts;
	}

	private long observationTime;
	private ObjectReference objectRef= new ObjectReference();
	private DiscreteTimeSeries[] dts;

	public long getObservationTime() { return observationTime; }
	public void setObservationTime( long val) { observationTime=val; }

	public ObjectReference getObjectRef() { return objectRef; }
	public void setObjectRef( ObjectReference val) { objectRef=val; }

	public DiscreteTimeSeries[] getDts() { return dts; }
	public void setDts( DiscreteTimeSeries[] val) { dts=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;
		int count;

		/* length of structure */
		len= out.prepareLength();

		out.putLong( observationTime);
		objectRef.xdrEncode( out);
		count= ((dts==null)? 0 : dts.length); 
		out.putInt( count);
		for( int i=0;i<count;i++) dts[i].xdrEncode( out);

		/* set actual length */
		out.setLength( len);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of structure */
		int len= in.getInt()+ in.getPosition();

		// The length word is read before getPosition is evaluated, so the end is measured from
		// just after it. A length of 40 read with the position then at 100 gives an end of 140,
		// and only fields starting before 140 are read.
		if(in.getPosition()<len) 
			observationTime= in.getLong();
		if(in.getPosition()<len) 
			objectRef.xdrDecode( in);
		if(in.getPosition()<len) 
		{ 
			int count= in.getInt();
			List<DiscreteTimeSeries> list= new ArrayList<DiscreteTimeSeries>();
			for( int i=0;i<count;i++) 
			{
				DiscreteTimeSeries series= new DiscreteTimeSeries();
				series.xdrDecode( in); 
				list.add( series);
			}
			dts= list.toArray( new DiscreteTimeSeries[list.size()]);
		}

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
