package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure defines the attributes of PIT default settings
 * that have been saved to NVRAM. These settings are applied whenever PITs are
 * created in the absence of alternate settings specified by the create PIT request.
 */

public class PITGroupsDefaultAttributes implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    private int maxViewsPerPIT;
    private long minimumRepositoryCapacityInBytes;
    private int maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
    private int maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
   private int defaultRepositoryCapacityAsPercentOfBaseCapacity;
  private int defaultRepositoryUtilizationWarningThreshold;
  private long minimumConcatVolumeCapacityExpansion;
  public PITGroupsDefaultAttributes () {}
  public PITGroupsDefaultAttributes (PITGroupsDefaultAttributes _v)
  {
    maxViewsPerPIT = _v.maxViewsPerPIT;
    minimumRepositoryCapacityInBytes = _v.minimumRepositoryCapacityInBytes;
    maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = _v.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
    maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = _v.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
    defaultRepositoryCapacityAsPercentOfBaseCapacity = _v.defaultRepositoryCapacityAsPercentOfBaseCapacity;
    defaultRepositoryUtilizationWarningThreshold = _v.defaultRepositoryUtilizationWarningThreshold;
    minimumConcatVolumeCapacityExpansion = _v.minimumConcatVolumeCapacityExpansion;
  }
  /**
   * The maximum number of PIT Views that can be created per PIT Group.
   */
  public int getMaxViewsPerPIT() { return maxViewsPerPIT; }
  /**
   * The maximum number of PIT Views that can be created per PIT Group.
   */
  public PITGroupsDefaultAttributes setMaxViewsPerPIT(int _x) { maxViewsPerPIT = _x; return this; }
  /**
   * The minimum size in bytes allowed for any PIT Group Repository.
   */
  public long getMinimumRepositoryCapacityInBytes() { return minimumRepositoryCapacityInBytes; }
  /**
   * The minimum size in bytes allowed for any PIT Repository.
   */
  public PITGroupsDefaultAttributes setMinimumRepositoryCapacityInBytes(long _x) { minimumRepositoryCapacityInBytes = _x; return this; }
  /**
   * The maximum size allowable for any PIT Group Repository expressed as a
   * percentage of the Base Volume capacity.
   */
  public int getMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity() { return maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity; }
  /**
   * The maximum size allowable for any PIT Group Repository expressed as a
   * percentage of the Base Volume capacity.
   */
  public PITGroupsDefaultAttributes setMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity(int _x) { maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = _x; return this; }
  /**
   * The maximum size allowable for any PIT View Repository expressed as a
   * percentage of the Base Volume capacity
   */
  public int getMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity() { return maxPITViewRepositoryCapacityAsPercentOfBaseCapacity; }
  /**
   * The maximum size allowable for any PIT View Repository expressed as a
   * percentage of the Base Volume capacity
   */
  public PITGroupsDefaultAttributes setMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity(int _x) { maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = _x; return this; }
  /**
   * The capacity of the PIT Repository that is allocated by default
   * when the user creates a new PIT Group. This value is expressed as a
   * percentage of the BaseVolume's capacity.
   */
  public int getDefaultRepositoryCapacityAsPercentOfBaseCapacity() { return defaultRepositoryCapacityAsPercentOfBaseCapacity; }
  /**
   * The capacity of the PIT Repository that is allocated by default
   * when the user creates a new PIT Group. This value is expressed as a
   * percentage of the BaseVolume's capacity.
   */
  public PITGroupsDefaultAttributes setDefaultRepositoryCapacityAsPercentOfBaseCapacity(int _x) { defaultRepositoryCapacityAsPercentOfBaseCapacity = _x; return this; }
  /**
   * The default level of utilization of a PIT Group Repository or a PIT View
   * Repository at which a warning is issued. This value is expressed as
   * a percentage of the capacity of the Repository, from 0 to 100.
   */
  public int getDefaultRepositoryUtilizationWarningThreshold() { return defaultRepositoryUtilizationWarningThreshold; }
  /**
   * The default level of utilization of a PIT Group Repository or a PIT View
   * Repository at which a warning is issued. This value is expressed as
   * a percentage of the capacity of the PIT Group Repository. This value ranges
   * from 0 to 100.
   */
  public PITGroupsDefaultAttributes setDefaultRepositoryUtilizationWarningThreshold(int _x) { defaultRepositoryUtilizationWarningThreshold = _x; return this; }
  /**
   * The minimum size in bytes allowed for a capacity expansion of any 
   * concat volume used in a PIT repository.
   */
  public long getMinimumConcatVolumeCapacityExpansion() { return minimumConcatVolumeCapacityExpansion; }
  /**
   * The minimum size in bytes allowed for a capacity expansion of any 
   * concat volume used in a PIT repository.
   */
  public PITGroupsDefaultAttributes setMinimumConcatVolumeCapacityExpansion(long _x) { minimumConcatVolumeCapacityExpansion = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putInt(maxViewsPerPIT);
    xdrs.putLong(minimumRepositoryCapacityInBytes);
    xdrs.putInt(maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity);
    xdrs.putInt(maxPITViewRepositoryCapacityAsPercentOfBaseCapacity);
    xdrs.putInt(defaultRepositoryCapacityAsPercentOfBaseCapacity);
    xdrs.putInt(defaultRepositoryUtilizationWarningThreshold);
    xdrs.putLong(minimumConcatVolumeCapacityExpansion);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      maxViewsPerPIT = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      minimumRepositoryCapacityInBytes = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      defaultRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      defaultRepositoryUtilizationWarningThreshold = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      minimumConcatVolumeCapacityExpansion = xdrs.getLong();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
