/*
 * Holds one support unit's reference, status, location, vendor strings, removal flag, component
 * list, type and repair policy, and converts them to and from an XDR stream in a fixed order.
 * Nested objects are created at construction and decoded in place, while primitives, strings and
 * the component array are replaced on decode. Decoding reads each field only while the position is
 * below the end set by the leading length, then skips leftover bytes.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/** Contains information about a SupportCRU. */
public class SupportCRU implements XDRType, SYMbolAPIConstants {
  /**
   * The nested objects start as fresh instances because xdrEncode and xdrDecode call into them
   * directly. Setting any of them to null makes both methods throw NullPointerException on that
   * field.
   */
  private ComponentRef supportCRURef = new ComponentRef();
  private SupportCRUStatus status = new SupportCRUStatus();
  private Location physicalLocation = new Location();
  /**
   * Written with putLong and read with getLong, so it travels as a 64-bit value.
   */
  private long manufacturerDate;
  private String vendorName;
  private String vendorPN;
  private String vendorSN;
  private String fruType;

  /** True when the SupportCRU is ready to be removed, and false otherwise. */
  private boolean readyToRemove;
  private RTRAttributes rtrAttributes = new RTRAttributes();

  /** This is a list of all the components that are supported by this SupportCRU. */
  private ComponentType[] configuredComponents;
  private SupportCruType type = new SupportCruType();
  private RepairPolicy repairPolicy = new RepairPolicy();

  private static final long serialVersionUID = 1L;

  public SupportCRU() {
  }

  /**
   * This is a shallow copy. Nested objects and the configuredComponents array are shared, so
   * decoding into one copy's nested objects changes the other's too.
   */
  public SupportCRU(SupportCRU that) {
    this.supportCRURef = that.supportCRURef;
    this.status = that.status;
    this.physicalLocation = that.physicalLocation;
    this.manufacturerDate = that.manufacturerDate;
    this.vendorName = that.vendorName;
    this.vendorPN = that.vendorPN;
    this.vendorSN = that.vendorSN;
    this.fruType = that.fruType;
    this.readyToRemove = that.readyToRemove;
    this.rtrAttributes = that.rtrAttributes;
    this.configuredComponents = that.configuredComponents;
    this.type = that.type;
    this.repairPolicy = that.repairPolicy;
  }

  public ComponentRef getSupportCRURef() {
    return supportCRURef;
  }

  public void setSupportCRURef(ComponentRef val) {
    this.supportCRURef = val;
  }

  public SupportCRUStatus getStatus() {
    return status;
  }

  public void setStatus(SupportCRUStatus val) {
    this.status = val;
  }

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public void setPhysicalLocation(Location val) {
    this.physicalLocation = val;
  }

  public long getManufacturerDate() {
    return manufacturerDate;
  }

  public void setManufacturerDate(long val) {
    this.manufacturerDate = val;
  }

  public String getVendorName() {
    return vendorName;
  }

  public void setVendorName(String val) {
    this.vendorName = val;
  }

  public String getVendorPN() {
    return vendorPN;
  }

  public void setVendorPN(String val) {
    this.vendorPN = val;
  }

  public String getVendorSN() {
    return vendorSN;
  }

  public void setVendorSN(String val) {
    this.vendorSN = val;
  }

  public String getFruType() {
    return fruType;
  }

  public void setFruType(String val) {
    this.fruType = val;
  }

  public boolean getReadyToRemove() {
    return readyToRemove;
  }

  public void setReadyToRemove(boolean val) {
    this.readyToRemove = val;
  }

  public RTRAttributes getRtrAttributes() {
    return rtrAttributes;
  }

  public void setRtrAttributes(RTRAttributes val) {
    this.rtrAttributes = val;
  }

  public ComponentType[] getConfiguredComponents() {
    return configuredComponents;
  }

  public void setConfiguredComponents(ComponentType[] val) {
    this.configuredComponents = val;
  }

  public SupportCruType getType() {
    return type;
  }

  public void setType(SupportCruType val) {
    this.type = val;
  }

  public RepairPolicy getRepairPolicy() {
    return repairPolicy;
  }

  public void setRepairPolicy(RepairPolicy val) {
    this.repairPolicy = val;
  }

  /**
   * Fields go out in declaration order, with nested objects encoded by their own xdrEncode between
   * the primitive and string fields. xdrDecode must read them in the same sequence.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int saveLength = xdr.prepareLength();

    supportCRURef.xdrEncode(xdr);
    status.xdrEncode(xdr);
    physicalLocation.xdrEncode(xdr);
    xdr.putLong(manufacturerDate);
    xdr.putString(vendorName);
    xdr.putString(vendorPN);
    xdr.putString(vendorSN);
    xdr.putString(fruType);
    xdr.putBoolean(readyToRemove);
    rtrAttributes.xdrEncode(xdr);

    // A null component array is written as a count of 0. Otherwise each element, which must be
    // non-null, follows in index order.
    int configuredComponents_size = (configuredComponents == null) ? 0 : configuredComponents.length;
    xdr.putInt(configuredComponents_size);
    for (int i = 0; i < configuredComponents_size; i++) {
      configuredComponents[i].xdrEncode(xdr);
    }
    // type and repairPolicy come after the component list, so any change to the array's layout
    // shifts where they sit in the stream.
    type.xdrEncode(xdr);
    repairPolicy.xdrEncode(xdr);
    xdr.setLength(saveLength);
  }

  /**
   * A field not reached before max_position keeps its current value, so decoding a short body into
   * a reused object leaves earlier values in the later fields.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    int max_position = xdr.getPosition() + length;

    if (xdr.getPosition() < max_position) {
      supportCRURef.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      status.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      physicalLocation.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      manufacturerDate = xdr.getLong();
    }

    if (xdr.getPosition() < max_position) {
      vendorName = xdr.getString();
    }

    if (xdr.getPosition() < max_position) {
      vendorPN = xdr.getString();
    }

    if (xdr.getPosition() < max_position) {
      vendorSN = xdr.getString();
    }

    if (xdr.getPosition() < max_position) {
      fruType = xdr.getString();
    }

    if (xdr.getPosition() < max_position) {
      readyToRemove = xdr.getBoolean();
    }

    if (xdr.getPosition() < max_position) {
      rtrAttributes.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      int configuredComponents_size = xdr.getInt();
      // Within this branch the array is rebuilt from the decoded count, so a count of 0 gives an
      // empty array rather than null.
      configuredComponents = new ComponentType[configuredComponents_size];
      for (int i = 0; i < configuredComponents_size; i++) {
        configuredComponents[i] = new ComponentType();
        configuredComponents[i].xdrDecode(xdr);
      }
    }

    if (xdr.getPosition() < max_position) {
      type.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      repairPolicy.xdrDecode(xdr);
    }
    // Skips the bytes still left before max_position, stepping over any content after
    // repairPolicy.
    xdr.skip(max_position - xdr.getPosition());
  }
}
