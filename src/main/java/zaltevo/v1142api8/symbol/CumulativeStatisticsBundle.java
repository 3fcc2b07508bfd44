package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains cumulative statistics for the specified object and the specified counter groups.
 */
public class CumulativeStatisticsBundle implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CumulativeStatisticsBundle()
	{
	}
	public CumulativeStatisticsBundle(CumulativeStatisticsBundle rhs)
	{
		this.observationTime = rhs.observationTime;
		this.objectRef = rhs.objectRef;
		this.counterGroup = rhs.counterGroup;
		this.bundleStartTime = rhs.bundleStartTime;
		this.bundleEndTime = rhs.bundleEndTime;
		this.areMoreStatsAvailable = rhs.areMoreStatsAvailable;
	}

/**
 * The time at which the observation was made. For a snapshot sample, 
 * this is the end time of the sample. For a single observation, this 
 * is the observation time of the specified event(s).
 */
	private long observationTime;
	public long getObservationTime()
	{
		return observationTime;
	}
	public void setObservationTime(long _x)
	{
		this.observationTime = _x;
	}


	private ObjectReference objectRef = new ObjectReference();
	private CounterGroup counterGroup[];
	private long bundleStartTime;
	private long bundleEndTime;
	private boolean areMoreStatsAvailable;




/**
 *  Reference to the controller object upon which the observation 
 *  occurred during system operation or test.
 */

	public ObjectReference getObjectRef()
	{
		return objectRef;
	}
	public void setObjectRef(ObjectReference _x)
	{
		this.objectRef = _x;
	}


/**
 *  The specific statistics groups.
 */

	public CounterGroup[] getCounterGroup()
	{
		return counterGroup;
	}
	public void setCounterGroup(CounterGroup[] _x)
	{
		this.counterGroup = _x;
	}


/**
 *  Start time of period over which statistics were gathered. This 
 *  field is only valid if the bundle represents cumulative statistics 
 *  for a period of time (such as from power on or reset to current).
 */

	public long getBundleStartTime()
	{
		return bundleStartTime;
	}
	public void setBundleStartTime(long _x)
	{
		this.bundleStartTime = _x;
	}


/**
 *  End time of period over which statistics were gathered.
 */

	public long getBundleEndTime()
	{
		return bundleEndTime;
	}
	public void setBundleEndTime(long _x)
	{
		this.bundleEndTime = _x;
	}


	public boolean getAreMoreStatsAvailable()
	{
		return areMoreStatsAvailable;
	}
	public void setAreMoreStatsAvailable(boolean _x)
	{
		this.areMoreStatsAvailable = _x;
	}





/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putLong(observationTime);
		objectRef.xdrEncode(xdrs);
		int _cnt = (counterGroup == null)
			? 0
			: counterGroup.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i)
			counterGroup[_i].xdrEncode(xdrs);
		xdrs.putLong(bundleStartTime);
		xdrs.putLong(bundleEndTime);
		xdrs.putBoolean(areMoreStatsAvailable);

		xdrs.setLength(_base);
	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
			observationTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			objectRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
				throw new IllegalArgumentException("Invalid counter group count: " + _cnt);
			List<CounterGroup> _list = new ArrayList<CounterGroup>();
			for (int _i = 0; _i < _cnt; ++_i)
			{
				CounterGroup _g = new CounterGroup();
				_g.xdrDecode(xdrs);
				_list.add(_g);
			}
			counterGroup = _list.toArray(new CounterGroup[_list.size()]);
		}
		if (xdrs.getPosition() < _last)
			bundleStartTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			bundleEndTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			areMoreStatsAvailable = xdrs.getBoolean();

		xdrs.skip(_last - xdrs.getPosition());
	}
}
