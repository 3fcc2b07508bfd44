/*
 * Holds three int wear statistics for a cache backup device and encodes them as a length-prefixed
 * XDR record. Decoding reads each int only while the position is before the record end, then skips
 * whatever remains. A record shorter or longer than three ints therefore still leaves the stream
 * at the next item.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDeviceWearLifeStats
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  public CacheBackupDeviceWearLifeStats() {}
  
  public CacheBackupDeviceWearLifeStats(CacheBackupDeviceWearLifeStats original)
  {
    percentEnduranceUsed = original.percentEnduranceUsed;
    percentEnduranceRemaining = original.percentEnduranceRemaining;
    averageEraseCount = original.averageEraseCount;
  }
  






  /**
   * Percentages are plain ints; nothing limits them to 0–100 or makes used and remaining add up.
   */
  private int percentEnduranceUsed;
  








  public int getPercentEnduranceUsed()
  {
    return percentEnduranceUsed;
  }
  
  public CacheBackupDeviceWearLifeStats setPercentEnduranceUsed(int _x)
  {
    percentEnduranceUsed = _x;return this;
  }
  
  private int percentEnduranceRemaining;
  
  public int getPercentEnduranceRemaining()
  {
    return percentEnduranceRemaining;
  }
  
  public CacheBackupDeviceWearLifeStats setPercentEnduranceRemaining(int _x)
  {
    percentEnduranceRemaining = _x;return this;
  }
  
  private int averageEraseCount;
  
  public int getAverageEraseCount()
  {
    return averageEraseCount;
  }
  
  public CacheBackupDeviceWearLifeStats setAverageEraseCount(int _x)
  {
    averageEraseCount = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    // The three ints are written in the same order xdrDecode reads them.
    int _base = _xdrs.prepareLength();
    _xdrs.putInt(percentEnduranceUsed);
    _xdrs.putInt(percentEnduranceRemaining);
    _xdrs.putInt(averageEraseCount);
    _xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    // If the record body holds only two ints, the third check fails, so averageEraseCount keeps
    // its prior value and the skip advances by zero.
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    if (_xdrs.getPosition() < _last) {
      percentEnduranceUsed = _xdrs.getInt();
    }
    if (_xdrs.getPosition() < _last) {
      percentEnduranceRemaining = _xdrs.getInt();
    }
    if (_xdrs.getPosition() < _last) {
      averageEraseCount = _xdrs.getInt();
    }
    _xdrs.skip(_last - _xdrs.getPosition());
  }
}
