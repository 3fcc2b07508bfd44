/*
 * Holds two long fields and an int interval for battery learn cycles, carried as one
 * length-prefixed XDR record in the order last, next, interval. Decoding checks the remaining
 * length before each field, so a shorter record leaves the later fields at their current values. A
 * longer record has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SmartBatteryData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SmartBatteryData() {
  }

  /**
   * All three fields are primitives, so the copy shares nothing with copyFrom.
   */
  public SmartBatteryData(SmartBatteryData copyFrom) {
    lastBatteryLearnCycle = copyFrom.lastBatteryLearnCycle;
    nextBatteryLearnCycle = copyFrom.nextBatteryLearnCycle;
    batteryLearnCycleInterval = copyFrom.batteryLearnCycleInterval;
  }
  private long lastBatteryLearnCycle;

  public long getLastBatteryLearnCycle() {
    return lastBatteryLearnCycle;
  }

  public void setLastBatteryLearnCycle(
      long lastBatteryLearnCycle) {
    this.lastBatteryLearnCycle = lastBatteryLearnCycle;
  }
  private long nextBatteryLearnCycle;

  public long getNextBatteryLearnCycle() {
    return nextBatteryLearnCycle;
  }

  public void setNextBatteryLearnCycle(
      long nextBatteryLearnCycle) {
    this.nextBatteryLearnCycle = nextBatteryLearnCycle;
  }
  private int batteryLearnCycleInterval;

  public int getBatteryLearnCycleInterval() {
    return batteryLearnCycleInterval;
  }

  public void setBatteryLearnCycleInterval(
      int batteryLearnCycleInterval) {
    this.batteryLearnCycleInterval = batteryLearnCycleInterval;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    _xdrs.putLong(lastBatteryLearnCycle);
    _xdrs.putLong(nextBatteryLearnCycle);
    _xdrs.putInt(batteryLearnCycleInterval);
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    // Example: a declared length of 16 with the stream at 40 ends the record at 56. Both longs
    // fill it exactly, so the interval guard sees that 56 is not below 56 and leaves the int
    // unread, and the final skip moves 0 bytes.
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    if(_xdrs.getPosition() < _extendPosition) {
      lastBatteryLearnCycle = _xdrs.getLong();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      nextBatteryLearnCycle = _xdrs.getLong();
    }
    if(_xdrs.getPosition() < _extendPosition) {
      batteryLearnCycleInterval = _xdrs.getInt();
    }
    // A positive gap here means the record carried fields beyond these three; skipping them keeps
    // the stream aligned for whatever is decoded next.
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
