/*
 * Carries one entry's sequence number, event type, timestamp, category, component type and
 * location, priority, source controller, ASC, ASCQ and senseKey values, raw bytes and control
 * parameters, and encodes them as a length-prefixed XDR record. xdrEncode writes the fields in
 * declaration order between prepareLength and setLength; xdrDecode reads them in that same order,
 * each only while bytes remain in the record, then skips any trailing bytes. The two methods must
 * list the fields in the same order, and new fields belong at the end of both.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MelEntry implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MelEntry() {}

	/**
	 * Shallow copy: the nested objects and the rawData array are shared with original, not
	 * duplicated.
	 */
	public MelEntry(MelEntry original) {
		sequenceNumber = original.sequenceNumber;
		eventType = original.eventType;
		timeStamp = original.timeStamp;
		category = original.category;
		componentType = original.componentType;
		componentLocation = original.componentLocation;
		locationValid = original.locationValid;
		priority = original.priority;
		eventSourceController = original.eventSourceController;
		ASC = original.ASC;
		ASCQ = original.ASCQ;
		senseKey = original.senseKey;
		rawData = original.rawData;
		extComponentLocation = original.extComponentLocation;
		controlParams = original.controlParams;
	}

	/**
	 * sequenceNumber and timeStamp are 64-bit and go through putLong and getLong, while eventType
	 * is a 32-bit int; changing any of these widths changes the record layout.
	 */
	private long sequenceNumber;
	private int eventType;
	private long timeStamp;
	public long getSequenceNumber() {
		return sequenceNumber;
	}
	public MelEntry setSequenceNumber(long _x) {
		this.sequenceNumber = _x;
		return this;
	}
	public int getEventType() {
		return eventType;
	}
	public MelEntry setEventType(int _x) {
		this.eventType = _x;
		return this;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public MelEntry setTimeStamp(long _x) {
		this.timeStamp = _x;
		return this;
	}

	/**
	 * The object-valued fields start as fresh instances so encode never meets null and decode
	 * fills them in place; setting one to null through a setter makes xdrEncode throw
	 * NullPointerException.
	 */
	private EventCategory category = new EventCategory();
	private EventComponentType componentType = new EventComponentType();
	private ComponentLocation componentLocation = new ComponentLocation();
	private boolean locationValid;
	public EventCategory getCategory() {
		return category;
	}
	public MelEntry setCategory(EventCategory _x) {
		this.category = _x;
		return this;
	}
	public EventComponentType getComponentType() {
		return componentType;
	}
	public MelEntry setComponentType(EventComponentType _x) {
		this.componentType = _x;
		return this;
	}
	public ComponentLocation getComponentLocation() {
		return componentLocation;
	}
	public MelEntry setComponentLocation(ComponentLocation _x) {
		this.componentLocation = _x;
		return this;
	}
	public boolean getLocationValid() {
		return locationValid;
	}
	public MelEntry setLocationValid(boolean _x) {
		this.locationValid = _x;
		return this;
	}

	private EventPriority priority = new EventPriority();
	private int eventSourceController;
	private int ASC;
	private int ASCQ;
	private int senseKey;
	/**
	 * rawData has no initial array and is written as variable-length opaque data rather than as a
	 * fixed-size block.
	 */
	private byte[] rawData;
	public EventPriority getPriority() {
		return priority;
	}
	public MelEntry setPriority(EventPriority _x) {
		this.priority = _x;
		return this;
	}
	public int getEventSourceController() {
		return eventSourceController;
	}
	public MelEntry setEventSourceController(int _x) {
		this.eventSourceController = _x;
		return this;
	}
	public int getASC() {
		return ASC;
	}
	public MelEntry setASC(int _x) {
		this.ASC = _x;
		return this;
	}
	public int getASCQ() {
		return ASCQ;
	}
	public MelEntry setASCQ(int _x) {
		this.ASCQ = _x;
		return this;
	}
	public int getSenseKey() {
		return senseKey;
	}
	public MelEntry setSenseKey(int _x) {
		this.senseKey = _x;
		return this;
	}
	public byte[] getRawData() {
		return rawData;
	}
	public MelEntry setRawData(byte[] _x) {
		this.rawData = _x;
		return this;
	}

	private ExtendedComponentLocation extComponentLocation = new ExtendedComponentLocation();
	public ExtendedComponentLocation getExtComponentLocation() {
		return extComponentLocation;
	}
	public MelEntry setExtComponentLocation(ExtendedComponentLocation _x) {
		this.extComponentLocation = _x;
		return this;
	}

	private EventControl controlParams = new EventControl();
	public EventControl getControlParams() {
		return controlParams;
	}
	public MelEntry setControlParams(EventControl _x) {
		this.controlParams = _x;
		return this;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The leading int that xdrDecode reads is the size recorded by setLength(_base) once all
		// fifteen fields are written.
		final int _base = xdrs.prepareLength();

		xdrs.putLong(sequenceNumber);
		xdrs.putInt(eventType);
		xdrs.putLong(timeStamp);
		category.xdrEncode(xdrs);
		componentType.xdrEncode(xdrs);
		componentLocation.xdrEncode(xdrs);
		xdrs.putBoolean(locationValid);
		priority.xdrEncode(xdrs);
		xdrs.putInt(eventSourceController);
		xdrs.putInt(ASC);
		xdrs.putInt(ASCQ);
		xdrs.putInt(senseKey);
		xdrs.putVariableOpaque(rawData);
		extComponentLocation.xdrEncode(xdrs);
		controlParams.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the position just past this record: the length word is read first, then the
		// position after it is added.
		final int _last = xdrs.getInt() + xdrs.getPosition();

		// A record that ends early stops the reads here; every field not reached keeps the value
		// this instance already held.
		if(xdrs.getPosition() < _last) {
			sequenceNumber = xdrs.getLong();
		}

		if(xdrs.getPosition() < _last) {
			eventType = xdrs.getInt();
		}

		if(xdrs.getPosition() < _last) {
			timeStamp = xdrs.getLong();
		}

		if(xdrs.getPosition() < _last) {
			category.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			componentType.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			componentLocation.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			locationValid = xdrs.getBoolean();
		}

		if(xdrs.getPosition() < _last) {
			priority.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			eventSourceController = xdrs.getInt();
		}

		if(xdrs.getPosition() < _last) {
			ASC = xdrs.getInt();
		}

		if(xdrs.getPosition() < _last) {
			ASCQ = xdrs.getInt();
		}

		if(xdrs.getPosition() < _last) {
			senseKey = xdrs.getInt();
		}

		// Unlike the nested objects, rawData is replaced by whatever getVariableOpaque returns
		// instead of being filled in place.
		if(xdrs.getPosition() < _last) {
			rawData = xdrs.getVariableOpaque();
		}

		if(xdrs.getPosition() < _last) {
			extComponentLocation.xdrDecode(xdrs);
		}

		// Last known field; bytes after it up to _last are skipped, so a longer record still
		// leaves the stream at the next record.
		if(xdrs.getPosition() < _last) {
			controlParams.xdrDecode(xdrs);
		}

		// Skip unknown fields
		xdrs.skip(_last - xdrs.getPosition());
	}

}
