/*
 * Carries a request to change a battery's parameters: an age-reset flag, the battery's component
 * reference and an array of next learn-cycle times. It is encoded to and from XDR as a
 * length-prefixed block, like the other records in this package.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Describes an update of battery parameters.
 */
public class BatteryParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public BatteryParamsUpdateDescriptor ()
    {
    }

    /**
     * Shares the component object and the nextLearnCycleTime array with that instead of copying
     * them.
     */
    public BatteryParamsUpdateDescriptor (final BatteryParamsUpdateDescriptor that)
    {
        this.resetBatteryAge = that.resetBatteryAge;
        this.component = that.component;
        this.nextLearnCycleTime = that.nextLearnCycleTime;
    }


    /**
     * Batterry age reset flag
     */
    private boolean  resetBatteryAge;

    /**
     * Batterry age reset flag
     */
    public boolean  getResetBatteryAge()
    {
        return resetBatteryAge;
    }

    /**
     * Batterry age reset flag
     */
    public void  setResetBatteryAge(boolean _x)
    {
        resetBatteryAge = _x;
    }

    /**
     * Battery component reference
     */
    private ComponentRef  component = new ComponentRef(); // default constructor

    private long []  nextLearnCycleTime;

    /**
     * Battery component reference
     */
    public ComponentRef getComponent()
    {
        return component;
    }

    /**
     * Battery component reference
     */
    public void setComponent(final ComponentRef _x)
    {
        component = _x;
    }

    /**
     * Next learn cycle time
     */
    public long [] getNextLearnCycleTime()
    {
        return nextLearnCycleTime;
    }

    /**
     * Next learn cycle time
     */
    public void setNextLearnCycleTime(long [] _x)
    {
        nextLearnCycleTime = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putBoolean(resetBatteryAge);
        component.xdrEncode(xdrs);
        // A null array is sent as a count of 0, so it decodes as an empty array, not as null.
        final int _cnt = nextLearnCycleTime == null ? 0 : nextLearnCycleTime.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putLong(nextLearnCycleTime[_i]);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        final int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            resetBatteryAge = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            component.xdrDecode(xdrs);
        }
        // If the record ends before the array, nextLearnCycleTime keeps whatever it held.
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            // Rejects a negative count, or one whose 8-byte entries cannot fit in the bytes left
            // before _last; the long arithmetic keeps a huge count from overflowing int. For
            // example, with 16 bytes left a count of 2 passes, while a count of 3 (24 bytes)
            // throws before any array is allocated.
            if (_cnt < 0 || (long) _cnt * 8L > (long) _last - xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid array length: " + _cnt);
            }
            nextLearnCycleTime = new long [_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                nextLearnCycleTime[_i] = xdrs.getLong();
            }
        }
        xdrs.skip(_last-xdrs.getPosition());
    }


}
