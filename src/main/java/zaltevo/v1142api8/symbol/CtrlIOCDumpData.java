package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * The data about an IOC dump.
 */
public class CtrlIOCDumpData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CtrlIOCDumpData()
	{
	}
	public CtrlIOCDumpData(CtrlIOCDumpData rhs)
	{
		this.iocDumpNeedsRetrieved = rhs.iocDumpNeedsRetrieved;
		this.iocDumpTag = rhs.iocDumpTag;
		this.timeStamp = rhs.timeStamp;
	}

/**
 *  true if an IOC dump is available to be retrieved
 */
 
	private boolean iocDumpNeedsRetrieved;
	/** Accessor functions for field 'iocDumpNeedsRetrieved' */
	public boolean getIocDumpNeedsRetrieved()
	{
		return iocDumpNeedsRetrieved;
	}
	public void setIocDumpNeedsRetrieved(boolean _x)
	{
		this.iocDumpNeedsRetrieved = _x;
	}


/**
 *  value associated with the IOC dump
 */
 
	private int iocDumpTag;
	/** Accessor functions for field 'iocDumpTag' */
	public int getIocDumpTag()
	{
		return iocDumpTag;
	}
	public void setIocDumpTag(int _x)
	{
		this.iocDumpTag = _x;
	}


/**
 *  last time the tag was changed
 */
 
	private long timeStamp;
	/** Accessor functions for field 'timeStamp' */
	public long getTimeStamp()
	{
		return timeStamp;
	}
	public void setTimeStamp(long _x)
	{
		this.timeStamp = _x;
	}


/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putBoolean(iocDumpNeedsRetrieved);
		xdrs.putInt(iocDumpTag);
		xdrs.putLong(timeStamp);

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
			iocDumpNeedsRetrieved = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)
			iocDumpTag = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			timeStamp = xdrs.getLong();

		xdrs.skip(_last - xdrs.getPosition());
	}
}
