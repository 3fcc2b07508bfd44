/*
 * Describes an interconnect replaceable unit: its reference, status, location, manufacturer date,
 * four strings, ready-to-remove flag, RTR attributes and repair policy. Encode writes all eleven
 * fields in that fixed order inside a length frame. Decode reads the length, then reads each field
 * in the same order only while the position is below the record end, and skips what is left. The
 * two orders must match. A new field belongs at the end of both methods, because decode leaves
 * trailing fields untouched when a record ends early.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/*
 * Class:        InterconnectCRU
 */

public class InterconnectCRU implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public InterconnectCRU(){}

	/**
	 * Shallow copy: nested objects such as status, location and the repair policy are shared, so
	 * mutating them through either instance affects both.
	 */
	public InterconnectCRU( InterconnectCRU original )
	{
		interconnectCRURef = original.interconnectCRURef;
		status = original.status;
		physicalLocation = original.physicalLocation;
		manufacturerDate = original.manufacturerDate;
		vendorName = original.vendorName;
		vendorPN = original.vendorPN;
		vendorSN = original.vendorSN;
		fruType = original.fruType;
		readyToRemove = original.readyToRemove;
		rtrAttributes = original.rtrAttributes;
		repairPolicy = original.repairPolicy;
	}

	private ComponentRef interconnectCRURef = new ComponentRef();

	public ComponentRef getInterconnectCRURef() {
		return interconnectCRURef;
	}

	public InterconnectCRU setInterconnectCRURef(ComponentRef _x){
		this.interconnectCRURef = _x; return this; }

	private InterconnectCRUStatus status = new InterconnectCRUStatus();

	public InterconnectCRUStatus getStatus() {
		return status;
	}

	public InterconnectCRU setStatus(InterconnectCRUStatus _x){
		this.status = _x; return this; }

	private Location physicalLocation = new Location();
	/**
	 * Sent with putLong and read with getLong; this class gives the value no unit and does not
	 * check it.
	 */
	private long manufacturerDate;
	/**
	 * The four strings start null until set or decoded.
	 */
	private String vendorName;
	private String vendorPN;
	private String vendorSN;
	private String fruType;
	private boolean readyToRemove;

	public Location getPhysicalLocation() {
		return physicalLocation;
	}

	public InterconnectCRU setPhysicalLocation(Location _x){
		this.physicalLocation = _x; return this; }

	public long getManufacturerDate() {
		return manufacturerDate;
	}

	public InterconnectCRU setManufacturerDate(long _x){
		this.manufacturerDate = _x; return this; }

	public String getVendorName() {
		return vendorName;
	}

	public InterconnectCRU setVendorName(String _x){
		this.vendorName = _x; return this; }

	public String getVendorPN() {
		return vendorPN;
	}

	public InterconnectCRU setVendorPN(String _x){
		this.vendorPN = _x; return this; }

	public String getVendorSN() {
		return vendorSN;
	}

	public InterconnectCRU setVendorSN(String _x){
		this.vendorSN = _x; return this; }

	public String getFruType() {
		return fruType;
	}

	public InterconnectCRU setFruType(String _x){
		this.fruType = _x; return this; }

	public boolean getReadyToRemove() {
		return readyToRemove;
	}

	public InterconnectCRU setReadyToRemove(boolean _x){
		this.readyToRemove = _x; return this; }

	private RTRAttributes rtrAttributes = new RTRAttributes();

	public RTRAttributes getRtrAttributes() {
		return rtrAttributes;
	}

	public InterconnectCRU setRtrAttributes(RTRAttributes _x){
		this.rtrAttributes = _x; return this; }

	private RepairPolicy repairPolicy = new RepairPolicy();

	public RepairPolicy getRepairPolicy() {
		return repairPolicy;
	}

	public InterconnectCRU setRepairPolicy(RepairPolicy _x){
		this.repairPolicy = _x; return this; }

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError
	{
		// Everything written between here and setLength(_base) forms the framed body whose length
		// decode reads first.
		int _base = xdrs.prepareLength();
		interconnectCRURef.xdrEncode( xdrs );
		status.xdrEncode( xdrs );
		physicalLocation.xdrEncode( xdrs );
		xdrs.putLong( manufacturerDate );
		xdrs.putString( vendorName );
		xdrs.putString( vendorPN );
		xdrs.putString( vendorSN );
		xdrs.putString( fruType );
		xdrs.putBoolean( readyToRemove );
		rtrAttributes.xdrEncode( xdrs );
		repairPolicy.xdrEncode( xdrs );
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError
	{
		// _last marks the record end; with a length of 60 read at position 4, reading stops once
		// the position reaches 64.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
		{ interconnectCRURef.xdrDecode( xdrs );
		}
		if ( xdrs.getPosition() < _last )
		{ status.xdrDecode( xdrs );
		}
		if ( xdrs.getPosition() < _last )
		{ physicalLocation.xdrDecode( xdrs );
		}
		// Each guard checks the position against _last before reading. So a record that ends right
		// after the location decodes the first three fields and leaves manufacturerDate and every
		// later field unchanged.
		if ( xdrs.getPosition() < _last )
		{ manufacturerDate = xdrs.getLong();
		}
		if ( xdrs.getPosition() < _last )
		{ vendorName = xdrs.getString();
		}
		if ( xdrs.getPosition() < _last )
		{ vendorPN = xdrs.getString();
		}
		if ( xdrs.getPosition() < _last )
		{ vendorSN = xdrs.getString();
		}
		if ( xdrs.getPosition() < _last )
		{ fruType = xdrs.getString();
		}
		if ( xdrs.getPosition() < _last )
		{ readyToRemove = xdrs.getBoolean();
		}
		if ( xdrs.getPosition() < _last )
		{ rtrAttributes.xdrDecode( xdrs );
		}
		if ( xdrs.getPosition() < _last )
		{ repairPolicy.xdrDecode( xdrs );
		}
		// Skips bytes past the last known field so the stream lines up on the next record.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
