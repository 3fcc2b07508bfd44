/*
 * Wraps an int code for how a backup device's wear life is reported, with named constants 0 to 4.
 * It is encoded as a bare int with no length prefix. Neither the constructors nor setValue check
 * that the value is one of the constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CacheBackupDeviceWearLifeReportingLevel implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int BACKUP_DEVICE_WEAR_LIFE_UNKNOWN = 0;
  public static final int BACKUP_DEVICE_WEAR_LIFE_NOT_REPORTED = 1;
  public static final int BACKUP_DEVICE_WEAR_LIFE_MODEL_NOT_RECOGNIZED = 2;
  public static final int BACKUP_DEVICE_WEAR_LIFE_ENDURANCE_USED = 3;
  public static final int BACKUP_DEVICE_WEAR_LIFE_STATS = 4;
  private int value;
  
  public CacheBackupDeviceWearLifeReportingLevel() {}
  
  public CacheBackupDeviceWearLifeReportingLevel(CacheBackupDeviceWearLifeReportingLevel original) { value = original.value; }
  
  public CacheBackupDeviceWearLifeReportingLevel(int value) {
    this.value = value;
  }
  
  public int getValue() {
    return value;
  }
  
  public CacheBackupDeviceWearLifeReportingLevel setValue(int _x)
  {
    value = _x;return this;
  }
  
  public void xdrEncode(XDROutputStream _xdrs)
    throws RPCError
  {
    // Writes only the int; CacheBackupDeviceWearLife reads this value back to decide which payload
    // follows it.
    _xdrs.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream _xdrs)
    throws RPCError
  {
    value = _xdrs.getInt();
  }
}
