/*
 * Holds five array-valued settings and moves them as one length-prefixed XDR record in which each
 * array is a count followed by its elements. xdrEncode writes a null array as count 0. xdrDecode
 * reads each array only while the position is before the record end. It grows each array in
 * bounded steps through the two capacity helpers, so a large count read from the stream is not
 * allocated in full up front.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.Arrays;

public class StorageArrayChangeableProperties implements XDRType,
                                                         SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * This is the upper bound on the first allocation when decoding one array; larger counts are
     * reached by doubling.
     */
    private static final int DECODE_CHUNK = 256;

    /**
     * Example: a count of 100 gives 100, and a count of 5000 gives 256. A negative count yields a
     * negative size, so the array creation that follows throws NegativeArraySizeException.
     */
    private static int _initialCapacity(int _cnt)
    {
        return Math.min(_cnt, DECODE_CHUNK);
    }

    /**
     * Doubles the current length but never goes past the declared count. The math is done in long
     * so 2 * _len cannot overflow, and the max with 1 keeps growth above zero. Example for a count
     * of 1000: start at 256, at index 256 grow to 512, and at index 512 grow to min(1000, 1024) =
     * 1000, so the final array length equals the count exactly.
     */
    private static int _grownCapacity(int _cnt, int _len)
    {
        return (int) Math.min((long) _cnt, Math.max(2L * _len, 1L));
    }

    public StorageArrayChangeableProperties()
    {
    }

    /**
     * Copies the five array references, not their contents, so the new object shares arrays with
     * the original.
     */
    public StorageArrayChangeableProperties(StorageArrayChangeableProperties original)
    {
        defaultHostTypeIndex = original.defaultHostTypeIndex;
        nextBatteryLearnCycle = original.nextBatteryLearnCycle;
        syslogEnabled = original.syslogEnabled;
        syslogServerIpAddress = original.syslogServerIpAddress;
        syslogServerPortNumber = original.syslogServerPortNumber;
    }

    private int [] defaultHostTypeIndex;

    public int [] getDefaultHostTypeIndex()
    {
        return defaultHostTypeIndex;
    }

    public void setDefaultHostTypeIndex(int [] _x)
    {
        defaultHostTypeIndex = _x;
    }

    private long [] nextBatteryLearnCycle;

    public long [] getNextBatteryLearnCycle()
    {
        return nextBatteryLearnCycle;
    }

    public void setNextBatteryLearnCycle(long [] _x)
    {
        nextBatteryLearnCycle = _x;
    }

    private boolean [] syslogEnabled;

    public boolean [] getSyslogEnabled()
    {
        return syslogEnabled;
    }

    public void setSyslogEnabled(boolean [] _x)
    {
        syslogEnabled = _x;
    }

    private IpVxAddress [] syslogServerIpAddress;

    public IpVxAddress [] getSyslogServerIpAddress()
    {
        return syslogServerIpAddress;
    }

    public void setSyslogServerIpAddress(IpVxAddress [] _x)
    {
        syslogServerIpAddress = _x;
    }

    private int [] syslogServerPortNumber;

    public int [] getSyslogServerPortNumber()
    {
        return syslogServerPortNumber;
    }

    public void setSyslogServerPortNumber(int [] _x)
    {
        syslogServerPortNumber = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0, so after a round trip it decodes as an empty array
        // rather than null.
        int _cnt = ((defaultHostTypeIndex == null) ? 0 : defaultHostTypeIndex.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            xdrs.putInt(defaultHostTypeIndex[_i]);
        int _cnt1 = ((nextBatteryLearnCycle == null) ? 0 : nextBatteryLearnCycle.length);
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++)
            xdrs.putLong(nextBatteryLearnCycle[_i]);
        int _cnt2 = ((syslogEnabled == null) ? 0 : syslogEnabled.length);
        xdrs.putInt(_cnt2);
        for (int _i = 0; _i < _cnt2; _i++)
            xdrs.putBoolean(syslogEnabled[_i]);
        int _cnt3 = ((syslogServerIpAddress == null) ? 0 : syslogServerIpAddress.length);
        xdrs.putInt(_cnt3);
        // Each address writes its own XDR form in turn; the order of the five arrays here must
        // match the order in xdrDecode.
        for (int _i = 0; _i < _cnt3; _i++)
            syslogServerIpAddress[_i].xdrEncode(xdrs);
        int _cnt4 = ((syslogServerPortNumber == null) ? 0 : syslogServerPortNumber.length);
        xdrs.putInt(_cnt4);
        for (int _i = 0; _i < _cnt4; _i++)
            xdrs.putInt(syslogServerPortNumber[_i]);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each section is guarded by the record end, so when the length stops before a section,
        // that array keeps its previous value instead of being reset.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            defaultHostTypeIndex = new int [_initialCapacity(_cnt)];
            for (int _i = 0; _i < _cnt; _i++) {
                // The array is full when the index reaches its length, and it is then copied into
                // a larger one. Because growth stops at _cnt, a completed loop leaves no unused
                // slots.
                if (_i == defaultHostTypeIndex.length)
                    defaultHostTypeIndex = Arrays.copyOf(defaultHostTypeIndex, _grownCapacity(_cnt, _i));
                defaultHostTypeIndex[_i] = xdrs.getInt();
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            nextBatteryLearnCycle = new long [_initialCapacity(_cnt)];
            for (int _i = 0; _i < _cnt; _i++) {
                if (_i == nextBatteryLearnCycle.length)
                    nextBatteryLearnCycle = Arrays.copyOf(nextBatteryLearnCycle, _grownCapacity(_cnt, _i));
                nextBatteryLearnCycle[_i] = xdrs.getLong();
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            syslogEnabled = new boolean [_initialCapacity(_cnt)];
            for (int _i = 0; _i < _cnt; _i++) {
                if (_i == syslogEnabled.length)
                    syslogEnabled = Arrays.copyOf(syslogEnabled, _grownCapacity(_cnt, _i));
                syslogEnabled[_i] = xdrs.getBoolean();
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            syslogServerIpAddress = new IpVxAddress [_initialCapacity(_cnt)];
            for (int _i = 0; _i < _cnt; _i++) {
                if (_i == syslogServerIpAddress.length)
                    syslogServerIpAddress = Arrays.copyOf(syslogServerIpAddress, _grownCapacity(_cnt, _i));
                // A new IpVxAddress is created for each slot before decoding into it, since new
                // slots, whether from the allocation or from copyOf, hold null.
                syslogServerIpAddress[_i] = new IpVxAddress();
                syslogServerIpAddress[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            syslogServerPortNumber = new int [_initialCapacity(_cnt)];
            for (int _i = 0; _i < _cnt; _i++) {
                if (_i == syslogServerPortNumber.length)
                    syslogServerPortNumber = Arrays.copyOf(syslogServerPortNumber, _grownCapacity(_cnt, _i));
                syslogServerPortNumber[_i] = xdrs.getInt();
            }
        }
        // Skips any bytes the record holds past the five arrays.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
