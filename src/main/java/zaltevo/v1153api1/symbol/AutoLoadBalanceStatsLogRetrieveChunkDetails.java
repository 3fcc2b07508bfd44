/*
 * Carries a start time and a variable-length byte payload as one length-prefixed XDR record.
 * Decoding reads only the fields that fit inside the declared length and then moves the stream to
 * the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoLoadBalanceStatsLogRetrieveChunkDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

    private long  dataStartTime;
    private byte autoLoadBalanceStatsLogData [];

	public AutoLoadBalanceStatsLogRetrieveChunkDetails() {
	}

	/**
	 * Copy constructor
	 */
	public AutoLoadBalanceStatsLogRetrieveChunkDetails(AutoLoadBalanceStatsLogRetrieveChunkDetails original) {
        this.dataStartTime = original.dataStartTime;
        // The array reference is shared, so the copy and the original see each other's byte
        // changes.
        this.autoLoadBalanceStatsLogData = original.autoLoadBalanceStatsLogData;
	}

	/**
	 * Returns the value for this {@link AutoLoadBalanceStatsLogRetrieveChunkDetails}
	 * @return The value
	 */
	public long getDataStartTime() { return dataStartTime; }

	/**
	 * @@setter
	 */
	public AutoLoadBalanceStatsLogRetrieveChunkDetails setDataStartTime(long dataStartTime) {
		this.dataStartTime = dataStartTime;
		return this;
	}

	/**
	 * Returns the value for this {@link AutoLoadBalanceStatsLogRetrieveChunkDetails}
	 * @return The value
	 */
	public byte [] getAutoLoadBalanceStatsLogData() { return autoLoadBalanceStatsLogData; }

	/**
	 * @@setter
	 */
	public AutoLoadBalanceStatsLogRetrieveChunkDetails setAutoLoadBalanceStatsLogData(byte [] autoLoadBalanceStatsLogData) {
		this.autoLoadBalanceStatsLogData = autoLoadBalanceStatsLogData;
		return this;
	}

	/**
	 * encode this {@link AutoLoadBalanceStatsLogRetrieveChunkDetails} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // The value returned here goes to setLength once both fields are written, so these two
        // calls must bracket every field.
        int _base = xdrs.prepareLength();

		xdrs.putLong(dataStartTime);
		xdrs.putVariableOpaque(autoLoadBalanceStatsLogData);

        xdrs.setLength(_base);
	}

	/**
	 * decode this {@link AutoLoadBalanceStatsLogRetrieveChunkDetails} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        // For example, if the length is 20 and the position after reading it is 4, _last is 24.
        int _last = _length+xdrs.getPosition();

		// A field is read only if the record still has bytes left; otherwise it keeps its current
		// value.
		if(xdrs.getPosition() < _last)
			dataStartTime = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			autoLoadBalanceStatsLogData = xdrs.getVariableOpaque();

        // Skips any trailing bytes this class does not decode.
        xdrs.skip(_last-xdrs.getPosition());
	}
}
