package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BatteryParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

    private boolean resetBatteryAge; /* @optional */

	public BatteryParamsUpdateDescriptor() {
	}

	/**
	 * Copy constructor
	 */
	public BatteryParamsUpdateDescriptor(BatteryParamsUpdateDescriptor original) {
        this.resetBatteryAge = original.resetBatteryAge;
        this.component = original.component;
        this.nextLearnCycleTime = original.nextLearnCycleTime;
	}

	/**
	 * Returns the value for this {@link BatteryParamsUpdateDescriptor}
	 * @return The value
	 */
	public boolean getResetBatteryAge() { return resetBatteryAge; }

	/**
	 * @@setter
	 */
	public BatteryParamsUpdateDescriptor setResetBatteryAge(boolean resetBatteryAge) {
		this.resetBatteryAge = resetBatteryAge;
		return this;
	}

    private ComponentRef component = new ComponentRef(); /* @optional */
    private long [] nextLearnCycleTime; /* @optional */

	/**
	 * Returns the value for this {@link BatteryParamsUpdateDescriptor}
	 * @return The value
	 */
	public ComponentRef getComponent() { return component; }

	/**
	 * @@setter
	 */
	public BatteryParamsUpdateDescriptor setComponent(ComponentRef component) {
		this.component = component;
		return this;
	}

	/**
	 * Returns the value for this {@link BatteryParamsUpdateDescriptor}
	 * @return The value
	 */
	public long [] getNextLearnCycleTime() { return nextLearnCycleTime; }

	/**
	 * @@setter
	 */
	public BatteryParamsUpdateDescriptor setNextLearnCycleTime(long [] nextLearnCycleTime) {
		this.nextLearnCycleTime = nextLearnCycleTime;
		return this;
	}

	/**
	 * encode this {@link BatteryParamsUpdateDescriptor} to the supplied {@link XDROutputStream}
	 */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        xdrs.putBoolean(resetBatteryAge);
        component.xdrEncode(xdrs);

        int _cnt = (nextLearnCycleTime == null) ? 0 : nextLearnCycleTime.length;
        xdrs.putInt(_cnt);
        for (int _i=0; _i < _cnt; _i++)
        	xdrs.putLong(nextLearnCycleTime[_i]);

        xdrs.setLength(_base);
    }

    /*
     * decode this {@link BatteryParamsUpdateDescriptor} from the supplied {@link XDRInputStream}
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        int _last = _length+xdrs.getPosition();

        // decode the optional fields
        if (xdrs.getPosition() < _last)
        	resetBatteryAge = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
        	component.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) {
        	int _cnt = xdrs.getInt();
        	int _max = Math.max(0, (_last - xdrs.getPosition()) / 8);
        	_cnt = (_cnt < 0) ? 0 : Math.min(_cnt, _max);
        	nextLearnCycleTime = new long[_cnt];
        	for( int _i=0; _i < _cnt; _i++)
        		nextLearnCycleTime[_i] = xdrs.getLong();
        }

        xdrs.skip(_last-xdrs.getPosition());
    }
}
