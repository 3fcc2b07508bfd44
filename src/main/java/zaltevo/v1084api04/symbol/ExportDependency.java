package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class ExportDependency.
 *  
 *
 */
public class ExportDependency
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExportDependency() {
  }

  public ExportDependency(ExportDependency that) {
    this.dependentVolume = that.dependentVolume;
    this.dependency = that.dependency;
    this.isPortable = that.isPortable;
  }

  /**
   * The volume that cannot be exported due to the dependency.
   */
  private VolumeRef dependentVolume = new VolumeRef();
  public VolumeRef getDependentVolume() { return dependentVolume; }
  public void setDependentVolume(VolumeRef dependentVolume) { this.dependentVolume = dependentVolume; }

  /**
   * Data associated with the specified dependency type.
   */
  private ExportDependencyTypeData dependency = new ExportDependencyTypeData();
  public ExportDependencyTypeData getDependency() { return dependency; }
  public void setDependency(ExportDependencyTypeData dependency) { this.dependency = dependency; }

  /**
   * Indicates whether the export will be portable or not portable from one array to another.
   * If the entire volume group is being exported, then regardless of this field being true or false, the export will be portable.
   * If only a subset of the volume group is being exported, and the field is true, then the export will be portable.
   * If only a subset of the volume group is being exported, and the field is false, then the export will not be portable. 
   */
  private boolean isPortable;
  public boolean getIsPortable() { return isPortable; }
  public void setIsPortable(boolean isPortable) { this.isPortable = isPortable; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    int origin = xdr.prepareLength();
    dependentVolume.xdrEncode(xdr);
    dependency.xdrEncode(xdr);
    xdr.putBoolean(isPortable);
    xdr.setLength(origin);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    int limit = xdr.getInt() +  xdr.getPosition();
    if (xdr.getPosition() < limit)
      dependentVolume.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      dependency.xdrDecode(xdr);
    if (xdr.getPosition() < limit)
      isPortable = xdr.getBoolean();
    xdr.skip(limit - xdr.getPosition());
  }
}
