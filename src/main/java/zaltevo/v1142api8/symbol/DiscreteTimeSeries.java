/*
 * Holds one controller's statistics series, made of a controller reference, a wrap count and a
 * list of 64-bit values, in a length-prefixed XDR record. Encode writes the fields in that order.
 * Decode reads each field only while the record's length allows, so missing trailing fields keep
 * their current values.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiscreteTimeSeries implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public DiscreteTimeSeries() {	}

	/**
	 * Shares controllerRef and the series array with the source rather than copying them.
	 */
	public DiscreteTimeSeries(DiscreteTimeSeries copyFrom) {
		this.controllerRef = copyFrom.controllerRef;
		this.wrapCount = copyFrom.wrapCount;
		this.series = copyFrom.series;
	}

	/**
	 *SMcontrollerRef
	 */
	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public void setControllerRef(ControllerRef controllerRef) {
		this.controllerRef = controllerRef;
	}

	/**
	 *SMuint
	 */
	private int wrapCount;

	public int getWrapCount() {
		return wrapCount;
	}

	public void setWrapCount(int wrapCount) {
		this.wrapCount = wrapCount;
	}

	/**
	 *SMstatValue[<>]
	 */
	private long series[];
	
	public long[] getSeries() {
		return series;
	}

	public void setSeries(long[] series) {
		this.series = series;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		int _base = xdrs.prepareLength();
		
		controllerRef.xdrEncode(xdrs);
		xdrs.putInt(this.wrapCount);
		// A null series goes out as count 0, so a round trip turns it into an empty array.
		int _cnt = series == null ? 0 : series.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) { xdrs.putLong(series[_i]); }
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			controllerRef.xdrDecode(xdrs); } /* controllerRef */
		if (xdrs.getPosition() < _last) { 
			this.wrapCount = xdrs.getInt();   } /* SMuint */
		if (xdrs.getPosition() < _last) {
			// Values are gathered into a boxed list and then unboxed into a new long[] of the same
			// size. series is replaced only when this branch runs; otherwise it keeps its previous
			// value, which may be null.
			int _cnt = xdrs.getInt();
			List<Long> _list = new ArrayList<Long>();
			for (int _i = 0; _i < _cnt; _i++) {
				_list.add(xdrs.getLong()); }
			series = new long[_list.size()];
			for (int _i = 0; _i < series.length; _i++) {
				series[_i] = _list.get(_i); } } /* SMstatValue*/
		
		xdrs.skip(_last - xdrs.getPosition());
	}

}
