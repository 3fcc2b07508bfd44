/*
 * Records two long learn-cycle values and an int interval, carried over XDR as a length-prefixed
 * body. Its setters return nothing, so they cannot be chained the way the setters of SasPhy and
 * Sfp can.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SmartBatteryData implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SmartBatteryData() {
    }

    public SmartBatteryData(SmartBatteryData __o) {
        this.lastBatteryLearnCycle = __o.lastBatteryLearnCycle;
        this.nextBatteryLearnCycle = __o.nextBatteryLearnCycle;
        this.batteryLearnCycleInterval = __o.batteryLearnCycleInterval;
    }

    private long lastBatteryLearnCycle;

    public long getLastBatteryLearnCycle() {
        return lastBatteryLearnCycle;
    }

    public void setLastBatteryLearnCycle(long _x) {
        this.lastBatteryLearnCycle = _x;
    }

    private long nextBatteryLearnCycle;

    public long getNextBatteryLearnCycle() {
        return nextBatteryLearnCycle;
    }

    public void setNextBatteryLearnCycle(long _x) {
        this.nextBatteryLearnCycle = _x;
    }

    private int batteryLearnCycleInterval;

    public int getBatteryLearnCycleInterval() {
        return batteryLearnCycleInterval;
    }

    public void setBatteryLearnCycleInterval(int _x) {
        this.batteryLearnCycleInterval = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        // The body is 20 bytes: two 8-byte longs and one 4-byte int, in the order xdrDecode reads
        // them.
        int __base = __xdr.prepareLength();
        __xdr.putLong(lastBatteryLearnCycle);
        __xdr.putLong(nextBatteryLearnCycle);
        __xdr.putInt(batteryLearnCycleInterval);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        // With a body length of 16 only the two longs are read, batteryLearnCycleInterval keeps
        // its earlier value, and skip moves by 0. With a length of 24 the last 4 unknown bytes are
        // skipped.
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            lastBatteryLearnCycle = __xdr.getLong();
        }
        if (__xdr.getPosition() < __last) {
            nextBatteryLearnCycle = __xdr.getLong();
        }
        if (__xdr.getPosition() < __last) {
            batteryLearnCycleInterval = __xdr.getInt();
        }
        __xdr.skip(__last-__xdr.getPosition());
    }
}
