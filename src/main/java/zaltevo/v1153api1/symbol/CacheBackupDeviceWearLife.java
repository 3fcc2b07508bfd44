/*
 * Carries a cache backup device's wear-life report as a tagged record, where a reporting level
 * selects which payload, if any, follows. xdrEncode writes the level, then only the percent-used
 * int for level 3, or only the nested stats record for level 4, and nothing more for other levels.
 * xdrDecode mirrors that choice. The whole record is length-prefixed so the reader can skip to its
 * end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDeviceWearLife
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheBackupDeviceWearLife() {}
  
  /**
   * The two nested objects are copied by reference, so the copy and the original share the same
   * level and stats instances until one of them is replaced through a setter.
   */
  public CacheBackupDeviceWearLife(CacheBackupDeviceWearLife original)
  {
    cacheBackupDeviceWearLifeReportingLevel = original.cacheBackupDeviceWearLifeReportingLevel;
    percentEnduranceUsed = original.percentEnduranceUsed;
    cacheBackupDeviceWearLifeStats = original.cacheBackupDeviceWearLifeStats;
  }
  






  /**
   * Must be non-null when encoding or decoding, since both methods call into it directly.
   */
  private CacheBackupDeviceWearLifeReportingLevel cacheBackupDeviceWearLifeReportingLevel = new CacheBackupDeviceWearLifeReportingLevel();
  
  public CacheBackupDeviceWearLifeReportingLevel getCacheBackupDeviceWearLifeReportingLevel() {
    return cacheBackupDeviceWearLifeReportingLevel;
  }
  
  public CacheBackupDeviceWearLife setCacheBackupDeviceWearLifeReportingLevel(CacheBackupDeviceWearLifeReportingLevel _x)
  {
    cacheBackupDeviceWearLifeReportingLevel = _x;return this;
  }
  
  private int percentEnduranceUsed;
  
  public int getPercentEnduranceUsed() {
    return percentEnduranceUsed;
  }
  
  public CacheBackupDeviceWearLife setPercentEnduranceUsed(int _x)
  {
    percentEnduranceUsed = _x;return this;
  }
  
  private CacheBackupDeviceWearLifeStats cacheBackupDeviceWearLifeStats = new CacheBackupDeviceWearLifeStats();
  
  public CacheBackupDeviceWearLifeStats getCacheBackupDeviceWearLifeStats() {
    return cacheBackupDeviceWearLifeStats;
  }
  
  public CacheBackupDeviceWearLife setCacheBackupDeviceWearLifeStats(CacheBackupDeviceWearLifeStats _x)
  {
    cacheBackupDeviceWearLifeStats = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    int _base = _xdrs.prepareLength();
    cacheBackupDeviceWearLifeReportingLevel.xdrEncode(_xdrs);
    // Level 3 is BACKUP_DEVICE_WEAR_LIFE_ENDURANCE_USED and 4 is BACKUP_DEVICE_WEAR_LIFE_STATS;
    // levels 0 to 2 carry no payload.
    switch (cacheBackupDeviceWearLifeReportingLevel.getValue()) {
    case 3: 
      _xdrs.putInt(percentEnduranceUsed);
      break;
    case 4: 
      cacheBackupDeviceWearLifeStats.xdrEncode(_xdrs);
      break;
    }
    
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    // No position checks guard these reads; the level alone decides what follows. A payload not
    // selected by the level keeps whatever value it had before.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    cacheBackupDeviceWearLifeReportingLevel.xdrDecode(_xdrs);
    switch (cacheBackupDeviceWearLifeReportingLevel.getValue()) {
    case 3: 
      percentEnduranceUsed = _xdrs.getInt();
      break;
    case 4: 
      cacheBackupDeviceWearLifeStats.xdrDecode(_xdrs);
      break;
    }
    
    

    // Skips any bytes past the chosen payload, for example the whole remaining body after a level
    // that has no case here.
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
