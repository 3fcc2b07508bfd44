/*
 * Holds the settings and capabilities of one iSCSI interface and converts them to and from a
 * length-prefixed XDR record. xdrEncode writes the fields in a fixed order between a reserved
 * length and its final value. xdrDecode reads the same fields in the same order but stops once the
 * record's length is used up, then skips any bytes it did not read. Both methods must list the
 * fields in the same order, and new fields must be added at the end of both.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IscsiInterface implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IscsiInterface ()
	{
		super ();
	}

	public IscsiInterface (
		IscsiInterface original)
	{
		// Nested objects are copied by reference, so the copy shares its ChannelPortRef, address
		// data, interface data, reference and Location objects with the original; a change made
		// through a getter on one is seen on the other.
		this.channel = original.channel;
		this.channelPortRef = original.channelPortRef;
		this.tcpListenPort = original.tcpListenPort;
		this.ipv4Enabled = original.ipv4Enabled;
		this.ipv4Data = original.ipv4Data;
		this.interfaceData = original.interfaceData;
		this.interfaceRef = original.interfaceRef;
		this.ipv6Enabled = original.ipv6Enabled;
		this.ipv6Data = original.ipv6Data;
		this.physicalLocation = original.physicalLocation;
		this.protectionInformationCapable = original.protectionInformationCapable;
		this.isIPv6Capable = original.isIPv6Capable;
		this.oneWayMaxRate = original.oneWayMaxRate;
		this.bidirectionalMaxRate = original.bidirectionalMaxRate;
	}

	// channel
	private int channel;
	public int getChannel ()
	{
		return this.channel;
	}
	public void setChannel (int value)
	{
		this.channel = value;
	}

	// channelPortRef
	private ChannelPortRef channelPortRef = new ChannelPortRef ();
	public ChannelPortRef getChannelPortRef ()
	{
		return this.channelPortRef;
	}
	public void setChannelPortRef (ChannelPortRef value)
	{
		this.channelPortRef = value;
	}

	// tcpListenPort
	private int tcpListenPort;
	public int getTcpListenPort ()
	{
		return this.tcpListenPort;
	}
	public void setTcpListenPort (int value)
	{
		this.tcpListenPort = value;
	}

	// ipv4Enabled
	private boolean ipv4Enabled;
	public boolean getIpv4Enabled ()
	{
		return this.ipv4Enabled;
	}
	public void setIpv4Enabled (boolean value)
	{
		this.ipv4Enabled = value;
	}

	// ipv4Data
	private InternetProtocolV4Data ipv4Data = new InternetProtocolV4Data ();
	public InternetProtocolV4Data getIpv4Data ()
	{
		return this.ipv4Data;
	}
	public void setIpv4Data (InternetProtocolV4Data value)
	{
		this.ipv4Data = value;
	}

	// interfaceData
	private PhysicalInterfaceTypeData interfaceData = new PhysicalInterfaceTypeData ();
	public PhysicalInterfaceTypeData getInterfaceData ()
	{
		return this.interfaceData;
	}
	public void setInterfaceData (PhysicalInterfaceTypeData value)
	{
		this.interfaceData = value;
	}

	// interfaceRef
	private InterfaceRef interfaceRef = new InterfaceRef ();
	public InterfaceRef getInterfaceRef ()
	{
		return this.interfaceRef;
	}
	public void setInterfaceRef (InterfaceRef value)
	{
		this.interfaceRef = value;
	}

	// ipv6Enabled
	private boolean ipv6Enabled;
	public boolean getIpv6Enabled ()
	{
		return this.ipv6Enabled;
	}
	public void setIpv6Enabled (boolean value)
	{
		this.ipv6Enabled = value;
	}

	// ipv6Data
	private InternetProtocolV6Data ipv6Data = new InternetProtocolV6Data ();
	public InternetProtocolV6Data getIpv6Data ()
	{
		return this.ipv6Data;
	}
	public void setIpv6Data (InternetProtocolV6Data value)
	{
		this.ipv6Data = value;
	}

	// physicalLocation
	private Location physicalLocation = new Location ();
	public Location getPhysicalLocation ()
	{
		return this.physicalLocation;
	}
	public void setPhysicalLocation (Location value)
	{
		this.physicalLocation = value;
	}

	// protectionInformationCapable
	private boolean protectionInformationCapable;
	public boolean getProtectionInformationCapable ()
	{
		return this.protectionInformationCapable;
	}
	public void setProtectionInformationCapable (boolean value)
	{
		this.protectionInformationCapable = value;
	}

	// isIPv6Capable
	private boolean isIPv6Capable;
	public boolean getIsIPv6Capable ()
	{
		return this.isIPv6Capable;
	}
	public void setIsIPv6Capable (boolean value)
	{
		this.isIPv6Capable = value;
	}

	// oneWayMaxRate
	private long oneWayMaxRate;
	public long getOneWayMaxRate ()
	{
		return this.oneWayMaxRate;
	}
	public void setOneWayMaxRate (long value)
	{
		this.oneWayMaxRate = value;
	}

	// bidirectionalMaxRate
	private long bidirectionalMaxRate;
	public long getBidirectionalMaxRate ()
	{
		return this.bidirectionalMaxRate;
	}
	public void setBidirectionalMaxRate (long value)
	{
		this.bidirectionalMaxRate = value;
	}

	/**
	 * XDRType implementation
	 */
	public void xdrEncode (
		XDROutputStream xdrs)
		throws RPCError
	{
		// The mark from prepareLength is passed to setLength after the last field, which pairs
		// with the leading length that xdrDecode reads first; setLength must stay the final call.
		int xdrsMark = xdrs.prepareLength ();
		// The order of these calls is the wire order, and it must match the order of the reads in
		// xdrDecode.
		xdrs.putInt (this.channel);
		this.channelPortRef.xdrEncode (xdrs);
		xdrs.putInt (this.tcpListenPort);
		xdrs.putBoolean (this.ipv4Enabled);
		this.ipv4Data.xdrEncode (xdrs);
		this.interfaceData.xdrEncode (xdrs);
		this.interfaceRef.xdrEncode (xdrs);
		xdrs.putBoolean (this.ipv6Enabled);
		this.ipv6Data.xdrEncode (xdrs);
		this.physicalLocation.xdrEncode (xdrs);
		xdrs.putBoolean (this.protectionInformationCapable);
		xdrs.putBoolean (this.isIPv6Capable);
		xdrs.putLong (this.oneWayMaxRate);
		xdrs.putLong (this.bidirectionalMaxRate);
		xdrs.setLength (xdrsMark);
	}
	/**
	 *  Since all data might not be encoded we must check the length of the data stream after fetching members.
	 *  If it says that it has more data continue fetching.
	 */	
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// The limit is the declared record length plus the position just after reading it. For
		// example, a length of 40 read when the position becomes 4 gives a limit of 44.
		int xdrsLimit = xdrs.getInt () + xdrs.getPosition ();
		// Each field is read only while the position is still before the limit. A shorter record
		// leaves the remaining fields at their earlier values. For example, with a limit of 8 and
		// a position of 4, only channel is read as a 4-byte XDR int; after that the position is 8
		// and every later check fails.
		if ( xdrs.getPosition () < xdrsLimit)
			this.channel = xdrs.getInt ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.channelPortRef.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.tcpListenPort = xdrs.getInt ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.ipv4Enabled = xdrs.getBoolean ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.ipv4Data.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.interfaceData.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.interfaceRef.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.ipv6Enabled = xdrs.getBoolean ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.ipv6Data.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.physicalLocation.xdrDecode (xdrs);
		if ( xdrs.getPosition () < xdrsLimit)
			this.protectionInformationCapable = xdrs.getBoolean ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.isIPv6Capable = xdrs.getBoolean ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.oneWayMaxRate = xdrs.getLong ();
		if ( xdrs.getPosition () < xdrsLimit)
			this.bidirectionalMaxRate = xdrs.getLong ();
		// Skipping to the limit moves past any trailing fields that this class does not read, so
		// the next value in the stream is read from the right place.
		xdrs.skip ( xdrsLimit - xdrs.getPosition () );
	}
}
