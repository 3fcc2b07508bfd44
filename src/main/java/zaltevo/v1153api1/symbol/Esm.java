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

  public Esm() {}

  public Esm(Esm original) {
    this.esmRef = original.esmRef;
    this.status = original.status;
    this.physicalLocation = original.physicalLocation;
    this.nonRedundantAccess = original.nonRedundantAccess;
    this.esmInterfaceAttributes = original.esmInterfaceAttributes;
    this.manufacturerDate = original.manufacturerDate;
    this.factoryDefaultsData = original.factoryDefaultsData;
  }

  /** Reference to the ESM. */
  private ComponentRef esmRef = new ComponentRef();
  public ComponentRef getEsmRef() {
    return esmRef;
  }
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

  /** Manufacture date, seconds since midnight GMT, January 1, 1970. */
  private long manufacturerDate;
  public long getManufacturerDate() {
    return manufacturerDate;
  }
  public Esm setManufacturerDate(long _x) {
    manufacturerDate = _x;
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
    int _base = xdrs.prepareLength();
    esmRef.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    physicalLocation.xdrEncode(xdrs);
    xdrs.putBoolean(nonRedundantAccess);
    esmInterfaceAttributes.xdrEncode(xdrs);
    xdrs.putLong(manufacturerDate);
    factoryDefaultsData.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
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
      nonRedundantAccess = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      esmInterfaceAttributes.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      manufacturerDate = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      factoryDefaultsData.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
