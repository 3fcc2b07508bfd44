package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Drawer implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Drawer information.
	*/
	
	public Drawer()
	{
	}

	public Drawer(Drawer original)
	{
		this.drawerRef = original.drawerRef;
		this.isOpen = original.isOpen;
		this.status = original.status;
		this.physicalLocation = original.physicalLocation;
		this.repairPolicy = original.repairPolicy;
		this.softwareVersion = original.softwareVersion;
		this.partNumber = original.partNumber;
		this.serialNumber = original.serialNumber;
		this.vendorName = original.vendorName;
		this.manufactureDate = original.manufactureDate;
		this.fruType = original.fruType;
		this.drawerType = original.drawerType;
	}

	private ComponentRef drawerRef= new ComponentRef();
	/**
	 * Get the drawerRef value.
	 * <p>
	 * Drawer reference object.
	 * @return the drawerRef value.
	 */
	public ComponentRef getDrawerRef()
	{
		return this.drawerRef;
	}

	/**
	 * Set the drawerRef value.
	 * @param _x The new drawerRef value.
	 */
	public Drawer setDrawerRef ( ComponentRef _x )
	{
		this.drawerRef = _x;
		return this;
	}

	private boolean isOpen;
	/**
	 * Get the isOpen value.
	 * <p>
	 * Is drawer open?
	 * @return the isOpen value.
	 */
	public boolean getIsOpen()
	{
		return this.isOpen;
	}

	/**
	 * Set the isOpen value.
	 * @param _x The new isOpen value.
	 */
	public Drawer setIsOpen ( boolean _x )
	{
		this.isOpen = _x;
		return this;
	}

	private DrawerStatus status= new DrawerStatus();
	/**
	 * Get the status value.
	 * <p>
	 * Drawer status.
	 * @return the status value.
	 */
	public DrawerStatus getStatus()
	{
		return this.status;
	}

	/**
	 * Set the status value.
	 * @param _x The new status value.
	 */
	public Drawer setStatus ( DrawerStatus _x )
	{
		this.status = _x;
		return this;
	}

	private Location physicalLocation= new Location();
	/**
	 * Get the physicalLocation value.
	 * <p>
	 * Physical location of drawer.
	 * @return the physicalLocation value.
	 */
	public Location getPhysicalLocation()
	{
		return this.physicalLocation;
	}

	/**
	 * Set the physicalLocation value.
	 * @param _x The new physicalLocation value.
	 */
	public Drawer setPhysicalLocation ( Location _x )
	{
		this.physicalLocation = _x;
		return this;
	}

	private RepairPolicy repairPolicy= new RepairPolicy();
	
	private String softwareVersion;
	
	private String partNumber;
	
	private String serialNumber;
	
	private String vendorName;
	
	private long manufactureDate;
	
	private String fruType;
	
	private String drawerType;
	
	/**
	 * Get the repairPolicy value.
	 * <p>
	 * Replacement policy for drawer.
	 * @return the repairPolicy value.
	 */
	public RepairPolicy getRepairPolicy()
	{
		return this.repairPolicy;
	}

	/**
	 * Set the repairPolicy value.
	 * @param _x The new repairPolicy value.
	 */
	public Drawer setRepairPolicy ( RepairPolicy _x )
	{
		this.repairPolicy = _x;
		return this;
	}

	/**
	 * Get the softwareVersion value.
	 * <p>
	 * Software version.
	 * @return the softwareVersion value.
	 */
	public String getSoftwareVersion()
	{
		return this.softwareVersion;
	}

	/**
	 * Set the softwareVersion value.
	 * @param _x The new softwareVersion value.
	 */
	public Drawer setSoftwareVersion ( String _x )
	{
		this.softwareVersion = _x;
		return this;
	}

	/**
	 * Get the partNumber value.
	 * <p>
	 * Sylmbol part number.
	 * @return the partNumber value.
	 */
	public String getPartNumber()
	{
		return this.partNumber;
	}

	/**
	 * Set the partNumber value.
	 * @param _x The new partNumber value.
	 */
	public Drawer setPartNumber ( String _x )
	{
		this.partNumber = _x;
		return this;
	}

	/**
	 * Get the serialNumber value.
	 * <p>
	 * Serial number.
	 * @return the serialNumber value.
	 */
	public String getSerialNumber()
	{
		return this.serialNumber;
	}

	/**
	 * Set the serialNumber value.
	 * @param _x The new serialNumber value.
	 */
	public Drawer setSerialNumber ( String _x )
	{
		this.serialNumber = _x;
		return this;
	}

	/**
	 * Get the vendorName value.
	 * <p>
	 * Vendor name.
	 * @return the vendorName value.
	 */
	public String getVendorName()
	{
		return this.vendorName;
	}

	/**
	 * Set the vendorName value.
	 * @param _x The new vendorName value.
	 */
	public Drawer setVendorName ( String _x )
	{
		this.vendorName = _x;
		return this;
	}

	/**
	 * Get the manufactureDate value.
	 * <p>
	 * Manufacture date.
	 * @return the manufactureDate value.
	 */
	public long getManufactureDate()
	{
		return this.manufactureDate;
	}

	/**
	 * Set the manufactureDate value.
	 * @param _x The new manufactureDate value.
	 */
	public Drawer setManufactureDate ( long _x )
	{
		this.manufactureDate = _x;
		return this;
	}

	/**
	 * Get the fruType value.
	 * <p>
	 * FRU type.
	 * @return the fruType value.
	 */
	public String getFruType()
	{
		return this.fruType;
	}

	/**
	 * Set the fruType value.
	 * @param _x The new fruType value.
	 */
	public Drawer setFruType ( String _x )
	{
		this.fruType = _x;
		return this;
	}

	/**
	 * Get the drawerType value.
	 * <p>
	 * Drawer type.
	 * @return the drawerType value.
	 */
	public String getDrawerType()
	{
		return this.drawerType;
	}

	/**
	 * Set the drawerType value.
	 * @param _x The new drawerType value.
	 */
	public Drawer setDrawerType ( String _x )
	{
		this.drawerType = _x;
		return this;
	}

	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		drawerRef.xdrEncode (xdrs);
		xdrs.putBoolean(isOpen);
		status.xdrEncode (xdrs);
		physicalLocation.xdrEncode (xdrs);
		repairPolicy.xdrEncode (xdrs);
		xdrs.putString(softwareVersion);
		xdrs.putString(partNumber);
		xdrs.putString(serialNumber);
		xdrs.putString(vendorName);
		xdrs.putLong(manufactureDate);
		xdrs.putString(fruType);
		xdrs.putString(drawerType);
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			drawerRef.xdrDecode (  xdrs );
		if ( xdrs.getPosition() < _last )
			this.isOpen = xdrs.getBoolean();
		if ( xdrs.getPosition() < _last )
			status.xdrDecode (  xdrs );
		if ( xdrs.getPosition() < _last )
			physicalLocation.xdrDecode (  xdrs );
		if ( xdrs.getPosition() < _last )
			repairPolicy.xdrDecode (  xdrs );
		if ( xdrs.getPosition() < _last )
			this.softwareVersion = xdrs.getString();
		if ( xdrs.getPosition() < _last )
			this.partNumber = xdrs.getString();
		if ( xdrs.getPosition() < _last )
			this.serialNumber = xdrs.getString();
		if ( xdrs.getPosition() < _last )
			this.vendorName = xdrs.getString();
		if ( xdrs.getPosition() < _last )
			this.manufactureDate = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			this.fruType = xdrs.getString();
		if ( xdrs.getPosition() < _last )
			this.drawerType = xdrs.getString();
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
