/*
 * Holds one SATA interface's channel, current and maximum speeds, speed control, part text,
 * revision, interface reference, tray location and protection-information flag, and moves them to
 * and from an XDR stream. xdrEncode writes the fields in a fixed order between prepareLength and
 * setLength so the record carries its own byte length. xdrDecode reads that length and then reads
 * fields in the same order only while data remains, so the two methods must keep matching field
 * orders and new fields belong at the end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* This structure represents a single SAS drive PHY as reported by a SAS
* expander component to which it is attached.
*/
public class SATAInterface implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SATAInterface() {
	}
	/// Clones an existing SATAInterface.
	public SATAInterface(SATAInterface original) {
		channel = original.channel;
		currentInterfaceSpeed = original.currentInterfaceSpeed;
		maximumInterfaceSpeed = original.maximumInterfaceSpeed;
		speedControl = original.speedControl;
		part = original.part;
		revision = original.revision;
		interfaceRef = original.interfaceRef;
		physicalLocation = original.physicalLocation;
		protectionInformationCapable = original.protectionInformationCapable;
	}
	private int channel;
	public int getChannel() {
		return channel;
	}
	public void setChannel(int _x) {
		channel = _x;
	}
	/**
	 * Starting with a fresh instance lets xdrDecode decode into it directly; a null passed to the
	 * setter makes xdrEncode and xdrDecode throw a NullPointerException.
	 */
	private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();
	public InterfaceSpeed getCurrentInterfaceSpeed() {
		return currentInterfaceSpeed;
	}
	public void setCurrentInterfaceSpeed(InterfaceSpeed _x) {
		currentInterfaceSpeed = _x;
	}
	private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();
	public InterfaceSpeed getMaximumInterfaceSpeed() {
		return maximumInterfaceSpeed;
	}
	public void setMaximumInterfaceSpeed(InterfaceSpeed _x) {
		maximumInterfaceSpeed = _x;
	}
	private SpeedControl speedControl = new SpeedControl();
	/// If controllable, what speeds this interface may be set to.
	public SpeedControl getSpeedControl() {
		return speedControl;
	}
	public void setSpeedControl(SpeedControl _x) {
		speedControl = _x;
	}
	private String part;
	/// Part description of end-device or NULL
	public String getPart() {
		return part;
	}
	public void setPart(String _x) {
		part = _x;
	}
	private int revision;
	/// Protocol specific revision data of the end-device or -1
	public int getRevision() {
		return revision;
	}
	public void setRevision(int _x) {
		revision = _x;
	}
	private InterfaceRef interfaceRef = new InterfaceRef();
	/// The interface reference for this interface.
	public InterfaceRef getInterfaceRef() {
		return interfaceRef;
	}
	public void setInterfaceRef(InterfaceRef _x) {
		interfaceRef = _x;
	}
	private Location physicalLocation = new Location();
	/// The drive or controller tray physical location.
	public Location getPhysicalLocation() {
		return physicalLocation;
	}
	public void setPhysicalLocation(Location _x) {
		physicalLocation = _x;
	}
	private boolean protectionInformationCapable;
	public boolean getProtectionInformationCapable() {
		return protectionInformationCapable;
	}
	public void setProtectionInformationCapable(boolean _x) {
		protectionInformationCapable = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The value returned here is handed to setLength after the last field so the length covers
		// exactly these fields.
		int _base = xdrs.prepareLength();
		xdrs.putInt(channel);
		currentInterfaceSpeed.xdrEncode(xdrs);
		maximumInterfaceSpeed.xdrEncode(xdrs);
		speedControl.xdrEncode(xdrs);
		xdrs.putString(part);
		xdrs.putInt(revision);
		interfaceRef.xdrEncode(xdrs);
		physicalLocation.xdrEncode(xdrs);
		xdrs.putBoolean(protectionInformationCapable);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the end of this record, e.g. a length of 40 read with the position then at 100
		// gives 140, and each field below is read only while the position is before 140.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A shorter record leaves later fields at their earlier values instead of reading past its
		// end.
		if (xdrs.getPosition() < _last)
		{
			channel = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last)
		{
			currentInterfaceSpeed.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			maximumInterfaceSpeed.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			speedControl.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			part = xdrs.getString();
		}
		if (xdrs.getPosition() < _last)
		{
			revision = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last)
		{
			interfaceRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			physicalLocation.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			protectionInformationCapable = xdrs.getBoolean();
		}
		// Skips bytes of a longer record that this class does not read, e.g. stopping at 132 with
		// _last 140 skips 8, so the next read starts after this record.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
