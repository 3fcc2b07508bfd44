/*
 * Describes one minihub as a length-prefixed XDR structure of sixteen fields: nested references,
 * status, location, type data and two speeds, an int channel, a port list, four strings, a long,
 * two byte arrays and nested attributes. xdrEncode writes them in declaration order between
 * prepareLength and setLength. xdrDecode reads them back in that order, each only while the body
 * still has bytes left. Nested structures decode into the objects already held, while strings and
 * arrays are replaced.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes a minihub.
 */
public class Minihub implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public Minihub() {}
	
	/**
	 * Shallow copy: every object field, the two byte arrays included, is shared with other, so
	 * mutating a nested structure or array through one instance changes the other.
	 */
	public Minihub(Minihub other) {
		this.minihubRef = other.minihubRef; 
		this.status = other.status; 
		this.physicalLocation = other.physicalLocation;
		this.minihubData = other.minihubData;
		this.currentSpeed = other.currentSpeed;
		this.maxSpeed = other.maxSpeed;
		this.channel = other.channel;
		this.portList = other.portList;
		this.vendorName = other.vendorName;
		this.partNumber = other.partNumber;
		this.serialNumber = other.serialNumber;
		this.fruType = other.fruType;
		this.manufacturerDate = other.manufacturerDate;
		this.reserved1 = other.reserved1;
		this.reserved2 = other.reserved2;
		this.rtrAttributes = other.rtrAttributes;
	}
	
	private ComponentRef minihubRef = new ComponentRef();
	
	public ComponentRef getMinihubRef() {
		return minihubRef;
	}

	/* tag = 1 */
	public void setMinihubRef(ComponentRef minihubRef) {
		this.minihubRef = minihubRef;
	}

	/**
	 * MinihubStatus writes a single int with no length prefix of its own.
	 */
	private MinihubStatus status = new MinihubStatus();
	
	public MinihubStatus getStatus() {
		return status;
	}

	/* tag = 2 */
	public void setStatus(MinihubStatus status) {
		this.status = status;
	}

	private Location physicalLocation = new Location();
	
	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	/* tag = 3 */
	public void setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation = physicalLocation;
	}

	/**
	 * MinihubTypeData carries parentController only when its type is host-side, so the size of
	 * this field varies.
	 */
	private MinihubTypeData minihubData = new MinihubTypeData();
	
	public MinihubTypeData getMinihubData() {
		return minihubData;
	}

	/* tag = 4 */
	public void setMinihubData(MinihubTypeData minihubData) {
		this.minihubData = minihubData;
	}

	private InterfaceSpeed currentSpeed = new InterfaceSpeed();
	
	public InterfaceSpeed getCurrentSpeed() {
		return currentSpeed;
	}

	/* tag = 5 */
	public void setCurrentSpeed(InterfaceSpeed currentSpeed) {
		this.currentSpeed = currentSpeed;
	}
	
	private InterfaceSpeed maxSpeed = new InterfaceSpeed();
			
	public InterfaceSpeed getMaxSpeed() {
		return maxSpeed;
	}

	/* tag = 6 */
	public void setMaxSpeed(InterfaceSpeed maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	private int channel;
	
	public int getChannel() {
		return channel;
	}

	/* tag = 7 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	private PortList portList = new PortList();
	
	public PortList getPortList() {
		return portList;
	}

	/* tag = 8 */
	public void setPortList(PortList portList) {
		this.portList = portList;
	}

	/**
	 * The four strings are written with putString and read with getString. On decode each is
	 * replaced by a new value, not updated in place.
	 */
	private String vendorName;
	
	public String getVendorName() {
		return vendorName;
	}

	/* tag = 9 */
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	private String partNumber;
	
	public String getPartNumber() {
		return partNumber;
	}

	/* tag = 10 */
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	private String serialNumber;
	
	public String getSerialNumber() {
		return serialNumber;
	}

	/* tag = 11 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	private String fruType;
	
	public String getFruType() {
		return fruType;
	}

	/* tag = 12 */
	public void setFruType(String fruType) {
		this.fruType = fruType;
	}

	/**
	 * Sent as a 64-bit value via putLong and getLong, after fruType and before reserved1.
	 */
	private long manufacturerDate;
	
	public long getManufacturerDate() {
		return manufacturerDate;
	}

	/* tag = 13 */
	public void setManufacturerDate(long manufacturerDate) {
		this.manufacturerDate = manufacturerDate;
	}

	/**
	 * Written as fixed opaque data of 8 bytes, so no length goes with it on the wire, and the
	 * decoder asks for exactly 8 bytes back.
	 */
	private byte[] reserved1;
	
	public byte[] getReserved1() {
		return reserved1;
	}

	/* tag = 14 */
	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
	}

	/**
	 * Unlike reserved1, this array is written as variable opaque data, so its size travels with
	 * it.
	 */
	private byte[] reserved2;
	
	public byte[] getReserved2() {
		return reserved2;
	}

	/* tag = 15 */
	public void setReserved2(byte[] reserved2) {
		this.reserved2 = reserved2;
	}

	private RTRAttributes rtrAttributes = new RTRAttributes();

	public RTRAttributes getRtrAttributes() {
		return rtrAttributes;
	}

	/* tag = 16 */
	public void setRtrAttributes(RTRAttributes rtrAttributes) {
		this.rtrAttributes = rtrAttributes;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		 // Every write sits between prepareLength and setLength, so the reserved length covers all
		 // sixteen fields. A new field needs its write here and its guarded read in xdrDecode at
		 // the same position.
		 int _len_ = _xdr_out.prepareLength();		
		 minihubRef.xdrEncode(_xdr_out);
		 status.xdrEncode(_xdr_out);
		 physicalLocation.xdrEncode(_xdr_out);
		 minihubData.xdrEncode(_xdr_out);
		 currentSpeed.xdrEncode(_xdr_out);
		 maxSpeed.xdrEncode(_xdr_out);
		 _xdr_out.putInt(channel);
		 portList.xdrEncode(_xdr_out);
		 _xdr_out.putString(vendorName);
		 _xdr_out.putString(partNumber);
		 _xdr_out.putString(serialNumber);
		 _xdr_out.putString(fruType);
		 _xdr_out.putLong(manufacturerDate);
		 _xdr_out.putFixedOpaque(reserved1, 8); /* 8 bytes */
		 _xdr_out.putVariableOpaque(reserved2);
		 rtrAttributes.xdrEncode(_xdr_out);
		 _xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError  {
		int _len_ = _xdr_in.getInt();		
		// Worked case: if the body ends right after portList, the strings, the date, both arrays
		// and rtrAttributes are not read and keep their earlier values.
		int _pos_ = _xdr_in.getPosition() + _len_;
		if (_xdr_in.getPosition() < _pos_)
			minihubRef.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			status.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			physicalLocation.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			minihubData.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			currentSpeed.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			maxSpeed.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			channel = _xdr_in.getInt();
		if (_xdr_in.getPosition() < _pos_)
			portList.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			vendorName = _xdr_in.getString();
		if (_xdr_in.getPosition() < _pos_)
			partNumber = _xdr_in.getString();
		if (_xdr_in.getPosition() < _pos_)
			serialNumber = _xdr_in.getString();
		if (_xdr_in.getPosition() < _pos_)
			fruType = _xdr_in.getString();
		if (_xdr_in.getPosition() < _pos_)
			manufacturerDate = _xdr_in.getLong();
		if (_xdr_in.getPosition() < _pos_)
			reserved1 = _xdr_in.getFixedOpaque(8); /* 8 bytes */
		if (_xdr_in.getPosition() < _pos_)
			reserved2 = _xdr_in.getVariableOpaque();
		if (_xdr_in.getPosition() < _pos_)
			rtrAttributes.xdrDecode(_xdr_in);
		// Consumes any bytes a longer body carries beyond rtrAttributes, so the stream ends just
		// after this minihub.
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
