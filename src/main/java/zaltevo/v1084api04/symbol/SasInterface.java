/*
 * Carries one SAS interface's channel, current and maximum speed, part string, revision, degraded
 * flag, IOC port, interface reference, physical location and a protection-information flag,
 * serialised as a length-prefixed XDR record. Encoding writes every field in a fixed order.
 * Decoding reads the leading length, then takes fields in that same order only while the read
 * position stays before the record end, and finally skips to that end. Fields past the end of a
 * shorter record are left untouched, so a reused instance can keep values from an earlier decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SasInterface implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public SasInterface() {}

	/**
	 * Shallow copy: iocPort, interfaceRef, physicalLocation and both speed objects are shared with
	 * the source instance.
	 */
	public SasInterface(SasInterface sasInterface) {
		channel = sasInterface.channel;

		currentInterfaceSpeed = sasInterface.currentInterfaceSpeed;

		maximumInterfaceSpeed = sasInterface.maximumInterfaceSpeed;

		part = sasInterface.part;

		revision = sasInterface.revision;

		isDegraded = sasInterface.isDegraded;

		iocPort = sasInterface.iocPort;

		interfaceRef = sasInterface.interfaceRef;

		physicalLocation = sasInterface.physicalLocation;

		protectionInformationCapable = sasInterface.protectionInformationCapable;

	}

	private int channel;

	private InterfaceSpeed currentInterfaceSpeed = new InterfaceSpeed();

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public InterfaceSpeed getCurrentInterfaceSpeed() {
		return currentInterfaceSpeed;
	}

	public void setCurrentInterfaceSpeed(InterfaceSpeed currentInterfaceSpeed) {
		this.currentInterfaceSpeed = currentInterfaceSpeed;
	}

	private InterfaceSpeed maximumInterfaceSpeed = new InterfaceSpeed();

	private String part;

	private int revision;

	private boolean isDegraded;

	public InterfaceSpeed getMaximumInterfaceSpeed() {
		return maximumInterfaceSpeed;
	}

	public void setMaximumInterfaceSpeed(InterfaceSpeed maximumInterfaceSpeed) {
		this.maximumInterfaceSpeed = maximumInterfaceSpeed;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public boolean getIsDegraded() {
		return isDegraded;
	}

	public void setIsDegraded(boolean isDegraded) {
		this.isDegraded = isDegraded;
	}

	/**
	 * These nested objects must stay non-null, because xdrEncode calls them directly and xdrDecode
	 * fills them in place rather than creating new ones.
	 */
	private SasPort iocPort = new SasPort();

	private InterfaceRef interfaceRef = new InterfaceRef();

	public SasPort getIocPort() {
		return iocPort;
	}

	public void setIocPort(SasPort iocPort) {
		this.iocPort = iocPort;
	}

	public InterfaceRef getInterfaceRef() {
		return interfaceRef;
	}

	public void setInterfaceRef(InterfaceRef interfaceRef) {
		this.interfaceRef = interfaceRef;
	}

	private Location physicalLocation = new Location();

	private boolean protectionInformationCapable;

	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	public void setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation = physicalLocation;
	}

	public boolean getProtectionInformationCapable() {
		return protectionInformationCapable;
	}

	public void setProtectionInformationCapable(
			boolean protectionInformationCapable) {
		this.protectionInformationCapable = protectionInformationCapable;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		// blen is passed back to setLength only after the last field, so the recorded length
		// covers every field written between the two calls.
		int blen = xdrs.prepareLength();

		xdrs.putInt(this.channel);

		this.currentInterfaceSpeed.xdrEncode(xdrs);

		this.maximumInterfaceSpeed.xdrEncode(xdrs);

		xdrs.putString(this.part);

		xdrs.putInt(this.revision);

		xdrs.putBoolean(this.isDegraded);

		this.iocPort.xdrEncode(xdrs);

		this.interfaceRef.xdrEncode(xdrs);

		this.physicalLocation.xdrEncode(xdrs);

		// Written last, matching the last read in xdrDecode. Any field added later has to follow
		// it in both methods so that shorter records still decode.
		xdrs.putBoolean(this.protectionInformationCapable);

		xdrs.setLength(blen);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int i;
		i = xdrs.getInt();
		// Example with 4-byte XDR ints: a prefix of 4 read when the position is then 8 gives end
		// 12. Only channel is read, and every later field keeps its earlier value.
		i += xdrs.getPosition();

		if (xdrs.getPosition() < i) {
			this.channel = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.currentInterfaceSpeed.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.maximumInterfaceSpeed.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.part = xdrs.getString();
		}

		if (xdrs.getPosition() < i) {
			this.revision = xdrs.getInt();
		}

		if (xdrs.getPosition() < i) {
			this.isDegraded = xdrs.getBoolean();
		}

		if (xdrs.getPosition() < i) {
			this.iocPort.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.interfaceRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.physicalLocation.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < i) {
			this.protectionInformationCapable = xdrs.getBoolean();
		}

		xdrs.skip(i - xdrs.getPosition());
	}
}
