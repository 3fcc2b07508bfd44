/*
 * Serializes one series of long samples together with a controller reference and a wrap count,
 * inside a length-prefixed structure. Decoding reads that length first and takes each field only
 * while the stream position is still short of the structure's end. An encoding that stops early
 * therefore leaves the remaining fields at their current values. DiscreteTimeSeriesBundle holds an
 * array of these and decodes each one in turn.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
//=== discreteTimeSeries
//====================================================================
public class DiscreteTimeSeries implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeries()
	{
	}

	public DiscreteTimeSeries( DiscreteTimeSeries val)
	{
		controllerRef=val.controllerRef;
		wrapCount=val.wrapCount;
		series=val.series;
	}

	/**
	 * Created up front because both xdrEncode and xdrDecode call into it directly; setting it to
	 * null makes either one throw.
	 */
	private ControllerRef controllerRef= new ControllerRef();
	private int wrapCount;
	private long[] series;

	public ControllerRef getControllerRef() { return controllerRef; }
	public void setControllerRef( ControllerRef val) { controllerRef=val; }

	public int getWrapCount() { return wrapCount; }
	public void setWrapCount( int val) { wrapCount=val; }

	public long[] getSeries() { return series; }
	public void setSeries( long[] val) { series=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;
		int count;

		/* length of structure */
		len= out.prepareLength();

		controllerRef.xdrEncode( out);
		out.putInt( wrapCount);
		// A null series is sent as count 0 and comes back as an empty array.
		count= ((series==null)? 0 : series.length); 
		out.putInt( count);
		for( int i=0;i<count;i++) out.putLong( series[i]);

		/* set actual length */
		out.setLength( len);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of structure */
		int len= in.getInt()+ in.getPosition();

		if(in.getPosition()<len) 
			controllerRef.xdrDecode( in);
		if(in.getPosition()<len) 
			wrapCount= in.getInt();
		if(in.getPosition()<len) 
		{ 
			int count= in.getInt();
			List<Long> values= new ArrayList<Long>();
			for( int i=0;i<count;i++) values.add( Long.valueOf( in.getLong()));
			series= new long[values.size()];
			for( int i=0;i<series.length;i++) series[i] =values.get( i).longValue();
		}

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
