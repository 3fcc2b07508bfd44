package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EnvCardLogData implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty Constructor
	 */
	public EnvCardLogData () {}
	
	/**
     * Copy Constructor.
     * @param other the original object.
     */
	public EnvCardLogData (EnvCardLogData other) {
       this.serialNumber = other.serialNumber;
       this.physicalLocation = other.physicalLocation;
       this.log = other.log;
	}
	
	private String serialNumber;
	/**
     * Returns the serial number of the environmental card.
     * @return a String containing the serial number.
     */
	public String getSerialNumber() {
		return this.serialNumber;
	}
	/**
     * Sets the serial number of the environmental card.
     * @param serialNumber a String containing the new serial number.
     */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	private Location physicalLocation = new Location();
	/**
     * Returns the current physical location of the environmental card.
     * @return a Location object.
     */
	public Location getPhysicalLocation() {
		return this.physicalLocation;
	}
	
	/**
     * Sets the physical location of the environmental card.
     * @param physicalLocation a Location object containing the new location.
     */
	public void setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation = physicalLocation;
	}
	private byte[] log;
	/**
     * Returns the environmental card log.
     * @return byte[] containing the log.
     */
	public byte[] getLog() {
		return this.log;
	}
	/**
     * Sets the environmental card log.
     * @param log a byte[] containing the environmental card log.
     */
	public void setLog(byte[] log) {
		this.log = log;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError {
		int length$ = out.prepareLength();
		out.putString(this.serialNumber);
		this.physicalLocation.xdrEncode(out);
		out.putVariableOpaque(this.log);
		out.setLength(length$);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		int length$ = in.getInt() + in.getPosition();
		if (in.getPosition() < length$)
			this.serialNumber = in.getString();
		if (in.getPosition() < length$)
			this.physicalLocation.xdrDecode(in);
		if (in.getPosition() < length$)
			this.log = in.getVariableOpaque();
		in.skip(length$ - in.getPosition());
	}
}
