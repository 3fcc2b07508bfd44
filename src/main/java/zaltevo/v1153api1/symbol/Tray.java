/*
 * Carries a tray's description as a flat record of scalars, strings, nested XDR records and two
 * arrays, with fluent setters that return this so calls can be chained. xdrEncode writes every
 * field in one fixed order behind a length prefix that is filled in afterwards, and xdrDecode
 * reads the same order back, stopping where the prefix says, so shorter records decode to a
 * partial object and longer ones have their tail skipped. Array counts read from the stream pass
 * through checkCount before any element is built. The copy constructor and the setters share
 * object references rather than cloning them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class Tray implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public Tray()
	{
	}
	
	/**
	 * Copies field by field, so the nested records and the two arrays end up as the same objects
	 * in both trays; changing the original's getType() result or an element of
	 * getDriveTechnologies() is seen by the copy too.
	 */
	public Tray(Tray original)
	{
		type=original.type;
		orientation=original.orientation;
		numControllerSlots=original.numControllerSlots;
		numDriveSlots=original.numDriveSlots;
		trayId=original.trayId;
		trayRef=original.trayRef;
		nonRedundantAccess=original.nonRedundantAccess;
		partNumber=original.partNumber;
		serialNumber=original.serialNumber;
		vendorName=original.vendorName;
		manufacturerDate=original.manufacturerDate;
		fruType=original.fruType;
		trayIDMismatch=original.trayIDMismatch;
		trayIDConflict=original.trayIDConflict;
		esmVersionMismatch=original.esmVersionMismatch;
		esmMiswire=original.esmMiswire;
		drvMHSpeedMismatch=original.drvMHSpeedMismatch;
		unsupportedTray=original.unsupportedTray;
		workingChannel=original.workingChannel;
		maxSpeed=original.maxSpeed;
		trayTechnologyType=original.trayTechnologyType;
		esmGroupError=original.esmGroupError;
		uncertifiedTray=original.uncertifiedTray;
		locateTray=original.locateTray;
		esmHardwareMismatch=original.esmHardwareMismatch;
		hasConfigurableTrayId=original.hasConfigurableTrayId;
		frontEndInterfaceTechnology=original.frontEndInterfaceTechnology;
		driveTechnologies=original.driveTechnologies;
		numDriveCompartments=original.numDriveCompartments;
		numDriveSlotsPerCompartment=original.numDriveSlotsPerCompartment;
		trayAttributes=original.trayAttributes;
		isMisconfigured=original.isMisconfigured;
		esmFactoryDefaultsMismatch=original.esmFactoryDefaultsMismatch;
		physicalLocation=original.physicalLocation;
		numDrawers=original.numDrawers;
		driveLayout=original.driveLayout;
		factoryDefaultsData=original.factoryDefaultsData;
		locateInProgress=original.locateInProgress;
		hasTrayIdentityIndicator=original.hasTrayIdentityIndicator;
		oemPartNumber=original.oemPartNumber;
	}
	
	/**
	 * The nested records start as fresh instances because xdrEncode calls their xdrEncode and
	 * xdrDecode decodes into them in place; a null here or from a setter would throw
	 * NullPointerException during either call.
	 */
	private TrayType type=new TrayType();
	private TrayOrientation orientation=new TrayOrientation();
	private int numControllerSlots;
	private int numDriveSlots;
	private int trayId;
	private TrayRef trayRef=new TrayRef();
	private boolean nonRedundantAccess;
	private String partNumber;
	private String serialNumber;
	private String vendorName;
	private long manufacturerDate;
	private String fruType;
	private boolean trayIDMismatch;
	private boolean trayIDConflict;
	private boolean esmVersionMismatch;
	private boolean esmMiswire;
	private boolean drvMHSpeedMismatch;
	private boolean unsupportedTray;
	private int workingChannel;
	private InterfaceSpeed maxSpeed=new InterfaceSpeed();
	private TrayTechnologyType trayTechnologyType=new TrayTechnologyType();
	private boolean esmGroupError;
	private boolean uncertifiedTray;
	private boolean locateTray;
	private boolean esmHardwareMismatch;
	private boolean hasConfigurableTrayId;
	private IOInterfaceType frontEndInterfaceTechnology=new IOInterfaceType();
	/**
	 * Both arrays start null; xdrEncode treats null as an empty array, and xdrDecode replaces the
	 * array with a new one whenever its count word lies inside the record.
	 */
	private PhysicalDriveType[] driveTechnologies;
	private int numDriveCompartments;
	private int numDriveSlotsPerCompartment;
	private TrayAttribute[] trayAttributes;
	private boolean isMisconfigured;
	private boolean esmFactoryDefaultsMismatch;
	private Location physicalLocation=new Location();
	private int numDrawers;
	private DriveLayout driveLayout=new DriveLayout();
	private FactoryDefaultsVersionData factoryDefaultsData=new FactoryDefaultsVersionData();
	private boolean locateInProgress;
	private boolean hasTrayIdentityIndicator;
	private String oemPartNumber;

	/**
	 * Getters for the nested records and arrays hand out the live objects, so mutating a result
	 * changes this tray and what the next xdrEncode writes.
	 */
	public TrayType getType()
	{
		return type;
	}
	
	/**
	 * Setters store the argument as given, including null or a shared object, and return this so
	 * calls chain, e.g. new Tray().setTrayId(3).setNumDrawers(2).
	 */
	public Tray setType(TrayType _x)
	{
		type=_x;
		return this;
	}
	
	public TrayOrientation getOrientation()
	{
		return orientation;
	}
	
	public Tray setOrientation(TrayOrientation _x)
	{
		orientation=_x;
		return this;
	}
	
	public int getNumControllerSlots()
	{
		return numControllerSlots;
	}
	
	public Tray setNumControllerSlots(int _x)
	{
		numControllerSlots=_x;
		return this;
	}
	
	public int getNumDriveSlots()
	{
		return numDriveSlots;
	}
	
	public Tray setNumDriveSlots(int _x)
	{
		numDriveSlots=_x;
		return this;
	}
	
	public int getTrayId()
	{
		return trayId;
	}
	
	public Tray setTrayId(int _x)
	{
		trayId=_x;
		return this;
	}
	
	public TrayRef getTrayRef()
	{
		return trayRef;
	}
	
	public Tray setTrayRef(TrayRef _x)
	{
		trayRef=_x;
		return this;
	}
	
	public boolean getNonRedundantAccess()
	{
		return nonRedundantAccess;
	}
	
	public Tray setNonRedundantAccess(boolean _x)
	{
		nonRedundantAccess=_x;
		return this;
	}
	
	public String getPartNumber()
	{
		return partNumber;
	}
	
	public Tray setPartNumber(String _x)
	{
		partNumber=_x;
		return this;
	}
	
	public String getSerialNumber()
	{
		return serialNumber;
	}
	
	public Tray setSerialNumber(String _x)
	{
		serialNumber=_x;
		return this;
	}
	
	public String getVendorName()
	{
		return vendorName;
	}
	
	public Tray setVendorName(String _x)
	{
		vendorName=_x;
		return this;
	}
	
	public long getManufacturerDate()
	{
		return manufacturerDate;
	}
	
	public Tray setManufacturerDate(long _x)
	{
		manufacturerDate=_x;
		return this;
	}
	
	public String getFruType()
	{
		return fruType;
	}
	
	public Tray setFruType(String _x)
	{
		fruType=_x;
		return this;
	}
	
	public boolean getTrayIDMismatch()
	{
		return trayIDMismatch;
	}
	
	public Tray setTrayIDMismatch(boolean _x)
	{
		trayIDMismatch=_x;
		return this;
	}
	
	public boolean getTrayIDConflict()
	{
		return trayIDConflict;
	}
	
	public Tray setTrayIDConflict(boolean _x)
	{
		trayIDConflict=_x;
		return this;
	}
	
	public boolean getEsmVersionMismatch()
	{
		return esmVersionMismatch;
	}
	
	public Tray setEsmVersionMismatch(boolean _x)
	{
		esmVersionMismatch=_x;
		return this;
	}
	
	public boolean getEsmMiswire()
	{
		return esmMiswire;
	}
	
	public Tray setEsmMiswire(boolean _x)
	{
		esmMiswire=_x;
		return this;
	}
	
	public boolean getDrvMHSpeedMismatch()
	{
		return drvMHSpeedMismatch;
	}
	
	public Tray setDrvMHSpeedMismatch(boolean _x)
	{
		drvMHSpeedMismatch=_x;
		return this;
	}
	
	public boolean getUnsupportedTray()
	{
		return unsupportedTray;
	}
	
	public Tray setUnsupportedTray(boolean _x)
	{
		unsupportedTray=_x;
		return this;
	}
	
	public int getWorkingChannel()
	{
		return workingChannel;
	}
	
	public Tray setWorkingChannel(int _x)
	{
		workingChannel=_x;
		return this;
	}
	
	public InterfaceSpeed getMaxSpeed()
	{
		return maxSpeed;
	}
	
	public Tray setMaxSpeed(InterfaceSpeed _x)
	{
		maxSpeed=_x;
		return this;
	}
	
	public TrayTechnologyType getTrayTechnologyType()
	{
		return trayTechnologyType;
	}
	
	public Tray setTrayTechnologyType(TrayTechnologyType _x)
	{
		trayTechnologyType=_x;
		return this;
	}
	
	public boolean getEsmGroupError()
	{
		return esmGroupError;
	}
	
	public Tray setEsmGroupError(boolean _x)
	{
		esmGroupError=_x;
		return this;
	}
	
	public boolean getUncertifiedTray()
	{
		return uncertifiedTray;
	}
	
	public Tray setUncertifiedTray(boolean _x)
	{
		uncertifiedTray=_x;
		return this;
	}
	
	public boolean getLocateTray()
	{
		return locateTray;
	}
	
	public Tray setLocateTray(boolean _x)
	{
		locateTray=_x;
		return this;
	}
	
	public boolean getEsmHardwareMismatch()
	{
		return esmHardwareMismatch;
	}
	
	public Tray setEsmHardwareMismatch(boolean _x)
	{
		esmHardwareMismatch=_x;
		return this;
	}
	
	public boolean getHasConfigurableTrayId()
	{
		return hasConfigurableTrayId;
	}
	
	public Tray setHasConfigurableTrayId(boolean _x)
	{
		hasConfigurableTrayId=_x;
		return this;
	}
	
	public IOInterfaceType getFrontEndInterfaceTechnology()
	{
		return frontEndInterfaceTechnology;
	}
	
	public Tray setFrontEndInterfaceTechnology(IOInterfaceType _x)
	{
		frontEndInterfaceTechnology=_x;
		return this;
	}
	
	public PhysicalDriveType[] getDriveTechnologies()
	{
		return driveTechnologies;
	}
	
	public Tray setDriveTechnologies(PhysicalDriveType[] _x)
	{
		driveTechnologies=_x;
		return this;
	}
	
	public int getNumDriveCompartments()
	{
		return numDriveCompartments;
	}
	
	public Tray setNumDriveCompartments(int _x)
	{
		numDriveCompartments=_x;
		return this;
	}
	
	public int getNumDriveSlotsPerCompartment()
	{
		return numDriveSlotsPerCompartment;
	}
	
	public Tray setNumDriveSlotsPerCompartment(int _x)
	{
		numDriveSlotsPerCompartment=_x;
		return this;
	}
	
	public TrayAttribute[] getTrayAttributes()
	{
		return trayAttributes;
	}
	
	public Tray setTrayAttributes(TrayAttribute[] _x)
	{
		trayAttributes=_x;
		return this;
	}
	
	public boolean getIsMisconfigured()
	{
		return isMisconfigured;
	}
	
	public Tray setIsMisconfigured(boolean _x)
	{
		isMisconfigured=_x;
		return this;
	}
	
	public boolean getEsmFactoryDefaultsMismatch()
	{
		return esmFactoryDefaultsMismatch;
	}
	
	public Tray setEsmFactoryDefaultsMismatch(boolean _x)
	{
		esmFactoryDefaultsMismatch=_x;
		return this;
	}
	
	public Location getPhysicalLocation()
	{
		return physicalLocation;
	}
	
	public Tray setPhysicalLocation(Location _x)
	{
		physicalLocation=_x;
		return this;
	}
	
	public int getNumDrawers()
	{
		return numDrawers;
	}
	
	public Tray setNumDrawers(int _x)
	{
		numDrawers=_x;
		return this;
	}
	
	public DriveLayout getDriveLayout()
	{
		return driveLayout;
	}
	
	public Tray setDriveLayout(DriveLayout _x)
	{
		driveLayout=_x;
		return this;
	}
	
	public FactoryDefaultsVersionData getFactoryDefaultsData()
	{
		return factoryDefaultsData;
	}
	
	public Tray setFactoryDefaultsData(FactoryDefaultsVersionData _x)
	{
		factoryDefaultsData=_x;
		return this;
	}
	
	public boolean getLocateInProgress()
	{
		return locateInProgress;
	}
	
	public Tray setLocateInProgress(boolean _x)
	{
		locateInProgress=_x;
		return this;
	}
	
	public boolean getHasTrayIdentityIndicator()
	{
		return hasTrayIdentityIndicator;
	}
	
	public Tray setHasTrayIdentityIndicator(boolean _x)
	{
		hasTrayIdentityIndicator=_x;
		return this;
	}
	
	public String getOemPartNumber()
	{
		return oemPartNumber;
	}
	
	public Tray setOemPartNumber(String _x)
	{
		oemPartNumber=_x;
		return this;
	}
	
	/**
	 * Writes the fields in the exact order xdrDecode reads them; reordering, inserting or removing
	 * a line here without the same change there shifts every later field on the receiving side.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{

		// Remember where the count will go.  The count itself will not be known
		// until we've finished encoding the object.
		int _base=xdrs.prepareLength();
		
		// Nested records write themselves inline into the same stream, so their bytes count toward
		// the length reserved above.
		type.xdrEncode(xdrs);
		
		orientation.xdrEncode(xdrs);
		
		xdrs.putInt(numControllerSlots);
		
		xdrs.putInt(numDriveSlots);
		
		xdrs.putInt(trayId);
		
		trayRef.xdrEncode(xdrs);
		
		xdrs.putBoolean(nonRedundantAccess);
		
		xdrs.putString(partNumber);
		
		xdrs.putString(serialNumber);
		
		xdrs.putString(vendorName);
		
		// manufacturerDate is the only long, written with putLong, so it must be read back with
		// getLong to keep everything after it in step.
		xdrs.putLong(manufacturerDate);
		
		xdrs.putString(fruType);
		
		xdrs.putBoolean(trayIDMismatch);
		
		xdrs.putBoolean(trayIDConflict);
		
		xdrs.putBoolean(esmVersionMismatch);
		
		xdrs.putBoolean(esmMiswire);
		
		xdrs.putBoolean(drvMHSpeedMismatch);
		
		xdrs.putBoolean(unsupportedTray);
		
		xdrs.putInt(workingChannel);
		
		maxSpeed.xdrEncode(xdrs);
		
		trayTechnologyType.xdrEncode(xdrs);
		
		xdrs.putBoolean(esmGroupError);
		
		xdrs.putBoolean(uncertifiedTray);
		
		xdrs.putBoolean(locateTray);
		
		xdrs.putBoolean(esmHardwareMismatch);
		
		xdrs.putBoolean(hasConfigurableTrayId);
		
		frontEndInterfaceTechnology.xdrEncode(xdrs);
		
		// Arrays go out as a count word followed by each element; a null array becomes count 0,
		// e.g. driveTechnologies==null writes one int 0 and no elements, which decodes as an empty
		// array rather than null.
		int _cnt=driveTechnologies==null?0:driveTechnologies.length;
		xdrs.putInt(_cnt);
		for (int _i=0;_i<_cnt;_i++)
		{
			// Each element's own xdrEncode is called, so a null element inside a non-null array
			// throws here.
			driveTechnologies[_i].xdrEncode(xdrs);
		}
		
		xdrs.putInt(numDriveCompartments);
		
		xdrs.putInt(numDriveSlotsPerCompartment);
		
		// _cnt is reused for the second array, with the same null-as-empty rule.
		_cnt=trayAttributes==null?0:trayAttributes.length;
		xdrs.putInt(_cnt);
		for (int _i=0;_i<_cnt;_i++)
		{
			trayAttributes[_i].xdrEncode(xdrs);
		}
		
		xdrs.putBoolean(isMisconfigured);
		
		xdrs.putBoolean(esmFactoryDefaultsMismatch);
		
		physicalLocation.xdrEncode(xdrs);
		
		xdrs.putInt(numDrawers);
		
		driveLayout.xdrEncode(xdrs);
		
		factoryDefaultsData.xdrEncode(xdrs);
		
		xdrs.putBoolean(locateInProgress);
		
		xdrs.putBoolean(hasTrayIdentityIndicator);
		
		// oemPartNumber is the final field, so setLength below measures from the reserved slot
		// through this string.
		xdrs.putString(oemPartNumber);
		
		// Done, set the object length.
		xdrs.setLength(_base);
	}
	
	/**
	 * Every read is guarded by the position check, so a record whose length word ends early leaves
	 * the remaining fields at whatever they held before the call, the initializer defaults on a
	 * fresh Tray.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{

		// Get the length and compute endpoint.
		int _last=xdrs.getInt()+xdrs.getPosition();
		
		// The operands above evaluate left to right, so getPosition() runs after the length word
		// is consumed: if the length read is 40 and the position afterwards is 100, _last is 140
		// and reading stops once the position reaches 140.
		if (xdrs.getPosition()<_last)
		type.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		orientation.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		numControllerSlots=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		numDriveSlots=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		trayId=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		trayRef.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		nonRedundantAccess=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		partNumber=xdrs.getString();
		
		if (xdrs.getPosition()<_last)
		serialNumber=xdrs.getString();
		
		if (xdrs.getPosition()<_last)
		vendorName=xdrs.getString();
		
		if (xdrs.getPosition()<_last)
		manufacturerDate=xdrs.getLong();
		
		if (xdrs.getPosition()<_last)
		fruType=xdrs.getString();
		
		if (xdrs.getPosition()<_last)
		trayIDMismatch=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		trayIDConflict=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		esmVersionMismatch=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		esmMiswire=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		drvMHSpeedMismatch=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		unsupportedTray=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		workingChannel=xdrs.getInt();
		
		// Nested records decode into the existing instances rather than new ones, so a Tray
		// sharing them through the copy constructor sees these values as well.
		if (xdrs.getPosition()<_last)
		maxSpeed.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		trayTechnologyType.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		esmGroupError=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		uncertifiedTray=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		locateTray=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		esmHardwareMismatch=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		hasConfigurableTrayId=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		frontEndInterfaceTechnology.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		{
			// Arguments evaluate left to right, so the count word is consumed first and the
			// remaining span is measured after it; checkCount throws IllegalArgumentException
			// rather than letting a corrupt count size the loop.
			int _cnt=checkCount(xdrs.getInt(),_last-xdrs.getPosition());
			List<PhysicalDriveType> _list=new ArrayList<PhysicalDriveType>();
			for (int _i=0;_i<_cnt;_i++)
			{
				PhysicalDriveType _e=new PhysicalDriveType();
				_e.xdrDecode(xdrs);
				_list.add(_e);
			}
			// Elements are collected in a list and converted once, replacing any array set before
			// the call instead of filling it.
			driveTechnologies=_list.toArray(new PhysicalDriveType[_list.size()]);
		}
		
		if (xdrs.getPosition()<_last)
		numDriveCompartments=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		numDriveSlotsPerCompartment=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		{
			// Same bounded count check as above; here the limit is measured from just after this
			// array's count word.
			int _cnt=checkCount(xdrs.getInt(),_last-xdrs.getPosition());
			List<TrayAttribute> _list=new ArrayList<TrayAttribute>();
			for (int _i=0;_i<_cnt;_i++)
			{
				TrayAttribute _e=new TrayAttribute();
				_e.xdrDecode(xdrs);
				_list.add(_e);
			}
			// As with driveTechnologies, a decoded count of 0 yields an empty array, not null.
			trayAttributes=_list.toArray(new TrayAttribute[_list.size()]);
		}
		
		if (xdrs.getPosition()<_last)
		isMisconfigured=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		esmFactoryDefaultsMismatch=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		physicalLocation.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		numDrawers=xdrs.getInt();
		
		if (xdrs.getPosition()<_last)
		driveLayout.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		factoryDefaultsData.xdrDecode(xdrs);
		
		if (xdrs.getPosition()<_last)
		locateInProgress=xdrs.getBoolean();
		
		if (xdrs.getPosition()<_last)
		hasTrayIdentityIndicator=xdrs.getBoolean();
		
		// When every guarded read has stopped at _last the skip below moves zero bytes; when bytes
		// remain after oemPartNumber it jumps over them so the caller's next read starts at _last.
		if (xdrs.getPosition()<_last)
		oemPartNumber=xdrs.getString();
		
		// Skip uninterpreted trailing data, if any.
		xdrs.skip(_last-xdrs.getPosition());
	}
	
	/**
	 * Bounds an array count by the bytes left in the record before any element is decoded, on the
	 * basis that each element needs at least four bytes. With remaining 20 the largest count
	 * accepted is 20/4=5, so 6 throws; with remaining 7 integer division allows just 1; a negative
	 * count or a negative remaining, meaning the reads have already passed _last, also throws.
	 */
	private static int checkCount(int cnt, int remaining)
	{
		// Every encoded element occupies at least one 4-byte XDR unit.
		if (cnt<0 || remaining<0 || cnt>remaining/4)
			throw new IllegalArgumentException("Invalid array count: "+cnt);
		// Returns the count unchanged when it fits, so callers use it directly as the loop bound.
		return cnt;
	}
	

}
