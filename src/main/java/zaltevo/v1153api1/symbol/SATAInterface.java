/*
 * Describes one interface channel: its number, current and maximum speeds, speed control setting,
 * part string, revision, interface reference, physical location and a protection-information flag.
 * xdrEncode writes these nine members in that order inside a length envelope. xdrDecode reads them
 * in the same order and stops early when the encoded length runs out. Nested members are decoded
 * in place into objects created at field initialization, while part is replaced by the decoded
 * string.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SATAInterface implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SATAInterface()
	{
	}

	/**
	 * Shallow copy: the speed, control, reference and location objects are shared with the source,
	 * so decoding into one copy changes the other.
	 */
	public SATAInterface(SATAInterface val)
	{
		channel = val.channel;
		currentInterfaceSpeed = val.currentInterfaceSpeed;
		maximumInterfaceSpeed = val.maximumInterfaceSpeed;
		speedControl = val.speedControl;
		part = val.part;
		revision = val.revision;
		interfaceRef = val.interfaceRef;
		physicalLocation = val.physicalLocation;
		protectionInformationCapable = val.protectionInformationCapable;
	}

	private int channel;
	public int getChannel() { return channel; }
	public SATAInterface setChannel(int val) { channel = val; return this; }

	private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();
	public InterfaceSpeed getCurrentInterfaceSpeed() { return currentInterfaceSpeed; }
	public SATAInterface setCurrentInterfaceSpeed(InterfaceSpeed val) { currentInterfaceSpeed = val; return this; }

	private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();
	public InterfaceSpeed getMaximumInterfaceSpeed() { return maximumInterfaceSpeed; }
	public SATAInterface setMaximumInterfaceSpeed(InterfaceSpeed val) { maximumInterfaceSpeed = val; return this; }

	private SpeedControl speedControl = new SpeedControl();
	/**
	 * Unlike the object members, part has no initial value and stays null until it is set or
	 * decoded.
	 */
	private String part;
	private int revision;
	public SpeedControl getSpeedControl() { return speedControl; }
	public SATAInterface setSpeedControl(SpeedControl val) { speedControl = val; return this; }
	public String getPart() { return part; }
	public SATAInterface setPart(String val) { part = val; return this; }
	public int getRevision() { return revision; }
	public SATAInterface setRevision(int val) { revision = val; return this; }

	private InterfaceRef interfaceRef = new InterfaceRef();
	public InterfaceRef getInterfaceRef() { return interfaceRef; }
	public SATAInterface setInterfaceRef(InterfaceRef val) { interfaceRef = val; return this; }

	private Location physicalLocation = new Location();
	private boolean protectionInformationCapable;
	public Location getPhysicalLocation() { return physicalLocation; }
	public SATAInterface setPhysicalLocation(Location val) { physicalLocation = val; return this; }
	public boolean getProtectionInformationCapable() { return protectionInformationCapable; }
	public SATAInterface setProtectionInformationCapable(boolean val) { protectionInformationCapable = val; return this; }

	public void xdrEncode(XDROutputStream outStream) throws RPCError
	{
		// Field order here must match xdrDecode exactly, since decoding reads by position with no
		// per-field tags.
		int mark = outStream.prepareLength();
		outStream.putInt(channel);
		currentInterfaceSpeed.xdrEncode(outStream);
		maximumInterfaceSpeed.xdrEncode(outStream);
		speedControl.xdrEncode(outStream);
		outStream.putString(part);
		outStream.putInt(revision);
		interfaceRef.xdrEncode(outStream);
		physicalLocation.xdrEncode(outStream);
		outStream.putBoolean(protectionInformationCapable);
		outStream.setLength(mark);
	}

	public void xdrDecode(XDRInputStream inStream) throws RPCError
	{
		// Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped.
		int limit = inStream.getInt() + inStream.getPosition();
		// Example: a record holding only channel has length 4, so limit sits 4 bytes past the
		// length word; channel is read, and every later field keeps its existing value.
		if(inStream.getPosition() < limit)
			channel = inStream.getInt();
		if(inStream.getPosition() < limit)
			currentInterfaceSpeed.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			maximumInterfaceSpeed.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			speedControl.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			part = inStream.getString();
		if(inStream.getPosition() < limit)
			revision = inStream.getInt();
		if(inStream.getPosition() < limit)
			interfaceRef.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			physicalLocation.xdrDecode(inStream);
		if(inStream.getPosition() < limit)
			protectionInformationCapable = inStream.getBoolean();
		// If the sender wrote more members than are read here, this skip moves past them so the
		// next record starts at the right place.
		inStream.skip(limit - inStream.getPosition());
	}
}
