package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>NVMeoFBaselinedStatistics</code> class implements XDRType for NVMEoFBaselinedStatistics.
 * 
 */
public class NVMeoFBaselinedStatistics implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	
	

    /**
     * Default constructor. 
     */   
	public NVMeoFBaselinedStatistics()
	{
	}

	/**
	 * Copy constructor.
	 * 
	 * @param original NVMeoFBaselinedStatistics instance to be copied.
	 */
    public NVMeoFBaselinedStatistics(NVMeoFBaselinedStatistics original)
    {
        this.timeData = original.timeData;
        this.nvmeofInterfaceStatisticsRaw = original.nvmeofInterfaceStatisticsRaw;
        this.nvmeofInterfaceStatisticsRel = original.nvmeofInterfaceStatisticsRel;
    }   

	private StatisticalTimeData timeData = new StatisticalTimeData();

	/**
	 * Retrieves the {@link NVMeoFBaselinedStatistics#timeData} data member.
	 *
	 * @return Data member {@link NVMeoFBaselinedStatistics#timeData}
	 */

	public StatisticalTimeData getTimeData()
	{
		return this.timeData;
	}

	/**
	 * Sets the {@link NVMeoFBaselinedStatistics#timeData} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFBaselinedStatistics#timeData}
	 * @return Reference to this <code>NVMeoFBaselinedStatistics</code> object
	 */
	public NVMeoFBaselinedStatistics setTimeData(StatisticalTimeData _x)
	{
		this.timeData = _x;
		return this;
	}
	private NVMeoFInterfaceStatistics [] nvmeofInterfaceStatisticsRaw;

	/**
	 * Retrieves the {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRaw} data member.
	 *
	 * @return Data member {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRaw}
	 */

	public NVMeoFInterfaceStatistics [] getNvmeofInterfaceStatisticsRaw()
	{
		return this.nvmeofInterfaceStatisticsRaw;
	}

	/**
	 * Sets the {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRaw} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRaw}
	 * @return Reference to this <code>NVMeoFBaselinedStatistics</code> object
	 */
	public NVMeoFBaselinedStatistics setNvmeofInterfaceStatisticsRaw(NVMeoFInterfaceStatistics [] _x)
	{
		this.nvmeofInterfaceStatisticsRaw = _x;
		return this;
	}
	private NVMeoFInterfaceStatistics [] nvmeofInterfaceStatisticsRel;

	/**
	 * Retrieves the {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRel} data member.
	 *
	 * @return Data member {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRel}
	 */

	public NVMeoFInterfaceStatistics [] getNvmeofInterfaceStatisticsRel()
	{
		return this.nvmeofInterfaceStatisticsRel;
	}

	/**
	 * Sets the {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRel} data member.
	 *
	 * @param _x Value to set for data member {@link NVMeoFBaselinedStatistics#nvmeofInterfaceStatisticsRel}
	 * @return Reference to this <code>NVMeoFBaselinedStatistics</code> object
	 */
	public NVMeoFBaselinedStatistics setNvmeofInterfaceStatisticsRel(NVMeoFInterfaceStatistics [] _x)
	{
		this.nvmeofInterfaceStatisticsRel = _x;
		return this;
	}
	
	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrEncode(zaltevo.v1153api1.jrpc.XDROutputStream)
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError 
	{
		int _base = xdrs.prepareLength();

				/* Encode timeData */

		{
			timeData.xdrEncode(xdrs);

		}
				/* Encode nvmeofInterfaceStatisticsRaw */

		{
			int _cnt = (nvmeofInterfaceStatisticsRaw == null) ? 0 : (nvmeofInterfaceStatisticsRaw).length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
			{
				nvmeofInterfaceStatisticsRaw[_i].xdrEncode(xdrs);
			}

		}
				/* Encode nvmeofInterfaceStatisticsRel */

		{
			int _cnt = (nvmeofInterfaceStatisticsRel == null) ? 0 : (nvmeofInterfaceStatisticsRel).length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
			{
				nvmeofInterfaceStatisticsRel[_i].xdrEncode(xdrs);
			}

		}

		xdrs.setLength(_base);
	}

	/*
	 *   (non-Javadoc)
	 * @see zaltevo.v1153api1.jrpc.XDRType#xdrDecode(zaltevo.v1153api1.jrpc.XDRInputStream)
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError 
	{

		int _last = xdrs.getInt() + xdrs.getPosition();

				/* Decode timeData */

		{
			if (xdrs.getPosition() < _last)
			{
				timeData.xdrDecode(xdrs);
			}


		}

				/* Decode nvmeofInterfaceStatisticsRaw */

		{
			if (xdrs.getPosition() < _last)
			{

				int _cnt;
				_cnt = xdrs.getInt();
				if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				{
					throw new IllegalArgumentException("Invalid element count: " + _cnt);
				}
				List<NVMeoFInterfaceStatistics> _list = new ArrayList<NVMeoFInterfaceStatistics>();
				for (int _i = 0; _i < _cnt; _i++)
				{
					NVMeoFInterfaceStatistics _e = new NVMeoFInterfaceStatistics();
					_e.xdrDecode(xdrs);
					_list.add(_e);
				}
				nvmeofInterfaceStatisticsRaw = _list.toArray(new NVMeoFInterfaceStatistics[_list.size()]);
			}


		}

				/* Decode nvmeofInterfaceStatisticsRel */

		{
			if (xdrs.getPosition() < _last)
			{

				int _cnt;
				_cnt = xdrs.getInt();
				if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
				{
					throw new IllegalArgumentException("Invalid element count: " + _cnt);
				}
				List<NVMeoFInterfaceStatistics> _list = new ArrayList<NVMeoFInterfaceStatistics>();
				for (int _i = 0; _i < _cnt; _i++)
				{
					NVMeoFInterfaceStatistics _e = new NVMeoFInterfaceStatistics();
					_e.xdrDecode(xdrs);
					_list.add(_e);
				}
				nvmeofInterfaceStatisticsRel = _list.toArray(new NVMeoFInterfaceStatistics[_list.size()]);
			}


		}

		xdrs.skip(_last - xdrs.getPosition());
	}


}
