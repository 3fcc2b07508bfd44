/*
 * Holds where an event's component sits: its type, tray, position inside a parent, parent
 * capacity, a four-entry parent chain and a short label. It is carried as a length-prefixed XDR
 * record, and setters return this so calls can be chained. Encoding writes the fields in a fixed
 * order. Decoding reads them back in that order and stops at the recorded length, so a shorter
 * record still decodes and its missing fields keep their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentRelativeLocation implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ComponentRelativeLocation() {
	}

	/**
	 * Shallow copy: componentType, parent and componentLabel are the same objects as in original.
	 * A change made to one of them through either instance is seen by both, and decoding into one
	 * rewrites the shared componentType in place.
	 */
	public ComponentRelativeLocation(ComponentRelativeLocation original) {
		this.componentType = original.componentType;
		this.trayId = original.trayId;
		this.relativePosition = original.relativePosition;
		this.parentSize = original.parentSize;
		this.parent = original.parent;
		this.componentLabel = original.componentLabel;
	}

	/**
	 * Type of component
	 */
	private EventComponentType componentType = new EventComponentType();

	public EventComponentType getComponentType() {
		return this.componentType;
	}

	public ComponentRelativeLocation setComponentType(EventComponentType _x) {
		this.componentType = _x;
		return this;
	}

	/**
	 * Tray associated to the component that generated
	 * the event
	 */
	private int trayId;

	public int getTrayId() {
		return this.trayId;
	}

	public ComponentRelativeLocation setTrayId(int _x) {
		this.trayId = _x;
		return this;
	}

	/**
	 * Position of component inside parent
	 */
	private int relativePosition;

	public int getRelativePosition() {
		return this.relativePosition;
	}

	public ComponentRelativeLocation setRelativePosition(int _x) {
		this.relativePosition = _x;
		return this;
	}

	/**
	 * Parent Maximum Size
	 */
	private int parentSize;

	public int getParentSize() {
		return this.parentSize;
	}

	public ComponentRelativeLocation setParentSize(int _x) {
		this.parentSize = _x;
		return this;
	}

	/**
	 * Location of the component
	 */
	private ParentRelativeLocation [] parent;

	public ParentRelativeLocation [] getParent() {
		return this.parent;
	}

	public ComponentRelativeLocation setParent(ParentRelativeLocation [] _x) {
		this.parent = _x;
		return this;
	}

	/**
	 * Component label (8 character max)
	 */
	private byte[] componentLabel;

	public byte[] getComponentLabel() {
		return this.componentLabel;
	}

	public ComponentRelativeLocation setComponentLabel(byte[] _x) {
		this.componentLabel = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		// prepareLength and setLength(_base) bracket the body, producing the length int that
		// xdrDecode reads first to find where the record ends.
		int _base = xdrs.prepareLength();
		componentType.xdrEncode(xdrs);
		xdrs.putInt(this.trayId);
		xdrs.putInt(this.relativePosition);
		xdrs.putInt(this.parentSize);
		// Writes exactly four entries, so parent must hold at least four non-null elements before
		// encoding; a newly constructed instance has parent null, and any entries past the fourth
		// are not sent.
		for (int _i = 0; (_i < 4); _i++) {
			parent[_i].xdrEncode(xdrs);
		}
		xdrs.putVariableOpaque(this.componentLabel, 8);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
			throws zaltevo.v1153api1.jrpc.RPCError {
		// _last is the absolute end of this record, the length prefix plus the position just after
		// it. Each field below is read only while input remains before _last.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			componentType.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			this.trayId = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			this.relativePosition = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			this.parentSize = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			// Replaces any earlier array with four freshly created and decoded entries rather than
			// filling the existing one.
			parent = new ParentRelativeLocation[4];
			for (int _i = 0; (_i < 4); _i++) {
				parent[_i] = new ParentRelativeLocation();
				parent[_i].xdrDecode(xdrs);
			}
		}
		if (xdrs.getPosition() < _last) {
			this.componentLabel = xdrs.getVariableOpaque(8);
		}
		// Skips any bytes after the last known field so the stream ends at _last and the next
		// record starts in the right place.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
