/*
 * Describes the device attached on one channel: the channel number, its channel type and a
 * SasAttachedDeviceTypeData. All three are written in that order inside one length-prefixed XDR
 * record. Decoding reads the same order and stops early when the record is shorter, and fields not
 * present keep their previous values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasAttachedDevice implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SasAttachedDevice(){}

	/** Copy constructor */
	public SasAttachedDevice(SasAttachedDevice oSasAttachedDevice)
	{
		// Copies the channel number but shares the channelType and sasAttachedDeviceData objects
		// with the source.
		channel = oSasAttachedDevice.channel;
		channelType = oSasAttachedDevice.channelType;
		sasAttachedDeviceData = oSasAttachedDevice.sasAttachedDeviceData;
	}
	/**
	 * Raw channel number, 0 by default, with no range check.
	 */
	private int channel;

	public int getChannel(){ return channel; }
	public SasAttachedDevice setChannel( int _x ) { channel = _x; return this; }
	private ChannelType channelType = new ChannelType();

	public ChannelType getChannelType(){ return channelType; }
	public SasAttachedDevice setChannelType( ChannelType _x ) { channelType = _x; return this; }
	private SasAttachedDeviceTypeData sasAttachedDeviceData = new SasAttachedDeviceTypeData();

	public SasAttachedDeviceTypeData getSasAttachedDeviceData(){ return sasAttachedDeviceData; }
	public SasAttachedDevice setSasAttachedDeviceData( SasAttachedDeviceTypeData _x ) { sasAttachedDeviceData = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		xdrs.putInt(channel);
		channelType.xdrEncode(xdrs);
		sasAttachedDeviceData.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// For example, a record whose length covers only the channel int and the channel type
		// leaves sasAttachedDeviceData with its previous contents.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			channel = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last)
		{
			channelType.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			sasAttachedDeviceData.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
