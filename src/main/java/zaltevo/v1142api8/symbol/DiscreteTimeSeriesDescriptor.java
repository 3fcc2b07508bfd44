/*
 * Describes a statistics stream as an object reference, a stream type and a duration, encoded in
 * that order as a length-prefixed XDR record. Decode checks the declared end before each field. A
 * record that stops early leaves later fields at their prior values, and skip drops any extra
 * trailing bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiscreteTimeSeriesDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public DiscreteTimeSeriesDescriptor() {	}

	/**
	 * Copies references, so objectRef and streamType are shared with the source.
	 */
	public DiscreteTimeSeriesDescriptor(DiscreteTimeSeriesDescriptor copyFrom) {
		this.objectRef = copyFrom.objectRef;
		this.streamType = copyFrom.streamType;
		this.duration = copyFrom.duration;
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
	 *SMSstatStreamType
	 */
	private StatStreamType streamType = new StatStreamType();

	public StatStreamType getStreamType() {
		return streamType;
	}

	public void setStreamType(StatStreamType streamType) {
		this.streamType = streamType;
	}

	/**
	 *SMuint
	 */
	private int duration;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		
		objectRef.xdrEncode(xdrs);
		streamType.xdrEncode(xdrs);
		xdrs.putInt(this.duration);
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// With a declared length of 0, _last equals the position just after the length word, so no
		// field is read and skip(0) leaves the stream there.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			objectRef.xdrDecode(xdrs);  } /* objectRef */
		if (xdrs.getPosition() < _last) { 
			streamType.xdrDecode(xdrs); } /* streamType */
		if (xdrs.getPosition() < _last) { 
			this.duration = xdrs.getInt(); } /* duration */
		
		xdrs.skip(_last - xdrs.getPosition());
	}

}
