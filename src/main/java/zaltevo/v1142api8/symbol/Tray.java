/*
 * Holds one tray's description as plain fields with getters and setters, and converts it to and
 * from a length-prefixed XDR record. xdrEncode writes every field in declaration order. Each
 * object field writes its own encoding into the same stream, and each array is written as an int
 * count followed by its elements, so the whole tray becomes one contiguous record. xdrDecode reads
 * the same fields in the same order, bounded by the length it reads first. The copy constructor
 * and the setters store references rather than duplicating the objects behind them.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Tray implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public Tray() {}
   /**
    * Copies each field by plain assignment, so the object fields and both arrays are the very same
    * instances in the copy and in the source. Mutating the copy's trayRef or physicalLocation, or
    * an element of trayAttributes, also changes the source. Primitives and strings are independent
    * after the copy.
    */
   public Tray(Tray that)
   {
      this.type = that.type;
      this.orientation = that.orientation;
      this.numControllerSlots = that.numControllerSlots;
      this.numDriveSlots = that.numDriveSlots;
      this.trayId = that.trayId;
      this.trayRef = that.trayRef;
      this.nonRedundantAccess = that.nonRedundantAccess;
      this.partNumber = that.partNumber;
      this.serialNumber = that.serialNumber;
      this.vendorName = that.vendorName;
      this.manufacturerDate = that.manufacturerDate;
      this.fruType = that.fruType;
      this.trayIDMismatch = that.trayIDMismatch;
      this.trayIDConflict = that.trayIDConflict;
      this.esmVersionMismatch = that.esmVersionMismatch;
      this.esmMiswire = that.esmMiswire;
      this.drvMHSpeedMismatch = that.drvMHSpeedMismatch;
      this.unsupportedTray = that.unsupportedTray;
      this.workingChannel = that.workingChannel;
      this.maxSpeed = that.maxSpeed;
      this.trayTechnologyType = that.trayTechnologyType;
      this.esmGroupError = that.esmGroupError;
      this.uncertifiedTray = that.uncertifiedTray;
      this.locateTray = that.locateTray;
      this.esmHardwareMismatch = that.esmHardwareMismatch;
      this.hasConfigurableTrayId = that.hasConfigurableTrayId;
      this.frontEndInterfaceTechnology = that.frontEndInterfaceTechnology;
      this.driveTechnologies = that.driveTechnologies;
      this.numDriveCompartments = that.numDriveCompartments;
      this.numDriveSlotsPerCompartment = that.numDriveSlotsPerCompartment;
      this.trayAttributes = that.trayAttributes;
      this.isMisconfigured = that.isMisconfigured;
      this.esmFactoryDefaultsMismatch = that.esmFactoryDefaultsMismatch;
      this.physicalLocation = that.physicalLocation;
      this.numDrawers = that.numDrawers;
      this.driveLayout = that.driveLayout;
      this.factoryDefaultsData = that.factoryDefaultsData;
      this.locateInProgress = that.locateInProgress;
      this.hasTrayIdentityIndicator = that.hasTrayIdentityIndicator;
   }

   /**
    * Object-valued fields start as fresh default instances rather than null, because xdrEncode and
    * xdrDecode call methods on each of them. Passing null to one of these setters makes a later
    * encode or decode throw NullPointerException.
    */
   private TrayType type = new TrayType();
   public TrayType getType() { return this.type; }
   public void setType(TrayType newValue) { this.type = newValue; }

   private TrayOrientation orientation = new TrayOrientation();
   private int numControllerSlots;
   private int numDriveSlots;
   private int trayId;
   public TrayOrientation getOrientation() { return this.orientation; }
   public void setOrientation(TrayOrientation newValue) { this.orientation = newValue; }
   public int getNumControllerSlots() { return this.numControllerSlots; }
   public void setNumControllerSlots(int newValue) { this.numControllerSlots = newValue; }
   public int getNumDriveSlots() { return this.numDriveSlots; }
   public void setNumDriveSlots(int newValue) { this.numDriveSlots = newValue; }
   public int getTrayId() { return this.trayId; }
   public void setTrayId(int newValue) { this.trayId = newValue; }

   private TrayRef trayRef = new TrayRef();
   private boolean nonRedundantAccess;
   /**
    * String fields have no default and stay null until a setter or xdrDecode assigns them;
    * xdrEncode hands them to putString as they are.
    */
   private String partNumber;
   private String serialNumber;
   private String vendorName;
   /**
    * Stored and encoded as a long with putLong, unlike the int fields around it, so its encoded
    * width differs from theirs.
    */
   private long manufacturerDate;
   private String fruType;
   private boolean trayIDMismatch;
   private boolean trayIDConflict;
   private boolean esmVersionMismatch;
   private boolean esmMiswire;
   private boolean drvMHSpeedMismatch;
   private boolean unsupportedTray;
   private int workingChannel;
   public TrayRef getTrayRef() { return this.trayRef; }
   public void setTrayRef(TrayRef newValue) { this.trayRef = newValue; }
   public boolean getNonRedundantAccess() { return this.nonRedundantAccess; }
   public void setNonRedundantAccess(boolean newValue) { this.nonRedundantAccess = newValue; }
   public String getPartNumber() { return this.partNumber; }
   public void setPartNumber(String newValue) { this.partNumber = newValue; }
   public String getSerialNumber() { return this.serialNumber; }
   public void setSerialNumber(String newValue) { this.serialNumber = newValue; }
   public String getVendorName() { return this.vendorName; }
   public void setVendorName(String newValue) { this.vendorName = newValue; }
   public long getManufacturerDate() { return this.manufacturerDate; }
   public void setManufacturerDate(long newValue) { this.manufacturerDate = newValue; }
   public String getFruType() { return this.fruType; }
   public void setFruType(String newValue) { this.fruType = newValue; }
   public boolean getTrayIDMismatch() { return this.trayIDMismatch; }
   public void setTrayIDMismatch(boolean newValue) { this.trayIDMismatch = newValue; }
   public boolean getTrayIDConflict() { return this.trayIDConflict; }
   public void setTrayIDConflict(boolean newValue) { this.trayIDConflict = newValue; }
   public boolean getEsmVersionMismatch() { return this.esmVersionMismatch; }
   public void setEsmVersionMismatch(boolean newValue) { this.esmVersionMismatch = newValue; }
   public boolean getEsmMiswire() { return this.esmMiswire; }
   public void setEsmMiswire(boolean newValue) { this.esmMiswire = newValue; }
   public boolean getDrvMHSpeedMismatch() { return this.drvMHSpeedMismatch; }
   public void setDrvMHSpeedMismatch(boolean newValue) { this.drvMHSpeedMismatch = newValue; }
   public boolean getUnsupportedTray() { return this.unsupportedTray; }
   public void setUnsupportedTray(boolean newValue) { this.unsupportedTray = newValue; }
   public int getWorkingChannel() { return this.workingChannel; }
   public void setWorkingChannel(int newValue) { this.workingChannel = newValue; }

   private InterfaceSpeed maxSpeed = new InterfaceSpeed();
   public InterfaceSpeed getMaxSpeed() { return this.maxSpeed; }
   public void setMaxSpeed(InterfaceSpeed newValue) { this.maxSpeed = newValue; }

   private TrayTechnologyType trayTechnologyType = new TrayTechnologyType();
   private boolean esmGroupError;
   private boolean uncertifiedTray;
   private boolean locateTray;
   private boolean esmHardwareMismatch;
   private boolean hasConfigurableTrayId;
   public TrayTechnologyType getTrayTechnologyType() { return this.trayTechnologyType; }
   public void setTrayTechnologyType(TrayTechnologyType newValue) { this.trayTechnologyType = newValue; }
   public boolean getEsmGroupError() { return this.esmGroupError; }
   public void setEsmGroupError(boolean newValue) { this.esmGroupError = newValue; }
   public boolean getUncertifiedTray() { return this.uncertifiedTray; }
   public void setUncertifiedTray(boolean newValue) { this.uncertifiedTray = newValue; }
   public boolean getLocateTray() { return this.locateTray; }
   public void setLocateTray(boolean newValue) { this.locateTray = newValue; }
   public boolean getEsmHardwareMismatch() { return this.esmHardwareMismatch; }
   public void setEsmHardwareMismatch(boolean newValue) { this.esmHardwareMismatch = newValue; }
   public boolean getHasConfigurableTrayId() { return this.hasConfigurableTrayId; }
   public void setHasConfigurableTrayId(boolean newValue) { this.hasConfigurableTrayId = newValue; }

   private IOInterfaceType frontEndInterfaceTechnology = new IOInterfaceType();
   /**
    * The two arrays have no default. A null array encodes as count 0, but decoding count 0
    * produces an empty array, so null does not survive a round trip.
    */
   private PhysicalDriveType[] driveTechnologies;
   /**
    * Kept independent of numDriveSlots. Nothing here checks that compartments times slots per
    * compartment matches it: 4 compartments of 12 slots alongside numDriveSlots 40 is stored and
    * encoded as given.
    */
   private int numDriveCompartments;
   private int numDriveSlotsPerCompartment;
   private TrayAttribute[] trayAttributes;
   private boolean isMisconfigured;
   private boolean esmFactoryDefaultsMismatch;
   public IOInterfaceType getFrontEndInterfaceTechnology() { return this.frontEndInterfaceTechnology; }
   public void setFrontEndInterfaceTechnology(IOInterfaceType newValue) { this.frontEndInterfaceTechnology = newValue; }
   public PhysicalDriveType[] getDriveTechnologies() { return this.driveTechnologies; }
   public void setDriveTechnologies(PhysicalDriveType[] newValue) { this.driveTechnologies = newValue; }
   public int getNumDriveCompartments() { return this.numDriveCompartments; }
   public void setNumDriveCompartments(int newValue) { this.numDriveCompartments = newValue; }
   public int getNumDriveSlotsPerCompartment() { return this.numDriveSlotsPerCompartment; }
   public void setNumDriveSlotsPerCompartment(int newValue) { this.numDriveSlotsPerCompartment = newValue; }
   public TrayAttribute[] getTrayAttributes() { return this.trayAttributes; }
   public void setTrayAttributes(TrayAttribute[] newValue) { this.trayAttributes = newValue; }
   public boolean getIsMisconfigured() { return this.isMisconfigured; }
   public void setIsMisconfigured(boolean newValue) { this.isMisconfigured = newValue; }
   public boolean getEsmFactoryDefaultsMismatch() { return this.esmFactoryDefaultsMismatch; }
   public void setEsmFactoryDefaultsMismatch(boolean newValue) { this.esmFactoryDefaultsMismatch = newValue; }

   private Location physicalLocation = new Location();
   private int numDrawers;
   public Location getPhysicalLocation() { return this.physicalLocation; }
   public void setPhysicalLocation(Location newValue) { this.physicalLocation = newValue; }
   public int getNumDrawers() { return this.numDrawers; }
   public void setNumDrawers(int newValue) { this.numDrawers = newValue; }

   private DriveLayout driveLayout = new DriveLayout();
   public DriveLayout getDriveLayout() { return this.driveLayout; }
   public void setDriveLayout(DriveLayout newValue) { this.driveLayout = newValue; }

   private FactoryDefaultsVersionData factoryDefaultsData = new FactoryDefaultsVersionData();
   private boolean locateInProgress;
   private boolean hasTrayIdentityIndicator;
   public FactoryDefaultsVersionData getFactoryDefaultsData() { return this.factoryDefaultsData; }
   public void setFactoryDefaultsData(FactoryDefaultsVersionData newValue) { this.factoryDefaultsData = newValue; }
   public boolean getLocateInProgress() { return this.locateInProgress; }
   public void setLocateInProgress(boolean newValue) { this.locateInProgress = newValue; }
   public boolean getHasTrayIdentityIndicator() { return this.hasTrayIdentityIndicator; }
   public void setHasTrayIdentityIndicator(boolean newValue) { this.hasTrayIdentityIndicator = newValue; }

   /**
    * Writes the fields in exactly the order xdrDecode reads them, so a new field must go at the
    * same point in both methods. Appending it at the end keeps the record readable both ways.
    * Older readers skip trailing bytes they do not know, and newer readers leave the field
    * unchanged when a shorter record ends before it.
    */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      // prepareLength runs before any field and setLength after the last, so every byte of this
      // record, nested records included, sits between the two calls. xdrDecode reads an int length
      // first and treats it as the span of these fields.
      int beginPosition = xdrs.prepareLength();
      this.type.xdrEncode(xdrs);
      this.orientation.xdrEncode(xdrs);
      xdrs.putInt(this.numControllerSlots);
      xdrs.putInt(this.numDriveSlots);
      xdrs.putInt(this.trayId);
      this.trayRef.xdrEncode(xdrs);
      xdrs.putBoolean(this.nonRedundantAccess);
      xdrs.putString(this.partNumber);
      xdrs.putString(this.serialNumber);
      xdrs.putString(this.vendorName);
      xdrs.putLong(this.manufacturerDate);
      xdrs.putString(this.fruType);
      xdrs.putBoolean(this.trayIDMismatch);
      xdrs.putBoolean(this.trayIDConflict);
      xdrs.putBoolean(this.esmVersionMismatch);
      xdrs.putBoolean(this.esmMiswire);
      xdrs.putBoolean(this.drvMHSpeedMismatch);
      xdrs.putBoolean(this.unsupportedTray);
      xdrs.putInt(this.workingChannel);
      this.maxSpeed.xdrEncode(xdrs);
      this.trayTechnologyType.xdrEncode(xdrs);
      xdrs.putBoolean(this.esmGroupError);
      xdrs.putBoolean(this.uncertifiedTray);
      xdrs.putBoolean(this.locateTray);
      xdrs.putBoolean(this.esmHardwareMismatch);
      xdrs.putBoolean(this.hasConfigurableTrayId);
      this.frontEndInterfaceTechnology.xdrEncode(xdrs);
      // A null array is written as count 0 with no elements. Elements of a non-null array must be
      // non-null, since the loop calls xdrEncode on each one.
      int elCnt = (this.driveTechnologies == null) ? 0 : this.driveTechnologies.length;
      xdrs.putInt(elCnt);
      for (int i = 0; i < elCnt; i++)
         this.driveTechnologies[i].xdrEncode(xdrs);
      xdrs.putInt(this.numDriveCompartments);
      xdrs.putInt(this.numDriveSlotsPerCompartment);
      // Reuses elCnt for the attribute array with the same count-then-elements layout. Each
      // TrayAttribute adds its own length prefix inside this record.
      elCnt = (this.trayAttributes == null) ? 0 : this.trayAttributes.length;
      xdrs.putInt(elCnt);
      for (int i = 0; i < elCnt; i++)
         this.trayAttributes[i].xdrEncode(xdrs);
      xdrs.putBoolean(this.isMisconfigured);
      xdrs.putBoolean(this.esmFactoryDefaultsMismatch);
      this.physicalLocation.xdrEncode(xdrs);
      xdrs.putInt(this.numDrawers);
      this.driveLayout.xdrEncode(xdrs);
      this.factoryDefaultsData.xdrEncode(xdrs);
      xdrs.putBoolean(this.locateInProgress);
      xdrs.putBoolean(this.hasTrayIdentityIndicator);
      // Must stay the last call so the recorded length covers everything written since
      // prepareLength.
      xdrs.setLength(beginPosition);
   }

   /**
    * Decodes into this existing instance. Object fields are filled in place through their own
    * xdrDecode, so a copy made with the copy constructor, which shares them, sees the new values
    * too. Arrays, strings and primitives are replaced instead.
    */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // Length-prefixed: fields past the encoded length keep their current values, extra bytes are skipped.
      int endPosition = xdrs.getInt() + xdrs.getPosition();
      // endPosition is computed from getInt followed by getPosition, which Java evaluates left to
      // right, so it is measured from just after the length field. For example, a length of 40
      // read when the stream then stands at 104 gives endPosition 144, and each field is read only
      // while the position is below 144.
      if (xdrs.getPosition() < endPosition) this.type.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.orientation.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.numControllerSlots = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.numDriveSlots = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.trayId = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.trayRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.nonRedundantAccess = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.partNumber = xdrs.getString();
      if (xdrs.getPosition() < endPosition) this.serialNumber = xdrs.getString();
      if (xdrs.getPosition() < endPosition) this.vendorName = xdrs.getString();
      if (xdrs.getPosition() < endPosition) this.manufacturerDate = xdrs.getLong();
      if (xdrs.getPosition() < endPosition) this.fruType = xdrs.getString();
      if (xdrs.getPosition() < endPosition) this.trayIDMismatch = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.trayIDConflict = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.esmVersionMismatch = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.esmMiswire = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.drvMHSpeedMismatch = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.unsupportedTray = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.workingChannel = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.maxSpeed.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.trayTechnologyType.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.esmGroupError = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.uncertifiedTray = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.locateTray = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.esmHardwareMismatch = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.hasConfigurableTrayId = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.frontEndInterfaceTechnology.xdrDecode(xdrs);
      // The count is read only if the record has not ended. When the record stops just before this
      // array, driveTechnologies keeps whatever it held, possibly null.
      if (xdrs.getPosition() < endPosition)
      {
         int elCnt = xdrs.getInt();
         List<PhysicalDriveType> items = new ArrayList<PhysicalDriveType>();
         // Also stops at endPosition. A count of 5 with room for only 2 elements before the record
         // ends yields a 2-element array rather than reading into the next record.
         for (int i = 0; i < elCnt && xdrs.getPosition() < endPosition; i++)
         {
            PhysicalDriveType item = new PhysicalDriveType();
            item.xdrDecode(xdrs);
            items.add(item);
         }
         // Built from the list, so the array length is the number of elements actually decoded,
         // not the count read from the stream.
         this.driveTechnologies = items.toArray(new PhysicalDriveType[items.size()]);
      }
      if (xdrs.getPosition() < endPosition) this.numDriveCompartments = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.numDriveSlotsPerCompartment = xdrs.getInt();
      // Bounded the same way as driveTechnologies. Each TrayAttribute then limits its own fields
      // by its own length prefix.
      if (xdrs.getPosition() < endPosition)
      {
         int elCnt = xdrs.getInt();
         List<TrayAttribute> items = new ArrayList<TrayAttribute>();
         for (int i = 0; i < elCnt && xdrs.getPosition() < endPosition; i++)
         {
            TrayAttribute item = new TrayAttribute();
            item.xdrDecode(xdrs);
            items.add(item);
         }
         this.trayAttributes = items.toArray(new TrayAttribute[items.size()]);
      }
      if (xdrs.getPosition() < endPosition) this.isMisconfigured = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.esmFactoryDefaultsMismatch = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.physicalLocation.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.numDrawers = xdrs.getInt();
      if (xdrs.getPosition() < endPosition) this.driveLayout.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.factoryDefaultsData.xdrDecode(xdrs);
      if (xdrs.getPosition() < endPosition) this.locateInProgress = xdrs.getBoolean();
      if (xdrs.getPosition() < endPosition) this.hasTrayIdentityIndicator = xdrs.getBoolean();
      // Moves the stream to endPosition, discarding any trailing fields this reader does not know,
      // so the next record in the stream starts where its writer put it.
      xdrs.skip(endPosition - xdrs.getPosition());
   }
}
