package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * The period CPU utilization value retrieved as percentages.
 */
public class CpuUtilizationStats implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CpuUtilizationStats()
	{
	}
	public CpuUtilizationStats(CpuUtilizationStats rhs)
	{
		this.maxCpuUtilization = rhs.maxCpuUtilization;
		this.sumCpuUtilization = rhs.sumCpuUtilization;
		this.ssqCpuUtilization = rhs.ssqCpuUtilization;
	}

/**
 *  The maximum CPU utilization value.
 */
 
	private int maxCpuUtilization;
	/** Accessor functions for field 'maxCpuUtilization' */
	public int getMaxCpuUtilization()
	{
		return maxCpuUtilization;
	}
	public void setMaxCpuUtilization(int _x)
	{
		this.maxCpuUtilization = _x;
	}


/**
 *  The sum of the CPU utilization values.
 */
 
	private int sumCpuUtilization;
	/** Accessor functions for field 'sumCpuUtilization' */
	public int getSumCpuUtilization()
	{
		return sumCpuUtilization;
	}
	public void setSumCpuUtilization(int _x)
	{
		this.sumCpuUtilization = _x;
	}


/**
 *  The sum of the squares of the CPU utilization values.
 */
 
	private int ssqCpuUtilization;
	/** Accessor functions for field 'ssqCpuUtilization' */
	public int getSsqCpuUtilization()
	{
		return ssqCpuUtilization;
	}
	public void setSsqCpuUtilization(int _x)
	{
		this.ssqCpuUtilization = _x;
	}


/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putInt(maxCpuUtilization);
		xdrs.putInt(sumCpuUtilization);
		xdrs.putInt(ssqCpuUtilization);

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
			maxCpuUtilization = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			sumCpuUtilization = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			ssqCpuUtilization = xdrs.getInt();

		xdrs.skip(_last - xdrs.getPosition());
	}
}
