/*
 * Holds the state of one tray as a flat record and converts it to and from an XDR byte stream
 * through xdrEncode and xdrDecode. Scalars are written directly, nested records call their own
 * xdrEncode and xdrDecode, and each of the two arrays is written as a count followed by its
 * elements. A length frames the whole body, so xdrDecode can stop early on a shorter record and
 * skip the unread bytes of a longer one. The field order in xdrEncode and xdrDecode is the wire
 * format and must match in both methods; the accessors only read and replace fields and do no
 * checking.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Getters use the get prefix even for booleans, and every setter stores its argument as given. A
 * caller that keeps a reference to an array or nested record it passed in therefore still shares
 * it with this Tray.
 */
public class Tray implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID=1L;

	public Tray() {
	}

	/**
	 * Makes a shallow copy. Nested records such as type and trayRef, and the driveTechnologies and
	 * trayAttributes arrays, are shared by reference with that, so changing one of them through
	 * either Tray changes it for both. Primitives and strings behave as copied values, and a null
	 * field stays null.
	 */
	public Tray(Tray that) {
		this.type=that.type;
		this.orientation=that.orientation;
		this.numControllerSlots=that.numControllerSlots;
		this.numDriveSlots=that.numDriveSlots;
		this.trayId=that.trayId;
		this.trayRef=that.trayRef;
		this.nonRedundantAccess=that.nonRedundantAccess;
		this.partNumber=that.partNumber;
		this.serialNumber=that.serialNumber;
		this.vendorName=that.vendorName;
		this.manufacturerDate=that.manufacturerDate;
		this.fruType=that.fruType;
		this.trayIDMismatch=that.trayIDMismatch;
		this.trayIDConflict=that.trayIDConflict;
		this.esmVersionMismatch=that.esmVersionMismatch;
		this.esmMiswire=that.esmMiswire;
		this.drvMHSpeedMismatch=that.drvMHSpeedMismatch;
		this.unsupportedTray=that.unsupportedTray;
		this.workingChannel=that.workingChannel;
		this.maxSpeed=that.maxSpeed;
		this.trayTechnologyType=that.trayTechnologyType;
		this.esmGroupError=that.esmGroupError;
		this.uncertifiedTray=that.uncertifiedTray;
		this.locateTray=that.locateTray;
		this.esmHardwareMismatch=that.esmHardwareMismatch;
		this.hasConfigurableTrayId=that.hasConfigurableTrayId;
		this.frontEndInterfaceTechnology=that.frontEndInterfaceTechnology;
		this.driveTechnologies=that.driveTechnologies;
		this.numDriveCompartments=that.numDriveCompartments;
		this.numDriveSlotsPerCompartment=that.numDriveSlotsPerCompartment;
		this.trayAttributes=that.trayAttributes;
		this.isMisconfigured=that.isMisconfigured;
		this.esmFactoryDefaultsMismatch=that.esmFactoryDefaultsMismatch;
		this.physicalLocation=that.physicalLocation;
		this.numDrawers=that.numDrawers;
		this.driveLayout=that.driveLayout;
		this.factoryDefaultsData=that.factoryDefaultsData;
	}

	/**
	 * Nested record fields start as fresh instances because xdrDecode fills them in place, as in
	 * this.type.xdrDecode(is), rather than creating new ones. Setting one to null through its
	 * setter makes xdrEncode or xdrDecode throw NullPointerException when it reaches that field.
	 */
	private TrayType type=new TrayType();
	public TrayType getType() {
		return type;
	}
	public void setType(TrayType type) {
		this.type=type;
	}
	private TrayOrientation orientation=new TrayOrientation();
	private int numControllerSlots;
	private int numDriveSlots;
	private int trayId;
	public TrayOrientation getOrientation() {
		return orientation;
	}
	public void setOrientation(TrayOrientation orientation) {
		this.orientation=orientation;
	}
	public int getNumControllerSlots() {
		return numControllerSlots;
	}
	public void setNumControllerSlots(int numControllerSlots) {
		this.numControllerSlots=numControllerSlots;
	}
	public int getNumDriveSlots() {
		return numDriveSlots;
	}
	public void setNumDriveSlots(int numDriveSlots) {
		this.numDriveSlots=numDriveSlots;
	}
	public int getTrayId() {
		return trayId;
	}
	public void setTrayId(int trayId) {
		this.trayId=trayId;
	}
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
	public TrayRef getTrayRef() {
		return trayRef;
	}
	public void setTrayRef(TrayRef trayRef) {
		this.trayRef=trayRef;
	}
	public boolean getNonRedundantAccess() {
		return nonRedundantAccess;
	}
	public void setNonRedundantAccess(boolean nonRedundantAccess) {
		this.nonRedundantAccess=nonRedundantAccess;
	}
	public String getPartNumber() {
		return partNumber;
	}
	public void setPartNumber(String partNumber) {
		this.partNumber=partNumber;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber=serialNumber;
	}
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName=vendorName;
	}
	public long getManufacturerDate() {
		return manufacturerDate;
	}
	public void setManufacturerDate(long manufacturerDate) {
		this.manufacturerDate=manufacturerDate;
	}
	public String getFruType() {
		return fruType;
	}
	public void setFruType(String fruType) {
		this.fruType=fruType;
	}
	public boolean getTrayIDMismatch() {
		return trayIDMismatch;
	}
	public void setTrayIDMismatch(boolean trayIDMismatch) {
		this.trayIDMismatch=trayIDMismatch;
	}
	public boolean getTrayIDConflict() {
		return trayIDConflict;
	}
	public void setTrayIDConflict(boolean trayIDConflict) {
		this.trayIDConflict=trayIDConflict;
	}
	public boolean getEsmVersionMismatch() {
		return esmVersionMismatch;
	}
	public void setEsmVersionMismatch(boolean esmVersionMismatch) {
		this.esmVersionMismatch=esmVersionMismatch;
	}
	public boolean getEsmMiswire() {
		return esmMiswire;
	}
	public void setEsmMiswire(boolean esmMiswire) {
		this.esmMiswire=esmMiswire;
	}
	public boolean getDrvMHSpeedMismatch() {
		return drvMHSpeedMismatch;
	}
	public void setDrvMHSpeedMismatch(boolean drvMHSpeedMismatch) {
		this.drvMHSpeedMismatch=drvMHSpeedMismatch;
	}
	public boolean getUnsupportedTray() {
		return unsupportedTray;
	}
	public void setUnsupportedTray(boolean unsupportedTray) {
		this.unsupportedTray=unsupportedTray;
	}
	public int getWorkingChannel() {
		return workingChannel;
	}
	public void setWorkingChannel(int workingChannel) {
		this.workingChannel=workingChannel;
	}
	private InterfaceSpeed maxSpeed=new InterfaceSpeed();
	public InterfaceSpeed getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(InterfaceSpeed maxSpeed) {
		this.maxSpeed=maxSpeed;
	}
	private TrayTechnologyType trayTechnologyType=new TrayTechnologyType();
	private boolean esmGroupError;
	private boolean uncertifiedTray;
	private boolean locateTray;
	private boolean esmHardwareMismatch;
	private boolean hasConfigurableTrayId;
	private IOInterfaceType frontEndInterfaceTechnology=new IOInterfaceType();
	/**
	 * Both arrays start as null. xdrEncode writes a null array as a count of 0, while xdrDecode
	 * always replaces the array with a new one, so a round trip turns null into an empty array.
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
	public TrayTechnologyType getTrayTechnologyType() {
		return trayTechnologyType;
	}
	public void setTrayTechnologyType(TrayTechnologyType trayTechnologyType) {
		this.trayTechnologyType=trayTechnologyType;
	}
	public boolean getEsmGroupError() {
		return esmGroupError;
	}
	public void setEsmGroupError(boolean esmGroupError) {
		this.esmGroupError=esmGroupError;
	}
	public boolean getUncertifiedTray() {
		return uncertifiedTray;
	}
	public void setUncertifiedTray(boolean uncertifiedTray) {
		this.uncertifiedTray=uncertifiedTray;
	}
	public boolean getLocateTray() {
		return locateTray;
	}
	public void setLocateTray(boolean locateTray) {
		this.locateTray=locateTray;
	}
	public boolean getEsmHardwareMismatch() {
		return esmHardwareMismatch;
	}
	public void setEsmHardwareMismatch(boolean esmHardwareMismatch) {
		this.esmHardwareMismatch=esmHardwareMismatch;
	}
	public boolean getHasConfigurableTrayId() {
		return hasConfigurableTrayId;
	}
	public void setHasConfigurableTrayId(boolean hasConfigurableTrayId) {
		this.hasConfigurableTrayId=hasConfigurableTrayId;
	}
	public IOInterfaceType getFrontEndInterfaceTechnology() {
		return frontEndInterfaceTechnology;
	}
	public void setFrontEndInterfaceTechnology(
			IOInterfaceType frontEndInterfaceTechnology) {
		this.frontEndInterfaceTechnology=frontEndInterfaceTechnology;
	}
	public PhysicalDriveType[] getDriveTechnologies() {
		return driveTechnologies;
	}
	public void setDriveTechnologies(PhysicalDriveType[] driveTechnologies) {
		this.driveTechnologies=driveTechnologies;
	}
	public int getNumDriveCompartments() {
		return numDriveCompartments;
	}
	public void setNumDriveCompartments(int numDriveCompartments) {
		this.numDriveCompartments=numDriveCompartments;
	}
	public int getNumDriveSlotsPerCompartment() {
		return numDriveSlotsPerCompartment;
	}
	public void setNumDriveSlotsPerCompartment(int numDriveSlotsPerCompartment) {
		this.numDriveSlotsPerCompartment=numDriveSlotsPerCompartment;
	}
	public TrayAttribute[] getTrayAttributes() {
		return trayAttributes;
	}
	public void setTrayAttributes(TrayAttribute[] trayAttributes) {
		this.trayAttributes=trayAttributes;
	}
	public boolean getIsMisconfigured() {
		return isMisconfigured;
	}
	public void setIsMisconfigured(boolean isMisconfigured) {
		this.isMisconfigured=isMisconfigured;
	}
	public boolean getEsmFactoryDefaultsMismatch() {
		return esmFactoryDefaultsMismatch;
	}
	public void setEsmFactoryDefaultsMismatch(boolean esmFactoryDefaultsMismatch) {
		this.esmFactoryDefaultsMismatch=esmFactoryDefaultsMismatch;
	}
	public Location getPhysicalLocation() {
		return physicalLocation;
	}
	public void setPhysicalLocation(Location physicalLocation) {
		this.physicalLocation=physicalLocation;
	}
	public int getNumDrawers() {
		return numDrawers;
	}
	public void setNumDrawers(int numDrawers) {
		this.numDrawers=numDrawers;
	}
	public DriveLayout getDriveLayout() {
		return driveLayout;
	}
	public void setDriveLayout(DriveLayout driveLayout) {
		this.driveLayout=driveLayout;
	}
	public FactoryDefaultsVersionData getFactoryDefaultsData() {
		return factoryDefaultsData;
	}
	public void setFactoryDefaultsData(
			FactoryDefaultsVersionData factoryDefaultsData) {
		this.factoryDefaultsData=factoryDefaultsData;
	}
	@Override
	public void xdrEncode(XDROutputStream os) throws RPCError {
		// The value from prepareLength is passed back to setLength after the last field, so the
		// length that xdrDecode reads first covers every field written between these two calls.
		int size=os.prepareLength();
		type.xdrEncode(os);
		orientation.xdrEncode(os);
		os.putInt(numControllerSlots);
		os.putInt(numDriveSlots);
		os.putInt(trayId);
		trayRef.xdrEncode(os);
		os.putBoolean(nonRedundantAccess);
		os.putString(partNumber);
		os.putString(serialNumber);
		os.putString(vendorName);
		// manufacturerDate is the only long in the record; changing its width would shift the
		// position of every field after it on the wire.
		os.putLong(manufacturerDate);
		os.putString(fruType);
		os.putBoolean(trayIDMismatch);
		os.putBoolean(trayIDConflict);
		os.putBoolean(esmVersionMismatch);
		os.putBoolean(esmMiswire);
		os.putBoolean(drvMHSpeedMismatch);
		os.putBoolean(unsupportedTray);
		os.putInt(workingChannel);
		maxSpeed.xdrEncode(os);
		trayTechnologyType.xdrEncode(os);
		os.putBoolean(esmGroupError);
		os.putBoolean(uncertifiedTray);
		os.putBoolean(locateTray);
		os.putBoolean(esmHardwareMismatch);
		os.putBoolean(hasConfigurableTrayId);
		frontEndInterfaceTechnology.xdrEncode(os);
		// A null array is encoded as count 0 with no elements, the same bytes as an empty array. A
		// null element inside a non-null array throws NullPointerException in the loop below.
		int nrOfdriveTechnologies=driveTechnologies==null ? 0 : driveTechnologies.length;
		os.putInt(nrOfdriveTechnologies);
		for (int i=0;i<nrOfdriveTechnologies;i++) {
			driveTechnologies[i].xdrEncode(os);
		}
		os.putInt(numDriveCompartments);
		os.putInt(numDriveSlotsPerCompartment);
		int nrOftrayAttributes=trayAttributes==null ? 0 : trayAttributes.length;
		os.putInt(nrOftrayAttributes);
		for (int i=0;i<nrOftrayAttributes;i++) {
			trayAttributes[i].xdrEncode(os);
		}
		os.putBoolean(isMisconfigured);
		os.putBoolean(esmFactoryDefaultsMismatch);
		// These trailing fields follow the trayAttributes array. A field added to the format
		// belongs at the end of both methods, so that shorter records still decode and leave the
		// added field at its default.
		physicalLocation.xdrEncode(os);
		os.putInt(numDrawers);
		driveLayout.xdrEncode(os);
		factoryDefaultsData.xdrEncode(os);
		os.setLength(size);
	}
	@Override
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Length-prefixed: fields beyond the encoded length keep their current values.
		int size=is.getInt()+is.getPosition();
		// size is an absolute stream position. The length is read first and getPosition is taken
		// just after it, so a length of 120 read while the position moves from 0 to 4 gives size
		// 124. Each field below is decoded only if the position is still below 124 when that field
		// starts; a field that starts below the limit is read in full.
		if (is.getPosition()<size)
			this.type.xdrDecode(is);
		if (is.getPosition()<size)
			this.orientation.xdrDecode(is);
		if (is.getPosition()<size)
			this.numControllerSlots=is.getInt();
		if (is.getPosition()<size)
			this.numDriveSlots=is.getInt();
		if (is.getPosition()<size)
			this.trayId=is.getInt();
		if (is.getPosition()<size)
			this.trayRef.xdrDecode(is);
		if (is.getPosition()<size)
			this.nonRedundantAccess=is.getBoolean();
		if (is.getPosition()<size)
			this.partNumber=is.getString();
		if (is.getPosition()<size)
			this.serialNumber=is.getString();
		if (is.getPosition()<size)
			this.vendorName=is.getString();
		if (is.getPosition()<size)
			this.manufacturerDate=is.getLong();
		if (is.getPosition()<size)
			this.fruType=is.getString();
		if (is.getPosition()<size)
			this.trayIDMismatch=is.getBoolean();
		if (is.getPosition()<size)
			this.trayIDConflict=is.getBoolean();
		if (is.getPosition()<size)
			this.esmVersionMismatch=is.getBoolean();
		if (is.getPosition()<size)
			this.esmMiswire=is.getBoolean();
		if (is.getPosition()<size)
			this.drvMHSpeedMismatch=is.getBoolean();
		if (is.getPosition()<size)
			this.unsupportedTray=is.getBoolean();
		if (is.getPosition()<size)
			this.workingChannel=is.getInt();
		if (is.getPosition()<size)
			this.maxSpeed.xdrDecode(is);
		if (is.getPosition()<size)
			this.trayTechnologyType.xdrDecode(is);
		if (is.getPosition()<size)
			this.esmGroupError=is.getBoolean();
		if (is.getPosition()<size)
			this.uncertifiedTray=is.getBoolean();
		if (is.getPosition()<size)
			this.locateTray=is.getBoolean();
		if (is.getPosition()<size)
			this.esmHardwareMismatch=is.getBoolean();
		if (is.getPosition()<size)
			this.hasConfigurableTrayId=is.getBoolean();
		if (is.getPosition()<size)
			this.frontEndInterfaceTechnology.xdrDecode(is);
		if (is.getPosition()<size) {
			// The count is read first, then checked against the bytes left in this record after
			// the count itself. checkCount throws IllegalArgumentException for a negative count or
			// one that cannot fit, before any array is allocated. On success the array is rebuilt
			// from scratch, replacing the previous one even when the count is 0.
			int nrOfdriveTechnologies=checkCount(is.getInt(), size-is.getPosition());
			this.driveTechnologies=new PhysicalDriveType[nrOfdriveTechnologies];
			for (int i=0;i<nrOfdriveTechnologies;i++) {
				// Each element is a new instance decoded in place, so the new array shares no
				// objects with the array it replaces.
				this.driveTechnologies[i]=new PhysicalDriveType();
				driveTechnologies[i].xdrDecode(is);
			}
		}
		if (is.getPosition()<size)
			this.numDriveCompartments=is.getInt();
		if (is.getPosition()<size)
			this.numDriveSlotsPerCompartment=is.getInt();
		if (is.getPosition()<size) {
			// Same framing and checks as driveTechnologies; a rejected count aborts decoding and
			// leaves the fields read so far already overwritten.
			int nrOftrayAttributes=checkCount(is.getInt(), size-is.getPosition());
			this.trayAttributes=new TrayAttribute[nrOftrayAttributes];
			for (int i=0;i<nrOftrayAttributes;i++) {
				this.trayAttributes[i]=new TrayAttribute();
				trayAttributes[i].xdrDecode(is);
			}
		}
		if (is.getPosition()<size)
			this.isMisconfigured=is.getBoolean();
		if (is.getPosition()<size)
			this.esmFactoryDefaultsMismatch=is.getBoolean();
		if (is.getPosition()<size)
			this.physicalLocation.xdrDecode(is);
		if (is.getPosition()<size)
			this.numDrawers=is.getInt();
		if (is.getPosition()<size)
			this.driveLayout.xdrDecode(is);
		if (is.getPosition()<size)
			this.factoryDefaultsData.xdrDecode(is);
		// Skips whatever lies between the current position and size, so the stream ends at the
		// start of the next item even when the record holds bytes this class does not read. After
		// a read of exactly size bytes this skips 0.
		is.skip(size-is.getPosition());
	}
	// Every XDR-encoded element occupies at least one 4-byte unit.
	private static int checkCount(int count, int remaining) {
		// Assumes each element takes at least 4 bytes. With 10 bytes remaining, 10/4 is 2, so a
		// count of 2 passes and 3 throws. A count of 0 passes whenever remaining is not negative.
		if (count<0 || count>remaining/4)
			throw new IllegalArgumentException("Invalid array length: "+count);
		return count;
	}
}
