/*
 * Esm holds the status, identity and interface details of one module and moves them to and from an
 * XDR stream as a length-prefixed record. xdrEncode writes every field in a fixed order and closes
 * the length prefix, while xdrDecode reads that prefix to find where the record ends and reads
 * fields in the same order only while bytes remain. A shorter record therefore leaves the later
 * fields at their current values, and a longer one has its unknown tail skipped. Both methods must
 * list fields in the same order, and any new field belongs at the end of both.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An environmental services module (ESM, I/O module) of a drive tray.
 */
public class Esm implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Nested fields start as fresh objects, so xdrDecode can fill them in place; strings start null,
   * booleans false and manufacturerDate 0.
   */
  public Esm() {}

  /**
   * Every assignment copies a reference, so nested objects such as status or rtrAttributes are
   * shared, and changing one through either Esm changes both.
   */
  public Esm(Esm original) {
    this.esmRef = original.esmRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.softwareVersion = original.softwareVersion;
    this.productID = original.productID;
    this.partNumber = original.partNumber;
    this.serialNumber = original.serialNumber;
    this.manufacturer = original.manufacturer;
    this.manufacturerDate = original.manufacturerDate;
    this.boardId = original.boardId;
    this.esmType = original.esmType;
    this.nonRedundantAccess = original.nonRedundantAccess;
    this.esmInterfaceAttributes = original.esmInterfaceAttributes;
    this.maxSpeed = original.maxSpeed;
    this.currentSpeed = original.currentSpeed;
    this.isTrunkCapable = original.isTrunkCapable;
    this.trunkMiswire = original.trunkMiswire;
    this.rtrAttributes = original.rtrAttributes;
    this.repairPolicy = original.repairPolicy;
    this.factoryDefaultsData = original.factoryDefaultsData;
  }

  /** Reference to the ESM. */
  private ComponentRef esmRef = new ComponentRef();
  /**
   * Returns the live object rather than a copy, so changing it changes what this Esm will encode.
   */
  public ComponentRef getEsmRef() {
    return esmRef;
  }
  /**
   * Returns this so calls can be chained; passing null makes xdrEncode throw NullPointerException
   * when it reaches this field.
   */
  public Esm setEsmRef(ComponentRef _x) {
    esmRef = _x;
    return this;
  }

  /** Status of the ESM. */
  private ESMStatus status = new ESMStatus();
  public ESMStatus getStatus() {
    return status;
  }
  public Esm setStatus(ESMStatus _x) {
    status = _x;
    return this;
  }

  /** Where the ESM is. */
  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() {
    return physicalLocation;
  }
  public Esm setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  /** Firmware version of the ESM. */
  private String softwareVersion;
  public String getSoftwareVersion() {
    return softwareVersion;
  }
  public Esm setSoftwareVersion(String _x) {
    softwareVersion = _x;
    return this;
  }

  /** Product ID of the ESM. */
  private String productID;
  public String getProductID() {
    return productID;
  }
  public Esm setProductID(String _x) {
    productID = _x;
    return this;
  }

  /** Part number of the ESM. */
  private String partNumber;
  public String getPartNumber() {
    return partNumber;
  }
  public Esm setPartNumber(String _x) {
    partNumber = _x;
    return this;
  }

  /** Serial number of the ESM. */
  private String serialNumber;
  public String getSerialNumber() {
    return serialNumber;
  }
  public Esm setSerialNumber(String _x) {
    serialNumber = _x;
    return this;
  }

  /** Manufacturer of the ESM. */
  private String manufacturer;
  public String getManufacturer() {
    return manufacturer;
  }
  public Esm setManufacturer(String _x) {
    manufacturer = _x;
    return this;
  }

  /** Manufacture date, seconds since midnight GMT, January 1, 1970. */
  private long manufacturerDate;
  public long getManufacturerDate() {
    return manufacturerDate;
  }
  /**
   * The value is in seconds, not milliseconds: a Java millisecond time of 1,000,000,000,000 must
   * be stored as 1,000,000,000.
   */
  public Esm setManufacturerDate(long _x) {
    manufacturerDate = _x;
    return this;
  }

  /** Board ID of the ESM. */
  private String boardId;
  public String getBoardId() {
    return boardId;
  }
  public Esm setBoardId(String _x) {
    boardId = _x;
    return this;
  }

  /** Type of the ESM. */
  private ESMType esmType = new ESMType();
  public ESMType getEsmType() {
    return esmType;
  }
  /**
   * As with the other object setters, null here makes xdrEncode fail with NullPointerException on
   * this field.
   */
  public Esm setEsmType(ESMType _x) {
    esmType = _x;
    return this;
  }

  /** True if the ESM has no redundant access. */
  private boolean nonRedundantAccess;
  public boolean getNonRedundantAccess() {
    return nonRedundantAccess;
  }
  public Esm setNonRedundantAccess(boolean _x) {
    nonRedundantAccess = _x;
    return this;
  }

  /** I/O interface attributes of the ESM. */
  private EsmInterfaceAttributes esmInterfaceAttributes = new EsmInterfaceAttributes();
  public EsmInterfaceAttributes getEsmInterfaceAttributes() {
    return esmInterfaceAttributes;
  }
  public Esm setEsmInterfaceAttributes(EsmInterfaceAttributes _x) {
    esmInterfaceAttributes = _x;
    return this;
  }

  /** Maximum speed of the ESM drive side interface. */
  private InterfaceSpeed maxSpeed = new InterfaceSpeed();
  public InterfaceSpeed getMaxSpeed() {
    return maxSpeed;
  }
  public Esm setMaxSpeed(InterfaceSpeed _x) {
    maxSpeed = _x;
    return this;
  }

  /** Current speed of the ESM drive side interface. */
  private InterfaceSpeed currentSpeed = new InterfaceSpeed();
  public InterfaceSpeed getCurrentSpeed() {
    return currentSpeed;
  }
  public Esm setCurrentSpeed(InterfaceSpeed _x) {
    currentSpeed = _x;
    return this;
  }

  /** True if the ESM is capable of trunking. */
  private boolean isTrunkCapable;
  public boolean getIsTrunkCapable() {
    return isTrunkCapable;
  }
  public Esm setIsTrunkCapable(boolean _x) {
    isTrunkCapable = _x;
    return this;
  }

  /** True if the ESM trunk is miswired. */
  private boolean trunkMiswire;
  public boolean getTrunkMiswire() {
    return trunkMiswire;
  }
  public Esm setTrunkMiswire(boolean _x) {
    trunkMiswire = _x;
    return this;
  }

  /** Ready-to-remove attributes of the ESM. */
  private RTRAttributes rtrAttributes = new RTRAttributes();
  public RTRAttributes getRtrAttributes() {
    return rtrAttributes;
  }
  public Esm setRtrAttributes(RTRAttributes _x) {
    rtrAttributes = _x;
    return this;
  }

  /** Repair policy of the ESM. */
  private RepairPolicy repairPolicy = new RepairPolicy();
  public RepairPolicy getRepairPolicy() {
    return repairPolicy;
  }
  public Esm setRepairPolicy(RepairPolicy _x) {
    repairPolicy = _x;
    return this;
  }

  /** Factory defaults version data. */
  private EsmFactoryDefaultsVersionData factoryDefaultsData = new EsmFactoryDefaultsVersionData();
  public EsmFactoryDefaultsVersionData getFactoryDefaultsData() {
    return factoryDefaultsData;
  }
  public Esm setFactoryDefaultsData(EsmFactoryDefaultsVersionData _x) {
    factoryDefaultsData = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The marker from prepareLength goes to setLength after the last field, so the prefix covers
    // exactly the bytes written between them.
    int _base = xdrs.prepareLength();
    esmRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    // Strings and the date follow the three nested objects in this order, and xdrDecode reads them
    // back in the same order.
    xdrs.putString(softwareVersion);
    xdrs.putString(productID);
    xdrs.putString(partNumber);
    xdrs.putString(serialNumber);
    xdrs.putString(manufacturer);
    xdrs.putLong(manufacturerDate);
    xdrs.putString(boardId);
    esmType.xdrEncode(xdrs);
    xdrs.putBoolean(nonRedundantAccess);
    esmInterfaceAttributes.xdrEncode(xdrs);
    maxSpeed.xdrEncode(xdrs);
    currentSpeed.xdrEncode(xdrs);
    xdrs.putBoolean(isTrunkCapable);
    xdrs.putBoolean(trunkMiswire);
    rtrAttributes.xdrEncode(xdrs);
    repairPolicy.xdrEncode(xdrs);
    factoryDefaultsData.xdrEncode(xdrs);
    // Without this step xdrDecode would compute the wrong end position and misread or skip the
    // fields.
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // The prefix counts body bytes from just after itself; for example, a prefix of 40 read when
    // the position becomes 100 gives _last = 140.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each field is read only while bytes remain, so a record that ends early leaves the remaining
    // fields as they were instead of reading into the next item on the stream.
    if (xdrs.getPosition() < _last) {
      esmRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // If the record ends before this point, softwareVersion keeps its previous value, which is
      // null on a new instance.
      softwareVersion = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      productID = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      partNumber = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      serialNumber = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      manufacturer = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      // Read as a 64-bit value, matching putLong in xdrEncode; fewer remaining bytes than that
      // would mis-align everything after it.
      manufacturerDate = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      boardId = xdrs.getString();
    }
    if (xdrs.getPosition() < _last) {
      esmType.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // Booleans skipped here stay false on a new instance, which reads the same as an explicit
      // false on the wire.
      nonRedundantAccess = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      esmInterfaceAttributes.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      maxSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      currentSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      isTrunkCapable = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      trunkMiswire = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      rtrAttributes.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      repairPolicy.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      // factoryDefaultsData is the last known field; any bytes after it are left for the skip
      // below.
      factoryDefaultsData.xdrDecode(xdrs);
    }
    // Moves the stream to the record's end; with _last = 140 and decoding stopped at 132, skip(8)
    // steps past trailing fields this class does not read.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
