/*
 * Pairs a controller reference with a set of baselined statistics and serializes them as one
 * length-prefixed XDR record, controller first. Decoding fills the existing nested objects in that
 * order while bytes remain, then skips to the record's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFStatisticalData implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public NVMeoFStatisticalData() {
	}

	/**
	 * Shares both nested objects with that, so a later xdrDecode on either copy changes both.
	 */
	public NVMeoFStatisticalData(NVMeoFStatisticalData that) {
		this.controller = that.controller;
		this.baselinedStats = that.baselinedStats;
	}

	private ControllerRef controller = new ControllerRef();
	public ControllerRef getController() {
		return controller;
	}
	public NVMeoFStatisticalData setController(ControllerRef _x) {
		controller = _x;
		return this;
	}

	private NVMeoFBaselinedStatistics baselinedStats = new NVMeoFBaselinedStatistics();
	public NVMeoFBaselinedStatistics getBaselinedStats() {
		return baselinedStats;
	}
	public NVMeoFStatisticalData setBaselinedStats(NVMeoFBaselinedStatistics _x) {
		baselinedStats = _x;
		return this;
	}

	 @Override
	 public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		controller.xdrEncode(xdrs);
		baselinedStats.xdrEncode(xdrs);
		xdrs.setLength(_base);
	 }

	 @Override
	 public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			// Decodes into the existing controller object instead of a new one, which is why the
			// field must be non-null before decoding.
			controller.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			baselinedStats.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	 }

}
