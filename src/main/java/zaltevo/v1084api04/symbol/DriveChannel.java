package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/*
 * Contains details about a drive channel.
 * Drive channel is a point of hierarchical dependency from
 * device PLs to SocX-Y controllers.
 * A channel identifies a data path from SoC to a tray thru which a drive can be accessed.
 * e.g., a channel can be a point from SOC-1 in controller A to a tray thru which a drive 
 * can be accessible. 
 */
public class DriveChannel implements XDRType, SYMbolAPIConstants{
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	public DriveChannel() {
	}
	 /** Copy Constructor. 
	 * @param src <code>DriveChannel</code>
	 */
	 public DriveChannel( DriveChannel src ) {
		 channel = src.channel;
		 state = src.state;
		 reason = src.reason;
		 degradingController = src.degradingController;
		 statsControllerA = src.statsControllerA;
		 statsControllerB = src.statsControllerB;
	 }

	/** Return the channel number. Indicates the associated SoC that points to this particular drive channel. */
	 public int getChannel() {
		 return channel;
	 }
	/** Set the channel number. Indicates the associated SoC that points to this particular drive channel. */
	 public void setChannel( int channel ) {
		 this.channel = channel;
	 }
	private int channel;

	/** Return  the state of the channel (optimal = 0, degraded = 1, hwFailed = 2) */
	public DriveChannelState getState() {
		return state;
	}
	/** Set the state of the channel (optimal = 0, degraded = 1, hwFailed = 2) */
	public void setState( DriveChannelState state ) {
		this.state = state;
	}
	private DriveChannelState state = new DriveChannelState();
	
	/** Return  reason behind why this channel has been degraded or hardware failed.  */
	public DriveChannelDegradeReason getReason() {
		return reason;
	}
	/** Set reason behind why this channel has been degraded or hardware failed.  */
	public void setReason( DriveChannelDegradeReason reason ) {
		this.reason = reason;
	}
	private DriveChannelDegradeReason reason = new DriveChannelDegradeReason();

	/** Return  valid only if the channel state is equal to DRIVE_CHANNEL_STATE_HW_FAILED. Indicates the controller that detected the failure. */
	public ControllerRef getDegradingController() {
		return degradingController;
	}
	/** Set valid only if the channel state is equal to DRIVE_CHANNEL_STATE_HW_FAILED. Indicates the controller that detected the failure. */
	public void setDegradingController( ControllerRef degradingController ) {
		this.degradingController = degradingController;
	}
	private ControllerRef degradingController = new ControllerRef();
	
	/** Return  channel link status statistics on associated Controller-A */
	public DriveChannelStatistics getStatsControllerA() {
		return statsControllerA;
	}
	/** Set  channel link status statistics on associated Controller-A */
	public void setStatsControllerA( DriveChannelStatistics statsControllerA ) {
		this.statsControllerA = statsControllerA;
	}
	private DriveChannelStatistics statsControllerA = new DriveChannelStatistics();

	/** Return  channel link status statistics on associated Controller-B */
	public DriveChannelStatistics getStatsControllerB() {
		return statsControllerB;
	}	
	/** Set  channel link status statistics on associated Controller-B */
	public void setStatsControllerB( DriveChannelStatistics statsControllerB ) {
		this.statsControllerB = statsControllerB;
	}
	private DriveChannelStatistics statsControllerB = new DriveChannelStatistics();

	
	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		xdr.putInt( channel );
		state.xdrEncode( xdr );
		reason.xdrEncode( xdr );
		degradingController.xdrEncode( xdr );
		statsControllerA.xdrEncode( xdr );
		statsControllerB.xdrEncode( xdr );
		xdr.setLength(prepareLen);	//setting the length
	}
	/**
	 * XDR decoder for this object.
	 * @param xdr <code>XDRInputStream</code> to decode this complex object.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		int dataLen = xdr.getInt();	// reading length
		dataLen += xdr.getPosition();
		if( xdr.getPosition() < dataLen ) {
			channel = xdr.getInt();
		}
		if( xdr.getPosition() < dataLen ) {
			state.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			reason.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			degradingController.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			statsControllerA.xdrDecode( xdr );
		}
		if( xdr.getPosition() < dataLen ) {
			statsControllerB.xdrDecode( xdr );
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}

}
