/*
 * Pairs one StatisticalTimeData with two arrays of EnhancedIbInterfaceStatistics,
 * ibInterfaceStatisticsRaw and ibInterfaceStatisticsRel, and encodes them as one length-prefixed
 * record in that order. xdrDecode reads the same order and leaves untouched any trailing part that
 * the record is too short to hold.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhancedIbBaselinedStatistics implements XDRType, SYMbolAPIConstants {
	public EnhancedIbBaselinedStatistics() {
	}
	/**
	 * Shares the time data and both arrays with original rather than copying them.
	 */
	public EnhancedIbBaselinedStatistics(EnhancedIbBaselinedStatistics original) {
		this.timeData = original.timeData;
		this.ibInterfaceStatisticsRaw = original.ibInterfaceStatisticsRaw == null ? null : original.ibInterfaceStatisticsRaw;
		this.ibInterfaceStatisticsRel = original.ibInterfaceStatisticsRel == null ? null : original.ibInterfaceStatisticsRel;
	}
	
	private StatisticalTimeData timeData = new StatisticalTimeData();
	private EnhancedIbInterfaceStatistics[] ibInterfaceStatisticsRaw;
	private EnhancedIbInterfaceStatistics[] ibInterfaceStatisticsRel;
	public StatisticalTimeData getTimeData() {		
		return this.timeData;
	}	
	public EnhancedIbBaselinedStatistics setTimeData(StatisticalTimeData val) { 
		this.timeData = val;
		return this;
	}
	public EnhancedIbInterfaceStatistics[] getIbInterfaceStatisticsRaw() {		
		return this.ibInterfaceStatisticsRaw;
	}	
	public EnhancedIbBaselinedStatistics setIbInterfaceStatisticsRaw(EnhancedIbInterfaceStatistics[] val) { 
		this.ibInterfaceStatisticsRaw = val;
		return this;
	}
	public EnhancedIbInterfaceStatistics[] getIbInterfaceStatisticsRel() {		
		return this.ibInterfaceStatisticsRel;
	}	
	public EnhancedIbBaselinedStatistics setIbInterfaceStatisticsRel(EnhancedIbInterfaceStatistics[] val) { 
		this.ibInterfaceStatisticsRel = val;
		return this;
	}
	
	/**** XDRTYPE interface *****/

	private static final long serialVersionUID = 1L;	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// prepareLength here and setLength at the end must bracket every write in this method, so
		// any new field goes between them.
		int _base = xdrs.prepareLength();
		{
			this.timeData.xdrEncode(xdrs);
		}
		{
			// The count comes first so xdrDecode can size the array; a null array is sent as zero
			// elements.
			int _cnt = (this.ibInterfaceStatisticsRaw == null) ? 0 : this.ibInterfaceStatisticsRaw.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++) {
				 this.ibInterfaceStatisticsRaw[_i].xdrEncode(xdrs);
			}
		}
		{
			int _cnt = (this.ibInterfaceStatisticsRel == null) ? 0 : this.ibInterfaceStatisticsRel.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++) {
				 this.ibInterfaceStatisticsRel[_i].xdrEncode(xdrs);
			}
		}
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Example: if the length word reads 40 and leaves the position at 104, _last is 144, and
		// parts are read only while the position is below 144.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			{ 
				this.timeData.xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			{
				// Each element takes at least four bytes, so a count above a quarter of the
				// remaining bytes cannot fit and is refused before allocation.
				int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
				this.ibInterfaceStatisticsRaw = new EnhancedIbInterfaceStatistics[_cnt];
				for (int _i = 0; _i < _cnt; _i++) {
					this.ibInterfaceStatisticsRaw[_i] = new EnhancedIbInterfaceStatistics();
					this.ibInterfaceStatisticsRaw[_i].xdrDecode(xdrs);
				}
			}
		}
		if (xdrs.getPosition() < _last) {
			{
				int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
				this.ibInterfaceStatisticsRel = new EnhancedIbInterfaceStatistics[_cnt];
				for (int _i = 0; _i < _cnt; _i++) {
					this.ibInterfaceStatisticsRel[_i] = new EnhancedIbInterfaceStatistics();
					this.ibInterfaceStatisticsRel[_i].xdrDecode(xdrs);
				}
			}
		}
		// Passes skip the distance still left to _last, so the caller's next read starts after
		// this record.
		xdrs.skip(_last - xdrs.getPosition());
	}
	/**
	 * Throws IllegalArgumentException, not RPCError, for a negative or oversized count; with 20
	 * bytes left, 5 passes and 6 throws.
	 */
	private static int checkCount(int cnt, int available) {
		// every XDR element occupies at least one 4-byte unit
		if (cnt < 0 || cnt > available / 4) {
			throw new IllegalArgumentException("invalid array count: " + cnt);
		}
		return cnt;
	}
}
