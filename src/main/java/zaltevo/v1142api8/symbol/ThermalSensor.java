/*
 * Groups a sensor's ComponentRef, status, Location, two reserved byte fields, RTRAttributes and
 * RepairPolicy, and encodes them in that order as a length-prefixed XDR record. Five of the fields
 * are objects created with the instance and decoded in place; the two reserved fields are byte
 * arrays replaced on each decode. A record shorter than the full set leaves the later fields as
 * they were, and bytes past the last field are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThermalSensor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThermalSensor() {
  }

  /**
   * All seven fields are copied by reference, so the two objects share their nested parts and
   * reserved arrays, and decoding into one alters the other's nested objects.
   */
  public ThermalSensor(ThermalSensor original) {
    this.thermalSensorRef = original.thermalSensorRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.reserved1 = original.reserved1;
    this.reserved2 = original.reserved2;
    this.rtrAttributes = original.rtrAttributes;
    this.repairPolicy = original.repairPolicy;
  }

  private ComponentRef thermalSensorRef = new ComponentRef();
  private ThermalSensorStatus status = new ThermalSensorStatus();
  private Location physicalLocation = new Location();
  /**
   * Both reserved arrays start null, unlike the object fields, which are allocated up front.
   */
  private byte [] reserved1;
  private byte [] reserved2;
  private RTRAttributes rtrAttributes = new RTRAttributes();
  private RepairPolicy repairPolicy = new RepairPolicy();

  public ComponentRef getThermalSensorRef() {
    return thermalSensorRef;
  }

  public void setThermalSensorRef(ComponentRef _x) {
    this.thermalSensorRef = _x;
  }

  public ThermalSensorStatus getStatus() {
    return status;
  }

  public void setStatus(ThermalSensorStatus _x) {
    this.status = _x;
  }

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public void setPhysicalLocation(Location _x) {
    this.physicalLocation = _x;
  }

  public byte [] getReserved1() {
    return reserved1;
  }

  public void setReserved1(byte [] _x) {
    this.reserved1 = _x;
  }

  public byte [] getReserved2() {
    return reserved2;
  }

  public void setReserved2(byte [] _x) {
    this.reserved2 = _x;
  }

  public RTRAttributes getRtrAttributes() {
    return rtrAttributes;
  }

  public void setRtrAttributes(RTRAttributes _x) {
    this.rtrAttributes = _x;
  }

  public RepairPolicy getRepairPolicy() {
    return repairPolicy;
  }

  public void setRepairPolicy(RepairPolicy _x) {
    this.repairPolicy = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // thermalSensorRef
    thermalSensorRef.xdrEncode(xdrs);
    // status
    status.xdrEncode(xdrs);
    // physicalLocation
    physicalLocation.xdrEncode(xdrs);
    // reserved1
    xdrs.putFixedOpaque(reserved1, 8);
    // reserved2
    xdrs.putVariableOpaque(reserved2);
    // rtrAttributes
    rtrAttributes.xdrEncode(xdrs);
    // repairPolicy
    repairPolicy.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // thermalSensorRef
    if (xdrs.getPosition() < _last) {
      thermalSensorRef.xdrDecode(xdrs);
    }
    // status
    if (xdrs.getPosition() < _last) {
      status.xdrDecode(xdrs);
    }
    // physicalLocation
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    // reserved1
    if (xdrs.getPosition() < _last) {
      // Reads exactly the 8 bytes that xdrEncode writes with putFixedOpaque, with no length of its
      // own, so the sizes in both methods must match.
      reserved1 = xdrs.getFixedOpaque(8);
    }
    // reserved2
    if (xdrs.getPosition() < _last) {
      // Read with no bound, matching the unbounded putVariableOpaque in xdrEncode.
      reserved2 = xdrs.getVariableOpaque();
    }
    // rtrAttributes
    if (xdrs.getPosition() < _last) {
      rtrAttributes.xdrDecode(xdrs);
    }
    // repairPolicy
    if (xdrs.getPosition() < _last) {
      // Being last, this is the first field left unread when a record is shorter than the full
      // set.
      repairPolicy.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
