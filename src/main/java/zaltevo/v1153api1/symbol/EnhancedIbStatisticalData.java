/*
 * Pairs a ControllerRef with one EnhancedIbBaselinedStatistics and writes or reads them as a
 * length-prefixed XDR record, controller first, with decoding bounded by the leading length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnhancedIbStatisticalData implements XDRType, SYMbolAPIConstants {
	public EnhancedIbStatisticalData() {
	}
	/**
	 * Shares both nested objects with original, so decoding into the copy overwrites the
	 * original's controller and statistics as well.
	 */
	public EnhancedIbStatisticalData(EnhancedIbStatisticalData original) {
		this.controller = original.controller;
		this.baselinedStats = original.baselinedStats;
	}
	
	private ControllerRef controller = new ControllerRef();
	private EnhancedIbBaselinedStatistics baselinedStats = new EnhancedIbBaselinedStatistics();
	public ControllerRef getController() {		
		return this.controller;
	}	
	public EnhancedIbStatisticalData setController(ControllerRef val) { 
		this.controller = val;
		return this;
	}
	public EnhancedIbBaselinedStatistics getBaselinedStats() {		
		return this.baselinedStats;
	}	
	public EnhancedIbStatisticalData setBaselinedStats(EnhancedIbBaselinedStatistics val) { 
		this.baselinedStats = val;
		return this;
	}
	
	/**** XDRTYPE interface *****/

	private static final long serialVersionUID = 1L;	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Both parts must stay non-null, since they are encoded without a null check.
		int _base = xdrs.prepareLength();
		{
			this.controller.xdrEncode(xdrs);
		}
		{
			this.baselinedStats.xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			{ 
				this.controller.xdrDecode(xdrs);
			}
		}
		// If the record holds only the controller, baselinedStats keeps its previous contents and
		// control goes straight to the skip below.
		if (xdrs.getPosition() < _last) {
			{ 
				this.baselinedStats.xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
