/*
 * Groups per-controller time series under one observation time and object reference. Encoding
 * writes the time, then the reference, then a counted list of DiscreteTimeSeries, and each series
 * nests its own length-prefixed record inside this one. Decoding reads the outer length first and
 * checks it before each field. Each inner series stops at its own boundary, and the outer skip
 * drops whatever the sender added after the list.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiscreteTimeSeriesBundle implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeriesBundle() {	}

	/**
	 * Shares objectRef and the dts array with the source.
	 */
	public DiscreteTimeSeriesBundle(DiscreteTimeSeriesBundle copyFrom) {
		this.observationTime = copyFrom.observationTime;
		this.objectRef = copyFrom.objectRef;
		this.dts = copyFrom.dts;
	}

	/**
	 *SMtime
	 */
	private long observationTime;

	public long getObservationTime() {
		return observationTime;
	}

	public void setObservationTime(long observationTime) {
		this.observationTime = observationTime;
	}

	/**
	 *SMobjectRef
	 */
	private ObjectReference objectRef = new ObjectReference();

	public ObjectReference getObjectRef() {
		return objectRef;
	}

	public void setObjectRef(ObjectReference objectRef) {
		this.objectRef = objectRef;
	}

	/**
	 *SMdiscreteTimeSeries[<>]
	 */
	private DiscreteTimeSeries dts[];
	
	public DiscreteTimeSeries[] getDts() {
		return dts;
	}

	public void setDts(DiscreteTimeSeries[] dts) {
		this.dts = dts;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putLong(this.observationTime);
		objectRef.xdrEncode(xdrs);

		// A null dts is sent as count 0 and decodes back as an empty array.
		int _cnt = dts == null ? 0 : dts.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) { dts[_i].xdrEncode(xdrs);}
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			this.observationTime = xdrs.getLong();  } /* Smtime */
		if (xdrs.getPosition() < _last) { 
			objectRef.xdrDecode(xdrs); } /* objectRef */
		if (xdrs.getPosition() < _last) {
			// Each new DiscreteTimeSeries consumes exactly its own length-prefixed span, which
			// leaves the stream positioned at the next element.
			int _cnt = xdrs.getInt();
			List<DiscreteTimeSeries> _list = new ArrayList<DiscreteTimeSeries>();
			for (int _i = 0; _i < _cnt; _i++) {
				DiscreteTimeSeries _d = new DiscreteTimeSeries();
				_d.xdrDecode(xdrs);
				_list.add(_d); }
			dts = _list.toArray(new DiscreteTimeSeries[_list.size()]); } /* discreteTimeSeries */
		
		xdrs.skip(_last - xdrs.getPosition());
	}

}
