/*
 * Reports one drive channel: its number, state, degrade reason, the controller held responsible,
 * and a statistics block for each of two controllers. The record is length-prefixed. xdrEncode
 * writes the six values in a fixed order, and xdrDecode reads them back in that order, stops at
 * the record's end and skips any surplus.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannel implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DriveChannel () { }
	/**
	 * Copies references, so the nested state, reason, controller and both statistics objects are
	 * shared with the original.
	 */
	public DriveChannel (
		DriveChannel original)
	{
		channel            = original.channel;
		state              = original.state;
		reason             = original.reason;
		degradingController = original.degradingController;
		statsControllerA   = original.statsControllerA;
		statsControllerB   = original.statsControllerB;
	}
	
	private int	channel;
	
	public int getChannel()
	{
		return channel;
	}
	
	public void setChannel (int	_x)
	{
		channel = _x;
	}
	
	private DriveChannelState	state = new DriveChannelState();
	
	public DriveChannelState getState()
	{
		return state;
	}
	
	public void setState (DriveChannelState	_x)
	{
		state = _x;
	}
	
	private DriveChannelDegradeReason	reason = new DriveChannelDegradeReason();
	
	public DriveChannelDegradeReason getReason()
	{
		return reason;
	}
	
	public void setReason (DriveChannelDegradeReason	_x)
	{
		reason = _x;
	}
	
	private ControllerRef	degradingController = new ControllerRef();
	
	public ControllerRef getDegradingController()
	{
		return degradingController;
	}
	
	public void setDegradingController (ControllerRef	_x)
	{
		degradingController = _x;
	}
	
	/**
	 * statsControllerA and statsControllerB have the same type, so only their position in the
	 * stream tells them apart, and swapping the two encode calls would swap the data on the
	 * receiving side.
	 */
	private DriveChannelStatistics	statsControllerA = new DriveChannelStatistics();
	
	public DriveChannelStatistics getStatsControllerA()
	{
		return statsControllerA;
	}
	
	public void setStatsControllerA (DriveChannelStatistics	_x)
	{
		statsControllerA = _x;
	}
	
	private DriveChannelStatistics	statsControllerB = new DriveChannelStatistics();
	
	public DriveChannelStatistics getStatsControllerB()
	{
		return statsControllerB;
	}
	
	public void setStatsControllerB (DriveChannelStatistics	_x)
	{
		statsControllerB = _x;
	}
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		final int _base = xdrs.prepareLength();
		xdrs.putInt(channel);
		state.xdrEncode(xdrs);
		reason.xdrEncode(xdrs);
		degradingController.xdrEncode(xdrs);
		statsControllerA.xdrEncode(xdrs);
		statsControllerB.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// Each read checks the remaining length, so a record that ends after reason leaves
		// degradingController and both statistics blocks as they were before decoding.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	channel = xdrs.getInt();
		if (xdrs.getPosition() < _last)	state.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	reason.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	degradingController.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	statsControllerA.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	statsControllerB.xdrDecode(xdrs);
		// Leaves the stream at the end of this record even when the sender wrote more than these
		// six values.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
