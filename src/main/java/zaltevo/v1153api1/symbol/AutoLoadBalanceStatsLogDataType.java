package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoLoadBalanceStatsLogDataType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

    public  static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_UNKNOWN = 0;
    public  static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_SUMMARY = 1;
    public  static final int AUTO_LOAD_BALANCE_STAT_LOG_TYPE_DETAILS = 2;

	private int value;

	public AutoLoadBalanceStatsLogDataType() {
	}

	/**
	 * Copy constructor
	 */
	public AutoLoadBalanceStatsLogDataType(AutoLoadBalanceStatsLogDataType original) {
        this.value = original.value;
	}

	/**
	 * Enumeration constructor
	 * @param value
	 */
	public AutoLoadBalanceStatsLogDataType(int value) {
		this.value = value;
	}

	/**
	 * Returns the value for this {@link AutoLoadBalanceStatsLogDataType}
	 * @return The value
	 */
	public int getValue() { return value; }

	/**
	 * @@setter
	 */
	public AutoLoadBalanceStatsLogDataType setValue(int __x) {
		this.value = __x;
		return this;
	}

	/**
	 * encode this {@link AutoLoadBalanceStatsLogDataType} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		xdrs.putInt(value);
	}

	/**
	 * decode this {@link AutoLoadBalanceStatsLogDataType} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

		value = xdrs.getInt();
	}
}
