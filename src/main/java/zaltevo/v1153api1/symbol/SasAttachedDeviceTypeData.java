/*
 * Holds a tagged union made of an integer type tag and one candidate value per arm; only the arm
 * that the tag picks is serialized. xdrEncode writes a length-prefixed frame that holds the tag
 * and then the chosen arm. xdrDecode reads the frame and the tag, fills only the matching arm and
 * skips any leftover bytes, so the other arm fields keep whatever they held before.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasAttachedDeviceTypeData
 * 
 * Definition: union SasAttachedDeviceTypeData switch (SasAttachedDeviceType
 * type)
 */
public class SasAttachedDeviceTypeData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasAttachedDeviceTypeData() {
  }

  /**
   * Shallow copy: both objects share the same tag and arm instances, so a change to a nested
   * object through one is visible through the other.
   */
  public SasAttachedDeviceTypeData(SasAttachedDeviceTypeData original) {
    type = original.type;
    alternateController = original.alternateController;
    drive = original.drive;
    expander = original.expander;
    remoteHostPortAddress = original.remoteHostPortAddress;
    localController = original.localController;
    physicalLocation = original.physicalLocation;
  }

  /**
   * Each field starts as a fresh instance, so encoding works for any tag without a setter call
   * first. Setting an arm does not change the tag, and the tag alone decides what goes on the
   * wire.
   */
  private SasAttachedDeviceType type = new SasAttachedDeviceType();

  public SasAttachedDeviceType getType() {
    return type;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setType(SasAttachedDeviceType _x) {
    this.type = _x;
    return this;
  }

  private ControllerRef alternateController = new ControllerRef();

  public ControllerRef getAlternateController() {
    return alternateController;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setAlternateController(ControllerRef _x) {
    this.alternateController = _x;
    return this;
  }

  private DriveRef drive = new DriveRef();

  public DriveRef getDrive() {
    return drive;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setDrive(DriveRef _x) {
    this.drive = _x;
    return this;
  }

  private ComponentRef expander = new ComponentRef();

  public ComponentRef getExpander() {
    return expander;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setExpander(ComponentRef _x) {
    this.expander = _x;
    return this;
  }

  private SasAddress remoteHostPortAddress = new SasAddress();

  public SasAddress getRemoteHostPortAddress() {
    return remoteHostPortAddress;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setRemoteHostPortAddress(SasAddress _x) {
    this.remoteHostPortAddress = _x;
    return this;
  }

  private ControllerRef localController = new ControllerRef();

  public ControllerRef getLocalController() {
    return localController;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setLocalController(ControllerRef _x) {
    this.localController = _x;
    return this;
  }

  private Location physicalLocation = new Location();

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  /** @return this (fluent API) */
  public SasAttachedDeviceTypeData setPhysicalLocation(Location _x) {
    this.physicalLocation = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Reserves a length slot before the body. setLength at the end back-fills it with the byte
    // count written since, which the decoder's _last arithmetic relies on.
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    // the device type value selects which union arm is written
    switch (type.getValue()) {
    // A tag outside 1 to 6 matches no case, so the frame carries only the tag and every arm is
    // dropped.
    case 1:
      physicalLocation.xdrEncode(xdrs);
      break;
    case 2:
      drive.xdrEncode(xdrs);
      break;
    case 3:
      expander.xdrEncode(xdrs);
      break;
    case 4:
      localController.xdrEncode(xdrs);
      break;
    case 5:
      alternateController.xdrEncode(xdrs);
      break;
    case 6:
      remoteHostPortAddress.xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // getInt runs before getPosition, so _last is the offset just past the frame; a length of 12
    // read leaving the position at 8 gives _last = 20.
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    // The tag and arm are read without a check against _last, so the frame must hold at least the
    // tag.
    switch (type.getValue()) {
    case 1:
      physicalLocation.xdrDecode(xdrs);
      break;
    case 2:
      drive.xdrDecode(xdrs);
      break;
    case 3:
      expander.xdrDecode(xdrs);
      break;
    case 4:
      localController.xdrDecode(xdrs);
      break;
    case 5:
      alternateController.xdrDecode(xdrs);
      break;
    case 6:
      remoteHostPortAddress.xdrDecode(xdrs);
      break;
    }
    // Moves to the end of the frame, discarding bytes the arm did not consume, so the next value
    // starts at the right offset.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
