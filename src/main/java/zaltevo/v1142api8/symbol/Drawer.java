/*
 * Holds the reported state and identity of a drawer: its reference, open flag, status, location,
 * repair policy, several descriptive strings and a long manufacture date. xdrEncode writes these
 * twelve values inside a length-prefixed record, in the order the copy constructor lists them.
 * xdrDecode reads them back in that order, guards each read against the record's end and skips any
 * remainder. Nested types encode themselves, so a change to their layout shifts every later field
 * here.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Drawer implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public Drawer () { }
	/**
	 * Nested objects and strings are copied by reference, so drawerRef, status, physicalLocation
	 * and repairPolicy end up shared with the original.
	 */
	public Drawer (
		Drawer original)
	{
		drawerRef          = original.drawerRef;
		isOpen             = original.isOpen;
		status             = original.status;
		physicalLocation   = original.physicalLocation;
		repairPolicy       = original.repairPolicy;
		softwareVersion    = original.softwareVersion;
		partNumber         = original.partNumber;
		serialNumber       = original.serialNumber;
		vendorName         = original.vendorName;
		manufactureDate    = original.manufactureDate;
		fruType            = original.fruType;
		drawerType         = original.drawerType;
	}
	
	/**
	 * Nested fields start as fresh objects, so encoding and decoding can call into them without a
	 * null check. The string fields start null.
	 */
	private ComponentRef	drawerRef = new ComponentRef();
	
	public ComponentRef getDrawerRef()
	{
		return drawerRef;
	}
	
	public void setDrawerRef (ComponentRef	_x)
	{
		drawerRef = _x;
	}
	
	private boolean	isOpen;
	
	public boolean getIsOpen()
	{
		return isOpen;
	}
	
	public void setIsOpen (boolean	_x)
	{
		isOpen = _x;
	}
	
	private DrawerStatus	status = new DrawerStatus();
	
	public DrawerStatus getStatus()
	{
		return status;
	}
	
	public void setStatus (DrawerStatus	_x)
	{
		status = _x;
	}
	
	private Location	physicalLocation = new Location();
	
	public Location getPhysicalLocation()
	{
		return physicalLocation;
	}
	
	public void setPhysicalLocation (Location	_x)
	{
		physicalLocation = _x;
	}
	
	private RepairPolicy	repairPolicy = new RepairPolicy();
	/**
	 * The wire order is fixed by xdrEncode, not by these declarations: the date goes between
	 * vendorName and fruType.
	 */
	private String	softwareVersion;
	private String	partNumber;
	private String	serialNumber;
	private String	vendorName;
	private long	manufactureDate;
	private String	fruType;
	private String	drawerType;
	
	public RepairPolicy getRepairPolicy()
	{
		return repairPolicy;
	}
	
	public void setRepairPolicy (RepairPolicy	_x)
	{
		repairPolicy = _x;
	}
	
	public String getSoftwareVersion()
	{
		return softwareVersion;
	}
	
	public void setSoftwareVersion (String	_x)
	{
		softwareVersion = _x;
	}
	
	public String getPartNumber()
	{
		return partNumber;
	}
	
	public void setPartNumber (String	_x)
	{
		partNumber = _x;
	}
	
	public String getSerialNumber()
	{
		return serialNumber;
	}
	
	public void setSerialNumber (String	_x)
	{
		serialNumber = _x;
	}
	
	public String getVendorName()
	{
		return vendorName;
	}
	
	public void setVendorName (String	_x)
	{
		vendorName = _x;
	}
	
	public long getManufactureDate()
	{
		return manufactureDate;
	}
	
	public void setManufactureDate (long	_x)
	{
		manufactureDate = _x;
	}
	
	public String getFruType()
	{
		return fruType;
	}
	
	public void setFruType (String	_x)
	{
		fruType = _x;
	}
	
	public String getDrawerType()
	{
		return drawerType;
	}
	
	public void setDrawerType (String	_x)
	{
		drawerType = _x;
	}
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		// Field order here must match xdrDecode exactly. A reader that expects fewer fields skips
		// appended ones through the length prefix, but a field inserted mid-record shifts every
		// field after it.
		final int _base = xdrs.prepareLength();
		drawerRef.xdrEncode(xdrs);
		xdrs.putBoolean(isOpen);
		status.xdrEncode(xdrs);
		physicalLocation.xdrEncode(xdrs);
		repairPolicy.xdrEncode(xdrs);
		xdrs.putString(softwareVersion);
		xdrs.putString(partNumber);
		xdrs.putString(serialNumber);
		xdrs.putString(vendorName);
		// putLong writes the date as an eight-byte XDR hyper.
		xdrs.putLong(manufactureDate);
		xdrs.putString(fruType);
		xdrs.putString(drawerType);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// Because each read is guarded, a record that ends after vendorName leaves
		// manufactureDate, fruType and drawerType at whatever they held before decoding.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	drawerRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	isOpen = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)	status.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	physicalLocation.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	repairPolicy.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	softwareVersion = xdrs.getString();
		if (xdrs.getPosition() < _last)	partNumber = xdrs.getString();
		if (xdrs.getPosition() < _last)	serialNumber = xdrs.getString();
		if (xdrs.getPosition() < _last)	vendorName = xdrs.getString();
		if (xdrs.getPosition() < _last)	manufactureDate = xdrs.getLong();
		if (xdrs.getPosition() < _last)	fruType = xdrs.getString();
		if (xdrs.getPosition() < _last)	drawerType = xdrs.getString();
		// Skips bytes left after drawerType so the next record starts in the right place. When the
		// record is fully consumed, the skip is zero.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
