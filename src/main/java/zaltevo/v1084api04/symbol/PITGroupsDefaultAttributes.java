/*
 * Holds seven default settings, five ints and two longs, and carries them through one
 * length-prefixed XDR body. xdrEncode writes them in declaration order, and xdrDecode reads them
 * back in that exact order. Each read is guarded by the end of the body, so a sender that supplies
 * fewer fields leaves the rest unchanged. Adding a field means appending it to both methods at the
 * same position.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupsDefaultAttributes implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  /**
   * Every field is a primitive left at zero until it is set or decoded. That zero is what a short
   * body leaves behind.
   */
  private int maxViewsPerPIT;

  private long minimumRepositoryCapacityInBytes;

  private int maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;

  private int maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;

  private int defaultRepositoryCapacityAsPercentOfBaseCapacity;

  private int defaultRepositoryUtilizationWarningThreshold;

  private long minimumConcatVolumeCapacityExpansion;

  public PITGroupsDefaultAttributes() {
  }

  /**
   * Every field is a primitive, so this copy is fully independent of the source.
   */
  public PITGroupsDefaultAttributes(PITGroupsDefaultAttributes from) {
    
    this.maxViewsPerPIT = from.maxViewsPerPIT;
    
    this.minimumRepositoryCapacityInBytes = from.minimumRepositoryCapacityInBytes;
    
    this.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = from.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
    
    this.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = from.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
    
    this.defaultRepositoryCapacityAsPercentOfBaseCapacity = from.defaultRepositoryCapacityAsPercentOfBaseCapacity;
    
    this.defaultRepositoryUtilizationWarningThreshold = from.defaultRepositoryUtilizationWarningThreshold;
    
    this.minimumConcatVolumeCapacityExpansion = from.minimumConcatVolumeCapacityExpansion;
    
  }

  public int getMaxViewsPerPIT() {
    return maxViewsPerPIT;
  }

  public void setMaxViewsPerPIT(int maxViewsPerPIT) {
    this.maxViewsPerPIT = maxViewsPerPIT;
  }
  public long getMinimumRepositoryCapacityInBytes() {
    return minimumRepositoryCapacityInBytes;
  }

  public void setMinimumRepositoryCapacityInBytes(long minimumRepositoryCapacityInBytes) {
    this.minimumRepositoryCapacityInBytes = minimumRepositoryCapacityInBytes;
  }
  public int getMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity() {
    return maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
  }

  public void setMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity(int maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity) {
    this.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
  }
  public int getMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity() {
    return maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
  }

  public void setMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity(int maxPITViewRepositoryCapacityAsPercentOfBaseCapacity) {
    this.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
  }
  public int getDefaultRepositoryCapacityAsPercentOfBaseCapacity() {
    return defaultRepositoryCapacityAsPercentOfBaseCapacity;
  }

  public void setDefaultRepositoryCapacityAsPercentOfBaseCapacity(int defaultRepositoryCapacityAsPercentOfBaseCapacity) {
    this.defaultRepositoryCapacityAsPercentOfBaseCapacity = defaultRepositoryCapacityAsPercentOfBaseCapacity;
  }
  public int getDefaultRepositoryUtilizationWarningThreshold() {
    return defaultRepositoryUtilizationWarningThreshold;
  }

  public void setDefaultRepositoryUtilizationWarningThreshold(int defaultRepositoryUtilizationWarningThreshold) {
    this.defaultRepositoryUtilizationWarningThreshold = defaultRepositoryUtilizationWarningThreshold;
  }
  public long getMinimumConcatVolumeCapacityExpansion() {
    return minimumConcatVolumeCapacityExpansion;
  }

  public void setMinimumConcatVolumeCapacityExpansion(long minimumConcatVolumeCapacityExpansion) {
    this.minimumConcatVolumeCapacityExpansion = minimumConcatVolumeCapacityExpansion;
  }
  
  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    // The marker brackets everything written below, so the length prefix covers all seven values.
    int marker = xdr.prepareLength();
    {
        // The order here matters because the reader has no field tags. It runs int, long, int,
        // int, int, int, long, and swapping any two of them would shift every later value.
        xdr.putInt(maxViewsPerPIT);
    }
    {
        // This one is written as a long, unlike the int before it, and xdrDecode has to use
        // getLong at the same point.
        xdr.putLong(minimumRepositoryCapacityInBytes);
    }
    {
        xdr.putInt(maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity);
    }
    {
        xdr.putInt(maxPITViewRepositoryCapacityAsPercentOfBaseCapacity);
    }
    {
        xdr.putInt(defaultRepositoryCapacityAsPercentOfBaseCapacity);
    }
    {
        xdr.putInt(defaultRepositoryUtilizationWarningThreshold);
    }
    {
        // This is the last value. Anything appended to the body must go after it and be read after
        // the last read in xdrDecode.
        xdr.putLong(minimumConcatVolumeCapacityExpansion);
    }
    xdr.setLength(marker);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    int length = xdr.getInt();
    // pos is the end of the body as stated by its length prefix, measured from just after that
    // prefix.
    int pos = xdr.getPosition() + length;
    // Each read is skipped once the position reaches pos. If the body ends right after
    // maxViewsPerPIT, the six fields after it keep their current values, which are zero on a new
    // object.
    if (xdr.getPosition() < pos) {
        maxViewsPerPIT = xdr.getInt();
    }
    if (xdr.getPosition() < pos) {
        minimumRepositoryCapacityInBytes = xdr.getLong();
    }
    if (xdr.getPosition() < pos) {
        maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = xdr.getInt();
    }
    if (xdr.getPosition() < pos) {
        maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = xdr.getInt();
    }
    if (xdr.getPosition() < pos) {
        defaultRepositoryCapacityAsPercentOfBaseCapacity = xdr.getInt();
    }
    if (xdr.getPosition() < pos) {
        defaultRepositoryUtilizationWarningThreshold = xdr.getInt();
    }
    if (xdr.getPosition() < pos) {
        // The final guarded read matches the final value that xdrEncode writes.
        minimumConcatVolumeCapacityExpansion = xdr.getLong();
    }
    // Skips any bytes after the seven known values, so later decoding starts exactly at pos.
    xdr.skip(pos - xdr.getPosition());
  }
}
