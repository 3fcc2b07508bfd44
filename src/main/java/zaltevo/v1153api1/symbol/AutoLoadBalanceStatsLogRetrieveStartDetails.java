package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoLoadBalanceStatsLogRetrieveStartDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AutoLoadBalanceStatsLogRetrieveStartDetails() {
	}

	/**
	 * Copy constructor
	 */
	public AutoLoadBalanceStatsLogRetrieveStartDetails(AutoLoadBalanceStatsLogRetrieveStartDetails original) {
        this.dataType = original.dataType;
        this.logStartTime = original.logStartTime;
	}

	private AutoLoadBalanceStatsLogDataType dataType = new AutoLoadBalanceStatsLogDataType(); /* @optional */
	private long logStartTime; /* @optional */

	/**
	 * Returns the value for this {@link AutoLoadBalanceStatsLogRetrieveStartDetails}
	 * @return The value
	 */
	public AutoLoadBalanceStatsLogDataType getDataType() { return dataType; }

	/**
	 * @@setter
	 */
	public AutoLoadBalanceStatsLogRetrieveStartDetails setDataType(AutoLoadBalanceStatsLogDataType dataType) {
		this.dataType = dataType;
		return this;
	}

	/**
	 * Returns the value for this {@link AutoLoadBalanceStatsLogRetrieveStartDetails}
	 * @return The value
	 */
	public long getLogStartTime() { return logStartTime; }

	/**
	 * @@setter
	 */
	public AutoLoadBalanceStatsLogRetrieveStartDetails setLogStartTime(long logStartTime) {
		this.logStartTime = logStartTime;
		return this;
	}

	/**
	 * encode this {@link AutoLoadBalanceStatsLogRetrieveStartDetails} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

		dataType.xdrEncode(xdrs);
		xdrs.putLong(logStartTime);

        xdrs.setLength(_base);
	}

	/**
	 * decode this {@link AutoLoadBalanceStatsLogRetrieveStartDetails} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        int _last = _length+xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			dataType.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			logStartTime = xdrs.getLong();

        xdrs.skip(_last-xdrs.getPosition());
	}
}
